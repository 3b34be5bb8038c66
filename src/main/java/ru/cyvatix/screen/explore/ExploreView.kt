/*
 * Contract for the explore screen: the card list to render, and the click actions the adapter
 * sends to the presenter.
 */
package ru.cyvatix.screen.explore

import com.hannesdorfmann.mosby.mvp.MvpView

interface ExploreView : MvpView {
    fun bind(listItems: List<ExploreListItem>)

    sealed class Action {
        object OnDiscoveryClick : Action()
        object OnAnywhereSearchClick : Action()
        object OnSpecialOffersClick : Action()
        object OnPriceMapClick : Action()
    }
}
