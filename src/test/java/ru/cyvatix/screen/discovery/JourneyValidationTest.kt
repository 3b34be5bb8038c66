package ru.cyvatix.screen.discovery

import org.junit.Assert.assertEquals
import org.junit.Test
import org.threeten.bp.DayOfWeek
import ru.cyvatix.screen.discovery.journeycreation.createWeekDaysModel
import ru.cyvatix.screen.discovery.journeycreation.filterWeekDaysOutOfRange
import ru.cyvatix.screen.discovery.journeycreation.getDurationRangeBarMaxValue
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState

/** The trip form's rules: the days of the week a trip may start on and the longest trip the dates allow. */
class JourneyValidationTest {

    @Test
    fun onlyTheWeekDaysWithinTheDatesLessTheShortestTripCanBeChosen() {
        // Friday 2030-05-03 to Wednesday 2030-05-08, trips of at least two days: Friday to Monday
        val states = createWeekDaysModel(listOf(DayOfWeek.TUESDAY, DayOfWeek.SATURDAY), "2030-05-03", "2030-05-08", 2)
            .associate { it.dayOfWeek to it.state }
        assertEquals(WeekDayState.SELECTED, states[DayOfWeek.SATURDAY])
        assertEquals(WeekDayState.DISABLED, states[DayOfWeek.TUESDAY])
        assertEquals(WeekDayState.UNSELECTED, states[DayOfWeek.MONDAY])
        assertEquals(WeekDayState.DISABLED, states[DayOfWeek.THURSDAY])

        assertEquals(listOf(DayOfWeek.SATURDAY),
            filterWeekDaysOutOfRange(listOf(DayOfWeek.TUESDAY, DayOfWeek.SATURDAY), "2030-05-03", "2030-05-08", 2))
        // a week or more, or open dates, leave every day
        assertEquals(7, filterWeekDaysOutOfRange(DayOfWeek.values().toList(), "2030-05-01", "2030-05-20", 2).size)
        assertEquals(7, filterWeekDaysOutOfRange(DayOfWeek.values().toList(), null, null, 2).size)
    }

    @Test
    fun theLongestTripIsTheDaysBetweenTheDatesUpToThirty() {
        assertEquals(10, getDurationRangeBarMaxValue("2030-05-01", "2030-05-11"))
        assertEquals(30, getDurationRangeBarMaxValue("2030-05-01", "2030-08-01"))
        assertEquals(30, getDurationRangeBarMaxValue(null, "2030-08-01"))
    }
}
