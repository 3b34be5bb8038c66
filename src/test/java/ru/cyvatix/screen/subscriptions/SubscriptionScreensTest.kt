/*
 * Runs MainActivity under Robolectric with the FlightServer rule. When a test needs a subscribed
 * route, it subscribes one through the app's repository and polls until the server lists it. It
 * then drives the routers the screens use and waits for each fragment to show a view from its own
 * layout. The feature-flag override is written before the router call, so the same steps reach the
 * redesigned or the legacy tickets screen. The last two tests rebind an already bound header or
 * card and check that its rows match the new data alone.
 */
package ru.cyvatix.screen.subscriptions

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.ixdelia.core.featureflags.FeatureFlag
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import com.quaberen.travel.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.api.subscriptions.objects.PriceGraphItem
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawViewSegment
import ru.cyvatix.screen.common.activityprovider.FragmentBaseActivityProvider
import ru.cyvatix.screen.results.viewmodel.SegmentViewModel
import ru.cyvatix.screen.subscriptions.model.DirectionInfoPriceViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.PriceHistoryViewModel
import ru.cyvatix.screen.subscriptions.model.legacy.TicketSubscriptionViewModel
import ru.cyvatix.screen.subscriptions.router.DirectionSubscriptionsRouter
import ru.cyvatix.screen.subscriptions.router.TicketSubscriptionsRouter
import ru.cyvatix.screen.subscriptions.view.ComplexRouteInfoView
import ru.cyvatix.screen.subscriptions.view.DirectionNameAndPriceView
import ru.cyvatix.screen.subscriptions.view.DirectionSubscriptionsFragment
import ru.cyvatix.screen.subscriptions.view.LegacyTicketSubscriptionsFragment
import ru.cyvatix.screen.subscriptions.view.PriceHistoryFragment
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionViewLegacy
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsFragment
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketFragment
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.Hacks

/**
 * The subscriptions tab with a direction that the server keeps: the direction's tickets (the
 * redesigned or the legacy screen, by the feature flag), its price history and a subscribed ticket.
 */
@RunWith(RobolectricTestRunner::class)
class SubscriptionScreensTest {

    @get:Rule
    val flightServer = FlightServer()

    /**
     * Looked up from AppComponent at each use rather than kept in a field.
     */
    private val app get() = AppComponent.get()

    @Before
    fun subscribe() {
        Hacks.useDoubleClickHacks = false
    }

    /** Subscribes to a route as the results screen does, and gives the server's id of it. */
    private fun subscribedDirection(): String {
        // A month ahead, so the route is still upcoming whenever the test runs.
        val params = SearchParams.Builder().addSegment("MOW", "LED", LocalDate.now().plusMonths(1).toString())
            .passengers(Passengers(1, 0, 0)).tripClass("Y").build()
        app.directionSubscriptionsRepository().addDirectionSubscription(params, "results", "results")
        var id: String? = null
        // The subscription reaches the server asynchronously, so this reloads all directions until
        // the first one has a server id. check throws IllegalStateException if runUntil gives up
        // with false. With one subscription, the first one is the new one.
        check(FlightServer.runUntil { id = app.directionSubscriptionsRepository().loadAllDirections().toBlocking().value().firstOrNull()?.directionId; id != null })
        // Non-null here, since the loop can only end true after id is set.
        return id!!
    }

    private inline fun <reified T : Fragment> assertShown(activity: MainActivity, viewId: Int): T {
        // The result is not checked here; the assertion below reports a failure together with the
        // fragments that are shown.
        FlightServer.runUntil(5) { AppDriver.shown<T>(activity) != null }
        val fragment = AppDriver.shown<T>(activity)
        assertNotNull("${T::class.simpleName} in ${AppDriver.shownFragments(activity)}", fragment)
        // requireView throws if the fragment has no view yet, and a missing viewId means another
        // layout was inflated.
        assertNotNull(fragment!!.requireView().findViewById<View>(viewId))
        return fragment
    }

