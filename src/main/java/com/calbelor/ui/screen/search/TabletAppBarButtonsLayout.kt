/*
 * Lays out three app-bar buttons (state, sort and filters) to fit the width this layout gets once
 * it is measured. On attach it subscribes to afterMeasured, and when that completes it hands its
 * own width to prepareButtons. The subscription is held in globalLayoutsDisposable and disposed on
 * detach. prepareButtons measures each button's natural width through countButtonsWidth and
 * countWidth, then falls back in three steps: proportional weights with icons and labels,
 * proportional weights with icons hidden, and finally equal weights showing icons only.
 */
package com.calbelor.ui.screen.search

import android.content.Context
import android.util.AttributeSet
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.calbelor.core.R
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.horizontalMargins

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class TabletAppBarButtonsLayout(
    context: Context,
    attrs: AttributeSet,
) : LinearLayout(context, attrs) {

    @JvmField
    var globalLayoutsDisposable: Disposable? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

        // Errors are only logged; on completion the layout's current width becomes the space
        // budget.
        globalLayoutsDisposable = afterMeasured()
            .subscribeBy(
                onError = { Timber.w(it) },
                onComplete = { prepareButtons(width) },
            )
    }

    override fun onDetachedFromWindow() {
        // Disposed before super, so the completion callback cannot run prepareButtons once the
        // view is detached.
        globalLayoutsDisposable?.takeIf { !it.isDisposed }?.dispose()
        super.onDetachedFromWindow()
    }

    fun prepareButtons(maxWidth: Int) {
        // Margins are summed separately because measuredWidth excludes them; a missing button
        // counts as 0.
        val fixedMargins = (findViewById<LinearLayout>(R.id.stateButton)?.horizontalMargins ?: 0) +
            (findViewById<LinearLayout>(R.id.sortButton)?.horizontalMargins ?: 0) +
            (findViewById<LinearLayout>(R.id.filtersButton)?.horizontalMargins ?: 0)
        // Measuring leaves every button at WRAP_CONTENT with weight 1, so each branch below must
        // set its params again.
        val (stateButtonWidth, sortButtonWidth, filtersButtonWidth) = countButtonsWidth()
        val totalDefaultWidth = stateButtonWidth + sortButtonWidth + filtersButtonWidth + fixedMargins

        // Everything fits: share the space in proportion to each button's natural width
        if (totalDefaultWidth <= maxWidth) {
            // Widths become 0 so the weights alone split the space. For example, widths 120, 80
            // and 100 plus margins of 20 give a total of 320 and weights of 0.375, 0.25 and
            // 0.3125.
            findViewById<LinearLayout>(R.id.stateButton)
                ?.updateLayoutParams(0, weight = stateButtonWidth.toFloat() / totalDefaultWidth)
            findViewById<LinearLayout>(R.id.sortButton)
                ?.updateLayoutParams(0, weight = sortButtonWidth.toFloat() / totalDefaultWidth)
            findViewById<LinearLayout>(R.id.filtersButton)
                ?.updateLayoutParams(0, weight = filtersButtonWidth.toFloat() / totalDefaultWidth)
            return
        }

        // Too wide: try again without icons
        findViewById<ImageView>(R.id.stateButtonIcon)?.isVisible = false
        findViewById<ImageView>(R.id.sortButtonIcon)?.isVisible = false
        findViewById<ImageView>(R.id.filtersButtonIcon)?.isVisible = false
        val (stateButtonIconsWidth, sortButtonIconsWidth, filtersButtonIconsWidth) = countButtonsWidth()
        val totalTextlessWidth = stateButtonIconsWidth + sortButtonIconsWidth + filtersButtonIconsWidth + fixedMargins

        // If this fits, the icons stay hidden and the labels carry the buttons.
        if (totalTextlessWidth <= maxWidth) {
            findViewById<LinearLayout>(R.id.stateButton)
                ?.updateLayoutParams(0, weight = stateButtonIconsWidth.toFloat() / totalTextlessWidth)
            findViewById<LinearLayout>(R.id.sortButton)
                ?.updateLayoutParams(0, weight = sortButtonIconsWidth.toFloat() / totalTextlessWidth)
            findViewById<LinearLayout>(R.id.filtersButton)
                ?.updateLayoutParams(0, weight = filtersButtonIconsWidth.toFloat() / totalTextlessWidth)
            return
        }

        // Still too wide: equal-weight buttons showing only icons
        findViewById<LinearLayout>(R.id.stateButton)?.updateLayoutParams(0)
        findViewById<LinearLayout>(R.id.sortButton)?.updateLayoutParams(0)
        findViewById<LinearLayout>(R.id.filtersButton)?.updateLayoutParams(0)
        // The icons were hidden above, so they are shown again while every label is hidden.
        findViewById<ImageView>(R.id.stateButtonIcon)?.isVisible = true
        findViewById<ImageView>(R.id.sortButtonIcon)?.isVisible = true
        findViewById<ImageView>(R.id.filtersButtonIcon)?.isVisible = true
        findViewById<TextView>(R.id.stateButtonText)?.isVisible = false
        findViewById<TextView>(R.id.sortButtonText)?.isVisible = false
        findViewById<TextView>(R.id.filtersButtonText)?.isVisible = false
    }

    /**
     * The state button switches between its map and list labels, so it is measured with each and
     * the wider result is kept. Its current text is put back afterwards. Any missing view yields
     * 0.
     */
    fun countButtonsWidth(): Triple<Int, Int, Int> {
        var stateButtonWidth = 0
        findViewById<TextView>(R.id.stateButtonText)?.let { stateButtonText ->
            val state = stateButtonText.text
            stateButtonText.setText(R.string.hl_results_state_map)
            val mapButtonWidth = findViewById<LinearLayout>(R.id.stateButton)?.countWidth() ?: 0
            stateButtonText.setText(R.string.hl_results_state_list)
            val listButtonWidth = findViewById<LinearLayout>(R.id.stateButton)?.countWidth() ?: 0
            stateButtonText.text = state
            stateButtonWidth = mapButtonWidth.coerceAtLeast(listButtonWidth)
        }
        val sortButtonWidth = findViewById<LinearLayout>(R.id.sortButton)?.countWidth() ?: 0
        val filtersButtonWidth = findViewById<LinearLayout>(R.id.filtersButton)?.countWidth() ?: 0
        return Triple(stateButtonWidth, sortButtonWidth, filtersButtonWidth)
    }

    fun LinearLayout.countWidth(): Int {
        // Resets the width to WRAP_CONTENT and the weight to the default of 1, and this change is
        // left on the button.
        updateLayoutParams(LayoutParams.WRAP_CONTENT)
        // UNSPECIFIED on both axes lets the button report its natural size with no parent limit.
        measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED)
        return measuredWidth
    }

    fun LinearLayout.updateLayoutParams(
        width: Int,
        weight: Float = 1f,
    ) {
        // Throws ClassCastException if the view's params are not LinearLayout params.
        val params = (layoutParams as LayoutParams)
            .apply {
                this.width = width
                this.weight = weight
            }
        // Assigning layoutParams again requests a new layout, so the change takes effect.
        layoutParams = params
    }
}
