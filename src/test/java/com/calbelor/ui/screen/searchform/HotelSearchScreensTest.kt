/*
 * Drives the hotel search flow through MainActivity as a user would, then checks both the screen
 * and what the SDK's preferences, search repository and filters repository hold. Each test first
 * launches the app, either opening the Hotels tab or starting from a ready search. Every lookup
 * goes through waitFor, so a check repeats until a value appears rather than relying on one idle
 * pass. The activity field is set by each test's first step and is read by shown, back and the
 * assertions, so it must be assigned before any helper runs.
 */
package com.calbelor.ui.screen.searchform

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.HotelServer
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.sdk.model.Search
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.screen.filters.FiltersFragment
import com.calbelor.ui.screen.filters.agencies.AgenciesFilterView
import com.calbelor.ui.screen.filters.agencies.choice.AgenciesPickerFragment
import com.calbelor.ui.screen.filters.chain.ChainsFilterView
import com.calbelor.ui.screen.filters.chain.choice.ChainsPickerFragment
import com.calbelor.ui.screen.filters.distance.DistanceFilterView
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerFragment
import com.calbelor.ui.screen.filters.districts.DistrictsFilterView
import com.calbelor.ui.screen.filters.districts.choice.DistrictsPickerFragment
import com.calbelor.ui.screen.filters.name.HotelNameFilterView
import com.calbelor.ui.screen.filters.name.picker.HotelNamePickerFragment
import com.calbelor.ui.screen.filters.sort.SortItemView
import com.calbelor.ui.screen.filters.stars.StarRatingToggleGroup
import com.calbelor.ui.screen.filters.widget.sortchoice.SortChoiceFragment
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.ui.screen.search.list.ResultsListFragment
import com.calbelor.ui.screen.search.map.ResultsMapFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerFragment
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import com.calbelor.ui.view.calendar.CalendarCellView
import com.calbelor.ui.view.calendar.MonthCellDescriptor
import com.ixdelia.utils.kotlin.DateUtils
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.threeten.bp.LocalDate
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.Hacks
import java.time.Duration

