/*
 * One page of destination chips. It fills an AutoFitLayout with one chip per item and posts bus
 * events for chip clicks and for how many chips the container removed for lack of room, tagged
 * with pageType. create inflates the page and sets pageType. updateData replaces every chip,
 * optionally fading and pulsing each one in with a staggered delay.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.discover.DestinationViewsCountCalculatedEvent
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel
import ru.cyvatix.screen.journeys.events.TravelDestinationClickedEvent
import ru.cyvatix.ui.views.AutoFitLayout
import ru.cyvatix.utils.extentions.fadeIn

class JourneyDestinationPageView(context: Context, attributeSet: AttributeSet?) : FrameLayout(context, attributeSet) {

    var pageType: Int? = null

    companion object {

        fun create(root: ViewGroup, pageType: Int): JourneyDestinationPageView {
            val view = LayoutInflater.from(root.context).inflate(R.layout.travel_destination_page_view, root, false) as JourneyDestinationPageView
            // Set after inflation; the callback set in onFinishInflate reads pageType when the
            // event fires, so it sees this value.
            view.pageType = pageType
            return view
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<AutoFitLayout>(R.id.chipsContainer).listener = object : AutoFitLayout.AutoFitLayoutCallbacks {
            override fun onViewsExcessViewsRemoved(count: Int) {
                BusProvider.getInstance()
                        .post(DestinationViewsCountCalculatedEvent(count, pageType))
            }
        }
    }

    fun updateData(data: List<JourneyDestinationItemModel>, animate: Boolean) {
        // Clearing first makes each call a full replacement rather than an append.
        findViewById<AutoFitLayout>(R.id.chipsContainer).removeAllViews()
        data.forEachIndexed { index, item ->
            findViewById<AutoFitLayout>(R.id.chipsContainer).addView(createChipView(item, index, animate))
        }
    }

    fun createChipView(item: JourneyDestinationItemModel, position: Int, animate: Boolean): JourneyDestinationCityChipView {
        val chipView = LayoutInflater.from(findViewById<AutoFitLayout>(R.id.chipsContainer).context).inflate(R.layout.travel_city_chip_layout, findViewById<AutoFitLayout>(R.id.chipsContainer), false) as JourneyDestinationCityChipView
        chipView.setText(item.name)
        // Only the selected case is handled, because a fresh chip starts unchecked.
        if (item.selected) {
            chipView.setStateWithoutAnim(true)
        }
        chipView.setOnClickListener {
            // Flips the chip's look locally, then posts the item; the model's selected flag is not
            // changed here.
            chipView.toggle()
            BusProvider.getInstance().post(TravelDestinationClickedEvent(item))
        }
        if (animate) {
            // Hidden from the start so the chip stays invisible during its start delay.
            chipView.alpha = 0f
            animateAppearance(chipView, position)
        }
        return chipView
    }

    private fun animateAppearance(view: View, position: Int) {
        val set = AnimatorSet()
        val fade = view.fadeIn(false)
        // Animates X scale to 1.1 and copies each value to Y; one reversed repeat brings it back,
        // so the pulse takes 300 ms.
        val increaseSize = ObjectAnimator.ofFloat(view, FrameLayout.SCALE_X, 1.1f).apply {
            addUpdateListener {
                view.scaleY = it.animatedValue as Float
            }
            duration = 150
            repeatCount = 1
            repeatMode = ObjectAnimator.REVERSE
        }
        set.play(fade).with(increaseSize)
        // Each chip starts 20 ms after the one before; position 4 waits 80 ms.
        set.startDelay = position.toLong() * 20
        set.start()
    }
}
