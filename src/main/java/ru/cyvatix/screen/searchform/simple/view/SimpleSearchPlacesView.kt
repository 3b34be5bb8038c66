/*
 * Shows the departure and arrival places as two tappable areas plus a swap icon, and forwards each
 * tap to one optional listener. Calls go through a nullable reference, so taps are dropped while
 * no listener is registered. updateView sets both places and their accessibility descriptions at
 * once. animateDirectionChange instead fades both areas out together, puts in the new places while
 * they are fully transparent, and then fades them back in.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.animation.AccelerateInterpolator
import android.widget.RelativeLayout
import kotlinx.android.synthetic.main.simple_search_places_view.view.*
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks

class SimpleSearchPlacesView(context: Context, attrs: AttributeSet) : RelativeLayout(context, attrs) {

    /**
     * Nullable so that taps before setSimpleSearchPlacesViewListener are ignored rather than
     * failing.
     */
    private var listener: SimpleSearchPlacesViewListener? = null

    init {
        setUp()
    }

    private fun setUp() {
        // The synthetic properties flArrival, flDeparture and ivSwitch find their views among the
        // children inflated here, so inflation must come before the click listeners are attached.
        LayoutInflater.from(context).inflate(R.layout.simple_search_places_view, this, true)
        flArrival.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener?.onArrivalClicked() }
        flDeparture.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener?.onDepartureClicked() }
        ivSwitch.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener?.onSwitchDirectionsClicked() }
    }

    fun setSimpleSearchPlacesViewListener(listener: SimpleSearchPlacesViewListener) {
        this.listener = listener
    }

    fun updateView(departurePlace: PlaceAutocompleteItem, arrivalPlace: PlaceAutocompleteItem) {
        val resources = resources

        flDeparture.updateView(departurePlace)
        // The city name is put into a format string, so screen readers announce the role
        // (departure or arrival) together with the city.
        flDeparture.contentDescription = resources.getString(R.string.tb_departure_city, departurePlace.cityName)

        flArrival.updateView(arrivalPlace)
        flArrival.contentDescription = resources.getString(R.string.tb_arrival_city, arrivalPlace.cityName)
    }

    interface SimpleSearchPlacesViewListener {
        fun onDepartureClicked()

        fun onArrivalClicked()

        fun onSwitchDirectionsClicked()
    }

    companion object {

        /**
         * Milliseconds for each fade, so a full swap takes 300 + 300 = 600 ms.
         */
        private val DURATION_DIRECTION_CHANGE = 300
    }

    fun animateDirectionChange(newDeparturePlace: PlaceAutocompleteItem, newArrivalPlace: PlaceAutocompleteItem) {
        val fadeOut = createFadeOutAnimator()
        val fadeIn = createFadeInAnimator()
        // Both areas share one alpha value, so they fade as a single unit.
        fadeOut.addUpdateListener { animation ->
            val alphaValue = animation.animatedValue as Float
            flDeparture.alpha = alphaValue
            flArrival.alpha = alphaValue
        }
        fadeOut.addListener(object : AnimatorListenerAdapter() {
            // The places are replaced only after the fade-out ends at alpha 0, so the change of
            // text is never seen.
            override fun onAnimationEnd(animation: Animator) {
                flDeparture.updateView(newDeparturePlace)
                flArrival.updateView(newArrivalPlace)
            }
        })
        fadeIn.addUpdateListener { animation ->
            val alphaValue = animation.animatedValue as Float
            flDeparture.alpha = alphaValue
            flArrival.alpha = alphaValue
        }

        val animatorSet = AnimatorSet()
        animatorSet.play(fadeOut)
        // Chaining after() makes the fade-in start only once the fade-out and its end listener
        // have finished.
        animatorSet.play(fadeIn).after(fadeOut)
        animatorSet.start()
    }

    private fun createFadeInAnimator(): ValueAnimator {
        val fadeIn = ValueAnimator.ofFloat(0f, 1f)
        fadeIn.duration = DURATION_DIRECTION_CHANGE.toLong()
        // AccelerateInterpolator starts slowly and speeds up toward the end of each fade.
        fadeIn.interpolator = AccelerateInterpolator()
        return fadeIn
    }

    private fun createFadeOutAnimator(): ValueAnimator {
        val fadeOut = ValueAnimator.ofFloat(1f, 0f)
        fadeOut.duration = DURATION_DIRECTION_CHANGE.toLong()
        fadeOut.interpolator = AccelerateInterpolator()
        return fadeOut
    }
}
