package com.calbelor.ui.view.recycler.delegate

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.jakewharton.rxrelay2.Relay

/**
 * Delegate for rows that are an ItemView: subclasses say which items they take and create the
 * row; binding passes the item (cast to T) and the payloads to the row. With a click relay, a tap
 * on a row sends its item.
 */
abstract class BaseAdapterDelegate<T, V>(
    private val clickRelay: Relay<T>? = null
) : AdapterDelegate<List<Any>>() where V : View, V : ItemView<T> {

    abstract fun isForViewType(item: Any): Boolean

    abstract fun createView(parent: ViewGroup): V

    override fun isForViewType(items: List<Any>, position: Int): Boolean = isForViewType(items[position])

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder = SimpleViewHolder<T, V>(createView(parent), clickRelay)

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(items: List<Any>, position: Int, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        onBindViewHolder(items[position] as T, holder as SimpleViewHolder<T, V>, payloads)
    }

    open fun onBindViewHolder(item: T, viewHolder: SimpleViewHolder<T, V>, payloads: List<Any>) {
        viewHolder.bindTo(item, payloads)
    }
}
