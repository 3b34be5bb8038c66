/*
 * Launches MainActivity with the FlightServer rule and checks pieces of shared UI. These are the
 * month rows the calendar adapter builds, the order in which the calendar prices interactor may
 * load a month, and dialogs. The dialogs must come back from saved state alone, after a full
 * pause, save, stop and destroy cycle followed by a new activity built from that Bundle.
 */
package ru.cyvatix.ui.views

import android.os.Bundle
import android.widget.CheckedTextView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.jakewharton.rxrelay2.PublishRelay
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.threeten.bp.LocalDate
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.ui.BaseDialogFragment
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.dialogs.DirectionsSortingDialog
import ru.cyvatix.ui.dialogs.assistedBooking.AssistedBookingPriceChangedDialog
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.ui.dialogs.loginstub.LoginStubDialog
import ru.cyvatix.ui.dialogs.settings.SettingsDialog
import ru.cyvatix.ui.views.calendarv2.CalendarType
import ru.cyvatix.ui.views.calendarv2.CalendarV2Adapter
import ru.cyvatix.ui.views.calendarv2.CalendarV2View
import ru.cyvatix.ui.views.calendarv2.model.MonthHeaderItem
import ru.cyvatix.ui.views.calendarv2.model.WeekItem
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesInteractor
import ru.cyvatix.ui.views.calendarv2.prices.CalendarPricesRepository
import ru.cyvatix.ui.views.calendarv2.selector.DepartDateSelector
import ru.cyvatix.utils.PriceUtil

/**
 * The app's shared views and dialogs, in the app as it runs, where no screen's test reaches them in a few steps.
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
        // The selector is built with null and a fresh relay; only the adapter's items are read
        // afterwards.
        calendar.init(calendarType = CalendarType.Depart(DepartDateSelector(null, PublishRelay.create())))
        val items = (calendar.findViewById<RecyclerView>(R.id.calendarRecyclerView).adapter as CalendarV2Adapter).items
        // A header followed by anything but a WeekItem fails the cast, and a header that is the
        // last item fails on the index.
        items.forEachIndexed { i, item ->
            if (item is MonthHeaderItem) {
                val row = (items[i + 1] as WeekItem).startDate
                // The first row must start on the header's date or up to six days before it. For a
                // month starting on a Wednesday, with weeks starting on Sunday, the row starts
                // three days earlier.
                assertTrue("${item.date} opens with $row", row <= item.date && row > item.date.minusDays(7))
            }
        }
    }

    @Test
    fun aMonthsDepartPricesShowAfterItsRoundTripsReturnPrices() {
        AppDriver.launch<MainActivity>()
        val app = CyvatixDependencies.get()
        // Built directly from the app's services rather than taken from a screen.
        val prices = CalendarPricesInteractor("MOW", "LED", CalendarPricesRepository(app.minPricesService(), app.deviceDataProvider(), app.appPreferences()))
        val depart = LocalDate.now().plusMonths(2)
        // a range calendar with both dates preset loads the return prices of the depart day's month first
        prices.loadReturnPrices(depart, depart).blockingGet()
        prices.loadDepartPrices(depart, false).blockingGet()
        // Passes if any day of that month, from 1 to lengthOfMonth, has a depart price; a 30-day
        // month gives 30 checks.
        assertTrue((1..depart.lengthOfMonth()).any { prices.getDepartPrice(depart.withDayOfMonth(it)) != null })
    }

    /**
     * setup() runs the activity through create, start and resume, and idle then lets its start-up
     * work run.
     */
    private fun started(): ActivityController<MainActivity> = Robolectric.buildActivity(MainActivity::class.java, AppDriver.intent()).setup().also { AppDriver.idle() }

    /** Shows [dialog], then brings the app back as Android does in a new process, from the saved state alone; gives the dialog shown there. */
    private fun shownAfterProcessRestore(dialog: BaseDialogFragment): AsAlertDialog {
        val controller = started()
        // Shown through the activity's dialogDelegate, the way the app shows its dialogs.
        controller.get().dialogDelegate.createDialog(dialog)
        AppDriver.idle()
        val state = Bundle()
        // Pause, save, stop and destroy run in that order, and the Bundle is all that carries the
        // dialog over.
        controller.pause().saveInstanceState(state).stop().destroy()
        // A new activity set up from the Bundle, where the dialog must rebuild itself from that
        // state.
        val restored = Robolectric.buildActivity(MainActivity::class.java, AppDriver.intent()).setup(state).get()
        AppDriver.idle()
        // The cast fails the test if no dialog was restored under the tag dialog or it is of
        // another class.
        return restored.supportFragmentManager.findFragmentByTag("dialog") as AsAlertDialog
    }

    private fun AsAlertDialog.text(id: Int) = rootView.findViewById<TextView>(id).text.toString()

    @Test
    fun theSortingDialogKeepsTheCurrentSortingWhenRestored() {
        // 2 is the departure-date sorting, the row expected to show checked below.
        val dialog = shownAfterProcessRestore(DirectionsSortingDialog.create(2))
        // the current sorting shows checked and takes no tap; the others take one
        val departure = dialog.rootView.findViewById<CheckedTextView>(R.id.departure_date)
        val directions = dialog.rootView.findViewById<CheckedTextView>(R.id.directions)
        assertTrue(departure.isChecked && !departure.hasOnClickListeners())
        // Written as a negation: the directions row must be unchecked and must have a listener.
        assertFalse(directions.isChecked || !directions.hasOnClickListeners())
    }

    @Test
    fun thePriceChangedDialogStillShowsTheChangeWhenRestored() {
        // A change of minus 12.5 gives the decreased message, which shows the amount without its
        // sign.
        val dialog = shownAfterProcessRestore(AssistedBookingPriceChangedDialog.create(-12.5, "RUB", null, null))
        val amount = PriceUtil.formatPrice(12.5, true, "RUB", null, 1)
        assertEquals(dialog.getString(R.string.assisted_booking_price_changed_dialog_decreased_message, amount), dialog.text(R.id.tvMessage))
    }

    @Test
    fun theSettingsDialogStillShowsItsOwnMessageWhenRestored() {
        // The message, image and colour ids go into the dialog, and the message must still be the
        // one given.
        val dialog = shownAfterProcessRestore(SettingsDialog.create(R.string.warning_remove_direction_dialog_content, R.drawable.img_confirm, R.color.d_blue_00BFFF))
        assertEquals(dialog.getString(R.string.warning_remove_direction_dialog_content), dialog.text(R.id.tvMessage))
    }

    @Test
    fun theLoginDialogStillShowsItsTypeWhenRestored() {
        val dialog = shownAfterProcessRestore(LoginStubDialog.create(2, "browser"))
        // Type 2 must still give the document title after the restore.
        assertEquals(dialog.getString(R.string.login_dialog_title_document), dialog.text(R.id.tvTitle))
    }

    @Test
    fun theLoginDialogReportsItsCloseButtonOnce() {
        // Counts calls of the close callback passed to create.
        var closes = 0
        val activity = started().get()
        activity.dialogDelegate.createDialog(LoginStubDialog.create(2, "browser") { closes++ })
        AppDriver.idle()
        val dialog = activity.supportFragmentManager.findFragmentByTag("dialog") as AsAlertDialog
        // One tap on the negative button must call the callback exactly once, not zero times and
        // not twice.
        AppDriver.click(dialog.rootView.findViewById(R.id.btnNegative))
        assertEquals(1, closes)
    }
}
