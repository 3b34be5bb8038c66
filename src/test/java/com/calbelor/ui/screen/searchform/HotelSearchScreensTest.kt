package com.calbelor.ui.screen.searchform

import android.view.View
import androidx.fragment.app.Fragment
import com.calbelor.core.R
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.calbelor.ui.screen.searchform.nested.calendar.DatesPickerFragment
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerFragment
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerFragment
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertNotNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.Hacks

/**
 * The hotel search screens, opened from the Hotels tab's root the way a user reaches them.
 */
@RunWith(RobolectricTestRunner::class)
class HotelSearchScreensTest {

    private lateinit var activity: MainActivity

    private fun openHotelsTab(): SearchFormFragment {
        activity = AppDriver.launch()
        // taps here follow each other faster than a person's: no double-click guard
        Hacks.useDoubleClickHacks = false
        AppDriver.click(activity.findViewById(R.id.bn_hotels))
        assertNotNull(AppDriver.shown<RootSearchFormFragment>(activity))
        return shown()
    }

    private inline fun <reified T : Fragment> shown(): T {
        val fragment = AppDriver.shown<T>(activity)
        assertNotNull("${T::class.simpleName} in ${AppDriver.shownFragments(activity)}", fragment)
        return fragment!!
    }

    private fun Fragment.click(id: Int) = AppDriver.click(requireView().findViewById<View>(id))

    private fun back() {
        activity.onBackPressed()
        AppDriver.idle()
    }

    @Test
    fun theSearchFormOpensTheDestinationDatesAndGuestsPickers() {
        val form = openHotelsTab()

        form.click(R.id.searchFormDestination)
        assertNotNull(shown<DestinationPickerFragment>().requireView().findViewById(R.id.rvDestinations))
        back()

        form.click(R.id.checkInContainer)
        assertNotNull(shown<DatesPickerFragment>().requireView().findViewById(R.id.calendarPickerView))
        back()

        form.click(R.id.searchFormGuests)
        assertNotNull(shown<GuestsPickerFragment>().requireView().findViewById(R.id.guests))
    }
}
