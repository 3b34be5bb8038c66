/*
 * Drives MainActivity under Robolectric through AppDriver. The form helper launches the app and
 * waits until the one-way form shows its dates. The results helper launches it by a deep link that
 * runs a search on the FlightServer rule until tickets are listed. Every wait goes through
 * waitFor, which polls FlightServer.runUntil and, on timeout, fails with the shown fragments and
 * texts. setUp turns off the double-click guard and installs a new event bus before each test. Row
 * helpers either bind rows off screen with the list's own adapter, for reading, or ask
 * AppDriver.shownRow for a real row, for tapping.
 */
package ru.cyvatix.screen

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAdjusters
import java.util.Date
import androidx.fragment.app.Fragment
import org.junit.Rule
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.BusProvider
import ru.cyvatix.otto_events.SapsanTrainTicketClickedEvent
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.screen.agencies.fragment.AgenciesFragment
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.assistedbooking.loading.AssistedLoadingFragment
import ru.cyvatix.screen.browser.BrowserFragment
import ru.cyvatix.screen.filters.ui.FiltersFragment
import ru.cyvatix.screen.filters.ui.FiltersListAdapter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.agencies.picker.AgencyFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.airlines.picker.AirlineFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.airports.picker.AirportFiltersPickerFragment
import ru.cyvatix.screen.filters.ui.sorting.picker.SortingPickerFragment
import ru.cyvatix.screen.flight_stats.FlightInfoFragment
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.results.adapters.ResultsAdapter
import ru.cyvatix.screen.results.view.ResultItemView
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.sapsan_ticket.SapsanTrainFragment
import ru.cyvatix.screen.ticket.transfer.HintFragment
import ru.cyvatix.screen.ticket.view.InfoBottomSheetFragment
import ru.cyvatix.screen.ticketdetails.model.TransferHintModel
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment
import org.junit.Assert.assertTrue
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import ru.cyvatix.core.search.`object`.Flight
import ru.cyvatix.core.search.`object`.Proposal
import ru.cyvatix.core.search.`object`.ProposalSegment
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.filters.domain.simple.SimpleSearchTicketFilters
import ru.cyvatix.screen.agencies.dependency.DaggerResultAgenciesComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.filters.statistics.FiltersStatistics
import ru.cyvatix.screen.filters.statistics.FiltersStatisticsInteractor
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
import ru.cyvatix.screen.pricemap.filters.PriceMapFiltersFragment
import ru.cyvatix.screen.pricemap.map.PriceMapFragment
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.repositories.statistics.TrackerManager
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.passtripclass.view.PassengersAndTripClassFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.screen.searching.view.DirectFlightsDialog
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.views.EmptyView
import ru.cyvatix.utils.Hacks

/**
 * The Search tab's screens, reached from its root form by taps, and the screens of a search's
 * results (the search runs on the stand-in server).
 */
@RunWith(RobolectricTestRunner::class)
class SearchScreensTest {

    /**
     * The FlightServer rule answers the app's network calls in each test.
     */
    @get:Rule
    val flightServer = FlightServer()

    /**
     * Set by form, results or a restore. view, tap, waitFor and waitForScreen's default all read
     * it, so they only work after one of those has run.
     */
    private lateinit var activity: MainActivity

    @Before
    fun setUp() {
        // taps here follow each other faster than a person's: no double-click guard
        Hacks.useDoubleClickHacks = false
        // the app-wide event bus outlives each test's app: a fresh one keeps earlier apps' screens from answering this test's taps
        BusProvider.getInstance().otto = com.squareup.otto.Bus()
    }

    private fun form() {
        activity = AppDriver.launch()
        // the one-way form loads its stored search in the background and drops any change made before
        waitFor("the form's dates") { view<View>(R.id.departureDateView).findViewById<android.widget.TextView>(R.id.tvDate).text.isNotEmpty() }
    }

    private fun <T : View> view(id: Int): T = activity.findViewById(id)

    private fun tap(id: Int) = AppDriver.click(view(id))

    /** Lets the background work and the main looper run until [done] holds. */
    private fun waitFor(what: String, done: () -> Boolean) {
        // runUntil gets 10 as its first argument. A false result means the condition never held,
        // and the error lists what was on screen so the failure shows where the flow stopped.
        if (!FlightServer.runUntil(10, done)) {
            throw AssertionError("$what; shown ${AppDriver.shownFragments(activity)}, texts ${AppDriver.texts(activity)}")
        }
    }

