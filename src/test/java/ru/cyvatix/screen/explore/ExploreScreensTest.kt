/*
 * Drives the main activity under Robolectric from a deep link into the explore hub, and from there
 * into the anywhere search, direction, price map, trips and feedback screens. A fake flight server
 * rule answers network calls. Each test first sets remote-config defaults so the hub shows four
 * cards in a fixed order. It then taps rows of laid-out RecyclerViews or opens screens through the
 * app router. The restore tests wait for a screen, recreate the activity with AppDriver.restored,
 * idle, and only then assert which screens came back.
 */
package ru.cyvatix.screen.explore

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import com.quaberen.travel.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.core.remoteconfig.AS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.repositories.journeyinfo.JourneyDirectionCacheModel
import ru.cyvatix.repositories.journeyinfo.JourneyInfoCache
import ru.cyvatix.screen.discovery.feedback.DiscoverFeedbackFragment
import ru.cyvatix.screen.discovery.journeycreation.JourneyCreationFragment
import ru.cyvatix.screen.explore.anywheresearch.calendar.AnywhereDatePickerFragment
import ru.cyvatix.screen.explore.anywheresearch.countries.AnywhereCountriesFragment
import ru.cyvatix.screen.explore.anywheresearch.countries.adapter.AnywhereCountriesAdapter
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereCountryModel
import ru.cyvatix.screen.explore.anywheresearch.directions.AnywhereDirectionsFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.calendar.AnywhereDirectionCalendarFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers.DirectionOffersFragment
import ru.cyvatix.screen.journeyinfo.fragment.JourneyInfoFragment
import ru.cyvatix.screen.pricemap.city.PriceMapCityFragment
import ru.cyvatix.screen.pricemap.city.PriceMapCityListFragment
import ru.cyvatix.screen.pricemap.city.PriceMapDirectionModel
import ru.cyvatix.screen.pricemap.filters.PriceMapFiltersFragment
import ru.cyvatix.screen.explore.offers.SpecialOffersFragment
import ru.cyvatix.screen.journeys.JourneysFragment
import ru.cyvatix.screen.pricemap.map.PriceMapFragment
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.Hacks

/**
 * The explore hub and the screens it leads to, opened as the app opens them: the discover link,
 * the hub's cards (the remote config names them), and the router calls of the screens before.
 */
@RunWith(RobolectricTestRunner::class)
class ExploreScreensTest {

    @get:Rule
    val flightServer = FlightServer()

    @Before
    fun cards() {
        // Taps in these tests come faster than a person's, so the double-click guard is switched
        // off.
        Hacks.useDoubleClickHacks = false
        // The added discovery_first_journeys entry fixes the card order the tapCard indexes rely
        // on: 0 journeys, 1 openSearch, 2 specials, 3 priceMap.
        CyvatixDependencies.get().remoteConfig().setDefaults(
            AS_REMOTE_CONFIG_DEFAULTS + HL_REMOTE_CONFIG_DEFAULTS + ("discovery_first_journeys" to "journeys,openSearch,specials,priceMap")
        )
    }

    /**
     * Every test except the push one starts here, so the hub is shown before any card is tapped.
     */
    private fun hub(): MainActivity = AppDriver.launch("cyvatix://discover")

    /** Taps the hub's card at [position], on its view [target] when it has one. */
    private fun tapCard(activity: MainActivity, position: Int, target: Int? = null) =
        tapRow(AppDriver.shown<ExploreFragment>(activity)!!.requireView().findViewById(R.id.rvExplore), position, target)

    /**
     * Returns the shown fragment of type T after asserting that it exists and that its view
     * contains viewId. The failure message lists the shown fragments, so a wrong screen is easy to
     * spot.
     */
    private inline fun <reified T : Fragment> assertShown(activity: MainActivity, viewId: Int): T {
        val fragment = AppDriver.shown<T>(activity)
        assertNotNull("${T::class.simpleName} in ${AppDriver.shownFragments(activity)}", fragment)
        assertNotNull(fragment!!.requireView().findViewById<View>(viewId))
        return fragment
    }

    /** Lays [list] out and taps its row at [position] (its view [target] if given) once the list has that many rows. */
    private fun tapRow(list: RecyclerView, position: Int, target: Int? = null) {
        // Lets the fake server run until the adapter has more than position rows. The check throws
        // "no row" if the wait gives up first.
        check(FlightServer.runUntil { (list.adapter?.itemCount ?: 0) > position }) { "no row $position" }
        // A detached RecyclerView binds no holders until it is measured and laid out. Without
        // this, findViewHolderForAdapterPosition would give null and the !! would throw. 5000
        // pixels of height leaves room for the low positions used here.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 5000)
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        // Clicks the target child when one is given and found, otherwise the whole row.
        AppDriver.click(target?.let { row.findViewById(it) } ?: row)
    }

