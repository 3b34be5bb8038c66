/*
 * Drives a favorites grid whose list always starts with a Title row. Delegates registered in init
 * choose a view for each model type. bindToLoading and bindTo build the whole replacement list,
 * store it with setItems, and then dispatch the diff through notifyChanged. City taps leave
 * through the single relay that observeClicks returns, and spanSize tells the grid how wide each
 * row is.
 */
package com.calbelor.feature.favorites

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.favorites.item.FavoriteCityItemView
import com.calbelor.feature.favorites.item.FavoriteDescriptionItemView
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.calbelor.feature.favorites.item.FavoriteProgressItemView
import com.calbelor.feature.favorites.item.FavoriteTitleItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Each typed delegate is cast to AdapterDelegate<List<Any>> so it fits the shared
 * delegatesManager; that unchecked cast is suppressed here.
 */
@Suppress("UNCHECKED_CAST")
class FavoritesAdapter : ListDelegationAdapter<List<Any>>() {

    private val clicksRelay = PublishRelay.create<FavoriteItemModel.CityItem>()

    init {
        // Until bindToLoading or bindTo runs, the list holds a single Title(true) row.
        setHasStableIds(true)
        delegatesManager.addDelegate(TitleDelegate() as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(DescriptionDelegate() as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(LoadingDelegate() as AdapterDelegate<List<Any>>)
        delegatesManager.addDelegate(ItemDelegate(clicksRelay) as AdapterDelegate<List<Any>>)
        setItems(
            listOf(
                FavoriteItemModel.Title(true)
            )
        )
    }

    override fun getItemId(position: Int): Long {
        // Header rows get the fixed ids 0 and 1, and each city uses its own id. Anything else,
        // such as Loading, gets RecyclerView.NO_ID.
        return when (val item = items[position]) {
            is FavoriteItemModel.Title -> 0L
            is FavoriteItemModel.Description -> 1L
            is FavoriteItemModel.CityItem -> item.city.id.toLong()
            else -> RecyclerView.NO_ID
        }
    }

    fun spanSize(position: Int, span: Int): Int {
        // A city fills one column, while header and loading rows stretch across the span passed
        // in. With a span of 3, Title returns 3 and a city returns 1. An unknown model throws.
        return when (val item = items[position]) {
            is FavoriteItemModel.CityItem -> 1
            is FavoriteItemModel.Title,
            is FavoriteItemModel.Description,
            is FavoriteItemModel.Loading -> { span }
            else -> throw IllegalArgumentException("Unsupported model type: ${item.javaClass.simpleName}")
        }
    }

    fun bindToLoading() {
        // The old list is captured before setItems so the diff can compare it with the
        // replacement.
        val old = items
        val new = listOf(FavoriteItemModel.Title(true), FavoriteItemModel.Loading)
        setItems(new)
        notifyChanged(old, new)
    }

    fun bindTo(items: List<FavoriteItemModel>) {
        val old = this.items
        // An empty list yields [Title(true), Description]. Two cities yield [Title(false), city1,
        // city2], so the title flag marks the empty state.
        var new: List<FavoriteItemModel> = listOf(FavoriteItemModel.Title(items.isEmpty()))
        if (items.isEmpty()) {
            new = new + FavoriteItemModel.Description
        }
        if (items.isNotEmpty()) {
            new = new + items
        }
        // The new list is installed before the diff is dispatched, because the RecyclerView reads
        // items while it applies the updates.
        setItems(new)
        notifyChanged(old, new)
    }

    fun observeClicks(): Observable<FavoriteItemModel.CityItem> {
        return clicksRelay
    }

    // Dispatches the difference between the old and new item lists, comparing items by equality.
    private fun notifyChanged(oldList: List<Any>, newList: List<Any>) {
        DiffUtil
            .calculateDiff(object : DiffUtil.Callback() {
                override fun getOldListSize(): Int = oldList.size

                override fun getNewListSize(): Int = newList.size

                // Identity and content both use equals, so a city whose fields changed is
                // dispatched as a removal plus an insertion, not as a change.
                override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition] == newList[newItemPosition]

                override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                    oldList[oldItemPosition] == newList[newItemPosition]
            })
            .dispatchUpdatesTo(this)
    }

    private companion object {

        class TitleDelegate :
            BaseAdapterDelegate<FavoriteItemModel.Title, FavoriteTitleItemView>() {
            override fun isForViewType(item: Any): Boolean {
                return item is FavoriteItemModel.Title
            }

            override fun createView(parent: ViewGroup): FavoriteTitleItemView {
                return FavoriteTitleItemView.create(parent)
            }
        }

        class LoadingDelegate :
            BaseAdapterDelegate<FavoriteItemModel.Loading, FavoriteProgressItemView>() {
            override fun isForViewType(item: Any): Boolean {
                // Loading is matched by reference, as is Description below, so only that single
                // instance is claimed.
                return item === FavoriteItemModel.Loading
            }

            override fun createView(parent: ViewGroup): FavoriteProgressItemView {
                return FavoriteProgressItemView.create(parent)
            }
        }

        class DescriptionDelegate :
            BaseAdapterDelegate<FavoriteItemModel.Description, FavoriteDescriptionItemView>() {
            override fun isForViewType(item: Any): Boolean {
                return item === FavoriteItemModel.Description
            }

            override fun createView(parent: ViewGroup): FavoriteDescriptionItemView {
                return FavoriteDescriptionItemView.create(parent)
            }
        }

        class ItemDelegate(clickRelay: PublishRelay<FavoriteItemModel.CityItem>) :
            BaseAdapterDelegate<FavoriteItemModel.CityItem, FavoriteCityItemView>(clickRelay) {
            override fun isForViewType(item: Any): Boolean {
                return item is FavoriteItemModel.CityItem
            }

            override fun createView(parent: ViewGroup): FavoriteCityItemView {
                return FavoriteCityItemView.create(parent)
            }
        }
    }
}
