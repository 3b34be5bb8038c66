package ru.cyvatix.screen.pricecalendar

import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import ru.cyvatix.screen.pricecalendar.view.graph.GraphUtils
import ru.cyvatix.screen.pricecalendar.view.graph.monthYearId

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
}
