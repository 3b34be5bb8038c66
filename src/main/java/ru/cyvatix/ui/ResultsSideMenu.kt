/*
 * A side-menu FrameLayout for the searching and results screens. It turns taps on its subscribe,
 * filter, reset-filters and price-calendar controls into events posted on a BusProvider bus, and
 * it offers setters the owning screen calls to update counts, progress and the subscribe block.
 * Listeners and starting texts are set in onFinishInflate, once the inflated children exist.
 * Assigning type chooses which block gets hidden, and type also decides the source string sent
 * with the price-calendar event.
 */
package ru.cyvatix.ui

import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.ixdelia.ui.utils.getColor
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.DirectionSubscribeEvent
import ru.cyvatix.otto_events.FiltersOpenEvent
import ru.cyvatix.otto_events.FiltersResetClickedEvent
import ru.cyvatix.otto_events.PriceCalendarShowEvent
import ru.cyvatix.screen.results.utils.ResultsMenuType
import ru.cyvatix.screen.searching.SubscribeButtonState
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.ui.views.AsProgressBar
import ru.cyvatix.ui.views.RobotoSwitchCompat
import ru.cyvatix.utils.Hacks

class ResultsSideMenu : FrameLayout {

    /**
     * Held for the view's lifetime; all four click handlers post to this bus.
     */
    val eventBus: BusProvider = BusProvider.getInstance()

    /**
     * The initializer does not run the setter, so setUpSearchingState is not called until type is
     * assigned. Each assignment hides one block, and neither branch re-shows what the other hid,
     * e.g. SEARCHING after RESULTS leaves progressViewWrapper gone.
     */
    var type = ResultsMenuType.SEARCHING
        set(value) {
            field = value
            when (value) {
                ResultsMenuType.SEARCHING -> setUpSearchingState()
                ResultsMenuType.RESULTS -> setUpResultsState()
                else -> {
                }
            }
        }

    /**
     * This is the only constructor, so the view has to be created with an AttributeSet, as layout
     * inflation supplies.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The view starts in the searching look: the progress text and the dots animation run
        // until stopProgressBar or the count setters replace them.
        findViewById<TextView>(R.id.ticketsFound).setText(R.string.results_progress_search)
        findViewById<AsProgressBar>(R.id.progressBar).startDotsAnimation()

        // Each handler posts only when Hacks.needToPreventDoubleClick() returns false, so a quick
        // second tap sends nothing.
        findViewById<RelativeLayout>(R.id.subscribe).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(DirectionSubscribeEvent("toolbar"))
            }
        }

        findViewById<ImageView>(R.id.subscribeIcon).setImageResource(SubscriptionResourcesProvider.defaultIcon)
        findViewById<TextView>(R.id.tvTitle).setText(SubscriptionResourcesProvider.ticketSubscribeText)

        findViewById<TextView>(R.id.filterButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(FiltersOpenEvent())
            }
        }

        findViewById<TextView>(R.id.resetFilters).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                eventBus.post(FiltersResetClickedEvent())
            }
        }

        findViewById<FrameLayout>(R.id.priceCalendarButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                // The source is computed at tap time, so it follows the current type.
                eventBus.post(PriceCalendarShowEvent(priceCalendarSource()))
            }
        }

        // The switch takes no taps itself; its checked state is set only through
        // setSubscribeButtonState.
        findViewById<RobotoSwitchCompat>(R.id.toggle).isClickable = false
        // tint the subscribe progress indicator with the primary color
        findViewById<ProgressBar>(R.id.subscribeProgress).indeterminateDrawable.setColorFilter(
                getColor(R.color.primary),
                PorterDuff.Mode.SRC_IN)
    }

    /**
     * Maps each state to the visibility and look of the subscribe block; e.g. SUBSCRIBED shows a
     * checked switch, a primary-tinted icon and the subscribed text.
     */
    fun setSubscribeButtonState(state: SubscribeButtonState) {
        when (state) {
            SubscribeButtonState.SUBSCRIBED -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = true
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.VISIBLE
                findViewById<RobotoSwitchCompat>(R.id.toggle).isChecked = true
                findViewById<ImageView>(R.id.subscribeIcon).setColorFilter(getColor(R.color.primary))
                findViewById<TextView>(R.id.tvTitle).setText(SubscriptionResourcesProvider.ticketSubscribedText)
            }
            SubscribeButtonState.UNSUBSCRIBED -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.INVISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = true
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.VISIBLE
                findViewById<RobotoSwitchCompat>(R.id.toggle).isChecked = false
                findViewById<ImageView>(R.id.subscribeIcon).setColorFilter(getColor(R.color.gray_9BA9BC))
                findViewById<TextView>(R.id.tvTitle).setText(SubscriptionResourcesProvider.ticketSubscribeText)
            }
            // HIDDEN only removes the block and leaves the inner views as they were, so a later
            // visible state starts from whatever the previous state set.
            SubscribeButtonState.HIDDEN -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.GONE
            }
            // PROGRESS blocks taps and hides the switch, but keeps the checked state, icon tint
            // and title from the state before it.
            SubscribeButtonState.PROGRESS -> {
                findViewById<RelativeLayout>(R.id.subscribe).visibility = View.VISIBLE
                findViewById<ProgressBar>(R.id.subscribeProgress).visibility = View.VISIBLE
                findViewById<RelativeLayout>(R.id.subscribe).isClickable = false
                findViewById<RobotoSwitchCompat>(R.id.toggle).visibility = View.INVISIBLE
            }
        }
    }

    fun hidePriceCalendar() {
        findViewById<ConstraintLayout>(R.id.priceCalendarWrapper).visibility = View.GONE
    }

    fun setFoundTicketsCount(ticketCount: Int) {
        // Both counts use the same tickets_found format string, with the count as its argument.
        findViewById<TextView>(R.id.ticketsFound).text = resources.getString(R.string.tickets_found, ticketCount)
    }

    fun setFilteredTicketsCount(ticketCount: Int) {
        findViewById<TextView>(R.id.ticketsFiltered).text = resources.getString(R.string.tickets_found, ticketCount)
    }

    fun setClearFiltersButtonEnabled(enabled: Boolean) {
        findViewById<TextView>(R.id.resetFilters).isEnabled = enabled
        // A disabled reset button is drawn at half opacity.
        findViewById<TextView>(R.id.resetFilters).alpha = if (enabled) 1.0f else 0.5f
    }

    fun stopProgressBar() {
        // The animation is stopped before the bar is hidden; startProgressBar restarts it and
        // shows the bar again.
        findViewById<AsProgressBar>(R.id.progressBar).stopDotsAnimation()
        findViewById<AsProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    fun startProgressBar() {
        findViewById<AsProgressBar>(R.id.progressBar).startDotsAnimation()
        findViewById<AsProgressBar>(R.id.progressBar).visibility = View.VISIBLE
    }

    fun setUpSearchingState() {
        findViewById<LinearLayout>(R.id.filterView).visibility = View.GONE
    }

    fun setUpResultsState() {
        findViewById<LinearLayout>(R.id.progressViewWrapper).visibility = View.GONE
    }

    /**
     * Covers both menu types without an else branch; the result tells which menu opened the price
     * calendar.
     */
    fun priceCalendarSource() = when (type) {
        ResultsMenuType.RESULTS -> "results_menu"
        ResultsMenuType.SEARCHING -> "searching_menu"
    }
}
