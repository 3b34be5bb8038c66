/*
 * Launches MainActivity through AppDriver with each kind of link or shortcut action, then waits
 * with FlightServer.runUntil until the expected fragment is shown and, for some links, until
 * expected texts appear. The FlightServer rule runs around each test and points the flight
 * services at the local server, so the searches and FAQ fetch these screens make are answered
 * there. Each wait returns false after its time limit, which fails its assertTrue. The last-search
 * test runs one search first so that the shortcut has a search to repeat.
 */
package com.quaberen.travel.sdk

import java.time.LocalDate
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.DaggerAppComponent
import ru.cyvatix.screen.explore.ExploreFragment
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.subscriptions.view.DirectionSubscriptionsFragment
import ru.cyvatix.ui.activity.MainActivity
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment as HotelSearchFormFragment

/**
 * Each kind of launch that the manifest's intent filters take to MainActivity, where
 * LaunchIntentHolder sorts it, opens its screen; the flight services are the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class LaunchLinksTest {

    /**
     * before() starts a fresh server and points MockHostParams and the search host setting at it;
     * after() clears both and shuts the server down, so no test sees another test's server.
     */
    @get:Rule
    val flightServer = FlightServer()

    /**
     * The string may be a deep link or an intent action, since the shortcut tests pass actions
     * through the same helper.
     */
    private fun launch(link: String): MainActivity = AppDriver.launch(link)

    /**
     * Counting from today keeps every departure in the future, whatever day the tests run.
     */
    private fun inTwoMonths() = LocalDate.now().plusMonths(2)

    @Test
    fun aHotelsLinkOpensTheHotelSearchForm() {
        // Only the hotel module's search form appearing is checked, not the location or dates the
        // link carries.
        val activity = launch("https://hotels.travel.example/hotels/?locationId=12153&checkIn=2030-05-01&checkOut=2030-05-03")
        assertTrue(FlightServer.runUntil { AppDriver.shown<HotelSearchFormFragment>(activity) != null })
    }

    @Test
    fun aSearchLinkWithoutStartFillsTheSearchFormWithItsRoute() {
        // The search link's departure parameter takes the day as dd.MM.yyyy, the same form
        // FlightSearchLinkTest uses.
        val departure = inTwoMonths().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        // Without start_search the link only fills the form, so the test waits for
        // SearchFormFragment rather than for results.
        val activity = launch("cyvatix://search?origin=MOW&destination=LED&departure=$departure")
        assertTrue(FlightServer.runUntil { AppDriver.shown<SearchFormFragment>(activity) != null })
        // Both city names and both codes must be among the shown texts, which shows the route, not
        // just the form, came from the link.
        assertTrue(FlightServer.runUntil { AppDriver.texts(activity).containsAll(listOf("Moscow", "MOW", "Saint Petersburg", "LED")) })
    }

    @Test
    fun aWebSearchLinkStartsItsSearch() {
        // The web path packs origin, day and month as ddMM, destination and a trailing 1 into one
        // segment: day 5 of month 3 gives MOW0503LED1.
        val day = inTwoMonths().format(DateTimeFormatter.ofPattern("ddMM"))
        val activity = launch("http://www.ixdelia.com/search/MOW${day}LED1")
        assertTrue(FlightServer.runUntil { AppDriver.shown<ResultsFragment>(activity) != null })
        // The results header joins the two city names with a bullet; it appearing shows the link's
        // route reached the search.
        assertTrue(FlightServer.runUntil { "Moscow • Saint Petersburg" in AppDriver.texts(activity) })
    }

    @Test
    fun theSubscriptionsLinkOpensTheSubscriptions() {
        // The subscriptions link and the favourites shortcut below both land on
        // DirectionSubscriptionsFragment.
        val activity = launch("cyvatix://subscriptions")
        assertTrue(FlightServer.runUntil { AppDriver.shown<DirectionSubscriptionsFragment>(activity) != null })
    }

    @Test
    fun theDiscoverLinkOpensExplore() {
        // The discover link and the price map shortcut both land on ExploreFragment.
        val activity = launch("cyvatix://discover")
        assertTrue(FlightServer.runUntil { AppDriver.shown<ExploreFragment>(activity) != null })
    }

    @Test
    fun theFaqLinkShowsTheServersQuestionCategories() {
        // the app's start fetched the questions before the rule pointed it at the server: again
        (AppComponent.get() as DaggerAppComponent).faqRepositoryProvider.get().updateFaq().blockingAwait()
        // The FAQ opens inside ProfileFragment; its category names come from the server's data,
        // refreshed just above.
        val activity = launch("cyvatix://faq")
        assertTrue(FlightServer.runUntil { AppDriver.shown<ProfileFragment>(activity) != null })
        // This wait gets 10 seconds instead of the default 30.
        assertTrue(FlightServer.runUntil(10) { AppDriver.texts(activity).containsAll(listOf("Booking", "Baggage", "Price alerts")) })
    }

    @Test
    fun aShortLinkThatCannotBeResolvedFallsBackToTheSearchForm() {
        // the short-link host is not this machine: its redirect can't be read
        val activity = launch("https://short.travel.example/abc")
        // Only the fallback is checked: whatever the short link hides, the app ends on the flight
        // search form.
        assertTrue(FlightServer.runUntil { AppDriver.shown<SearchFormFragment>(activity) != null })
    }

    @Test
    fun theFavouritesAndPriceMapShortcutsOpenTheirTabs() {
        // Each shortcut action starts its own activity, and each is checked against its own
        // activity's fragments.
        val favourites = launch("ru.cyvatix.action.LAUNCH_FAVORITES")
        assertTrue(FlightServer.runUntil { AppDriver.shown<DirectionSubscriptionsFragment>(favourites) != null })
        val priceMap = launch("ru.cyvatix.action.LAUNCH_PRICE_MAP")
        assertTrue(FlightServer.runUntil { AppDriver.shown<ExploreFragment>(priceMap) != null })
    }

    @Test
    fun theLastSearchShortcutRepeatsTheLastSearch() {
        val departure = inTwoMonths().format(DateTimeFormatter.ofPattern("dd.MM.yyyy"))
        // The search started here is the one the last-search shortcut below is expected to repeat.
        val searched = launch("cyvatix://search?origin=MOW&destination=LED&departure=$departure&start_search=true")
        assertTrue(FlightServer.runUntil { AppDriver.shown<ResultsFragment>(searched) != null })

        val activity = launch("ru.cyvatix.action.LAST_SEARCH")
        assertTrue(FlightServer.runUntil { AppDriver.shown<ResultsFragment>(activity) != null })
        // The repeated search shows the same route header as the first one.
        assertTrue(FlightServer.runUntil { "Moscow • Saint Petersburg" in AppDriver.texts(activity) })
    }
}
