/*
 * Declares the map operations callers rely on: adding markers and polygons, moving or animating
 * the camera, registering listeners, padding, zoom limits, map type, snapshots, and access to
 * projection and UI settings.
 */
package com.ixdelia.maps

import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.model.Polygon
import com.ixdelia.maps.model.PolygonOptions

/**
 * A map whatever draws it; JetMap draws it with Google Maps.
 */
interface Map {
    /**
     * Marker creation may return null, while addPolygon declares a non-null result.
     */
    fun addMarker(options: MarkerOptions): Marker?
    fun addPolygon(options: PolygonOptions): Polygon
    fun animateCamera(update: CameraUpdate)
    fun animateCamera(update: CameraUpdate, durationMs: Int, callback: JetMap.CancelableCallback?)
    fun clear()
    val cameraPosition: CameraPosition
    /**
     * This is the only writable property; camera position, zoom bounds, projection and UI settings
     * are read-only.
     */
    var isMyLocationEnabled: Boolean
    val maxZoomLevel: Float
    val minZoomLevel: Float
    fun moveCamera(update: CameraUpdate)
    fun setOnCameraChangeListener(listener: JetMap.OnCameraChangeListener?)
    fun setOnCameraMoveListener(listener: JetMap.OnCameraMoveListener?)
    fun setOnMapClickListener(listener: JetMap.OnMapClickListener?)
    fun setOnMapLoadedCallback(callback: JetMap.OnMapLoadedCallback?)
    fun setOnMarkerClickListener(listener: JetMap.OnMarkerClickListener?)
    val projection: Projection
    fun setPadding(left: Int, top: Int, right: Int, bottom: Int)
    fun setMaxZoomPreference(maxZoom: Float)
    fun setMapType(mapType: Int)
    fun snapshot(callback: JetMap.OnShapshotReadyCallback)
    val uiSettings: UiSettings
}
