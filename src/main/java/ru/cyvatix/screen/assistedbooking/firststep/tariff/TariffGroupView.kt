/*
 * Shows a tariff group: baggage texts, a help line whose agency name is a link, and a horizontal
 * snapping list of tariffs fed by the public adapter. setData binds a TariffGroupViewModel.
 * Restoring the list's scroll state and scrolling to the selected tariff both wait until onMeasure
 * has run once, and are held meanwhile in savedState and scrollToSelectedOnMeasured. The caller's
 * onSaveState callback gets the layout manager state on detach, and gets null once a saved state
 * has been applied.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.content.Context
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.github.rubensousa.gravitysnaphelper.GravitySnapHelper

import ru.cyvatix.base.R
import ru.cyvatix.screen.ticketdetails.BaggageInfoComposer
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.Hacks

class TariffGroupView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs) {

    /**
     * Set when a scroll to the selected tariff is requested before the first measure; onMeasure
     * then performs the scroll and clears this flag.
     */
    private var scrollToSelectedOnMeasured = false
    /**
     * Becomes true on the first onMeasure and is never reset. It decides whether a state restore
     * and a scroll run at once or are deferred.
     */
    private var measured = false
    private var recyclerViewPadding: Int = 0
    private var savedState: Parcelable? = null
    private var onSaveState: ((Parcelable?) -> Unit)? = null

    val adapter = TariffAdapter()

    override fun onFinishInflate() {
        super.onFinishInflate()
        isSaveEnabled = true
        findViewById<RecyclerView>(R.id.rvTariffGroup).apply {
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)

            if (AndroidUtils.isTablet(context)) {
                findViewById<RecyclerView>(R.id.rvTariffGroup).setPadding(recyclerViewPadding, 0, recyclerViewPadding, 0)
            }
            GravitySnapHelper(Gravity.START).attachToRecyclerView(this)
            adapter = this@TariffGroupView.adapter
        }
    }

    /**
     * Can be called many times. The scroll to the selected tariff runs only while the model's flag
     * is true, and this method then clears the flag, so later binds keep the current list
     * position.
     */
    fun setData(
        viewModel: TariffGroupViewModel,
        onTariffSelected: (String) -> Unit,
        onHelpLinkClicked: () -> Unit,
        onSaveState: (Parcelable?) -> Unit
    ) {
        this.onSaveState = onSaveState

        // An empty handbags string falls back to the unknown-baggage text; the bags line has no
        // such fallback.
        findViewById<TextView>(R.id.tvHandbags).text = BaggageInfoComposer.getHandbagsString(viewModel.baggageInfo)
            .ifEmpty { resources.getString(R.string.tb_baggage_unknown) }
        findViewById<TextView>(R.id.tvBags).text = BaggageInfoComposer.getBagsString(viewModel.baggageInfo)

        setUpFullInfo(viewModel.agencyName, onHelpLinkClicked)
        adapter.apply {
            setModels(viewModel.tariffList)
            notifyDataSetChanged()
            setOnSelected(onTariffSelected)
        }

        // The state is restored before the scroll, on both the immediate and the deferred path, so
        // the scroll to the selected tariff is applied last.
        restoreRecyclerViewState(viewModel)

        if (viewModel.scrollToSelectedTariff) {
            scrollToSelectedTariff(viewModel.recyclerSavedState != null)
            viewModel.scrollToSelectedTariff = false
        }
    }

    private fun scrollToSelectedTariff(smoothScroll: Boolean) {
        // Index of the first selected tariff, or -1 if no tariff is selected. For models [A, B
        // selected, C] the index is 1.
        val selectedTariffPosition = adapter.models.indexOfFirst(TariffViewModel::isSelected)
        if (measured) {
            if (smoothScroll) {
                if (selectedTariffPosition >= 0) {
                    findViewById<RecyclerView>(R.id.rvTariffGroup).smoothScrollToPosition(selectedTariffPosition)
                }
                findViewById<RecyclerView>(R.id.rvTariffGroup).animate().setDuration(1L).alpha(1F).start()
            } else {
                findViewById<RecyclerView>(R.id.rvTariffGroup).scrollToPosition(selectedTariffPosition)
            }
        } else {
            // The view is not measured yet, so onMeasure will do an instant scroll, never a smooth
            // one.
            scrollToSelectedOnMeasured = true
        }
    }

    private fun restoreRecyclerViewState(viewModel: TariffGroupViewModel) {
        val state = viewModel.recyclerSavedState
        if (state != null) {
            val layoutManager = findViewById<RecyclerView>(R.id.rvTariffGroup).layoutManager
            if (measured) {
                layoutManager?.onRestoreInstanceState(state)
            } else {
                savedState = viewModel.recyclerSavedState
            }
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        measured = true
        if (AndroidUtils.isTablet(context)) {
            val itemMarginSize = resources.getDimensionPixelSize(R.dimen.assisted_tariff_item_margin)
            // Example: a measured width of 1000 px, an item width of 400 px and a margin of 16 px
            // give (1000 - 400) / 2 - 16 = 284 px on each side.
            val itemWidth = resources.getDimensionPixelSize(R.dimen.assisted_tablet_item_width)
            // Side padding that centers a single tariff item in the list
            recyclerViewPadding = (measuredWidth - itemWidth) / 2 - itemMarginSize

            findViewById<RecyclerView>(R.id.rvTariffGroup)?.let { rvTariffGroup ->
                rvTariffGroup.setPadding(recyclerViewPadding, 0, recyclerViewPadding, 0)
                GravitySnapHelper(Gravity.START).attachToRecyclerView(rvTariffGroup)
            }
        }
        // A pending state is applied once. It is then cleared here, and null is reported to the
        // caller, so the same state is not restored again on a later measure.
        findViewById<RecyclerView>(R.id.rvTariffGroup)?.let { rvTariffGroup ->
                savedState?.let { state ->
                    rvTariffGroup.layoutManager?.onRestoreInstanceState(state)
                    savedState = null
                    onSaveState?.invoke(null)
                }
        }
        // This is the deferred scroll from scrollToSelectedTariff. It runs after any state
        // restore, so its position is the one that stays.
        if (scrollToSelectedOnMeasured) {
            findViewById<RecyclerView>(R.id.rvTariffGroup)?.let { rvTariffGroup ->
                val selectedTariffPosition = adapter.models.indexOfFirst(TariffViewModel::isSelected)
                rvTariffGroup.scrollToPosition(selectedTariffPosition)
            }
            scrollToSelectedOnMeasured = false
        }
    }

    override fun onDetachedFromWindow() {
        // Before detaching, the list's current layout manager state is handed to the callback.
        // Nothing is sent if setData was never called.
        onSaveState?.let {
            val layoutManager = findViewById<RecyclerView>(R.id.rvTariffGroup).layoutManager
            it.invoke(layoutManager?.onSaveInstanceState())
        }
        super.onDetachedFromWindow()
    }

    /**
     * Turns the agency name inside the formatted full-info text into a clickable link that runs
     * onHelpLinkClicked.
     */
    private fun setUpFullInfo(agencyName: String, onHelpLinkClicked: () -> Unit) {
        val text = resources.getString(R.string.tariff_full_info, agencyName)
        val span = SpannableString(text)
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(widget: View) {
                // A click is forwarded only when Hacks.needToPreventDoubleClick(700) returns
                // false.
                if (!Hacks.needToPreventDoubleClick(700)) {
                    onHelpLinkClicked.invoke()
                }
            }
        }
        // The link covers only the first occurrence of agencyName in the text.
        val start = text.indexOf(agencyName)
        span.setSpan(clickableSpan, start, start + agencyName.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        findViewById<TextView>(R.id.tvFullInfo).apply {
            setText(span)
            // LinkMovementMethod is what lets the ClickableSpan receive taps.
            movementMethod = LinkMovementMethod.getInstance()
            setHighlightColor(ContextCompat.getColor(context, R.color.primary))
        }
    }
}
