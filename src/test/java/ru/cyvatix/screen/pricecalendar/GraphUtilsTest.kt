package ru.cyvatix.screen.pricecalendar

import android.os.Looper
import android.view.View
import java.time.Duration
import java.util.Calendar
import java.util.SimpleTimeZone
import java.util.TimeZone
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.api.min_prices.`object`.PriceCalendarResponse
import ru.cyvatix.screen.pricecalendar.view.graph.GraphUtils
import ru.cyvatix.screen.pricecalendar.view.graph.PriceColumns
import ru.cyvatix.screen.pricecalendar.view.graph.monthYearId

@RunWith(RobolectricTestRunner::class)
class GraphUtilsTest {

    @Test
    fun aDaysColumnCountsWholeDaysFromTodayAndMapsBackToItsDate() {
        val today = Calendar.getInstance()
        assertEquals(0, GraphUtils.getColumnPositionByDate(today))

        val inTenDays = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }
        assertEquals(10, GraphUtils.getColumnPositionByDate(inTenDays))
        assertEquals(10, GraphUtils.getColumnPositionByDate(GraphUtils.getCalendarByDate(GraphUtils.getDateStringByColumnPosition(10))))

        // a past day gives a negative column, which the graph leaves out
        val twoDaysAgo = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -2) }
        assertEquals(-1, Integer.signum(GraphUtils.getColumnPositionByDate(twoDaysAgo)))

        // months are told apart by zero-based month and year: February 2016 is "12016"
        val february = Calendar.getInstance().apply { set(2016, Calendar.FEBRUARY, 10) }
        assertEquals("12016", february.monthYearId)
        assertEquals(inTenDays.monthYearId, GraphUtils.getMonthYearId(10))
    }

    @Test
    fun columnsPriceTheGraphsDaysForThePartyOnAScaleFromTheCheapestToCheapestPlusAverage() {
        // the first days of next month, so that the priced days share a month
        val first = GraphUtils.getColumnPositionByDate(Calendar.getInstance().apply {
            add(Calendar.MONTH, 1); set(Calendar.DAY_OF_MONTH, 1); add(Calendar.HOUR_OF_DAY, 12)
        })
        val size = first + 10
        fun price(position: Int, value: Double) =
            GraphUtils.getDateStringByColumnPosition(position) to PriceCalendarResponse(true, "", "", 0, 0.0, "", null, true, 0, value)
        val columns = PriceColumns(size, View(RuntimeEnvironment.getApplication()))
        columns.setMinColumnHeightInPx(100f)
        columns.setMaxColumnHeightInPx(300f)
        columns.setData(mapOf(price(-3, 1200.0), price(first, 1000.0), price(first + 1, 800.0),
            price(first + 3, 800.0), price(size + 5, 1200.0)), 2)
        columns.initPrices()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))

        // days outside the graph get no column; each price is for the whole party
        assertEquals(2000L, columns.getPriceForItem(first))
        assertEquals(listOf(first, first + 1, first + 3), (0 until size).filter { columns.prices[it] > 0 })
        // both days at the month's lowest price are its cheapest
        assertTrue(columns.isCheapestDayInMonth(first + 1) && columns.isCheapestDayInMonth(first + 3))
        assertFalse(columns.isMinPrice(first))
        // the scale runs from the lowest price (1600) to it plus the average (3600), every price received counted
        assertEquals(3600, columns.maxPrice)
        assertEquals(100f, columns.getColumnHeight(first + 1), 0.01f)
        assertEquals(140f, columns.getColumnHeight(first), 0.01f)
        assertEquals(0f, columns.getColumnHeight(first + 2), 0f)
    }

    @Test
    fun aDayAfterTheClocksGoForwardKeepsItsColumn() {
        // the device's zone moves its clocks an hour forward in ten days, and back in a hundred
        val start = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 10) }
        val end = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 100) }
        val deviceZone = TimeZone.getDefault()
        TimeZone.setDefault(SimpleTimeZone(0, "Summer time", start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH), 0, 7200000,
            end.get(Calendar.MONTH), end.get(Calendar.DAY_OF_MONTH), 0, 7200000))
        try {
            val inThirtyDays = Calendar.getInstance().apply {
                add(Calendar.DAY_OF_MONTH, 30); set(Calendar.HOUR_OF_DAY, 0); set(Calendar.MINUTE, 0); set(Calendar.SECOND, 0); set(Calendar.MILLISECOND, 0)
            }
            assertEquals(30, GraphUtils.getColumnPositionByDate(inThirtyDays))
        } finally {
            TimeZone.setDefault(deviceZone)
        }
    }
}
