/*
 * Sealed family of analytics events. Each subtype hands its display name to the StatisticsEvent
 * base and carries its payload as properties. Events without data are singleton objects, while
 * events with data are classes built per occurrence. Because the hierarchy is sealed, a when
 * expression over it can cover every subtype, including the nested tab-bar group, without an else
 * branch.
 */
package ru.cyvatix.statistics.event

import ru.cyvatix.statistics.base.StatisticsEvent
import ru.cyvatix.statistics.data.NetworkErrorStatisticsData
import ru.cyvatix.statistics.data.VoiceSearchStatsData
import ru.cyvatix.statistics.model.LoginEventModel
import ru.cyvatix.statistics.model.PassengersStatsModel
import ru.cyvatix.statistics.params.PurchaseTicketStatsParams

/**
 * The name is nullable here, unlike in the tab-bar and assisted hierarchies, so that VoiceSearch
 * and PurchaseTicketTapped can pass null.
 */
sealed class AsStatisticsEvent(name: String?) : StatisticsEvent(name) {
    object MobileIntelligence : AsStatisticsEvent("Mobile Intelligence")
    object TechPartners : AsStatisticsEvent("Tech partners")
    object BuyTicketClicked : AsStatisticsEvent("Buy Ticket")
    object Logout : AsStatisticsEvent("Logout")
    class GeneralError(val errorType: String) : AsStatisticsEvent("General Error")
    class NetworkError(val networkErrorData: NetworkErrorStatisticsData) : AsStatisticsEvent("Network Error")
    class AutoFill(val agencyName: String?) : AsStatisticsEvent("Autofill")
    /**
     * With a private constructor and a private setter, only code inside this class can create an
     * instance or assign its data. Until that code assigns it, the property stays null.
     */
    class VoiceSearch private constructor() : AsStatisticsEvent(null) {
        var voiceSearchStatsData: VoiceSearchStatsData? = null
            private set
    }

    class RegionChange(
        val originalRegion: String,
        val selectedRegion: String
    ) : AsStatisticsEvent("Region change")

    class CurrencyChange(val fromCurrency: String, val toCurrency: String) : AsStatisticsEvent("Currency")
    class PriceCalendar(
        val source: String?,
        val directFlights: Boolean?,
        val minimalPrice: Boolean?,
        val fixedInterval: Boolean?,
        val startSearch: Boolean
    ) : AsStatisticsEvent("Price Calendar")

    class BrowserClosed(val duration: Long, val count: Int) : AsStatisticsEvent("Browser Closed")
    class TicketPredicted(val count: Int) : AsStatisticsEvent("Ticket Predicted")
    /**
     * The base name is left empty, and the event carries its own name and parameter map as
     * properties.
     */
    class BrowserWebViewEvent(val name: String, val params: Map<String, Any>) : AsStatisticsEvent("")
    /**
     * The rate defaults to null, so the event can be built without a score.
     */
    class RateApp(val rate: Int? = null) : AsStatisticsEvent("Rate Us")
    class Login(val loginModel: LoginEventModel, val refScreen: String) : AsStatisticsEvent("Login")

    /**
     * This works like VoiceSearch: the private constructor and private setter keep both creation
     * and the params assignment inside the class.
     */
    class PurchaseTicketTapped private constructor() : AsStatisticsEvent(null) {
        var params: PurchaseTicketStatsParams? = null
            private set
    }

    /**
     * This nested sealed group requires a non-null name, and a consumer can match all tab-bar
     * events through this one supertype.
     */
    sealed class AsTabBarEvent(name: String) : AsStatisticsEvent(name) {
        object FavouritesOpened : AsTabBarEvent("Favourites Opened")
        object ExploreOpened : AsTabBarEvent("Explore Session")
        object ProfileOpened : AsTabBarEvent("Profile Opened")
    }

    class FlightStats(
        val timePresent: Boolean,
        val planePresent: Boolean,
        val segment: Int
    ) : AsStatisticsEvent("FlightStats")

    class Passengers(val passengersModel: PassengersStatsModel) : AsStatisticsEvent("Passengers")
    class AddPurchaseTicket(
        val addToCalendar: Boolean,
        val addToAppInTheAir: Boolean,
        val source: String
    ) : AsStatisticsEvent("Add purchased ticket")

    class Onboarding(
        val skipPage: Int,
        val duration: Long,
        val profileCreated: Boolean
    ) : AsStatisticsEvent("Onboarding")

    class HotelsTutorial(val scrolled: Boolean) : AsStatisticsEvent("Hotels Onboarding")
    class NotificationSend(
        val referrer: String,
        val type: String,
        val tab: String,
        val searchId: String
    ) : AsStatisticsEvent("Notification send")

    /**
     * Both ad events pass an empty name and carry no payload. Because they are classes rather than
     * objects, each construction makes a new instance.
     */
    class AdView : AsStatisticsEvent("")
    class AdClick : AsStatisticsEvent("")
}
