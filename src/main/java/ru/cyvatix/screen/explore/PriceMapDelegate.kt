/*
 * Shows a map image in an explore list row, either from a cached JPEG snapshot or from a live map
 * that is then captured into that cache. onAttach tries loadMapShapshot first; only on a miss does
 * it create the map view and request the map, whose onMapReady places the camera and, once the map
 * has loaded, fades the placeholder and writes a snapshot through saveMapSnapshot to the file
 * named by getFile. The mapView and map fields are assigned only on the live path, and every
 * lifecycle call goes through them with safe calls.
 */
package ru.cyvatix.screen.explore

import android.content.Context
import android.content.ContextWrapper
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.view.View
import android.widget.ImageView

import androidx.core.view.isVisible

import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.utils.setImmutableUiMode

import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.Locale

import ru.cyvatix.utils.extentions.fadeOut

class PriceMapDelegate(val appCtx: Context) : OnMapReadyCallback {
    /**
     * Stays null until onAttach takes the live path, so the lifecycle calls in onAttach and
     * onDetach are skipped while it is null.
     */
    private var mapView: JetMapView? = null
    private var map: JetMap? = null
    /**
     * Both lateinit views must be set by onAttach before loadMapShapshot or the map-loaded
     * callback touches them.
     */
    private lateinit var mapImageView: ImageView
    private lateinit var mapPlaceholder: View

    fun onAttach(mapView: JetMapView, mapPlaceholder: View, mapImageView: ImageView) {
        this.mapPlaceholder = mapPlaceholder
        this.mapImageView = mapImageView

        // A cached snapshot replaces the live map, so the map view is only set up without one
        val isLoaded = loadMapShapshot()
        // Hides the live map view so the snapshot image shows in its place.
        if (isLoaded) mapView.isVisible = false
        if (!isLoaded) {
            this.mapView = mapView
            // No saved state bundle is passed, so the map view always starts fresh.
            mapView.onCreate(null)
            // The map is delivered later to onMapReady on this delegate.
            mapView.getMapAsync(this)
        }
        this.mapView?.onStart()
        this.mapView?.onResume()
    }

    fun onDetach() {
        mapView?.onPause()
        mapView?.onStop()
        // Drops the loaded callback before the view is destroyed, so a late load cannot fade the
        // placeholder or write a snapshot.
        map?.setOnMapLoadedCallback(null)
        mapView?.onDestroy()
    }

    override fun onMapReady(map: JetMap) {
        this.map = map
        // Fixed camera target at zoom 3.0, so every saved snapshot shows the same view.
        map.moveCamera(
            CameraUpdateFactory.newLatLngZoom(
                LatLng(49.247208, 13.686194),
                3.0f
            )
        )
        map.setImmutableUiMode()
        // The snapshot is requested only after the map reports it has loaded.
        map.setOnMapLoadedCallback(object : JetMap.OnMapLoadedCallback {
            override fun onMapLoaded() {
                mapPlaceholder.fadeOut()
                saveMapSnapshot(map)
            }
        })
    }

    fun loadMapShapshot(): Boolean {
        val file = getFile()
        if (file.exists()) {
            mapImageView.setImageBitmap(FileInputStream(file).use { BitmapFactory.decodeStream(it) })
            // During onAttach the mapView field is still null here, so the caller hides the passed
            // view itself.
            mapView?.isVisible = false
            mapPlaceholder.visibility = View.GONE
            return true
        }
        return false
    }

    fun saveMapSnapshot(map: JetMap) {
        map.snapshot(object : JetMap.OnShapshotReadyCallback {
            override fun onSnapshotReady(bitmap: Bitmap) {
                // Overwrites this locale's cache file at JPEG quality 100; later attaches load it
                // instead of starting a live map.
                FileOutputStream(getFile()).use { out ->
                    bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out)
                }
            }
        })
    }

    // The snapshot is cached per locale
    fun getFile(): File {
        val cw = ContextWrapper(appCtx)
        // getDir returns a private app directory, creating it if absent.
        val directory = cw.getDir("cached_images", Context.MODE_PRIVATE)
        // For example, a default locale of en_US gives the file en_US_explore_button_bg.jpg.
        return File(directory, Locale.getDefault().toString() + "_explore_button_bg.jpg")
    }
}
