/*
 * Hosts a Google Maps view and a placeholder view in one frame, and shows exactly one of them
 * depending on whether the map is available. Every constructor funnels into init, which builds
 * both children from layout attributes or MapOptions when given, then sets initial visibility. The
 * host must forward its lifecycle calls to the open onX methods, which pass them to the Google
 * view; onStart also re-checks availability. Once onDestroy sets the destroyed flag,
 * isMapAvailable reads false, and getMapAsync drops any map that arrives afterwards, so callers
 * never get a map from a torn-down view.
 */
package com.ixdelia.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.ixdelia.utils.kotlin.isGoogleServicesAvailable
import timber.log.Timber

/**
 * Creates a MapView instance or placeholder depending on Google Play Services availability
 */
open class JetMapView : FrameLayout, MapView {

    /**
     * Both children are assigned only in init; in edit mode they stay unset, so lifecycle methods
     * must not be called there.
     */
    private lateinit var googleMapView: com.google.android.gms.maps.MapView
    private lateinit var googleMapNotAvailablePlaceholderView: GoogleMapNotAvailablePlaceholderView

    private var destroyed = false // Track destroyed state.

    constructor(context: Context) : super(context){
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        init(context, MapOptions.createFromAttributes(context, attrs))
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context, MapOptions.createFromAttributes(context, attrs))
    }

    constructor(context: Context, options: MapOptions) : super(context) {
        init(context, options)
    }

    private fun init(context: Context, options: MapOptions? = null) {
        // In the layout editor neither the Google view nor the placeholder is created, so the
        // frame stays empty.
        if (isInEditMode) {
            return
        }
        googleMapView = com.google.android.gms.maps.MapView(context, options?.original).also {
            addView(it)
        }
        googleMapNotAvailablePlaceholderView = GoogleMapNotAvailablePlaceholderView(context).also {
            addView(it)
        }
        setUpVisibility()
    }

    private fun setUpVisibility() {
        if (isMapAvailable()) {
            googleMapView.visibility = View.VISIBLE
            googleMapNotAvailablePlaceholderView.visibility = View.GONE
        } else {
            googleMapView.visibility = View.GONE
            googleMapNotAvailablePlaceholderView.visibility = View.VISIBLE
        }
    }

    open fun onCreate(savedInstanceState: Bundle?) {
        googleMapView.onCreate(savedInstanceState)
    }

    open fun onStart() {
        googleMapView.onStart()
        // Availability is re-evaluated here, so a view created while services were unavailable
        // switches to the map once they become available.
        setUpVisibility()
    }

    open fun onResume() {
        googleMapView.onResume()
    }

    open fun onPause() {
        googleMapView.onPause()
    }

    open fun onStop() {
        googleMapView.onStop()
    }

    open fun onDestroy() {
        googleMapView.onDestroy()
        destroyed = true
    }

    open fun onLowMemory() {
        googleMapView.onLowMemory()
    }

    open fun onSaveInstanceState(outState: Bundle) {
        try {
            googleMapView.onSaveInstanceState(outState)
        } catch (e: IllegalStateException) {
            // The Google MapView may fail to save its state; log it instead of crashing.
            Timber.e(e)
        }
    }

    open fun isMapAvailable(): Boolean {
        return !destroyed && context.isGoogleServicesAvailable()
    }

    open fun getMapAsync(callback: OnMapReadyCallback) {
        googleMapView.getMapAsync { googleMap ->
            if (!destroyed) {
                callback.onMapReady(JetMap(googleMap))
            }
        }
    }
}
