/*
 * A hotel list whose single delegate holds the selected hotel id and pushes the cards' actions
 * into uiActions. Selecting a hotel or clearing the selection redraws only the rows involved.
 * Those rows are found by hotel id among the items that are HotelListItemViewModel.
 */
package com.calbelor.ui.view.hotel

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * A plain list of hotel cards, with one selectable card; the cards' actions go out through
 * observeUiActions.
 */
open class SimpleHotelListAdapter : ListDelegationAdapter<List<Any>>() {

    val uiActions: PublishRelay<Any> = PublishRelay.create()

    /**
     * Subclasses may give their own delegate; it is created once, when the adapter is.
     */
    private val hotelItemDelegate: HotelListItemDelegate = createHotelItemDelegate()

    init {
        delegatesManager.addDelegate(hotelItemDelegate)
    }

    /**
     * This runs from a property initializer while the base class is being built, before a
     * subclass's own fields are set, so an override must not read them.
     */
    open fun createHotelItemDelegate(): HotelListItemDelegate = HotelListItemDelegate(uiActions)

    fun observeUiActions(): Observable<Any> = uiActions

    fun bindTo(data: List<Any>) {
        // The adapter keeps a copy, so later changes to the caller's list reach it only through
        // another bindTo.
        items = data.toMutableList()
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items?.size ?: 0

    fun selectHotel(model: HotelListItemViewModel) {
        // The old row is found before the id changes, so both the previously and the newly
        // selected rows are redrawn. Picking the same hotel again notifies that row twice.
        val oldPosition = getSelectedHotelId()?.let(::indexOf)
        hotelItemDelegate.selectedHotelId = model.hotel.hotel.id
        oldPosition?.let(::notifyItemChanged)
        indexOf(model.hotel.hotel.id)?.let(::notifyItemChanged)
    }

    fun getSelectedHotelId(): Int? = hotelItemDelegate.selectedHotelId

    fun clearSelection() {
        val selectedHotelId = getSelectedHotelId() ?: return
        hotelItemDelegate.selectedHotelId = null
        indexOf(selectedHotelId)?.let(::notifyItemChanged)
    }

    /**
     * indexOfFirst returns -1 when no row matches; that becomes null, so callers skip the notify.
     */
    private fun indexOf(hotelId: Int): Int? =
        items?.indexOfFirst { it is HotelListItemViewModel && it.hotel.hotel.id == hotelId }?.takeIf { it != -1 }
}
