/*
 * Renders AdvertisementViewModel items as AdvertisementView rows and passes the item's
 * advertisement to that view on each bind.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.AdvertisementViewModel
import ru.cyvatix.ui.views.AdvertisementView

class AdvertisementDelegate : AbsListItemAdapterDelegate<AdvertisementViewModel, ResultItem, RecyclerView.ViewHolder>() {
    override fun isForViewType(item: ResultItem, items: List<ResultItem>, position: Int): Boolean {
        return item is AdvertisementViewModel
    }

    /**
     * An anonymous holder is enough because the view binds itself, so no child views are cached
     * here.
     */
    override fun onCreateViewHolder(parent: ViewGroup) =
        object : RecyclerView.ViewHolder(AdvertisementView.create(parent)) {}

    /**
     * Payloads are ignored, so every bind is a full bind, and a non-AdvertisementView row would
     * throw ClassCastException.
     */
    override fun onBindViewHolder(item: AdvertisementViewModel, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
        (holder.itemView as AdvertisementView).bindTo(item.advertisement)
    }
}
