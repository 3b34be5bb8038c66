/*
 * A horizontal bar that inflates a filters button and a price calendar button. Each click posts an
 * event on the shared bus, unless the double-click guard says to skip it. Assigning SEARCHING to
 * type disables and dims the filters button. No shown code re-enables it when another type is
 * assigned.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.utils.Hacks

class ResultActionButtonsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : LinearLayout(context, attrs) {

    private val eventBus: BusProvider = BusProvider.getInstance()

    /**
     * The initial value does not run the setter, so the disabled state applies only once type is
     * assigned.
     */
    var type: ResultsMenuType = ResultsMenuType.SEARCHING
        set(value) {
            field = value
            if (field == ResultsMenuType.SEARCHING) setUpSearchingState()
        }

    init {
        orientation = HORIZONTAL
        // Attaching to this layout puts the inflated children inside it, which the findViewById
        // calls below rely on.
        LayoutInflater.from(context).inflate(R.layout.result_action_buttons_layout, this, true)

        findViewById<FrameLayout>(R.id.filters).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(FiltersOpenEvent())
            }
        }
        findViewById<FrameLayout>(R.id.priceCalendar).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(PriceCalendarShowEvent("floating_buttons"))
            }
        }
    }

    fun hidePriceCalendar() {
        // The divider is hidden together with the button, so no stray separator is left.
        findViewById<View>(R.id.divider).visibility = View.GONE
        findViewById<FrameLayout>(R.id.priceCalendar).visibility = View.GONE
    }

    fun setUpSearchingState() {
        findViewById<FrameLayout>(R.id.filters).apply {
            isEnabled = false
            alpha = 0.5f
            // Screen readers hear the button name followed by the unavailable notice.
            contentDescription = resources.getString(R.string.filters_talkback_filters_button) +
                    ". " + resources.getString(R.string.talk_back_unavailable)
        }
    }
}
