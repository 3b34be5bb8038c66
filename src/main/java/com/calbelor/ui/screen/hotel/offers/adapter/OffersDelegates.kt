/*
 * Supplies the four adapter delegates for the offers list; each one matches a single ListItem
 * subtype and builds its row view with the shared action relay, so every row feeds the same
 * stream.
 */
package com.calbelor.ui.screen.hotel.offers.adapter

import android.view.ViewGroup
import com.calbelor.ui.screen.hotel.offers.ListItem
import com.calbelor.ui.screen.hotel.offers.OffersUiAction
import com.calbelor.ui.screen.hotel.offers.view.offer.OfferView
import com.calbelor.ui.screen.hotel.offers.view.room.RoomFooterView
import com.calbelor.ui.screen.hotel.offers.view.room.RoomHeaderView
import com.calbelor.ui.screen.hotel.offers.view.room.ToughRoomFiltersView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Acts only as a namespace; the delegates are nested classes with no shared state.
 */
class OffersDelegates {

    class RoomHeaderDelegate(val uiActions: PublishRelay<OffersUiAction>)
        : BaseAdapterDelegate<ListItem.RoomHeaderListItem, RoomHeaderView>() {

        /**
         * The delegate whose check accepts an item renders it, so the four checks must not
         * overlap.
         */
        override fun isForViewType(item: Any): Boolean = item is ListItem.RoomHeaderListItem

        /**
         * The view receives the relay when it is created.
         */
        override fun createView(parent: ViewGroup): RoomHeaderView = RoomHeaderView.create(parent, uiActions)
    }

    class OfferDelegate(val uiActions: PublishRelay<OffersUiAction>)
        : BaseAdapterDelegate<ListItem.OfferListItem, OfferView>() {

        override fun isForViewType(item: Any): Boolean = item is ListItem.OfferListItem

        override fun createView(parent: ViewGroup): OfferView = OfferView.create(parent, uiActions)
    }

    class RoomFooterDelegate(val uiActions: PublishRelay<OffersUiAction>)
        : BaseAdapterDelegate<ListItem.RoomFooterListItem, RoomFooterView>() {

        override fun isForViewType(item: Any): Boolean = item is ListItem.RoomFooterListItem

        override fun createView(parent: ViewGroup): RoomFooterView = RoomFooterView.create(parent, uiActions)
    }

    class ToughFiltersDelegate(val uiActions: PublishRelay<OffersUiAction>)
        : BaseAdapterDelegate<ListItem.ToughFiltersListItem, ToughRoomFiltersView>() {

        /**
         * Uses equality rather than an is check, because ToughFiltersListItem is referenced here
         * as a single object value.
         */
        override fun isForViewType(item: Any): Boolean = item == ListItem.ToughFiltersListItem

        /**
         * Gets the same relay as the other delegates, so its actions join the one stream.
         */
        override fun createView(parent: ViewGroup): ToughRoomFiltersView =
                ToughRoomFiltersView.create(parent, uiActions)
    }

}
