/*
 * Shows the profile screen's rows in a RecyclerView. Each of seven delegates matches one item
 * model class and turns it into a view. bindTo swaps in a new list and lets DiffUtil notify only
 * the positions that changed. The interactive delegates share the relay they are given, so their
 * views report actions into one stream.
 */
package com.calbelor.feature.profile.main

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.profile.main.ProfileItemDelegates.ActionItemDelegate
import com.calbelor.feature.profile.main.ProfileItemDelegates.AppVersionItemDelegate
import com.calbelor.feature.profile.main.ProfileItemDelegates.AuthorizedItemDelegate
import com.calbelor.feature.profile.main.ProfileItemDelegates.CheckablePreferenceItemDelegate
import com.calbelor.feature.profile.main.ProfileItemDelegates.PreferenceItemDelegate
import com.calbelor.feature.profile.main.ProfileItemDelegates.SpaceItemDelegate
import com.calbelor.feature.profile.main.ProfileItemDelegates.UnauthorizedItemDelegate
import com.jakewharton.rxrelay2.Relay

class ProfileAdapter(viewActions: Relay<ProfileMvpView.ViewAction>) : ListDelegationAdapter<List<Any>>() {

    /**
     * Each model class is matched by one delegate's isForViewType, so registration order here only
     * fixes the view type numbers. The list starts empty so that the first bindTo diffs against
     * zero rows and inserts every item.
     */
    init {
        delegatesManager.addDelegate(ActionItemDelegate(viewActions))
        delegatesManager.addDelegate(AppVersionItemDelegate())
        delegatesManager.addDelegate(AuthorizedItemDelegate(viewActions))
        delegatesManager.addDelegate(CheckablePreferenceItemDelegate(viewActions))
        delegatesManager.addDelegate(PreferenceItemDelegate(viewActions))
        delegatesManager.addDelegate(SpaceItemDelegate())
        delegatesManager.addDelegate(UnauthorizedItemDelegate(viewActions))
        items = listOf()
    }

    fun bindTo(items: List<ProfileItemModel>) {
        val oldItems = this.items
        // The new list is stored before dispatching, because dispatchUpdatesTo triggers notify
        // calls that rebind rows from this.items.
        this.items = items
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = items.size

            // Items of the same model type are treated as the same row
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition]::class == items[newItemPosition]::class
            }

            // Relies on the models' equals. For example, old [Space, Action] and new [Space,
            // Action with new text] match by class at position 1, differ here, and only that row
            // is rebound.
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                return oldItems[oldItemPosition] == items[newItemPosition]
            }
        })
        result.dispatchUpdatesTo(this)
    }
}
