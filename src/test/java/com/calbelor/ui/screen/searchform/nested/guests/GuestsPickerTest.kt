package com.calbelor.ui.screen.searchform.nested.guests

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.sdk.model.params.GuestsData
import com.quaberen.travel.sdk.AppDriver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The search form's guests picker: its rows keep the counts within their bounds and every kid gets
 * an age row of their own.
 */
@RunWith(RobolectricTestRunner::class)
class GuestsPickerTest {

    @Test
    fun guestCountsStayWithinTheirBoundsAndEveryKidGetsAnAgeRow() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val list = RecyclerView(activity).apply { layoutManager = LinearLayoutManager(activity) }
        activity.setContentView(list)
        val adapter = GuestsDataAdapter(activity.resources)
        val changes = adapter.observeData().test()
        adapter.setData(GuestsData(4, listOf()))
        list.adapter = adapter

        fun row(index: Int): View {
            shadowOf(Looper.getMainLooper()).idle()
            return list.getChildAt(index)
        }
        fun View.button(id: Int) = findViewById<View>(id)
        fun View.count() = findViewById<TextView>(R.id.count).text.toString()

        // four adults is the most, no kids the fewest
        assertEquals("4", row(0).count())
        assertFalse(row(0).button(R.id.increment).isEnabled)
        assertFalse(row(1).button(R.id.decrement).isEnabled)

        AppDriver.click(row(0).button(R.id.decrement))
        assertEquals(GuestsData(3, listOf()), changes.values().last())
        assertTrue(row(0).button(R.id.increment).isEnabled)

        // a new kid is seven, and gets a row for its age
        AppDriver.click(row(1).button(R.id.increment))
        assertEquals(GuestsData(3, listOf(7)), changes.values().last())
        assertEquals(3, adapter.itemCount)
        assertEquals("7 years", row(2).count())
        AppDriver.click(row(2).button(R.id.decrement))
        assertEquals(GuestsData(3, listOf(6)), changes.values().last())

        repeat(3) { AppDriver.click(row(1).button(R.id.increment)) }
        assertEquals(GuestsData(3, listOf(6, 7, 7, 7)), changes.values().last())
        assertFalse(row(1).button(R.id.increment).isEnabled)

        // taking a kid away drops the last age row
        AppDriver.click(row(1).button(R.id.decrement))
        assertEquals(GuestsData(3, listOf(6, 7, 7)), changes.values().last())
        assertEquals(5, adapter.itemCount)
    }
}
