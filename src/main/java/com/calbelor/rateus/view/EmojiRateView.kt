/*
 * Shows five tappable emoji that let the user pick a rating once. A tap on a container calls
 * onRate with the container's 1-based position. If a listener is set, onRate highlights the chosen
 * emoji and dims the others, reports the rating, clears the listener and disables every container.
 * After that, later taps do nothing.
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

internal class EmojiRateView(
    context: Context,
    attrs: AttributeSet?,
) : LinearLayout(context, attrs) {

    /**
     * Large drawables indexed by rating minus one, so they must stay in the same order as
     * rateViews.
     */
    private val bigEmojis = arrayOf(
        R.drawable.hl_ic_emoji_rate_1_40dp,
        R.drawable.hl_ic_emoji_rate_2_40dp,
        R.drawable.hl_ic_emoji_rate_3_40dp,
        R.drawable.hl_ic_emoji_rate_4_40dp,
        R.drawable.hl_ic_emoji_rate_5_40dp,
    )

    // The layout must be inflated before the views below are looked up
    init {
        LayoutInflater.from(context).inflate(R.layout.hl_view_emoji_rate, this, true)
    }

    /**
     * These images are only restyled; the click targets are the containers below.
     */
    private val rateViews = arrayOf<ImageView>(
        findViewById(R.id.rate1),
        findViewById(R.id.rate2),
        findViewById(R.id.rate3),
        findViewById(R.id.rate4),
        findViewById(R.id.rate5),
    )

    /**
     * Click listeners are attached while the properties are initialised, so taps work as soon as
     * the view is constructed.
     */
    private val rateContainers = arrayOf<View>(
        findViewById<View>(R.id.rate1Container).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(1)
                }
            })
        },
        findViewById<View>(R.id.rate2Container).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(2)
                }
            })
        },
        findViewById<View>(R.id.rate3Container).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(3)
                }
            })
        },
        findViewById<View>(R.id.rate4Container).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(4)
                }
            })
        },
        findViewById<View>(R.id.rate5Container).apply {
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    onRate(5)
                }
            })
        },
    )

    /**
     * Must be set before a tap, or the tap has no effect.
     */
    var onRateListener: ((Int) -> Unit)? = null

    fun onRate(rating: Int) {
        // The null check also makes the rating one-time, because the listener is cleared once a
        // rating is accepted.
        onRateListener?.run {
            rateViews.forEachIndexed { i, view ->
                if (rating == i + 1) {
                    // Padding is removed so the big drawable fills the view. For example, rating 3
                    // gives index 2 the third big emoji, while indexes 0, 1, 3 and 4 scale to 0.66
                    // and fade to 0.6 alpha.
                    view.setPadding(0, 0, 0, 0)
                    view.setImageResource(bigEmojis[i])
                } else {
                    view.scaleX = 0.66f
                    view.scaleY = 0.66f
                    view.alpha = 0.6f
                }
            }
            // The listener captured by run is called, so clearing the property afterwards does not
            // affect this call.
            invoke(rating)
            onRateListener = null
            // Clickability is never restored, so the view stays locked after one rating.
            rateContainers.forEach { it.isClickable = false }
        }
    }
}
