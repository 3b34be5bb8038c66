/*
 * Binds single rows of the search filter lists through their adapters and delegates and lays each
 * row alone on a real activity window. It then taps the row and checks both its views and the
 * filter objects behind it. Rows update from filter state asynchronously, so every bind and tap is
 * followed by settle. Changes made directly on a filter are awaited with FlightServer.runUntil
 * before any assertion. Adapter callbacks append strings to calls, which the tests compare in
 * order.
 */
package ru.cyvatix.screen.filters

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.backends.pipeline.Fresco
import com.facebook.soloader.SoLoader
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.quaberen.travel.sdk.AppDriver
import com.quaberen.travel.sdk.FlightServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.AirlineData
import ru.cyvatix.repositories.filters.domain.AirlineFilter
import ru.cyvatix.repositories.filters.domain.AirlinesFilterGroup
import ru.cyvatix.repositories.filters.domain.AllianceFilter
import ru.cyvatix.repositories.filters.domain.BaggageFilter
import ru.cyvatix.repositories.filters.domain.StopOversCountFilter
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airlines.AirlinesFilterDelegate
import ru.cyvatix.screen.filters.ui.airlines.picker.adapter.AirlinePickerAdapter
import ru.cyvatix.screen.filters.ui.popular.PopularFiltersDelegate
import ru.cyvatix.utils.Hacks

@RunWith(RobolectricTestRunner::class)
class FilterRowsTest {

    // the rows show on a window, one at a time, as a user taps them
    private val parent = FrameLayout(RuntimeEnvironment.getApplication())
        .also { Robolectric.buildActivity(Activity::class.java).setup().get().setContentView(it) }
    /**
     * Each test gets a fresh list, so its expected contents cover every callback since that test
     * began.
     */
    private val calls = mutableListOf<String>()

    @Before
    fun setUp() {
        // taps follow each other faster than a person's; rows with logos need Fresco, as the app starts it
        Hacks.useDoubleClickHacks = false
        // Fresco may already be started by an earlier test in the same process, so it is only
        // initialised when it has not been. SoLoader is put in test mode before Fresco starts.
        if (!Fresco.hasBeenInitialized()) {
            SoLoader.setInTestMode()
            Fresco.initialize(parent.context)
        }
    }

    /**
     * Builds an airline filter whose display name is its IATA code, flagged as a low-coster or
     * not.
     */
    private fun airline(iata: String, lowcost: Boolean) =
        AirlineFilter(iata, AirlineData().apply { name = iata; isLowcost = lowcost })

