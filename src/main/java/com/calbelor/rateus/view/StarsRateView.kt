/*
 * Shows five star images for a one-time rating. A tap on a star calls onRate with the star's
 * 1-based position. If a listener is set, setRate marks the stars up to that position as selected
 * and makes all stars unclickable. The listener then receives the rating and is cleared, so no
 * second rating is reported.
 */
package com.calbelor.rateus.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.calbelor.rateus.R
import com.ixdelia.utils.MonkeySafeClickListener

internal class StarsRateView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    // The layout must be inflated before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.hl_view_stars_rate, this, true)
    }

    /**
     * The stars are both the display and the click targets, in rating order, so index i stands for
     * rating i + 1.
     */
    private val rateViews = arrayOf<ImageView>(
        findViewById<ImageView>(R.id.rate1).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(1)
                }
            })
        },
        findViewById<ImageView>(R.id.rate2).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(2)
                }
            })
        },
        findViewById<ImageView>(R.id.rate3).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(3)
                }
            })
        },
        findViewById<ImageView>(R.id.rate4).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(4)
                }
            })
        },
        findViewById<ImageView>(R.id.rate5).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(5)
                }
            })
        },
    )

    /**
     * Taps are ignored while this is null.
     */
    var onRateListener: ((Int) -> Unit)? = null

    /**
     * Selection fills the stars up to the rating. For example, rating 3 selects indexes 0 to 2 and
     * leaves 3 and 4 unselected.
     */
    private fun setRate(rating: Int) {
        rateViews.forEachIndexed { i, view ->
            view.isSelected = i < rating
            view.isClickable = false
        }
    }

    fun onRate(rating: Int) {
        // Selection and unclickability are applied before the listener runs. Clearing the listener
        // afterwards turns any direct later call into a no-op.
        onRateListener?.run {
            setRate(rating)
            invoke(rating)
            onRateListener = null
        }
    }
}
