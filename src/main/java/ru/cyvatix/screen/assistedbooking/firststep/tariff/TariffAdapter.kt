/*
 * Adapter for the tariff list. It holds the models given by setModels and keeps the selection in
 * their isSelected flags. A tap on a tariff that is not selected marks it selected and clears all
 * the others, redraws the list, then passes the tariff's id to the callback. setModels does not
 * notify the adapter, so callers refresh it themselves.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R

/**
 * The agency's tariffs side by side; a tap selects one and reports its id.
 */
class TariffAdapter : RecyclerView.Adapter<TariffAdapter.ViewHolder>() {

    var models: List<TariffViewModel> = emptyList()
        private set

    private var onSelected: (String) -> Unit = {}

    fun setModels(models: List<TariffViewModel>) {
        this.models = models
    }

    fun setOnSelected(onSelected: (String) -> Unit) {
        this.onSelected = onSelected
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_tariff, parent, false) as TariffView)

    override fun getItemCount() = models.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val model = models[position]
        holder.view.setData(model)
        holder.view.setOnClickListener {
            // Tapping the tariff that is already selected does nothing, so the callback is not
            // sent again.
            if (model.isSelected) return@setOnClickListener
            // Compared by identity, so only this exact object is selected, even if another model
            // is equal to it.
            models.forEach { it.isSelected = it === model }
            notifyDataSetChanged()
            // A tariff with a null id still changes the selection but reports nothing.
            model.id?.let(onSelected)
        }
    }

    class ViewHolder(val view: TariffView) : RecyclerView.ViewHolder(view)
}