    private fun showTickets(activity: MainActivity, directionId: String, redesigned: Boolean) {
        // Stored before the router is built, since the router takes the flag repository. On gives
        // TicketSubscriptionsFragment and off gives LegacyTicketSubscriptionsFragment, as the
        // tests below expect.
        app.featureFlagsOverriddenValueStorage().put(FeatureFlag.SUBSCRIPTIONS_REDESIGN.id, redesigned)
        // The router is built over the directions list fragment, so that list has to be showing
        // first.
        val directions = assertShown<DirectionSubscriptionsFragment>(activity, R.id.recyclerView)
        DirectionSubscriptionsRouter(FragmentBaseActivityProvider(directions), app.appRouter(), app.featureFlagsRepository())
            .showTicketSubscriptions(directionId)
        // Lets the navigation that showTicketSubscriptions started run before the caller looks for
        // the tickets screen.
        AppDriver.idle()
    }

    @Test
    fun theSubscriptionsShowNoInternetBannerWhileOnline() {
        val activity = AppDriver.launch<MainActivity>("cyvatix://subscriptions")
        // The condition is never true, so this only lets the app run for the whole bound, giving
        // any offline banner time to appear.
        FlightServer.runUntil(2) { false }
        // The banner's title must be missing from every text on screen.
        assertFalse(activity.getString(R.string.no_internet_title) in AppDriver.texts(activity))
    }

    @Test
    fun aSubscribedDirectionOpensTheRedesignedTicketsAndItsPriceHistory() {
        val directionId = subscribedDirection()
        val activity = AppDriver.launch<MainActivity>("cyvatix://subscriptions")
        showTickets(activity, directionId, true)
        val tickets = assertShown<TicketSubscriptionsFragment>(activity, R.id.cvDirectionData)

        // Two days of prices; 4800, the lower of them, is also the number the view model below is
        // given.
        val prices = listOf("2030-04-01" to 5200L, "2030-04-02" to 4800L).map { (day, price) ->
            object : PriceGraphItem {
                override val date = day
                override val value = price
            }
        }
        TicketSubscriptionsRouter(FragmentBaseActivityProvider(tickets), app.appRouter())
            .showPriceHistory(PriceHistoryViewModel("MOW", "LED", "1 May", true, 4800, prices))
        AppDriver.idle()
        // With prices present the graph is shown; the empty case below expects the placeholder
        // instead.
        assertShown<PriceHistoryFragment>(activity, R.id.vPriceGraph)
    }

    /** The price history sheet of [prices], opened over the directions list as the tickets screen's router opens it. */
    private fun priceHistoryOverTheDirections(prices: List<PriceGraphItem>): MainActivity {
        // Needs no subscription, since the router is built over the directions list, which shows
        // without one.
        val activity = AppDriver.launch<MainActivity>("cyvatix://subscriptions")
        val directions = assertShown<DirectionSubscriptionsFragment>(activity, R.id.recyclerView)
        TicketSubscriptionsRouter(FragmentBaseActivityProvider(directions), app.appRouter())
            .showPriceHistory(PriceHistoryViewModel("MOW", "LED", "1 May", true, 4800, prices))
        AppDriver.idle()
        return activity
    }

    @Test
    fun aPriceHistoryWithNoPricesShowsItsPlaceholder() {
        val activity = priceHistoryOverTheDirections(emptyList())
        // An empty price list must still open the sheet, with its placeholder group in place of
        // the graph.
        assertShown<PriceHistoryFragment>(activity, R.id.placeholderGroup)
    }

    @Test
    fun thePriceHistoryIsGoneQuietlyAfterTheAppWasKilledUnderIt() {
        val activity = priceHistoryOverTheDirections(listOf(object : PriceGraphItem {
            override val date = "2030-04-01"
            override val value = 4800L
        }))
        assertShown<PriceHistoryFragment>(activity, R.id.vPriceGraph)
        // The activity AppDriver brings back must hold no PriceHistoryFragment; comparing with an
        // empty list prints any that was found.
        val restored = AppDriver.restored(activity)
        AppDriver.idle()
        assertEquals(listOf<Fragment>(), restored.supportFragmentManager.fragments.filterIsInstance<PriceHistoryFragment>())
    }

