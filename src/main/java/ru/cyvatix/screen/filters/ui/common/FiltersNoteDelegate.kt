/*
 * Adapter delegate for FilterNote rows: it inflates the note layout and copies the item's title
 * and body into two text views. Nothing is subscribed, so it needs no dispose or recycle hook.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem

class FiltersNoteDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.FilterNote, FiltersListItem, FiltersNoteDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: List<FiltersListItem>,
        position: Int
    ): Boolean = item is FiltersListItem.FilterNote

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.view_filter_note, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        item: FiltersListItem.FilterNote,
        vh: ViewHolder,
        payloads: List<Any>
    ) {
        vh.bind(item)
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvBody: TextView = itemView.findViewById(R.id.tvBody)

        /**
         * The text is set on every bind, so a recycled row never keeps the previous note's text.
         */
        fun bind(item: FiltersListItem.FilterNote) {
            tvTitle.setText(item.title)
            tvBody.setText(item.body)
        }
    }
}
