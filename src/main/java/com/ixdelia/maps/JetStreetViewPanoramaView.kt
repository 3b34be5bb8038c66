/*
 * Shows a Google Street View panorama view, or a placeholder in its place when it is unavailable,
 * with one of the two visible at a time. Each constructor calls init, which adds both children and
 * sets their visibility; layout attributes go to the frame only, not to the panorama. Hosts
 * forward onCreate, onResume, onPause, onDestroy, onLowMemory and onSaveInstanceState, and each
 * onResume refreshes visibility. After onDestroy, availability reads false and panoramas that
 * getStreetViewPanoramaAsync delivers later are discarded.
 */
package com.ixdelia.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixdelia.utils.kotlin.isGoogleServicesAvailable

/**
 * StreetView panorama display
 */
class JetStreetViewPanoramaView : FrameLayout, StreetViewPanoramaView {

    private lateinit var googleStreetViewPanoramaView: com.google.android.gms.maps.StreetViewPanoramaView
    private lateinit var googleMapNotAvailablePlaceholderView: GoogleMapNotAvailablePlaceholderView

    private var destroyed: Boolean = false

    constructor(context: Context) : super(context){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int ) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * There is no edit-mode check here, so both children are also created in the layout editor.
     */
    private fun init(context: Context) {
        googleStreetViewPanoramaView = com.google.android.gms.maps.StreetViewPanoramaView(context).also {
            addView(it)
        }
        googleMapNotAvailablePlaceholderView = GoogleMapNotAvailablePlaceholderView(context).also {
            addView(it)
        }
        setUpVisibility()
    }

    private fun setUpVisibility() {
        googleStreetViewPanoramaView.visibility = if (isStreetViewPanoramaAvailable()) {
            View.VISIBLE
        } else {
            View.GONE
        }
        googleMapNotAvailablePlaceholderView.visibility = if (isStreetViewPanoramaAvailable()) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    fun onCreate(bundle: Bundle?) {
        googleStreetViewPanoramaView.onCreate(bundle)
    }

    fun onResume() {
        googleStreetViewPanoramaView.onResume()
        setUpVisibility()
    }

    fun onPause() {
        googleStreetViewPanoramaView.onPause()
    }

    fun onDestroy() {
        googleStreetViewPanoramaView.onDestroy()
        destroyed = true
    }

    fun onLowMemory() {
        googleStreetViewPanoramaView.onLowMemory()
    }

    fun onSaveInstanceState(outState: Bundle) {
        // No exception is caught here, so anything the Google view throws while saving reaches the
        // caller.
        googleStreetViewPanoramaView.onSaveInstanceState(outState)
    }

    fun isStreetViewPanoramaAvailable(): Boolean {
        return !destroyed && context.isGoogleServicesAvailable()
    }

    fun getStreetViewPanoramaAsync(callback: OnStreetViewPanoramaReadyCallback) {
        googleStreetViewPanoramaView.getStreetViewPanoramaAsync { panorama ->
            if (!destroyed)
                callback.onStreetViewPanoramaReady(JetStreetViewPanorama(panorama))
        }
    }
}