    /**
     * Waits until a fragment of type T is shown in on, the current activity by default or another
     * started one, and returns it. The reified T puts its simple name in the failure message.
     */
    private inline fun <reified T : Fragment> waitForScreen(on: androidx.fragment.app.FragmentActivity = activity): T {
        waitFor("${T::class.java.simpleName} shown") { AppDriver.shown<T>(on) != null }
        return AppDriver.shown<T>(on)!!
    }

    /** Picks [place] in the airport picker that [field] opens, as a tap on its row does. */
    private fun pick(field: Int, place: PlaceAutocompleteItem) {
        tap(field)
        val picker = waitForScreen<SelectAirportFragment>()
        // The picker's list is filled directly with the one place and an empty query, so no lookup
        // is needed. Its first row is then tapped as a user would tap it.
        picker.updateItemsWithoutAnimation(listOf(place), "")
        AppDriver.click(AppDriver.shownRow(picker.requireView().findViewById(R.id.rvSelectedAirport), 0))
    }

    /**
     * Cities given by code and name; after a pick, the tests look for the name among the shown
     * texts.
     */
    private val moscow = PlaceAutocompleteItem(type = "city", code = "MOW", name = "Moscow", cityName = "Moscow", countryName = "Russia")
    private val paris = PlaceAutocompleteItem(type = "city", code = "PAR", name = "Paris", cityName = "Paris", countryName = "France")