    /** Group streams settle on a computation thread, rows draw on the main looper. */
    private fun settle() {
        // The fixed sleep gives background emissions time to arrive before the main looper is
        // drained.
        Thread.sleep(250)
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun <T : RecyclerView.ViewHolder> row(adapter: RecyclerView.Adapter<T>, position: Int): View {
        // The adapter creates and binds the holder itself. The holder's view then becomes the
        // window's only child, so clicks and drawing go through a real view tree.
        val holder = adapter.createViewHolder(parent, adapter.getItemViewType(position))
        adapter.bindViewHolder(holder, position)
        parent.removeAllViews()
        parent.addView(holder.itemView)
        settle()
        return holder.itemView
    }

    private fun adapterOf(delegate: AdapterDelegate<List<FiltersListItem>>, vararg items: FiltersListItem) =
        ListDelegationAdapter(delegate).apply { setItems(items.toList()) }

    /**
     * Clicks through AppDriver and then settles, returning the view so it can be used again.
     */
    private fun View.click(): View = apply { AppDriver.click(this); settle() }
    private val View.checked get() = findViewById<CheckBox>(R.id.checkBox).isChecked

    @Test
    fun airlinePickerRowsSelectAirlinesAlliancesAndLowCosters() {
        val lowA = airline("AA", true)
        val lowB = airline("BB", true)
        val other = airline("CC", false)
        val alliance = AllianceFilter("Star", emptyMap())
        val adapter = AirlinePickerAdapter(object : AirlinePickerAdapter.Callback {
            override fun selectAllItemsChecked(isChecked: Boolean) { calls += "all $isChecked" }
            override fun selectLowcostersChecked(checked: Boolean) { calls += "lowcosters $checked" }
            override fun alliancePresetChecked(name: String, checked: Boolean) { calls += "$name $checked" }
        })
        adapter.setItems(listOf(
            FiltersListItem.SelectLowcostersItem(AirlinesFilterGroup(listOf(lowA, lowB, other))),
            FiltersListItem.AllianceFilterItem(alliance),
            FiltersListItem.AirlineFilterItem(other)
        ))

        // low-costers are checked while every one of them is selected; a tap asks for the opposite
        val lowcosters = row(adapter, 0)
        // AA and BB are the low-costers and both start enabled, so the row starts checked.
        assertTrue(lowcosters.checked)
        lowcosters.click()
        // The tap only reports false to the callback. Disabling BB directly is what unchecks the
        // row, and that change is awaited.
        lowB.setEnabled(false)
        FlightServer.runUntil(10) { !lowcosters.checked }
        assertFalse(lowcosters.checked)
        lowcosters.click()
        assertEquals(listOf("lowcosters false", "lowcosters true"), calls)

        // an alliance row switches itself and hands the choice on for its airlines
        val allianceRow = row(adapter, 1)
        // The alliance starts enabled, so its row is checked. The tap disables it and reports
        // "Star false".
        assertTrue(allianceRow.checked)
        allianceRow.click()
        assertFalse(alliance.isEnabled())
        assertEquals("Star false", calls.last())

        val airlineRow = row(adapter, 2)
        assertEquals("CC", airlineRow.findViewById<TextView>(R.id.tvTitle).text.toString())
        airlineRow.click()
        // A plain airline row changes its own filter: the tap disables CC and unchecks the row.
        assertFalse(other.isEnabled())
        assertFalse(airlineRow.checked)
    }

    @Test
    fun theAirlinesRowCountsTheSelectedAirlinesAndOpensThePicker() {
        val airlines = listOf(airline("AA", false), airline("BB", false), airline("CC", true))
        val delegate = AirlinesFilterDelegate(object : AirlinesFilterDelegate.Callback {
            override fun airlinesFiltersClicked() { calls += "airlines" }
        })
        val row = row(adapterOf(delegate, FiltersListItem.AirlineFiltersGroupItem(AirlinesFilterGroup(airlines))), 0)
        val chip = row.findViewById<TextView>(R.id.tvChip)
        // The chip shows selected over total, three of three at first, and stays disabled while
        // every airline is selected.
        assertEquals(parent.context.getString(R.string.filters_label_picker_selected, 3, 3), chip.text.toString())
        assertFalse(chip.isEnabled)

        airlines[1].setEnabled(false)
        // Disabling BB from outside the row updates the chip to two of three and enables it. The
        // change is awaited because it arrives asynchronously.
        FlightServer.runUntil(10) { chip.isEnabled }
        assertEquals(parent.context.getString(R.string.filters_label_picker_selected, 2, 3), chip.text.toString())
        assertTrue(chip.isEnabled)

        row.click()
        // Only the row tap reaches the callback. The chip updates before it made no calls.
        assertEquals(listOf("airlines"), calls)
    }

    @Test
    fun popularFiltersKeepTheFewestStopoversAndTicketsWithBaggage() {
        // A filter over zero to two stopovers; params holds the chosen range.
        val stopOvers = StopOversCountFilter(0, 2)
        val baggage = BaggageFilter(true)
        val row = row(adapterOf(PopularFiltersDelegate(), FiltersListItem.PopularFiltersItem(baggage, stopOvers)), 0)
        val direct = row.findViewById<CheckBox>(R.id.cbDirect)
        val withBaggage = row.findViewById<CheckBox>(R.id.cbOnlyWithBaggage)

        direct.click()
        // Checking direct narrows the upper bound to the fewest stopovers, 0. Unchecking puts it
        // back to 2.
        assertEquals(0, stopOvers.params?.endInclusive)
        assertTrue(direct.isChecked)
        direct.click()
        assertEquals(2, stopOvers.params?.endInclusive)
        assertFalse(direct.isChecked)

        withBaggage.click()
        // The baggage box enables the BaggageFilter constructed with true.
        assertTrue(baggage.isEnabled())
        assertTrue(withBaggage.isChecked)

        // with no direct tickets the box keeps the fewest stopovers found; filters that can't
        // filter anything hide their boxes
        val oneStop = StopOversCountFilter(1, 2)
        val second = row(adapterOf(PopularFiltersDelegate(), FiltersListItem.PopularFiltersItem(BaggageFilter(false), oneStop)), 0)
        second.findViewById<CheckBox>(R.id.cbDirect).click()
        // Stopovers span 1 to 2, so the direct box narrows the upper bound to 1 instead of 0.
        assertEquals(1, oneStop.params?.endInclusive)
        // The baggage filter built with false hides its box.
        assertEquals(View.GONE, second.findViewById<View>(R.id.cbOnlyWithBaggage).visibility)
        val none = row(adapterOf(PopularFiltersDelegate(), FiltersListItem.PopularFiltersItem(null, StopOversCountFilter(1, 1))), 0)
        // A single possible stopover count, 1 to 1, leaves nothing to narrow, so the direct box is
        // hidden.
        assertEquals(View.GONE, none.findViewById<View>(R.id.cbDirect).visibility)
    }
}
