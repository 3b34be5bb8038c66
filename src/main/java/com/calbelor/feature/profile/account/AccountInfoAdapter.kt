/*
 * Renders the account screen's list of view models through one adapter delegate per type and
 * funnels the clicks of interactive rows into one relay. bindTo swaps in the new list and lets
 * DiffUtil work out inserts and removals against the previous one. Stable ids keep each row type
 * at a fixed id.
 */
package com.calbelor.feature.profile.account

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.AvatarDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.DeleteAccountDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.GdprInitialDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.GdprProgressDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.GdprResultDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.LogoutDelegate
import com.calbelor.feature.profile.account.AccountInfoItemDelegates.SectionTitleDelegate
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

internal class AccountInfoAdapter : ListDelegationAdapter<List<Any>>() {

    /**
     * Shared with the GDPR, delete-account and logout delegates; avatar and title rows get no
     * relay, so they emit nothing.
     */
    private val viewActions: PublishRelay<AccountInfoMvpView.ViewAction> = PublishRelay.create()

    init {
        // With stable ids, getItemId must give each row the same id across bindTo calls.
        setHasStableIds(true)
        delegatesManager.run {
            addDelegate(AvatarDelegate() as AdapterDelegate<List<Any>>)
            addDelegate(SectionTitleDelegate() as AdapterDelegate<List<Any>>)
            addDelegate(GdprInitialDelegate(viewActions) as AdapterDelegate<List<Any>>)
            addDelegate(GdprProgressDelegate(viewActions) as AdapterDelegate<List<Any>>)
            addDelegate(GdprResultDelegate(viewActions) as AdapterDelegate<List<Any>>)
            addDelegate(DeleteAccountDelegate(viewActions) as AdapterDelegate<List<Any>>)
            addDelegate(LogoutDelegate(viewActions) as AdapterDelegate<List<Any>>)
        }
        // Starts with an empty list, so getItems and items are non-null before the first bindTo.
        setItems(emptyList())
    }

    fun bindTo(items: List<AccountInfoMvpView.ViewModel>) {
        // Captured before setItems, so the diff compares the old list against the new one.
        val prevItems = getItems()
        setItems(items)

        // Both checks use equals, so an item whose fields change counts as a different item and is
        // removed and reinserted, not updated in place.
        DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = prevItems.size
            override fun getNewListSize(): Int = items.size
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                prevItems[oldItemPosition] == items[newItemPosition]
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                prevItems[oldItemPosition] == items[newItemPosition]
        }).dispatchUpdatesTo(this)
    }

    fun observeViewActions(): Observable<AccountInfoMvpView.ViewAction> = viewActions

    /**
     * Each model type except section titles maps to a fixed id, so at most one row of each such
     * type can be shown without an id clash. A title's id is the hash of its text, so titles need
     * distinct text. Any other item type throws.
     */
    override fun getItemId(position: Int): Long = when (items[position]) {
        is AccountInfoMvpView.ViewModel.AvatarModel -> 0
        is AccountInfoMvpView.ViewModel.SectionTitleModel -> {
            (items[position] as AccountInfoMvpView.ViewModel.SectionTitleModel).text.hashCode().toLong()
        }
        is AccountInfoMvpView.ViewModel.GdprModel.Initial -> 1
        is AccountInfoMvpView.ViewModel.GdprModel.Progress -> 2
        is AccountInfoMvpView.ViewModel.GdprModel.Result -> 3
        is AccountInfoMvpView.ViewModel.DeleteAccountModel -> 4
        is AccountInfoMvpView.ViewModel.LogoutModel -> 5
        else -> throw IllegalArgumentException("unsupported item type")
    }
}
