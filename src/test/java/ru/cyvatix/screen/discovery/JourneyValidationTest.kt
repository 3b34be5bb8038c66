/*
 * Tests the trip-creation helpers and two trip sheets. The helpers are pure functions over ISO
 * date strings and, for the weekday ones, a shortest trip length; they decide which start days
 * stay choosable and the longest trip the dates allow. The sheet test drives the real main
 * activity under Robolectric in a fixed order: launch, idle, restore, idle again. The idles let
 * pending fragment transactions run before and after the activity is recreated.
 */
package ru.cyvatix.screen.discovery

import androidx.fragment.app.Fragment
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.DayOfWeek
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.router.JourneyDestinationSelectionRouter
import ru.cyvatix.screen.discovery.journeycreation.createWeekDaysModel
import ru.cyvatix.screen.discovery.journeycreation.filterWeekDaysOutOfRange
import ru.cyvatix.screen.discovery.journeycreation.getDurationRangeBarMaxValue
import ru.cyvatix.screen.journeys.JourneyType
import ru.cyvatix.screen.journeys.JourneysListItem
import ru.cyvatix.screen.journeys.JourneysRouter
import ru.cyvatix.screen.journeys.OutdatedJourneyFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import java.util.Date

/**
 * The trip form's rules: the days of the week a trip may start on and the longest trip the dates
 * allow; and the trip sheets after the app was killed under them.
 */
@RunWith(RobolectricTestRunner::class)
class JourneyValidationTest {

    @Test
    fun onlyTheWeekDaysWithinTheDatesLessTheShortestTripCanBeChosen() {
        // Friday 2030-05-03 to Wednesday 2030-05-08, trips of at least two days: Friday to Monday
        val states = createWeekDaysModel(listOf(DayOfWeek.TUESDAY, DayOfWeek.SATURDAY), "2030-05-03", "2030-05-08", 2)
            .associate { it.dayOfWeek to it.state }
        // Saturday was chosen and is reachable, so it is SELECTED. Tuesday was chosen but lies
        // past Monday, so it is DISABLED rather than kept. Monday is reachable but not chosen, so
        // it is UNSELECTED. Thursday is unreachable, so it is DISABLED.
        assertEquals(WeekDayState.SELECTED, states[DayOfWeek.SATURDAY])
        assertEquals(WeekDayState.DISABLED, states[DayOfWeek.TUESDAY])
        assertEquals(WeekDayState.UNSELECTED, states[DayOfWeek.MONDAY])
        assertEquals(WeekDayState.DISABLED, states[DayOfWeek.THURSDAY])

        // Filtering drops the chosen days the model would disable, so of Tuesday and Saturday only
        // Saturday survives.
        assertEquals(listOf(DayOfWeek.SATURDAY),
            filterWeekDaysOutOfRange(listOf(DayOfWeek.TUESDAY, DayOfWeek.SATURDAY), "2030-05-03", "2030-05-08", 2))
        // a week or more, or open dates, leave every day
        assertEquals(7, filterWeekDaysOutOfRange(DayOfWeek.values().toList(), "2030-05-01", "2030-05-20", 2).size)
        assertEquals(7, filterWeekDaysOutOfRange(DayOfWeek.values().toList(), null, null, 2).size)
    }

    @Test
    fun theLongestTripIsTheDaysBetweenTheDatesUpToThirty() {
        // 1 May to 11 May is ten days apart. 1 May to 1 August is 92 days, which is capped at 30.
        // A missing start date also gives the cap.
        assertEquals(10, getDurationRangeBarMaxValue("2030-05-01", "2030-05-11"))
        assertEquals(30, getDurationRangeBarMaxValue("2030-05-01", "2030-08-01"))
        assertEquals(30, getDurationRangeBarMaxValue(null, "2030-08-01"))
    }

    @Test
    fun theTripSheetsAreGoneQuietlyAfterTheAppWasKilledUnderThem() {
        // activity is a var that the provider's getter reads on every access, so after each
        // restore both routers act on the recreated activity.
        var activity = AppDriver.launch<MainActivity>()
        val provider = object : BaseActivityProvider { override val activity: BaseActivity get() = activity }
        val appRouter = AppComponent.get().appRouter()
        val journey = JourneysListItem.Journey(Date(), "1", JourneyType.SINGLE_DESTINATION, "Rome", "2020-05-01", "2020-05-08", true, false)
        JourneysRouter(provider, appRouter).showOutdatedJourneyDialog(journey, {}, {})
        AppDriver.idle()
        activity = AppDriver.restored(activity)
        AppDriver.idle()
        // Comparing with an empty list rather than asserting emptiness makes a failure print any
        // leftover sheets.
        assertEquals(listOf<Fragment>(), activity.supportFragmentManager.fragments.filterIsInstance<OutdatedJourneyFragment>())

        val router = JourneyDestinationSelectionRouter(provider, appRouter)
        val rome = listOf(JourneyDestinationItemModel("Rome", "ROM", "city"))
        // The sheet is opened, the activity is recreated, and then the same call is repeated
        // against the recreated activity through the provider.
        router.openSelectedDestinationsScreen(rome, false) {}
        AppDriver.idle()
        activity = AppDriver.restored(activity)
        AppDriver.idle()
        // opened again, the sheet shows the destinations alone, not also an emptied one from before
        router.openSelectedDestinationsScreen(rome, false) {}
        AppDriver.idle()
        assertTrue("Rome" in AppDriver.texts(activity))
        // The empty-state title must be absent, so the screen holds only the sheet with the one
        // destination.
        assertFalse(activity.getString(R.string.no_destinations_selected_title) in AppDriver.texts(activity))
    }
}
