/*
 * Adapts hotel-name search results for a RecyclerView: bindTo puts a title string before the
 * result items, and the delegates pick the row type by checking whether each entry is a String or
 * a SearchItem. Item clicks pass through a shared relay that observeClicks exposes.
 */
package com.calbelor.ui.screen.filters.name.picker.adapter

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerViewModel
import com.calbelor.ui.screen.filters.name.picker.item.HotelNameItemView
import com.calbelor.ui.screen.filters.name.picker.item.HotelNameTitleItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

class HotelNameSearchAdapter : ListDelegationAdapter<List<Any>>() {

    private val clicksRelay = PublishRelay.create<HotelNamePickerViewModel.Search.SearchItem>()

    init {
        // Only the item delegate receives clicksRelay, so title rows never emit on observeClicks.
        delegatesManager.addDelegate(ItemDelegate(clicksRelay))
        delegatesManager.addDelegate(TitleDelegate())
        setHasStableIds(true)
    }

    fun bindTo(title: String, items: List<HotelNamePickerViewModel.Search.SearchItem>) {
        // With no results the title is dropped too, so the list is blank; two items give three
        // rows, with the title at position 0.
        if (items.isNotEmpty()) {
            setItems(listOf(title) + items)
        } else {
            setItems(emptyList())
        }
        notifyDataSetChanged()
    }

    /**
     * Items report their hotel id as their stable id; the title row and positions past the end get
     * 0L.
     */
    override fun getItemId(position: Int): Long = when (val item = items.getOrNull(position)) {
        is HotelNamePickerViewModel.Search.SearchItem -> item.id.toLong()
        else -> 0L
    }

    /**
     * Typed as Observable so callers can subscribe but cannot push clicks.
     */
    fun observeClicks(): Observable<HotelNamePickerViewModel.Search.SearchItem> = clicksRelay

    private companion object {

        class ItemDelegate(
            clickRelay: PublishRelay<HotelNamePickerViewModel.Search.SearchItem>
        ) : BaseAdapterDelegate<HotelNamePickerViewModel.Search.SearchItem, HotelNameItemView>(clickRelay) {

            override fun isForViewType(item: Any) = item is HotelNamePickerViewModel.Search.SearchItem

            override fun createView(parent: ViewGroup): HotelNameItemView = HotelNameItemView.create(parent)
        }

        class TitleDelegate : BaseAdapterDelegate<String, HotelNameTitleItemView>() {

            override fun isForViewType(item: Any) = item is String

            override fun createView(parent: ViewGroup): HotelNameTitleItemView = HotelNameTitleItemView.create(parent)
        }
    }
}
