package ru.cyvatix.screen.explore

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.remoteconfig.HL_REMOTE_CONFIG_DEFAULTS
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.remoteconfig.AS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.screen.discovery.feedback.DiscoverFeedbackFragment
import ru.cyvatix.screen.discovery.journeycreation.JourneyCreationFragment
import ru.cyvatix.screen.explore.anywheresearch.countries.AnywhereCountriesFragment
import ru.cyvatix.screen.explore.anywheresearch.directions.AnywhereDirectionsFragment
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

    @Before
    fun cards() {
        Hacks.useDoubleClickHacks = false
        CyvatixDependencies.get().remoteConfig().setDefaults(
            AS_REMOTE_CONFIG_DEFAULTS + HL_REMOTE_CONFIG_DEFAULTS + ("discovery_first_journeys" to "journeys,openSearch,specials,priceMap")
        )
    }

    private fun hub(): MainActivity = AppDriver.launch("cyvatix://discover")

    /** Taps the hub's card at [position], on its view [target] when it has one. */
    private fun tapCard(activity: MainActivity, position: Int, target: Int? = null) {
        val cards = AppDriver.shown<ExploreFragment>(activity)!!.requireView().findViewById<RecyclerView>(R.id.rvExplore)
        cards.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        cards.layout(0, 0, 1080, 5000)
        val card = cards.findViewHolderForAdapterPosition(position)!!.itemView
        AppDriver.click(target?.let { card.findViewById(it) } ?: card)
    }

    private inline fun <reified T : Fragment> assertShown(activity: MainActivity, viewId: Int): T {
        val fragment = AppDriver.shown<T>(activity)
        assertNotNull("${T::class.simpleName} in ${AppDriver.shownFragments(activity)}", fragment)
        assertNotNull(fragment!!.requireView().findViewById<View>(viewId))
        println("TEXTS ${T::class.simpleName} " + AppDriver.texts(activity))
        return fragment
    }

    private fun open(activity: MainActivity, screen: Fragment) {
        CyvatixDependencies.get().appRouter().openScreen(screen)
        AppDriver.idle()
    }

    @Test
    fun theDiscoverLinkOpensTheHubWithTheCardsTheRemoteConfigNames() {
        val activity = hub()
        val hub = assertShown<ExploreFragment>(activity, R.id.rvExplore)
        assertEquals(4, hub.requireView().findViewById<RecyclerView>(R.id.rvExplore).adapter!!.itemCount)
    }

    @Test
    fun theAnywhereCardOpensTheCountries() {
        val activity = hub()
        tapCard(activity, 1)
        assertShown<AnywhereCountriesFragment>(activity, R.id.rvCountries)
    }

    @Test
    fun theSpecialsCardOpensTheSpecialOffers() {
        val activity = hub()
        tapCard(activity, 2)
        assertShown<SpecialOffersFragment>(activity, R.id.rvOffers)
    }

    @Test
    fun thePriceMapCardOpensThePriceMap() {
        val activity = hub()
        tapCard(activity, 3, R.id.mapOverlay)
        assertShown<PriceMapFragment>(activity, R.id.btnFilters)
    }

    @Test
    fun theTripsCardOpensTheTripCreationWhenSignedOut() {
        val activity = hub()
        tapCard(activity, 0)
        assertShown<JourneyCreationFragment>(activity, R.id.rvJourneySettings)
    }

    @Test
    fun directionsOfACountry() {
        val activity = hub()
        open(activity, AnywhereDirectionsFragment.create("TR"))
        assertShown<AnywhereDirectionsFragment>(activity, R.id.rvDirections)
    }

    @Test
    fun tripsListAndFeedback() {
        val activity = hub()
        open(activity, JourneysFragment())
        assertShown<JourneysFragment>(activity, R.id.journeysView)
        open(activity, DiscoverFeedbackFragment())
        assertShown<DiscoverFeedbackFragment>(activity, R.id.etFeedback)
    }
}
