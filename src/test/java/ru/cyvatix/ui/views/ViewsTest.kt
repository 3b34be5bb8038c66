package ru.cyvatix.ui.views

import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.views.calendarv2.CalendarType
import ru.cyvatix.ui.views.calendarv2.CalendarV2Adapter
import ru.cyvatix.ui.views.calendarv2.CalendarV2View
import ru.cyvatix.ui.views.calendarv2.model.MonthHeaderItem
import ru.cyvatix.ui.views.calendarv2.model.WeekItem
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository
import ru.cyvatix.ui.views.calendarv2.selector.DepartDateSelector

/**
 * The app's shared views, in the app as it runs, where no screen's test reaches them in a few steps.
 */
@RunWith(RobolectricTestRunner::class)
class ViewsTest {

    @get:Rule
    val flightServer = FlightServer()

    @Test
    fun eachMonthOfTheCalendarOpensWithTheWeekOfItsFirstDay() {
        val activity = AppDriver.launch<MainActivity>()
        // the calendar of the anywhere search's dates; the en_US locale starts weeks on Sunday, and a year has a month that starts on one
        val calendar = activity.layoutInflater.inflate(R.layout.anywhere_calendar_dates_picker_view, null) as CalendarV2View
        calendar.init(calendarType = CalendarType.Depart(DepartDateSelector(null, PublishRelay.create())))
        val items = (calendar.findViewById<RecyclerView>(R.id.calendarRecyclerView).adapter as CalendarV2Adapter).items
        items.forEachIndexed { i, item ->
            if (item is MonthHeaderItem) {
                val row = (items[i + 1] as WeekItem).startDate
                assertTrue("${item.date} opens with $row", row <= item.date && row > item.date.minusDays(7))
            }
        }
    }

    @Test
    fun aMonthsDepartPricesShowAfterItsRoundTripsReturnPrices() {
        AppDriver.launch<MainActivity>()
        val app = CyvatixDependencies.get()
        val prices = CalendarPricesInteractor("MOW", "LED", CalendarPricesRepository(app.minPricesService(), app.deviceDataProvider(), app.appPreferences()))
        val depart = LocalDate.now().plusMonths(2)
        // a range calendar with both dates preset loads the return prices of the depart day's month first
        prices.loadReturnPrices(depart, depart).blockingGet()
        prices.loadDepartPrices(depart, false).blockingGet()
        assertTrue((1..depart.lengthOfMonth()).any { prices.getDepartPrice(depart.withDayOfMonth(it)) != null })
    }
}
