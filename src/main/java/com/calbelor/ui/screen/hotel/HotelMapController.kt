/*
 * Creates a lite-mode map view inside a container, configures the map once it is ready, and
 * publishes it through a replaying relay only after the view has been laid out. Callers subscribe
 * to the stream or call moveCamera, which reads the latest published map and does nothing before
 * one exists. addMapTo must run before mapView(), onAttachedToWindow or the ready callback,
 * because mapView is lateinit. The host forwards window attach and detach to start and stop the
 * view.
 */
package com.calbelor.ui.screen.hotel

import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import com.calbelor.api.model.Coordinates
import com.calbelor.ui.screen.hotel.main.segment.location.marker.MarkerViewModel
import com.calbelor.utils.kotlin.toLatLng
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.MapOptions
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.MarkerOptions
import com.ixdelia.maps.utils.setImmutableUiMode
import io.reactivex.Observable

class HotelMapController(
    private val goodZoomLevel: Float = 12.0f,
    private val bottomPadding: Int,
) : OnMapReadyCallback {

    private lateinit var mapView: JetMapView
    /**
     * Holds the last published map and replays it to late subscribers; it stays empty until the
     * layout check in onMapReady passes.
     */
    private var mapStream = BehaviorRelay.create<JetMap>()

    fun addMapTo(mapViewContainer: ViewGroup): JetMapView {
        val options = MapOptions()
        options.liteMode(true)
        options.mapToolbarEnabled(false)
        val mapView = JetMapView(mapViewContainer.context, options)
        mapViewContainer.addView(mapView)
        this.mapView = mapView
        // Null means the view starts with no saved state to restore.
        mapView.onCreate(null)
        mapView.getMapAsync(this)
        return mapView
    }

    override fun onMapReady(map: JetMap) {
        // Caps zoom at the same level moveCamera uses (12 by default), so centering always lands
        // on the maximum zoom.
        map.setMaxZoomPreference(goodZoomLevel)
        map.setImmutableUiMode()
        map.setPadding(0, 0, 0, bottomPadding)

        // Publish the map only after the view has been laid out
        if (ViewCompat.isLaidOut(mapView) && !mapView.isLayoutRequested) {
            mapStream.accept(map)
        } else {
            // This is a one-shot listener that removes itself on the first layout change, so the
            // map is published exactly once.
            mapView.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {
                override fun onLayoutChange(
                    v: View,
                    left: Int,
                    top: Int,
                    right: Int,
                    bottom: Int,
                    oldLeft: Int,
                    oldTop: Int,
                    oldRight: Int,
                    oldBottom: Int,
                ) {
                    v.removeOnLayoutChangeListener(this)
                    mapStream.accept(map)
                }
            })
        }
    }

    fun observeMapStream(): Observable<JetMap> = mapStream

    fun mapView(): JetMapView = mapView

    fun onAttachedToWindow() {
        mapView.onStart()
        mapView.onResume()
    }

    fun onDetachedFromWindow() {
        // Exceptions are swallowed, including the one lateinit throws if addMapTo was never
        // called.
        runCatching {
            mapView.onPause()
            mapView.onStop()
        }
    }

    fun moveCamera(location: Coordinates) {
        // Before the map is published the value is null and the move is skipped.
        val map = mapStream.value
        map?.moveCamera(CameraUpdateFactory.newLatLngZoom(location.toLatLng(), goodZoomLevel))
    }

    fun addMarker(map: JetMap, model: MarkerViewModel) {
        val options = MarkerOptions()
        options.position(model.location.toLatLng())
        options.icon(BitmapDescriptorFactory.fromResource(model.iconRes))
        options.anchor(model.anchor.first.toFloat(), model.anchor.second.toFloat())
        map.addMarker(options)
    }

    private companion object {

    }
}
