/*
 * Shows a fixed list of strings as platform simple_list_item_1 rows and reports a tapped row by
 * passing its adapter position to an ItemClickListener. Each holder looks up its text view once,
 * so onBindViewHolder only swaps the text.
 */
package ru.cyvatix.screen.dev.dialogs

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

class DialogListAdapter(val items: List<String>, val itemClickListener: ItemClickListener) :
    RecyclerView.Adapter<DialogListAdapter.DialogsHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DialogsHolder {
        return DialogsHolder(
            LayoutInflater.from(parent.context).inflate(android.R.layout.simple_list_item_1, parent, false),
            itemClickListener
        )
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: DialogsHolder, position: Int) {
        holder.text.text = items[position]
    }

    /**
     * The holder takes the listener as its own parameter, which shadows the adapter's listener;
     * with a null listener, clicks do nothing.
     */
    inner class DialogsHolder(
        val view: View,
        val itemClickListener: ItemClickListener?
    ) : RecyclerView.ViewHolder(view) {

        val text: TextView = view.findViewById(android.R.id.text1)

        init {
            itemView.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View?) {
                    itemClickListener?.onItemClick(this@DialogsHolder.adapterPosition)
                }
            })
        }
    }

    /**
     * Callers get only a position, so they index the same items list to find the chosen string.
     */
    interface ItemClickListener {
        fun onItemClick(position: Int)
    }
}
