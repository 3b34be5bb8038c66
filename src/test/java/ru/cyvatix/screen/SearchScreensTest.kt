package ru.cyvatix.screen

import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.SelectAirportFragment
import ru.cyvatix.screen.airportselector.country_selector.view.CountrySelectorFragment
import ru.cyvatix.screen.calendar.view.CalendarPickerFragment
import ru.cyvatix.screen.history.view.HistoryView
import ru.cyvatix.screen.pricecalendar.PriceCalendarFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.Hacks

/**
 * The Search tab's screens that need no search results, reached from its root form by taps.
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // taps here follow each other faster than a person's: no double-click guard
        Hacks.useDoubleClickHacks = false
        // Android's runtime always installs a default handler, which the app's crash handler wraps
        if (Thread.getDefaultUncaughtExceptionHandler() == null) Thread.setDefaultUncaughtExceptionHandler { _, e -> throw e }
        activity = AppDriver.launch()
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun tap(id: Int) = AppDriver.click(view(id))

    /** Lets the io threads' work come back to the main looper until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        repeat(100) {
            AppDriver.idle()
            if (done()) return
            Thread.sleep(50)
        }
        throw AssertionError("$what; shown ${AppDriver.shownFragments(activity)}, texts ${AppDriver.texts(activity)}")
    }

    private inline fun <reified T : androidx.fragment.app.Fragment> waitForScreen(): T {
        waitFor("${T::class.java.simpleName} shown") { AppDriver.shown<T>(activity) != null }
        return AppDriver.shown<T>(activity)!!
    }

    /** The rows a list shows once laid out on a phone's screen. */
    private fun rows(list: RecyclerView): List<View> {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map(list::getChildAt)
    }

    /** Picks [place] in the airport picker that [field] opens, as a tap on its row does. */
    private fun pick(field: Int, place: PlaceAutocompleteItem) {
        tap(field)
        val picker = waitForScreen<SelectAirportFragment>()
        picker.updateItemsWithoutAnimation(listOf(place), "")
        AppDriver.click(rows(picker.requireView().findViewById(R.id.rvSelectedAirport)).single())
    }

    private val moscow = PlaceAutocompleteItem(type = "city", code = "MOW", name = "Moscow", cityName = "Moscow", countryName = "Russia")
    private val paris = PlaceAutocompleteItem(type = "city", code = "PAR", name = "Paris", cityName = "Paris", countryName = "France")

    @Test
    fun theFormsTabsShowTheHistoryTheOneWayFormAndTheMultiCityForm() {
        assertTrue(AppDriver.shown<SearchFormFragment>(activity) != null)
        val tabs = view<TabLayout>(R.id.tabLayout)
        val pager = view<ViewPager>(R.id.viewPagerSearchForm)
        assertTrue(pager.currentItem == 1)
        tabs.getTabAt(0)!!.select()
        AppDriver.idle()
        assertTrue(pager.findViewWithTag<HistoryView>(0).isShown)
        assertTrue(activity.getString(R.string.history_empty_view_title) in AppDriver.texts(activity))

        tabs.getTabAt(2)!!.select()
        AppDriver.idle()
        val multiCity = pager.findViewWithTag<OpenJawView>(2)
        val segments = multiCity.findViewById<ViewGroup>(R.id.segmentsLayout)
        val before = segments.childCount
        AppDriver.click(multiCity.findViewById(R.id.increaseSegments))
        assertTrue(segments.childCount == before + 1)
        AppDriver.click(segments.getChildAt(0).findViewById(R.id.dateView))
        waitForScreen<CalendarPickerFragment>()
    }

    @Test
    fun theAirportPickerChoosesTheFormsPlacesAndOpensTheCountrySelector() {
        pick(R.id.flDeparture, moscow)
        waitFor("the picker closes with Moscow on the form") {
            AppDriver.shown<SelectAirportFragment>(activity) == null && "Moscow" in AppDriver.texts(activity)
        }
        tap(R.id.flArrival)
        val picker = waitForScreen<SelectAirportFragment>()
        picker.updateItemsWithoutAnimation(listOf(PlaceAutocompleteItem(type = "country", code = "FR", name = "France")), "")
        AppDriver.click(rows(picker.requireView().findViewById(R.id.rvSelectedAirport)).single())
        waitForScreen<CountrySelectorFragment>()
    }

    @Test
    fun passengersAndClassOpenFromTheFormAndChangeIt() {
        tap(R.id.passengersView)
        val sheet = waitForScreen<PassengersAndTripClassFragment>()
        AppDriver.click(sheet.requireView().findViewById<View>(R.id.countAdults).findViewById(R.id.btnIncrement))
        AppDriver.click(sheet.requireView().findViewById(R.id.rbBusiness))
        AppDriver.click(sheet.requireView().findViewById(R.id.btnClosePassengers))
        waitFor("the sheet closes") { AppDriver.shown<PassengersAndTripClassFragment>(activity) == null }
        val form = AppDriver.texts(view<View>(R.id.passengersView)).joinToString()
        assertTrue(form, activity.resources.getQuantityString(R.plurals.label_passengers, 2, 2) in form)
        assertTrue(form, activity.getString(R.string.label_trip_class_business).lowercase() in form)
    }

    @Test
    fun theDatePickerOpensThePriceCalendar() {
        tap(R.id.departureDateView)
        val picker = waitForScreen<CalendarPickerFragment>()
        AppDriver.click(picker.requireView().findViewById(R.id.btnAdditionalSecond))
        assertTrue(waitForScreen<PriceCalendarFragment>().requireView().findViewById<View>(R.id.priceCalendarView).isShown)
    }

    @Test
    fun aCompleteFormStartsTheSearchingScreen() {
        pick(R.id.flDeparture, moscow)
        waitFor("origin set") { AppDriver.shown<SelectAirportFragment>(activity) == null }
        pick(R.id.flArrival, paris)
        waitFor("destination set") { AppDriver.shown<SelectAirportFragment>(activity) == null && "Paris" in AppDriver.texts(activity) }
        tap(R.id.searchButton)
        waitForScreen<SearchingFragment>()
        assertTrue("MOW • PAR" in AppDriver.texts(activity))
    }
}
