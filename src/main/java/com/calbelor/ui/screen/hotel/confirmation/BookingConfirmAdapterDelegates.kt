/*
 * Groups the six delegates used by BookingConfirmAdapter. Each delegate claims list items through
 * an is-check on one view model type and creates the matching row view. The type parameters pair
 * that model with its view for binding. The hotel info, offer and price details delegates pass the
 * adapter's viewActions relay into their views. The other three delegates build their views from
 * the parent alone.
 */
package com.calbelor.ui.screen.hotel.confirmation

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmDatesView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmExcludedTaxesView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmFreeCancelView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmHotelInfoView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmOfferView
import com.calbelor.ui.screen.hotel.confirmation.view.BookingConfirmPriceDetailsView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

class BookingConfirmAdapterDelegates {

    class HotelInfoDelegate(val viewActions: PublishRelay<BookingConfirmView.Action>) :
            BaseAdapterDelegate<BookingConfirmViewModel.HotelInfoViewModel, BookingConfirmHotelInfoView>() {

        /**
         * The delegates manager calls this check to choose a delegate for each item. Any model
         * placed in the adapter's list needs a delegate whose check matches it.
         */
        override fun isForViewType(item: Any) = item is BookingConfirmViewModel.HotelInfoViewModel

        /**
         * The relay is handed to the view so that actions from this row are pushed onto the same
         * relay the adapter was built with.
         */
        override fun createView(parent: ViewGroup) = BookingConfirmHotelInfoView.create(parent, viewActions)
    }

    class OfferDelegate(val viewActions: PublishRelay<BookingConfirmView.Action>) :
            BaseAdapterDelegate<BookingConfirmViewModel.OfferViewModel, BookingConfirmOfferView>() {

        override fun isForViewType(item: Any) = item is BookingConfirmViewModel.OfferViewModel

        override fun createView(parent: ViewGroup) = BookingConfirmOfferView.create(parent, viewActions)
    }

    class PriceDetailsDelegate(val viewActions: PublishRelay<BookingConfirmView.Action>) :
            BaseAdapterDelegate<BookingConfirmViewModel.PriceDetailsViewModel, BookingConfirmPriceDetailsView>() {

        override fun isForViewType(item: Any) = item is BookingConfirmViewModel.PriceDetailsViewModel

        override fun createView(parent: ViewGroup) = BookingConfirmPriceDetailsView.create(parent, viewActions)
    }

    class ExcludedTaxesDelegate : BaseAdapterDelegate<BookingConfirmViewModel.ExcludedTaxesViewModel, BookingConfirmExcludedTaxesView>() {

        /**
         * This check matches every ExcludedTaxesViewModel, including Empty.
         * BookingConfirmAdapter.bind leaves out Empty, so this view never receives Empty from that
         * path.
         */
        override fun isForViewType(item: Any) = item is BookingConfirmViewModel.ExcludedTaxesViewModel

        override fun createView(parent: ViewGroup) = BookingConfirmExcludedTaxesView.create(parent)
    }

    class DatesDelegate : BaseAdapterDelegate<BookingConfirmViewModel.DatesViewModel, BookingConfirmDatesView>() {

        override fun isForViewType(item: Any) = item is BookingConfirmViewModel.DatesViewModel

        override fun createView(parent: ViewGroup) = BookingConfirmDatesView.create(parent)
    }

    class FreeCancelDelegate : BaseAdapterDelegate<BookingConfirmViewModel.FreeCancelViewModel, BookingConfirmFreeCancelView>() {

        /**
         * This check matches any FreeCancelViewModel, but bind only adds the Content variant to
         * the list.
         */
        override fun isForViewType(item: Any) = item is BookingConfirmViewModel.FreeCancelViewModel

        override fun createView(parent: ViewGroup) = BookingConfirmFreeCancelView.create(parent)
    }
}
