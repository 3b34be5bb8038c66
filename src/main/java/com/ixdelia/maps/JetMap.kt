/*
 * Implements this package's Map by delegating to a wrapped Google Maps GoogleMap. Each call
 * unwraps this package's model objects to their originals, forwards the call, and wraps the result
 * again. Listener setters adapt this package's listener interfaces into Google Maps listeners, and
 * passing null clears the listener on the wrapped map. Getters build a fresh wrapper on each read,
 * so the same wrapper instance is not returned twice.
 */
package com.ixdelia.maps

import android.annotation.SuppressLint
import android.graphics.Bitmap

import com.google.android.gms.maps.GoogleMap
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

/**
 * @see [com.google.android.gms.maps.GoogleMap]
 */
class JetMap(val original: GoogleMap) : Map {

    /**
     * @see [com.google.android.gms.maps.GoogleMap.addMarker]
     */
    override fun addMarker(options: MarkerOptions): Marker? {
        // The wrapped map's result is treated as nullable. A null is passed through as null rather
        // than wrapped.
        val marker = original.addMarker(options.original)
        return if (marker != null) {
            Marker(marker)
        } else {
            null
        }
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.addPolygon]
     */
    override fun addPolygon(options: PolygonOptions): Polygon {
        val polygon = original.addPolygon(options.original)
        return Polygon(polygon)
    }

    override fun animateCamera(update: CameraUpdate) {
        original.animateCamera(update.original)
    }

    override fun animateCamera(update: CameraUpdate, durationMs: Int, callback: CancelableCallback?) {
        // A null callback stays null. Otherwise it is adapted by OriginalCancelableCallback, which
        // forwards finish and cancel.
        original.animateCamera(update.original, durationMs, callback?.let { OriginalCancelableCallback(it)})
    }

    override fun clear() {
        original.clear()
    }

    /**
     * Reads the wrapped map's current position and wraps it each time. Listeners below rely on
     * this to get an up-to-date value.
     */
    override val cameraPosition: CameraPosition get() {
        val cameraPosition = original.cameraPosition
        return CameraPosition(cameraPosition)
    }

    override var isMyLocationEnabled: Boolean
        get() = original.isMyLocationEnabled
        @SuppressLint("MissingPermission") // WARNING: need to request the ACCESS_COARSE_LOCATION or ACCESS_FINE_LOCATION
        set(value) {
            original.isMyLocationEnabled = value
        }

    override val maxZoomLevel: Float get() {
        return original.maxZoomLevel
    }

    override val minZoomLevel: Float get() {
        return original.minZoomLevel
    }

    override fun moveCamera(update: CameraUpdate) {
        original.moveCamera(update.original)
    }

    /**
     * The change listener is registered as an idle listener, so it fires once the camera settles
     * rather than during movement.
     */
    override fun setOnCameraChangeListener(listener: OnCameraChangeListener?) {
        original.setOnCameraIdleListener(listener?.let { listener ->
            object : GoogleMap.OnCameraIdleListener {
                override fun onCameraIdle() {
                    // This resolves to the enclosing JetMap property, so the position is read at
                    // the moment the camera goes idle.
                    listener.onCameraChange(cameraPosition)
                }
            }
        })
    }

    override fun setOnCameraMoveListener(listener: OnCameraMoveListener?) {
        // Unlike the change listener above, this one fires repeatedly while the camera moves, with
        // no position passed.
        original.setOnCameraMoveListener(listener?.let { listener ->
            GoogleMap.OnCameraMoveListener {
                listener.onCameraMove()
            }
        })
    }

    override fun setOnMapClickListener(listener: OnMapClickListener?) {
        // Each click position is wrapped in this package's LatLng before it reaches the listener.
        original.setOnMapClickListener(listener?.let { listener ->
            GoogleMap.OnMapClickListener { latLng ->
                listener.onMapClick(LatLng(latLng))
            }
        })
    }

    override fun setOnMapLoadedCallback(callback: OnMapLoadedCallback?) {
        // The callback is a parameter and cannot change, so the anonymous object can call it
        // directly after the null check in let.
        original.setOnMapLoadedCallback(callback?.let { object : GoogleMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                callback.onMapLoaded()
            }
        }})
    }

    override fun setOnMarkerClickListener(listener: OnMarkerClickListener?) {
        // A new Marker wrapper is made for each click. The listener's Boolean goes back to the
        // wrapped map, where true marks the click as handled.
        original.setOnMarkerClickListener(listener?.let { listener ->
            GoogleMap.OnMarkerClickListener { marker ->
                listener.onMarkerClick(Marker(marker))
            }
        })
    }

    /**
     * Wraps the wrapped map's projection fresh on each read, like cameraPosition.
     */
    override val projection: Projection get() {
        val projection = original.projection
        return Projection(projection)
    }

    override fun setPadding(left: Int, top: Int, right: Int, bottom: Int) {
        original.setPadding(left, top, right, bottom)
    }

    override fun setMaxZoomPreference(maxZoom: Float) {
        original.setMaxZoomPreference(maxZoom)
    }

    override fun setMapType(mapType: Int) {
        // The integer is handed to the wrapped map unchanged, so callers must pass GoogleMap map
        // type constants.
        original.mapType = mapType
    }

    override fun snapshot(callback: OnShapshotReadyCallback) {
        // The listener's bitmap is forwarded as received, without copying.
        original.snapshot(GoogleMap.SnapshotReadyCallback { bitmap ->
            callback.onSnapshotReady(bitmap)
        })
    }

    override val uiSettings: UiSettings get() {
        val uiSettings = original.uiSettings
        return UiSettings(uiSettings)
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.CancelableCallback]
     */
    interface CancelableCallback {
        fun onCancel()
        fun onFinish()
    }

    /**
     * Adapts this package's CancelableCallback to the Google Maps interface so animateCamera can
     * pass it through.
     */
    private class OriginalCancelableCallback(val callback: CancelableCallback): GoogleMap.CancelableCallback {

        override fun onFinish() {
            callback.onFinish()
        }

        override fun onCancel() {
            callback.onCancel()
        }
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.OnCameraChangeListener]
     */
    interface OnCameraChangeListener {
        fun onCameraChange(cameraPosition: CameraPosition)
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.OnCameraMoveListener]
     */
    interface OnCameraMoveListener {
        fun onCameraMove()
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.OnMapClickListener]
     */
    interface OnMapClickListener {
        fun onMapClick(latLng: LatLng)
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.OnMapLoadedCallback]
     */
    interface OnMapLoadedCallback {
        fun onMapLoaded()
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.OnMarkerClickListener]
     */
    interface OnMarkerClickListener {
        /**
         * The result is returned to the wrapped map as the click-handled flag, as set up in
         * setOnMarkerClickListener.
         */
        fun onMarkerClick(marker: Marker): Boolean
    }

    /**
     * @see [com.google.android.gms.maps.GoogleMap.SnapshotReadyCallback]
     */
    interface OnShapshotReadyCallback {
        fun onSnapshotReady(bitmap: Bitmap)
    }
}
