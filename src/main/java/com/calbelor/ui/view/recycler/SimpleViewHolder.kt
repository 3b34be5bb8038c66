package com.calbelor.ui.view.recycler

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.Relay

/**
 * Holder for an ItemView row. With a click relay, a tap on the row sends the item bound last.
 */
open class SimpleViewHolder<T, V>(
    val view: V,
    private val clickRelay: Relay<T>? = null
) : RecyclerView.ViewHolder(view) where V : View, V : ItemView<T> {

    fun bindTo(item: T) = bindTo(item, emptyList())

    fun bindTo(item: T, payloads: List<Any>) {
        view.bindTo(item, payloads)
        clickRelay?.let { relay -> view.setOnClickListener { relay.accept(item) } }
    }
}