    /**
     * Opens the screen through the app router, then idles so the fragment transaction has run
     * before anything is asserted.
     */
    private fun open(activity: MainActivity, screen: Fragment) {
        CyvatixDependencies.get().appRouter().openScreen(screen)
        AppDriver.idle()
    }

    @Test
    fun theDiscoverLinkOpensTheHubWithTheCardsTheRemoteConfigNames() {
        val activity = hub()
        val hub = assertShown<ExploreFragment>(activity, R.id.rvExplore)
        // Four rows, one per name in the configured list.
        assertEquals(4, hub.requireView().findViewById<RecyclerView>(R.id.rvExplore).adapter!!.itemCount)
    }

    @Test
    fun theSpecialsCardOpensTheSpecialOffers() {
        val activity = hub()
        tapCard(activity, 2)
        assertShown<SpecialOffersFragment>(activity, R.id.rvOffers)
    }

    @Test
    fun theTripsCardOpensTheTripCreationWhenSignedOut() {
        val activity = hub()
        tapCard(activity, 0)
        assertShown<JourneyCreationFragment>(activity, R.id.rvJourneySettings)
    }

    /** The hub's anywhere card, the first country of the server's prices, its first direction, once loaded. */
    private fun openDirection(activity: MainActivity): DirectionFragment {
        tapCard(activity, 1)
        val countries = assertShown<AnywhereCountriesFragment>(activity, R.id.rvCountries).requireView().findViewById<RecyclerView>(R.id.rvCountries)
        // placeholder rows stand until the server's prices come
        check(FlightServer.runUntil { (countries.adapter as AnywhereCountriesAdapter).items.firstOrNull() is AnywhereCountryModel })
        tapRow(countries, 0)
        // the country's header, the best direction's heading, then its directions
        tapRow(assertShown<AnywhereDirectionsFragment>(activity, R.id.rvDirections).requireView().findViewById(R.id.rvDirections), 2)
        val direction = assertShown<DirectionFragment>(activity, R.id.toolbar)
        // The direction screen counts as loaded once some text is on screen and its adapter holds
        // more than one item.
        check(FlightServer.runUntil { AppDriver.texts(activity).isNotEmpty() && direction.adapter.itemCount > 1 })
        return direction
    }

    @Test
    fun aCountryOfTheServersPricesOpensItsDirectionsAndADirectionItsCalendarAndOffers() {
        val activity = hub()
        val direction = openDirection(activity)

        // The action is pushed straight into the presenter's viewActions instead of tapping a
        // button.
        direction.presenter.viewActions.accept(DirectionView.Action.OnSelectDatesButtonClicked)
        FlightServer.runUntil { AppDriver.shown<AnywhereDirectionCalendarFragment>(activity) != null }
        assertShown<AnywhereDirectionCalendarFragment>(activity, R.id.calendarView)
        // Going back closes the calendar, so the direction screen is on top for the next action.
        CyvatixDependencies.get().appRouter().back()
        direction.presenter.viewActions.accept(DirectionView.Action.OnOtherOffersClick)
        FlightServer.runUntil { AppDriver.shown<DirectionOffersFragment>(activity) != null }
        assertShown<DirectionOffersFragment>(activity, R.id.recyclerView)
    }

    @Test
    fun aDirectionsCalendarClosesItselfAfterTheAppWasKilled() {
        val activity = hub()
        openDirection(activity).presenter.viewActions.accept(DirectionView.Action.OnSelectDatesButtonClicked)
        check(FlightServer.runUntil { AppDriver.shown<AnywhereDirectionCalendarFragment>(activity) != null })
        // the direction and the search it starts were handed over by the direction screen, gone with the process
        val restored = AppDriver.restored(activity)
        AppDriver.idle()
        assertShown<DirectionFragment>(restored, R.id.toolbar)
        // The direction screen comes back, but the calendar must not come back with it.
        assertTrue(restored.supportFragmentManager.fragments.none { it is AnywhereDirectionCalendarFragment })
    }