/**
 * The hotel search screens, opened from the Hotels tab's root the way a user reaches them, with
 * the hotel API on the local stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotelServer.App::class)
class HotelSearchScreensTest {

    /**
     * Assigned by openHotelsTab or directly by a test; because it is lateinit, a helper called
     * before that fails on the uninitialised property.
     */
    private lateinit var activity: MainActivity

    /**
     * Launches from the launcher intent, taps the Hotels bottom item and returns the nested search
     * form once it is visible.
     */
    private fun openHotelsTab(): SearchFormFragment {
        activity = AppDriver.launch()
        // taps here follow each other faster than a person's: no double-click guard
        Hacks.useDoubleClickHacks = false
        AppDriver.click(activity.findViewById(R.id.bn_hotels))
        // Checked without waiting, since AppDriver.click has already idled the main looper; the
        // nested form below goes through shown(), which does wait.
        assertNotNull(AppDriver.shown<RootSearchFormFragment>(activity))
        return shown()
    }

    /**
     * Hands the label, a limit of 10 and the lambda to HotelServer.waitFor; callers return null
     * for 'not ready yet', which is why takeIf turns each false condition into null throughout
     * this class.
     */
    private fun <T : Any> waitFor(what: String, value: () -> T?): T = HotelServer.waitFor(what, 10, value)

    /**
     * Returns the last visible fragment of type T, nested ones included, so when a picker sits
     * over the form the picker is the one found.
     */
    private inline fun <reified T : Fragment> shown(): T = waitFor(T::class.java.simpleName) { AppDriver.shown<T>(activity) }

    /**
     * Looks the id up inside this fragment's own view, so requireView throws if the fragment has
     * no view; the click then fails unless the view is shown with a size on the window.
     */
    private fun Fragment.click(id: Int) = AppDriver.click(requireView().findViewById<View>(id))

    /**
     * Runs the activity's back handling, then drains the main looper so the pop is applied before
     * the next lookup.
     */
    private fun back() {
        activity.onBackPressed()
        AppDriver.idle()
    }

    /**
     * Depth-first: this view first, then each child's subtree in child order; the sequence is
     * lazy, so firstNotNullOfOrNull stops at the first match.
     */
    private fun View.descendants(): Sequence<View> =
        sequenceOf(this) + ((this as? ViewGroup)?.let { group -> (0 until group.childCount).asSequence().flatMap { group.getChildAt(it).descendants() } } ?: emptySequence())

    /** The first view of [list] (scrolled item by item) that [match] picks. */
    private fun <T : Any> RecyclerView.find(what: String, match: (View) -> T?): T = waitFor(what) {
        (0 until (adapter?.itemCount ?: 0)).firstNotNullOfOrNull { position ->
            scrollToPosition(position)
            // Each step scrolls to the next adapter position and advances the main looper by 20 ms
            // so that row gets bound and laid out; a null adapter counts as zero items and yields
            // null, so waitFor tries again from position 0.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            // The whole list's view tree is searched, not only the row at this position, so a
            // match already bound anywhere on screen is returned at the first step.
            descendants().firstNotNullOfOrNull(match)
        }
    }

    /**
     * Matches only a direct child of the list, that is a row rather than a view inside one; texts
     * returns each TextView's whole string, so 'Barcelona' matches only a row that shows exactly
     * that text.
     */
    private fun RecyclerView.row(text: String): View = find(text) { view ->
        view.takeIf { it.parent == this && text in AppDriver.texts(it) }
    }

    /**
     * Besides the date, the cell must be marked as belonging to its month, so a cell of the same
     * date not marked that way is never tapped.
     */
    private fun RecyclerView.clickDay(date: LocalDate) = AppDriver.click(find("day $date") { view ->
        view.takeIf { it is CalendarCellView && (it.tag as? MonthCellDescriptor)?.let { cell -> cell.date == date && cell.isCurrentMonth } == true }
    })

    /**
     * Dates are picked in pairs, check-in then check-out, as offsets from today D. D+2 to D+33 is
     * 31 nights and must leave the saved params untouched, while D+2 to D+32 is 30 nights and is
     * saved. A second picker, opened from check-out, then refuses D+2 and takes D+5.
     */
    @Test
    fun theDatesPickerTakesOnlyStaysOfAtMostThirtyNightsAndCheckOutAfterCheckInThenTheGuestsPickerOpens() {
        val form = openHotelsTab()
        // get() is called again at each assertion, so each one reads the value saved most
        // recently.
        val saved = CalbelorSdkComponent.get().searchPreferences().searchParams
        // The refused case expects check-in still to equal today, so the test takes the form's
        // starting check-in to be today.
        val today = DateUtils.today()

        form.click(R.id.checkInContainer)
        val calendar = shown<DatesPickerFragment>().requireView().findViewById<RecyclerView>(R.id.calendarPickerView)
        // 31 nights: refused, the form keeps its dates and the picker stays
        calendar.clickDay(today.plusDays(2))
        calendar.clickDay(today.plusDays(33))
        assertEquals(today, saved.get().calendarData.checkIn)
        // Checked once rather than awaited: the picker must still be open after the refused pair.
        assertNotNull(AppDriver.shown<DatesPickerFragment>(activity))
        // 30 nights: taken, and the picker closes
        calendar.clickDay(today.plusDays(2))
        calendar.clickDay(today.plusDays(32))
        // Waits until no DatesPickerFragment is shown; the form is returned only as a non-null
        // marker.
        waitFor("the form back") { form.takeIf { AppDriver.shown<DatesPickerFragment>(activity) == null } }
        // Both ends are compared together; 32 - 2 = 30 nights.
        assertEquals(listOf(today.plusDays(2), today.plusDays(32)), saved.get().calendarData.let { listOf(it.checkIn, it.checkOut) })

        // check-out can't be the check-in day
        form.click(R.id.checkOutContainer)
        // A new picker is looked up rather than reusing calendar, because the first one closed.
        val checkOut = shown<DatesPickerFragment>().requireView().findViewById<RecyclerView>(R.id.calendarPickerView)
        checkOut.clickDay(today.plusDays(2))
        // Tapping D+2 as check-out leaves check-out at D+32 and keeps the picker open for another
        // tap.
        assertEquals(today.plusDays(32), saved.get().calendarData.checkOut)
        checkOut.clickDay(today.plusDays(5))
        waitFor("the form back") { form.takeIf { AppDriver.shown<DatesPickerFragment>(activity) == null } }
        // D+5 is after check-in D+2, so it is taken and check-in stays at D+2.
        assertEquals(listOf(today.plusDays(2), today.plusDays(5)), saved.get().calendarData.let { listOf(it.checkIn, it.checkOut) })

        form.click(R.id.searchFormGuests)
        assertNotNull(shown<GuestsPickerFragment>().requireView().findViewById(R.id.guests))
    }

    /**
     * A destination pick, the search, the list, the map and the filters screen come first. Then
     * every filter picker is opened and closed with back. Finally a star filter is applied and
     * reset against the hotels of the final results.
     */
    @Test
    fun aSearchFromTheFormShowsTheResultsListMapFiltersEachFilterPickerAndSort() {
        val form = openHotelsTab()
        form.click(R.id.searchFormDestination)
        val picker = shown<DestinationPickerFragment>().requireView()
        val destinations = picker.findViewById<RecyclerView>(R.id.rvDestinations)
        // Typing is held back until the destinations list has at least one item.
        waitFor("the history") { destinations.adapter!!.itemCount.takeIf { it > 0 } }
        picker.findViewById<EditText>(R.id.searchInputView).setText("Barc")
        // row waits through find until some row shows exactly 'Barcelona', so the filtered results
        // may arrive after setText.
        AppDriver.click(destinations.row("Barcelona"))
        // The cast fails the test unless the saved destination is a city.
        assertEquals("Barcelona", (CalbelorSdkComponent.get().searchPreferences().searchParams.get().destinationData as DestinationData.City).city.name)

        form.click(R.id.searchButton)
        val search = shown<SearchFragment>()
        val list = shown<ResultsListFragment>().requireView().findViewById<RecyclerView>(R.id.resultsList)
        val searches = CalbelorSdkComponent.get().searchRepository().searchStream
        // Ready only when the repository's latest value is final Search.Results and the list is
        // shown with at least one child; a non-final value keeps the wait going.
        waitFor("final results") { list.takeIf { (searches.value as? Search.Results)?.isFinal == true && it.childCount > 0 && it.isShown } }

        // After this tap, both the map container and the map fragment's view must be shown.
        search.click(R.id.floatingStateButton)
        assertTrue(search.requireView().findViewById<View>(R.id.mapContainer).isShown)
        assertTrue(AppDriver.shown<ResultsMapFragment>(activity)!!.requireView().isShown)

        search.click(R.id.floatingFilterButton)
        val filtersScreen = shown<FiltersFragment>().requireView()
        val filterList = filtersScreen.findViewById<RecyclerView>(R.id.filterList)
        // Each picker must have a view and is closed with back before the next one, so every
        // picker opens from the same filters screen.
        fun opens(target: View, screen: () -> Fragment) {
            AppDriver.click(target)
            assertNotNull(screen().view)
            back()
        }
        opens(filterList.find("sort") { it as? SortItemView }) { shown<SortChoiceFragment>() }
        opens(filterList.find("name") { it as? HotelNameFilterView }) { shown<HotelNamePickerFragment>() }
        // The distance filter has two targets, the target picker and the select-on-map button, and
        // each is opened in turn.
        val distance = filterList.find("distance") { it as? DistanceFilterView }
        opens(distance.findViewById(R.id.targetView)) { shown<DistanceTargetPickerFragment>() }
        opens(distance.findViewById(R.id.selectOnMapButtonContainer)) { shown<LocationPickerFragment>() }
        opens(filterList.find("chains") { it as? ChainsFilterView }) { shown<ChainsPickerFragment>() }
        opens(filterList.find("districts") { it as? DistrictsFilterView }) { shown<DistrictsPickerFragment>() }
        opens(filterList.find("agencies") { it as? AgenciesFilterView }) { shown<AgenciesPickerFragment>() }

        // a star count keeps just its hotels until the filters are reset
        val hotels = (searches.value as Search.Results).hotels
        // Picks the most common star count from 1 to 4. For example, stars [3, 3, 4, 5, 0] give
        // counts {3: 2, 4: 1}, so 3 is chosen. The !! fails the test if no hotel has 1 to 4 stars.
        val stars = hotels.map { it.hotel.stars }.filter { it in 1..4 }.groupingBy { it }.eachCount().maxByOrNull { it.value }!!.key
        val repository = CoreFiltersComponent.get().filtersRepository()
        // The ids are compared as sets, so the sort order of the filtered stream does not matter.
        fun shownIds() = repository.filteredAndSortedHotelsStream.value!!.map { it.hotel.id }.toSet()
        val reset = filtersScreen.findViewById<View>(R.id.resetFiltersButton)
        // Reset starts disabled, which shows that no filter is active before the star tap.
        assertFalse(reset.isEnabled)
        val toggles = filterList.find("stars") { it as? StarRatingToggleGroup }
        // Taps the child at the index of that star count within the repository's star filter
        // items, so the group's children are taken to follow the items' order.
        AppDriver.click(toggles.getChildAt(repository.filters!!.starRatingFilters.items.indexOfFirst { it.numStars == stars }))
        val starred = hotels.filter { it.hotel.stars == stars }.map { it.hotel.id }.toSet()
        // Waits until exactly the hotels with that star count are shown and reset has become
        // enabled.
        waitFor("the $stars-star hotels $starred") { reset.takeIf { shownIds() == starred && it.isEnabled } }
        AppDriver.click(reset)
        // After reset, every hotel of the results is shown again and reset is disabled.
        waitFor("all hotels") { shownIds().takeIf { it == hotels.map { hotel -> hotel.hotel.id }.toSet() && !reset.isEnabled } }
    }

    /**
     * Starts from a search already run for 'barcelona' and opens the map location picker from the
     * distance filter. It then rebuilds the activity from its saved state alone, and the picker
     * must come back with its title.
     */
    @Test
    fun theFiltersMapLocationPickerComesBackAfterTheAppWasKilled() {
        activity = HotelServer.search("barcelona").first
        shown<SearchFragment>().click(R.id.floatingFilterButton)
        val filterList = shown<FiltersFragment>().requireView().findViewById<RecyclerView>(R.id.filterList)
        AppDriver.click(filterList.find("distance") { it as? DistanceFilterView }.findViewById(R.id.selectOnMapButtonContainer))
        shown<LocationPickerFragment>()
        // Replaces the field, so every later lookup goes to the restored activity.
        activity = AppDriver.restored(activity)
        // Awaits the title view itself, so the wait lasts until the restored picker has a view
        // with that id.
        val title = waitFor("the picker's title") { AppDriver.shown<LocationPickerFragment>(activity)?.view?.findViewById<TextView>(R.id.title) }
        assertEquals(activity.getString(R.string.hl_filters_select_on_map), title.text.toString())
    }
}