    @Test
    fun theFormsTabsShowTheHistoryTheOneWayFormAndTheMultiCityForm() {
        form()
        assertTrue(AppDriver.shown<SearchFormFragment>(activity) != null)
        val tabs = view<TabLayout>(R.id.tabLayout)
        val pager = view<ViewPager>(R.id.viewPagerSearchForm)
        // The form opens on page 1, the one-way form. Page 0 is the history and page 2 the
        // multi-city form.
        assertTrue(pager.currentItem == 1)
        tabs.getTabAt(0)!!.select()
        AppDriver.idle()
        // Each page is found by its position, set as its tag. The empty history must be on screen
        // and show its empty-view title.
        assertTrue(pager.findViewWithTag<HistoryView>(0).isShown)
        assertTrue(activity.getString(R.string.history_empty_view_title) in AppDriver.texts(activity))

        tabs.getTabAt(2)!!.select()
        AppDriver.idle()
        val multiCity = pager.findViewWithTag<OpenJawView>(2)
        val legs = multiCity.findViewById<ViewGroup>(R.id.segmentsLayout)
        // no frame is drawn here: the pager's scroll moves on as each drawn frame would move it
        // its two legs stand empty until the stored ones load in the background; loaded, two legs leave none to remove
        waitFor("the multi-city page in place with two legs, none to remove") {
            // A page is in place once its left edge equals the pager's scroll offset.
            // computeScroll is called on each poll to advance that offset.
            pager.computeScroll(); multiCity.left == pager.scrollX && legs.childCount == 2 && !multiCity.findViewById<View>(R.id.decreaseSegments).isEnabled
        }
        // a finger's tap where the view is drawn: it reaches the view only if nothing covers it
        fun touch(target: View) {
            // requireTappable runs first, so a covered or hidden target fails here instead of the
            // events silently missing it.
            AppDriver.requireTappable(target)
            // These are the window coordinates of the view's top-left corner. The events then go
            // to the decor view at the view's centre, as a finger's would.
            val at = IntArray(2).also(target::getLocationInWindow)
            val time = android.os.SystemClock.uptimeMillis()
            for (action in intArrayOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP)) {
                // Down and up share one timestamp, and metaState is 0.
                val event = android.view.MotionEvent.obtain(time, time, action, at[0] + target.width / 2f, at[1] + target.height / 2f, 0)
                activity.window.decorView.dispatchTouchEvent(event)
                // Each event is recycled after dispatch, returning it to the pool that obtain
                // draws from.
                event.recycle()
            }
            AppDriver.idle()
        }
        touch(multiCity.findViewById(R.id.increaseSegments))
        // The wait also requires the third leg's height to be WRAP_CONTENT, not a fixed height.
        waitFor("a leg added") { legs.childCount == 3 && legs.getChildAt(2).layoutParams.height == ViewGroup.LayoutParams.WRAP_CONTENT }
        touch(multiCity.findViewById(R.id.decreaseSegments))
        waitFor("the leg removed") { legs.childCount == 2 }
        // The first leg's date field is expected to open the calendar picker.
        touch(legs.getChildAt(0).findViewById(R.id.dateView))
        waitForScreen<CalendarPickerFragment>()
        // closed, the picker leaves the app-wide event bus, which outlives this test's app
        back()
        waitFor("the picker closes") { AppDriver.shown<CalendarPickerFragment>(activity) == null }
    }

    @Test
    fun theEmptyHistorysSuggestionFillsTheOneWayForm() {
        form()
        // the first start's nearest city (the stand-in's for the en_US locale, New York; asked again,
        // as the app started before the stand-in) becomes the shown form's origin
        (activity.application as com.quaberen.travel.sdk.TravelApp).loadIatas()
        val origin = view<View>(R.id.flDeparture).findViewById<android.widget.TextView>(R.id.tvDirectionIata)
        // NYC must be the origin before the suggestion is tapped, and must still be the origin
        // after it.
        waitFor("the nearest city as the origin") { origin.text.toString() == "NYC" }
        val pager = view<ViewPager>(R.id.viewPagerSearchForm)
        view<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        val history = pager.findViewWithTag<HistoryView>(0)
        val empty = history.findViewById<EmptyView>(R.id.emptyView)
        val button = empty.findViewById<View>(R.id.btn_empty_fragment_template)
        // Waits for the history page to settle in place with its empty view's button shown.
        waitFor("the History page in place, empty") { pager.computeScroll(); history.left == pager.scrollX && button.isShown }
        AppDriver.click(button)
        // An activity that crashed or closed on the tap would be finishing; this checks it is
        // still running.
        assertTrue("the app closed", !activity.isFinishing)
        val destination = view<View>(R.id.flArrival).findViewById<android.widget.TextView>(R.id.tvDirectionIata)
        // The pager must return to the one-way page, the destination must become the button's
        // historyButtonIata, and the origin must stay NYC.
        waitFor("the one-way form to ${empty.historyButtonIata}") { pager.currentItem == 1 && destination.text.toString() == empty.historyButtonIata && origin.text.toString() == "NYC" }
    }

    @Test
    fun aTicketRowShowsItsPriceAirlineAndTimesApart() {
        val list = list(results("MOW"))
        // The first child that is a ticket row with a non-zero width, meaning it has been laid
        // out.
        fun laidOutRow() = (0 until list.childCount).map(list::getChildAt).firstOrNull { it is ResultItemView && it.width > 0 }
        waitFor("a ticket row laid out") { laidOutRow() != null }
        val row = laidOutRow()!!
        // Each box is the view's bounds mapped into the row's coordinates by
        // offsetDescendantRectToMyCoords. The boxes are keyed by the id's resource name for the
        // failure messages.
        val boxes = listOf(R.id.tvPrice, R.id.ivAirlineLogo, R.id.tvSegmentTime, R.id.tvSegmentIatas, R.id.tvSegmentDuration).associate { id ->
            val view = row.findViewById<View>(id)
            activity.resources.getResourceEntryName(id) to android.graphics.Rect(0, 0, view.width, view.height).also { (row as ViewGroup).offsetDescendantRectToMyCoords(view, it) }
        }
        boxes.forEach { (name, box) -> assertTrue("$name $box", !box.isEmpty) }
        // Every pair is checked in both orders, and a box is skipped only when paired with itself
        // by name. Two overlapping views, for example the price over the logo, fail with both
        // boxes in the message.
        for ((a, boxA) in boxes) for ((b, boxB) in boxes) {
            assertTrue("$a $boxA overlaps $b $boxB", a == b || !android.graphics.Rect.intersects(boxA, boxB))
        }
    }

    @Test
    fun theAirportPickerChoosesTheFormsPlacesAndOpensTheCountrySelector() {
        form()
        pick(R.id.flDeparture, moscow)
        waitFor("the picker closes with Moscow on the form") {
            AppDriver.shown<SelectAirportFragment>(activity) == null && "Moscow" in AppDriver.texts(activity)
        }
        tap(R.id.flArrival)
        val picker = waitForScreen<SelectAirportFragment>()
        // A country row instead of a city: tapping it must open the country selector rather than
        // just closing the picker.
        picker.updateItemsWithoutAnimation(listOf(PlaceAutocompleteItem(type = "country", code = "FR", name = "France")), "")
        AppDriver.click(AppDriver.shownRow(picker.requireView().findViewById(R.id.rvSelectedAirport), 0))
        waitForScreen<CountrySelectorFragment>()
    }

    @Test
    fun passengersAndClassOpenFromTheFormAndChangeIt() {
        form()
        tap(R.id.passengersView)
        val sheet = waitForScreen<PassengersAndTripClassFragment>()
        // One increment of adults, Business class, then the sheet's close button.
        AppDriver.click(sheet.requireView().findViewById<View>(R.id.countAdults).findViewById(R.id.btnIncrement))
        AppDriver.click(sheet.requireView().findViewById(R.id.rbBusiness))
        AppDriver.click(sheet.requireView().findViewById(R.id.btnClosePassengers))
        waitFor("the sheet closes") { AppDriver.shown<PassengersAndTripClassFragment>(activity) == null }
        val form = AppDriver.texts(view<View>(R.id.passengersView)).joinToString()
        // The form must then show the plural for two passengers, so the default party is one
        // adult. The class name is compared in lowercase, as the form writes it.
        assertTrue(form, activity.resources.getQuantityString(R.plurals.label_passengers, 2, 2) in form)
        assertTrue(form, activity.getString(R.string.label_trip_class_business).lowercase() in form)
    }

    @Test
    fun theDatePickerSetsTheDepartureDate() {
        form()
        val date = view<View>(R.id.departureDateView).findViewById<android.widget.TextView>(R.id.tvDate)
        val before = date.text.toString()
        tap(R.id.departureDateView)
        val picker = waitForScreen<CalendarPickerFragment>()
        // a day that can be chosen, other than the form's
        val day = days(picker.requireView().findViewById(R.id.calendarPickerView)).first { !before.startsWith("${it.text} ") }
        AppDriver.click(day)
        waitFor("the form shows the chosen day") { date.text.startsWith("${day.text} ") }
    }

    @Test
    fun anotherScreensPickerLeavesTheFormsReturnDate() {
        form()
        val returnDate = view<View>(R.id.returnDateView).findViewById<android.widget.TextView>(R.id.tvDate)
        tap(R.id.returnDateView)
        val picker = waitForScreen<CalendarPickerFragment>()
        // The last choosable day fully on screen is taken as the return date.
        AppDriver.click(days(picker.requireView().findViewById(R.id.calendarPickerView)).last())
        // The wait ends once the picker has closed and the return field no longer shows its
        // disabled text.
        waitFor("a return date") { AppDriver.shown<CalendarPickerFragment>(activity) == null && returnDate.text.toString() != activity.getString(R.string.return_disabled_text) }
        val chosen = returnDate.text.toString()
        // this form's picker closed without a choice
        tap(R.id.departureDateView)
        waitForScreen<CalendarPickerFragment>()
        back()
        // the trip planner's picker, whose extra button is "don't care when"
        CyvatixDependencies.get().appRouter().openOverlay(CalendarPickerFragment.newInstance(4, selectClosestDefaultDate = true,
            mustSelectTwoDates = false, selectedDates = emptyList(), emptyValueTextResId = R.string.dont_care_when))
        // btnAdditionalFirst is the picker's extra button. Using it must leave this form's return
        // date as it was.
        AppDriver.click(waitForScreen<CalendarPickerFragment>().requireView().findViewById(R.id.btnAdditionalFirst))
        waitFor("the picker closes") { AppDriver.shown<CalendarPickerFragment>(activity) == null }
        assertEquals(chosen, returnDate.text.toString())
    }

    @Test
    fun aCompleteFormStartsTheSearchingScreen() {
        form()
        pick(R.id.flDeparture, moscow)
        waitFor("origin set") { AppDriver.shown<SelectAirportFragment>(activity) == null }
        pick(R.id.flArrival, paris)
        waitFor("destination set") { AppDriver.shown<SelectAirportFragment>(activity) == null && "Paris" in AppDriver.texts(activity) }
        // Cleared so the count below covers this search only.
        TrackerManager.getInstance().lastSearches.clear()
        tap(R.id.searchButton)
        val searching = waitForScreen<SearchingFragment>()
        val shown = AppDriver.texts(searching.requireView())
        // Some text on the searching screen must name both MOW and PAR.
        assertTrue(shown.toString(), shown.any { "MOW" in it && "PAR" in it })
        // the search is tracked once
        assertEquals(1, TrackerManager.getInstance().lastSearches.size)
    }

    /** A one-way search from [origin] to Saint Petersburg on a Tuesday two months ahead, run by its link, until its tickets show. */
    private fun results(origin: String): ResultsFragment {
        FlightServer.firstStart()
        // Sixty days ahead, then the next Tuesday after that. TemporalAdjusters.next is strictly
        // after, so if today plus 60 is itself a Tuesday the date moves on a further week.
        val day = LocalDate.now().plusDays(60).with(TemporalAdjusters.next(DayOfWeek.TUESDAY))
        // The date goes into the link as dd.MM.yyyy. With start_search=true the results are
        // awaited without any tap.
        activity = AppDriver.launch("cyvatix://search?origin=$origin&destination=LED&departure=" +
            day.format(DateTimeFormatter.ofPattern("dd.MM.yyyy")) + "&adults=1&start_search=true")
        // runUntil is given no time argument here, and waits until the results fragment lists at
        // least one ticket.
        assertTrue("tickets shown", FlightServer.runUntil { AppDriver.shown<ResultsFragment>(activity)?.let { tickets(it).isNotEmpty() } == true })
        return AppDriver.shown<ResultsFragment>(activity)!!
    }

    private fun list(fragment: Fragment): RecyclerView {
        // A depth-first search for the first RecyclerView in the fragment's view tree; the !!
        // fails if there is none.
        fun find(view: View): RecyclerView? = view as? RecyclerView
            ?: (view as? ViewGroup)?.let { group -> (0 until group.childCount).firstNotNullOfOrNull { find(group.getChildAt(it)) } }
        return find(fragment.requireView())!!
    }

    /** The row at [position] of [list], bound by its own adapter off the screen: for reading. */
    private fun boundRow(list: RecyclerView, position: Int): View {
        val adapter = list.adapter!!
        val holder = adapter.createViewHolder(list, adapter.getItemViewType(position))
        // A new holder is created and bound on each call and is never attached to the list, so the
        // row has no on-screen size.
        adapter.bindViewHolder(holder, position)
        return holder.itemView
    }

    /**
     * Binds every adapter position, so it also reads rows the list has not laid out yet.
     */
    private fun rowsOf(fragment: Fragment): List<View> = list(fragment).let { list -> (0 until list.adapter!!.itemCount).map { boundRow(list, it) } }

    /** The first row of [fragment]'s list that [match] picks, as the list shows it. */
    private fun shownRow(fragment: Fragment, match: (View) -> Boolean): View =
        AppDriver.shownRow(list(fragment), rowsOf(fragment).indexOfFirst(match).also { assertTrue("no such row in ${rowsOf(fragment).map(::rowTexts)}", it >= 0) })

    private fun tickets(results: ResultsFragment) =
        (list(results).adapter as ResultsAdapter).items.filterIsInstance<ResultItem.TicketViewModel>()

    private inline fun <reified T : FiltersListItem> filterRow(filters: FiltersFragment): View {
        val list = list(filters)
        // Waits until the adapter has items, then locates the first item of type T and returns its
        // shown row.
        waitFor("the filters' rows") { !(list.adapter as FiltersListAdapter).items.isNullOrEmpty() }
        val items = (list.adapter as FiltersListAdapter).items
        return AppDriver.shownRow(list, items.indexOfFirst { it is T }.also { assertTrue("$items", it >= 0) })
    }

    /** The days that can be chosen wholly on the screen: the calendar's tappable texts. */
    private fun days(view: View): List<android.widget.TextView> = when {
        // A day is a clickable, shown TextView whose visible rect covers its full width and
        // height, so days partly scrolled off are left out.
        view is android.widget.TextView && view.hasOnClickListeners() && view.isShown &&
            android.graphics.Rect().let { view.getGlobalVisibleRect(it) && it.height() == view.height && it.width() == view.width } -> listOf(view)
        view is ViewGroup -> (0 until view.childCount).flatMap { days(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun back() {
        // idle after onBackPressed lets the back navigation run before the next check.
        activity.onBackPressed()
        AppDriver.idle()
    }

    /** The activity the last tap started, started as Android would. */
    private fun startedActivity() = AppDriver.start<android.app.Activity>(shadowOf(activity).nextStartedActivity) as androidx.fragment.app.FragmentActivity

    /** The texts of a row, which is bound but not on the screen. */
    private fun rowTexts(view: View): List<String> = when (view) {
        is android.widget.TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { rowTexts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The first shown view [id] among the rows of [fragment]'s list, once it has rows. */
    private fun shownInRows(fragment: Fragment, id: Int): View {
        waitFor("rows in $fragment") { (list(fragment).adapter?.itemCount ?: 0) > 0 }
        // Picks the first bound row in which the view id is VISIBLE, then returns that view from
        // the row as shown on screen.
        return shownRow(fragment) { it.findViewById<View>(id)?.visibility == View.VISIBLE }.findViewById(id)
    }

    private fun ticketPrices(results: ResultsFragment) = rowsOf(results).filterIsInstance<ResultItemView>()
        .map { it.findViewById<android.widget.TextView>(R.id.tvPrice).text.filter(Char::isDigit).toString().toLong() }

    /** Chooses [order] in the sorting picker that the filters' sorting row opens. */
    private fun sortBy(filters: FiltersFragment, order: Int) {
        // Opens the picker from the filters' sorting row, taps the option whose string appears in
        // a row's texts, and waits for the picker to close.
        AppDriver.click(filterRow<FiltersListItem.SortingPickerItem>(filters))
        val sorting = waitForScreen<SortingPickerFragment>()
        waitFor("sorting options") { (list(sorting).adapter?.itemCount ?: 0) > 0 }
        AppDriver.click(shownRow(sorting) { activity.getString(order) in rowTexts(it) })
        waitFor("the sorting picker closes") { AppDriver.shown<SortingPickerFragment>(activity) == null }
    }

    @Test
    fun resultsOpenTheFiltersTheSortingAndTheAirlineAirportAndAgencyPickers() {
        val results = results("MOW")
        AppDriver.click(results.requireView().findViewById<View>(R.id.actionButtons).findViewById(R.id.filters))
        var filters = waitForScreen<FiltersFragment>()

        // the shortest flight (from Sheremetyevo) is not the cheapest; sorting by price puts the cheapest first
        sortBy(filters, R.string.sorting_by_duration)
        // Sorted by duration, the prices must not be ascending. That holds only if the fastest
        // ticket is not the cheapest.
        waitFor("tickets by duration") { ticketPrices(results).let { it.size > 1 && it != it.sorted() } }
        sortBy(filters, R.string.sorting_by_price)
        back()
        waitFor("the filters close") { AppDriver.shown<FiltersFragment>(activity) == null }
        // Once the filters have closed, the prices must be ascending with a strictly lower first
        // price.
        waitFor("tickets by price") { ticketPrices(results).let { it.size > 1 && it == it.sorted() && it.first() < it.last() } }

        AppDriver.click(results.requireView().findViewById<View>(R.id.actionButtons).findViewById(R.id.filters))
        // The filters are reopened, because back closed the previous instance.
        filters = waitForScreen()
        AppDriver.click(filterRow<FiltersListItem.AirlineFiltersGroupItem>(filters))
        waitForScreen<AirlineFiltersPickerFragment>()
        back()
        AppDriver.click(filterRow<FiltersListItem.AirportFiltersGroupItem>(filters))
        waitForScreen<AirportFiltersPickerFragment>()
        back()
        AppDriver.click(filterRow<FiltersListItem.AgencyFiltersGroupItem>(filters))
        waitForScreen<AgencyFiltersPickerFragment>()
    }

    @Test
    fun aTicketOpensItsDetailsLowCostInfoFlightInfoHintAndAgencies() {
        val results = results("VKO")
        // Taps the first bound row that is a ticket row.
        AppDriver.click(shownRow(results) { it is ResultItemView })
        // Pobeda, a low-coster, is the one airline between Vnukovo and Saint Petersburg
        val details = waitForScreen<TicketDetailsFragment>()

        AppDriver.click(shownInRows(details, R.id.tvLowcoster))
        waitForScreen<InfoBottomSheetFragment>()
        back()
        AppDriver.click(shownInRows(details, R.id.flightInfo))
        waitForScreen<FlightInfoFragment>()
        back()
        // Called on the presenter directly with a transfer hint; its text must then appear in the
        // shown HintFragment.
        details.presenter.onShowTooltipClicked(TransferHintModel("visa", "A transit visa is needed", "Saint Petersburg", "LED"))
        assertTrue("A transit visa is needed" in AppDriver.texts(waitForScreen<HintFragment>().requireView()))
        back()

        AppDriver.click(shownInRows(details, R.id.btnAgencies))
        // the app's agencies list (an SDK build's simple one) buys on a tap on the agency's row
        val agencies = waitForScreen<AgenciesFragment>()
        waitFor("the agencies") { (list(agencies).adapter?.itemCount ?: 0) > 0 }
        AppDriver.click(AppDriver.shownRow(list(agencies), 0))
        // The purchase browser runs in a new activity, so the wait looks there and not in the main
        // activity.
        val purchase = waitForScreen<PurchaseBrowserFragment>(startedActivity())
        // the buy request goes to the stand-in, whose answer leads to the agency's order page
        val page = purchase.requireView().findViewById<ViewGroup>(R.id.webViewContainer).getChildAt(0) as android.webkit.WebView
        // The wait reads lastLoadedUrl from the WebView's shadow and ends once it contains
        // /orders/.
        waitFor("the agency's booking page") { shadowOf(page).lastLoadedUrl?.contains("/orders/") == true }

        // the check-in link opens the plain browser
        details.presenter.onCheckInClicked(flightServer.server.url("/checkin").toString(), "Check-in")
        waitForScreen<BrowserFragment>(startedActivity())
    }

    @Test
    fun theFiltersStatisticsReportTheSameAirportsFilterWhenItIsOn() {
        results("MOW")
        val app = AppComponent.get()
        // The search data and params behind the shown results, read from the app's repositories.
        val data = app.searchDataRepository().getSearchData()!!
        val direct = data.proposals.first()
        val flight = direct.segments.first().flights.first()
        // one change at the arrival airport and one to another airport make the filter available
        fun changingAt(airport: String) = Proposal(direct).apply {
            segments = listOf(ProposalSegment().apply {
                // The Gson round trip makes an independent copy, so setting its departure does not
                // change the original flight.
                flights = listOf(flight, Gson().fromJson(Gson().toJson(flight), Flight::class.java).apply { departure = airport })
            })
        }
        // One proposal changes at the first flight's arrival airport and the other at DME. The
        // remaining arguments are passed as null, an empty map or false.
        val filters = SimpleSearchTicketFilters(listOf(changingAt(flight.arrival), changingAt("DME")), data.gatesInfo,
            app.searchParamsRepository().getSearchParams().segments, null, data.airports, data.flightInfo, data.airlines, null, emptyMap(), false)
        filters.sameAirportFilter.setEnabled(true)
        val statistics = FiltersStatisticsInteractor(app.resultsStatsPersistentData(),
            FiltersStatistics(app.amplitudeTracker(), app.referringScreenRepository()), app.filtersRepository(),
            app.searchParamsRepository(), app.filtersStatsPersistentData())
        // With sameAirportFilter on, the statistics built from these filters must report
        // sameAirportsFiltered.
        assertTrue(statistics.fillInSimpleStatData(filters).sameAirportsFiltered)
    }

    @Test
    fun anAgencysOffersArePricedForTheSearchsPassengers() {
        val ticket = tickets(results("MOW")).first().ticketHash
        // Builds the agencies component by hand, with a bare Fragment, to reach its interactor.
        val interactor = (DaggerResultAgenciesComponent.builder().appComponent(AppComponent.get())
            .fragmentModule(FragmentModule(Fragment())).build() as DaggerResultAgenciesComponent).agenciesInteractor
        interactor.setDataSourceId(ticket)
        val terms = interactor.loadAgencies().blockingGet().gateViewModels.flatMap { it.termsViewModels }
        // The search was for one adult, so every offer's passengersCount must be 1.
        assertEquals(listOf(1), terms.map { it.passengersCount }.distinct())
    }

    @Test
    fun resultsOpenThePriceCalendarAndTheSapsanScreen() {
        val results = results("MOW")
        AppDriver.click(results.requireView().findViewById<View>(R.id.actionButtons).findViewById(R.id.priceCalendar))
        val calendar = waitForScreen<PriceCalendarFragment>().requireView()
        // the route shows its codes and its cities
        assertEquals("MOW – LED", calendar.findViewById<android.widget.TextView>(R.id.tvDirectionIatas).text.toString())
        assertEquals("Moscow – Saint Petersburg", calendar.findViewById<android.widget.TextView>(R.id.tvDirectionCities).text.toString())
        // the bubble over the chosen day shows its price, a dash while it has none
        val price = calendar.findViewById<android.widget.TextView>(R.id.priceTextView)
        // Waits until the bubble is shown and holds at least one digit.
        waitFor("the chosen day's price") { price.isShown && price.text.any(Char::isDigit) }
        AppDriver.click(calendar.findViewById(R.id.btnStartSearch))
        // A new ResultsFragment, not the first one, must show tickets.
        waitFor("the day's search shows tickets") { AppDriver.shown<ResultsFragment>(activity)?.let { it !== results && tickets(it).isNotEmpty() } == true }
        // a Sapsan row posts its ticket as the results rows do
        BusProvider.getInstance().post(SapsanTrainTicketClickedEvent(tickets(AppDriver.shown<ResultsFragment>(activity)!!).first().ticketHash))
        waitForScreen<SapsanTrainFragment>()
    }

    @Test
    fun theNoDirectFlightsDialogSurvivesTheAppRestoredByTheSystem() {
        // setup takes the activity through create, start and resume. The dialog is then shown
        // through the activity's dialogDelegate.
        val shown = Robolectric.buildActivity(MainActivity::class.java, AppDriver.intent()).setup()
        shown.get().dialogDelegate.createDialog(DirectFlightsDialog.create(DirectFlightsData().apply { departDates = listOf(Date()) }))
        AppDriver.idle()
        val state = Bundle()
        // The state is saved as it would be before the process dies, and the second activity is
        // built from that bundle.
        shown.saveInstanceState(state)
        // the system restores the app it killed in the background from the saved state
        activity = Robolectric.buildActivity(MainActivity::class.java, AppDriver.intent()).setup(state).get()
        AppDriver.idle()
        waitForScreen<DirectFlightsDialog>()
    }

    @Test
    fun thePriceMapsFiltersComeBackAfterTheAppWasKilled() {
        form()
        // The price map is opened through the router rather than by a tap.
        CyvatixDependencies.get().appRouter().openScreen(PriceMapFragment.newInstance())
        AppDriver.click(waitForScreen<PriceMapFragment>().requireView().findViewById(R.id.btnFilters))
        waitForScreen<PriceMapFiltersFragment>()
        // AppDriver.restored returns the activity recreated from saved state. The filters screen
        // must come back, and its apply button must still close it.
        activity = AppDriver.restored(activity)
        AppDriver.idle()
        AppDriver.click(waitForScreen<PriceMapFiltersFragment>().requireView().findViewById(R.id.btnApply))
        waitFor("the filters close") { AppDriver.shown<PriceMapFiltersFragment>(activity) == null }
    }

    @Test
    fun anAssistedAgencysTicketOpensTheAssistedBookingLoadingScreen() {
        val results = results("MOW")
        val ticket = tickets(results).first().ticketHash
        // what the agencies screen's router starts for an agency that books inside the app
        AssistedBookingActivity.create(activity, "search", 4200, 4200.0, "rub", 1, 1L,
            flightServer.server.url("/").toString(), "results", "sign", "101", ticket, "Skyfare", emptyList(), NativeAssistedType.Aeroflot)
        val assisted = startedActivity()
        val loading = waitForScreen<AssistedLoadingFragment>(assisted)
        // the stand-in partner knows no offer of a search it never ran: the screen offers a retry and the agency's site
        waitFor("the booking fails") { loading.requireView().findViewById<View>(R.id.llError).isShown }
    }
}