    @Test
    fun aDirectionsOffersSheetClosesItselfAfterTheAppWasKilled() {
        val activity = hub()
        openDirection(activity).presenter.viewActions.accept(DirectionView.Action.OnOtherOffersClick)
        check(FlightServer.runUntil { AppDriver.shown<DirectionOffersFragment>(activity) != null })
        val restored = AppDriver.restored(activity)
        AppDriver.idle()
        assertShown<DirectionFragment>(restored, R.id.toolbar)
        assertTrue(restored.supportFragmentManager.fragments.none { it is DirectionOffersFragment })
    }

    @Test
    fun aTripsDirectionWhoseOffersFailToLoadShowsTheDirectionAndSaysSo() {
        val activity = hub()
        // the trip's direction is known from the trip's screen; its variants need a signed-in user, so they fail
        JourneyInfoCache.putValue("j1", mutableListOf(JourneyDirectionCacheModel("LED", "j1", null, 4200,
            PlaceAutocompleteItem(code = "MOW", name = "Moscow"), PlaceAutocompleteItem(code = "LED", name = "Saint Petersburg"), emptyList())))
        // The cached entry carries the LED direction with Saint Petersburg as its destination. The
        // test expects that name on screen even though the offers fail.
        open(activity, DirectionFragment.create(journeyId = "j1", directionId = "LED"))
        val error = activity.getString(R.string.toast_direction_offers_loading_error)
        // The failure is reported as a toast. The check fails with "no error shown" if that exact
        // string never becomes the latest toast.
        check(FlightServer.runUntil { ShadowToast.getTextOfLatestToast() == error }) { "no error shown" }
        assertTrue(AppDriver.texts(activity).contains("Saint Petersburg"))
    }

    @Test
    fun theDatePickerComesBackAfterTheAppWasKilled() {
        val activity = hub()
        tapCard(activity, 1)
        // The dates view is tapped on the countries screen right after it opens, without waiting
        // for any country to load.
        AppDriver.click(assertShown<AnywhereCountriesFragment>(activity, R.id.tvDates).requireView().findViewById(R.id.tvDates))
        assertShown<AnywhereDatePickerFragment>(activity, R.id.viewPager)
        val restored = AppDriver.restored(activity)
        AppDriver.idle()
        // Unlike the direction's calendar and offers sheet, the date picker is expected to return
        // with the recreated activity.
        assertShown<AnywhereDatePickerFragment>(restored, R.id.viewPager)
    }

    @Test
    fun thePriceMapsFiltersCityListAndCity() {
        val activity = hub()
        // The price map card is tapped on its mapOverlay child rather than on the row itself.
        tapCard(activity, 3, R.id.mapOverlay)
        AppDriver.click(AppDriver.shown<PriceMapFragment>(activity)!!.requireView().findViewById(R.id.btnFilters))
        assertShown<PriceMapFiltersFragment>(activity, R.id.sbBudget)
        // Going back closes the filters before the city list overlay is opened.
        CyvatixDependencies.get().appRouter().back()

        // a cluster of the map opens the list of its cities, as the map's router does
        CyvatixDependencies.get().appRouter().openOverlay(PriceMapCityListFragment.create(listOf(
            PriceMapDirectionModel("MOW", "LED", "Saint Petersburg", "RU", "2030-05-01", "2030-05-08", 4200),
            PriceMapDirectionModel("MOW", "PAR", "Paris", "FR", "2030-05-01", null, 12000)
        )))
        AppDriver.idle()
        // Row 1 is the Paris entry, the one with null in place of the second date.
        tapRow(assertShown<PriceMapCityListFragment>(activity, R.id.rvCities).requireView().findViewById(R.id.rvCities), 1)
        assertShown<PriceMapCityFragment>(activity, R.id.tvCity)
    }

    @Test
    fun theTripPushOpensTheTripsInfo() {
        // The extras go on the intent the activity starts with, so this test skips the hub
        // entirely.
        val intent = AppDriver.intent().putExtra("KEY_LAUNCH_TYPE", 12).putExtra("journey_id", "1")
        val activity = AppDriver.start<MainActivity>(intent)
        assertShown<JourneyInfoFragment>(activity, R.id.journeyInfoListView)
    }

    @Test
    fun tripsListAndFeedback() {
        val activity = hub()
        // Both screens are opened over the hub through the router, not from a card.
        open(activity, JourneysFragment())
        assertShown<JourneysFragment>(activity, R.id.journeysView)
        open(activity, DiscoverFeedbackFragment())
        assertShown<DiscoverFeedbackFragment>(activity, R.id.etFeedback)
    }
}
