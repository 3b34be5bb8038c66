/*
 * Defines the contract between a Mosby MVP presenter and the screen for one "anywhere" search
 * direction. The presenter pushes a whole screen state through bind and opens articles through
 * showArticle. User input is modelled as Action values, and errors travel inside the view model as
 * pendingError rather than through a separate method.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

interface DirectionView : MvpView {
    /**
     * Both trailing fields default to null, so a view model can be built without subscription or
     * error state.
     */
    data class AnywhereDirectionViewModel(val direction: Direction,
                                          val title: String,
                                          val subtitle: String,
                                          val iata: String,
                                          val items: List<AnywhereDirectionListItem>,
                                          val subscriptionId: String? = null,
                                          val pendingError: DirectionViewError? = null)

    /**
     * Only country and countryName are var, and data class equality includes them, so changing
     * them after construction changes equals and hashCode.
     */
    data class Direction(
            val origin: String,
            val destination: String,
            val destinationName: String,
            var country: String,
            var countryName: String,
            val tripClass: String,
            val isDirect: Boolean,
            val isTwoWay: Boolean,
            val departDate: String,
            val returnDate: String? = null,
            val price: Int,
            val isCheapest: Boolean = false,
            val daysCount: Int? = null,
            val visaTypes: List<String>? = null
    )

    fun bind(viewModel: AnywhereDirectionViewModel)
    fun showArticle(url: String, title: String)

    /**
     * All actions but one are singletons. OnArticleClick is a plain class carrying the same url
     * and title that showArticle takes, so its instances compare by identity.
     */
    sealed class Action {
        object OnSubscribeClick : Action()
        object OnUnsubscribeClick : Action()
        object OnOtherOffersClick : Action()
        object OnSelectDatesButtonClicked : Action()
        class OnArticleClick(val url: String, val title: String) : Action()
    }

    /**
     * Being sealed, a when over these two errors can be exhaustive without an else branch.
     */
    sealed class DirectionViewError {
        object OffersLoadingError : DirectionViewError()
        object SubscriptionError : DirectionViewError()
    }
}
