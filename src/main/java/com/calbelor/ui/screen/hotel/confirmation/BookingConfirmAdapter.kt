/*
 * Turns a BookingConfirmViewModel into a flat list of section models, one row per section. Each
 * row is rendered by the delegate whose type check matches it. Three of the delegates receive the
 * shared viewActions relay, so their views can emit user actions. The whole list is rebuilt and
 * redrawn on every bind call.
 */
package com.calbelor.ui.screen.hotel.confirmation

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.DatesDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.ExcludedTaxesDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.FreeCancelDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.HotelInfoDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.OfferDelegate
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmAdapterDelegates.PriceDetailsDelegate
import com.jakewharton.rxrelay2.PublishRelay

internal class BookingConfirmAdapter(viewActions: PublishRelay<BookingConfirmView.Action>) :
        ListDelegationAdapter<List<Any>>() {

    init {
        delegatesManager.apply {
            addDelegate(HotelInfoDelegate(viewActions))
            addDelegate(OfferDelegate(viewActions))
            addDelegate(PriceDetailsDelegate(viewActions))
            addDelegate(ExcludedTaxesDelegate())
            addDelegate(DatesDelegate())
            addDelegate(FreeCancelDelegate())
        }
        // Stable ids come from getItemId below, which uses the position. An id therefore
        // identifies a slot in the list, not a particular section.
        setHasStableIds(true)
    }

    fun bind(model: BookingConfirmViewModel) {
        // The order is fixed: hotel info, offer, price details, then excluded taxes unless it is
        // Empty, then dates, then free cancel only when it is Content. With every section present,
        // dates sits at position 4. If taxes is Empty and free cancel is not Content, the list has
        // four rows and dates moves to position 3.
        val data = emptySequence<Any>()
                .plus(model.hotelInfo)
                .plus(model.offer)
                .plus(model.priceDetails)
                .let { if (model.excludedTaxes is BookingConfirmViewModel.ExcludedTaxesViewModel.Empty) it else it.plus(model.excludedTaxes) }
                .plus(model.dates)
                .let { if (model.freeCancel is BookingConfirmViewModel.FreeCancelViewModel.Content) it.plus(model.freeCancel) else it }
                .toList()
        items = data
        // No diffing is done, so every visible row is rebound after each bind.
        notifyDataSetChanged()
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }
}
