/*
 * A map card that centres a small map on a city, slides and fades in an overlay of pin images, and
 * forwards clicks on its search button to a registered listener. The map arrives asynchronously
 * through onMapReady, while the position arrives through setUp. Both store their value and call
 * updateMap, which does nothing until the map exists, so whichever call comes second moves the
 * camera and starts the pin animation. dispose cancels the pending animation and clears the map;
 * updateMap sets the map type back to 1 on the next setUp or map callback.
 */
package ru.cyvatix.ui.views

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.PorterDuff
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.calbelor.ui.utils.kotlin.dpToPx
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapsInitializer
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.utils.setImmutableUiMode

import kotlin.random.Random

import kotlinx.android.synthetic.main.view_hotels_promo.view.*

import ru.cyvatix.base.R
import ru.cyvatix.utils.Hacks

class HotelsPromoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : CardView(context, attrs), OnMapReadyCallback {

    /**
     * Stays null until onMapReady runs, which keeps updateMap a no-op before then.
     */
    private var map: JetMap? = null
    private var position: LatLng? = null
    private var animator: Animator? = null
    private var searchButtonListener: (() -> Unit)? = null

    init {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.view_hotels_promo, this, true)

        // The Hacks double-click guard drops rapid repeat taps, so the listener fires once per
        // burst.
        btnSearchHotels.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                searchButtonListener?.invoke()
            }
        }
        progressBar.indeterminateDrawable
            .setColorFilter(ContextCompat.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN)
        // The map view is created with no saved state before the map is requested asynchronously
        // with this view as the callback.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
    }

    fun setUp(position: LatLng, cityName: String) {
        // Repeating the same position returns early, so the overlay image is not re-randomised and
        // the animation does not restart.
        if (this.position == position) return
        this.position = position
        btnText.text = resources.getString(R.string.label_find_hotels_in, cityName)
        markersOverlay.setImageResource(
            when (Random.nextInt(1,4)) {
                1 -> R.drawable.img_hotels_promo_pins_1
                2 -> R.drawable.img_hotels_promo_pins_2
                else -> R.drawable.img_hotels_promo_pins_3
            }
        )
        updateMap()
    }

    fun dispose() {
        animator?.cancel()
        animator = null
        map?.run {
            setMapType(0)
            clear()
        }
    }

    fun onSearchButtonClick(listener: () -> Unit) {
        searchButtonListener = listener
    }

    override fun onMapReady(map: JetMap) {
        // The maps initializer runs with this view's context before the map is stored and
        // configured.
        JetMapsInitializer().initialize(context)
        this.map = map
        map.setImmutableUiMode()
        updateMap()
    }

    /**
     * While loading, the label is hidden, the button stops taking clicks and the spinner is shown;
     * passing false reverses all three.
     */
    fun showProgress(show: Boolean) {
        btnText.visibility = if (show) View.GONE else View.VISIBLE
        btnSearchHotels.isClickable = !show
        progressBar.visibility = if (show) View.VISIBLE else View.GONE
    }

    private fun updateMap() {
        map?.run {
            // The camera is moved only when a position has been set, at zoom level 11.
            position?.let { moveCamera(CameraUpdateFactory.newLatLngZoom(it, 11f)) }
            setMapType(1)
            startAnimatePins()
        }
    }

    private fun startAnimatePins() {
        // The overlay starts dpToPx(20) pixels above its resting place and eases down to 0 over
        // 500 ms. For example, if dpToPx(20) is 40, translationY runs from -40 to 0.
        val translateAnimator = ValueAnimator.ofFloat(-dpToPx(20).toFloat(), 0f).apply {
            addUpdateListener { markersOverlay.translationY = it.animatedValue as Float }
            interpolator = DecelerateInterpolator()
            duration = 500L
        }
        // The fade-in runs linearly over only 100 ms, so the overlay is fully visible early in the
        // 500 ms slide.
        val alphaAnimator = ValueAnimator.ofFloat(0f, 1f).apply {
            addUpdateListener { markersOverlay.alpha = it.animatedValue as Float }
            interpolator = LinearInterpolator()
            duration = 100L
        }
        // The set is kept in animator so dispose can cancel it.
        AnimatorSet().apply {
            playTogether(translateAnimator, alphaAnimator)
            start()
            startDelay = 1000L
        }.also { animator = it }
    }
}
