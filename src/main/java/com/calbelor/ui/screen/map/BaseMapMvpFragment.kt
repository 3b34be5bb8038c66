/*
 * Holds a `JetMapView` supplied by a subclass, forwards the start, resume, pause, stop, destroy
 * and low-memory events to it, and keeps an availability flag and the ready map. A subclass must
 * call `setMapView` before `super.onViewCreated`. That call creates the view and, if the map is
 * available, requests it asynchronously; `onMapReady` then stores the result for `map()`.
 * Availability is checked again on every start, and `onMapAvailabilityChanged` fires only on a
 * change. On view destruction, the my-location layer is switched off, then the view is destroyed
 * and all fields are cleared.
 */
package com.calbelor.ui.screen.map

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.calbelor.ui.fragment.BaseMvpFragment
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.mvp.MvpPresenter
import com.ixdelia.mvp.MvpView

abstract class BaseMapMvpFragment<V : MvpView, P : MvpPresenter<in V>, S> : BaseMvpFragment<V, P, S>(), OnMapReadyCallback {

    private var mapView: JetMapView? = null
    private var isMapAvailable: Boolean = false
    private var map: JetMap? = null

    fun isMapAvailable() = isMapAvailable

    /**
     * Throws `IllegalArgumentException` before `setMapView` is called or after `onDestroyView` has
     * cleared the view.
     */
    fun mapView() = mapView
        ?: throw IllegalArgumentException("MapView not initialized")

    /**
     * Null until `onMapReady` runs, after the view is destroyed, and after availability turns
     * false.
     */
    fun map() = map

    fun setMapView(mapView: JetMapView) {
        this.mapView = mapView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView().onCreate(savedInstanceState)
        isMapAvailable = mapView().isMapAvailable()
        if (isMapAvailable) {
            mapView().getMapAsync(this)
        }
    }

    override fun onStart() {
        super.onStart()
        mapView().onStart()
        // Compares the current availability with the stored flag. If the map became available
        // while stopped, this requests it; if it became unavailable, the stored map is dropped.
        observeMapAvailability()
    }

    override fun onResume() {
        super.onResume()
        mapView().onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView().onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView().onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Must run before `map` is cleared below, since it reads `map` to switch off the location
        // layer.
        disableMyLocationOnDestroyView()
        mapView().onDestroy()
        isMapAvailable = false
        mapView = null
        map = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        mapView().onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This can run after `onDestroyView` has cleared the view, hence the null-safe call.
        mapView?.onSaveInstanceState(outState)
    }

    override fun onMapReady(map: JetMap) {
        this.map = map
    }

    /**
     * Overriders call super to keep the request-or-clear behaviour for the map.
     */
    protected open fun onMapAvailabilityChanged(isAvailable: Boolean) {
        if (isAvailable) {
            mapView().getMapAsync(this)
        } else {
            map = null
        }
    }

    private fun observeMapAvailability() {
        val isMapAvailable = mapView().isMapAvailable()
        if (this.isMapAvailable != isMapAvailable) {
            this.isMapAvailable = isMapAvailable
            onMapAvailabilityChanged(isMapAvailable)
        }
    }

    /**
     * The lint permission check is suppressed here; the method only ever sets
     * `isMyLocationEnabled` to false, and only when it is currently on.
     */
    @SuppressLint("MissingPermission")
    private fun disableMyLocationOnDestroyView() {
        map?.let {
            if (it.isMyLocationEnabled) {
                it.isMyLocationEnabled = false
            }
        }
    }
}
