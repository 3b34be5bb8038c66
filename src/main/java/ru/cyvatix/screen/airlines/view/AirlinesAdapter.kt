package ru.cyvatix.screen.airlines.view

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.screen.airlines.model.AirlineViewModel

/**
 * One row per airline, under its name; a tap hands the airline to onClick.
 */
class AirlinesAdapter(private val onClick: (AirlineViewModel) -> Unit) : RecyclerView.Adapter<AirlinesAdapter.ViewHolder>() {

    private var airlines: List<AirlineViewModel> = emptyList()

    fun setAirlines(airlines: List<AirlineViewModel>) {
        this.airlines = airlines
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.airline_item_view, parent, false) as TextView)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val airline = airlines[position]
        holder.name.text = airline.name
        holder.name.setOnClickListener { onClick(airline) }
    }

    override fun getItemCount(): Int = airlines.size

    class ViewHolder(val name: TextView) : RecyclerView.ViewHolder(name)
}