    @Test
    fun theLegacyTicketsScreenWhenTheRedesignIsOff() {
        val directionId = subscribedDirection()
        val activity = AppDriver.launch<MainActivity>("cyvatix://subscriptions")
        showTickets(activity, directionId, false)
        assertShown<LegacyTicketSubscriptionsFragment>(activity, R.id.btnUpdateSubscriptions)
    }

    @Test
    fun aTicketPushOpensTheDirectionsTicketsAndTheSubscribedTicket() {
        val directionId = subscribedDirection()
        // The launch type and the two ids are the extras of a ticket push, and the app is expected
        // to open straight on the subscribed ticket's details.
        val intent = AppDriver.intent().putExtra("KEY_LAUNCH_TYPE", 3)
            .putExtra("direction_subscription_id", directionId).putExtra("ticket_subscription_id", "1")
        val activity = AppDriver.start<MainActivity>(intent)
        assertShown<SubscriptionTicketFragment>(activity, R.id.rvTicketDetails)
    }

    /** A multi-city route through [cities], one leg between each two. */
    private fun route(vararg cities: String) = cities.toList().zipWithNext { from, to ->
        fun city(name: String) = PlaceAutocompleteItem(type = "city", code = name.take(3).uppercase(), name = name, cityName = name, countryName = "")
        OpenJawViewSegment(city(from), city(to), "2030-04-01")
    }

    @Test
    fun aReboundDirectionHeaderShowsEveryLegOfItsNewRoute() {
        val activity = AppDriver.launch<MainActivity>("cyvatix://subscriptions")
        val header = LayoutInflater.from(activity).inflate(R.layout.view_ticket_subscription_header, null) as DirectionNameAndPriceView
        val rows = header.findViewById<ComplexRouteInfoView>(R.id.complexRoutePreview)
        // The same header is rebound with 3, then 4, then 3 legs, so rows must be added and then
        // removed to match the latest route.
        for (legs in listOf(route("Moscow", "Paris", "Rome", "Moscow"), route("Moscow", "Paris", "Rome", "Berlin", "Moscow"),
                route("Paris", "Rome", "Berlin", "Paris"))) {
            header.setData(DirectionInfoPriceViewModel(legs, 1, emptyList()))
            // Comparing whole lists checks both the row count and each row's title, in leg order.
            assertEquals(legs.map { it.getCitiesTitle(activity) },
                (0 until rows.childCount).map { rows.getChildAt(it).findViewById<TextView>(R.id.routeTitle).text.toString() })
        }
    }

    @Test
    fun aReboundLegacyTicketCardShowsTheSegmentsOfItsNewTicket() {
        val activity = AppDriver.launch<MainActivity>("cyvatix://subscriptions")
        // Inflated with no parent; only the card's own binding is under test.
        val card = LayoutInflater.from(activity).inflate(R.layout.view_ticket_subscription_item_legacy, null) as TicketSubscriptionViewLegacy
        // Each leg string gives its origin and destination as its first and last three letters:
        // SVOLED is SVO to LED.
        fun ticket(vararg legs: String) = TicketSubscriptionViewModel("ticket", legs.map { SegmentViewModel(it.take(3), it.takeLast(3),
            "2030-04-01", 0L, 5_100_000L, 85, emptyList()) }, 4200, 0, 1, emptyList(), true, false, false, false, null)
        card.setData(ticket("SVOLED", "LEDSVO"))
        // A one-segment ticket is bound over a two-segment one, so the container must drop the
        // extra row and hold just one.
        card.setData(ticket("SVOLED"))
        assertEquals(1, card.findViewById<android.view.ViewGroup>(R.id.segmentsContainer).childCount)
    }
}
