/*
 * Builds this package's camera updates. Each method unwraps its wrapper model arguments to their
 * Google Maps originals, calls the Google Maps factory method of the same name, and wraps the
 * result in a new CameraUpdate. No state is kept, so each call stands alone.
 */
package com.ixdelia.maps

import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.model.LatLngBounds

/**
 * @see [com.google.android.gms.maps.CameraUpdateFactory]
 */
object CameraUpdateFactory {

    /**
     * With JvmStatic, Java callers can call these as static methods on the class, without going
     * through INSTANCE.
     */
    @JvmStatic
    fun newCameraPosition(cameraPosition: CameraPosition): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newCameraPosition(cameraPosition.original)
        return CameraUpdate(original)
    }

    @JvmStatic
    fun newLatLng(latLng: LatLng): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLng(latLng.original)
        return CameraUpdate(original)
    }

    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, padding: Int): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.original, padding)
        return CameraUpdate(original)
    }

    /**
     * Unlike the overload above, this one passes an explicit width and height along with the
     * padding.
     */
    @JvmStatic
    fun newLatLngBounds(bounds: LatLngBounds, width: Int, height: Int, padding: Int): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLngBounds(bounds.original, width, height, padding)
        return CameraUpdate(original)
    }

    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.newLatLngZoom(latLng.original, zoom)
        return CameraUpdate(original)
    }

    @JvmStatic
    fun zoomOut(): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.zoomOut()
        return CameraUpdate(original)
    }

    /**
     * Sets an absolute zoom level, whereas zoomOut changes the current level by a relative step.
     */
    @JvmStatic
    fun zoomTo(zoom: Float): CameraUpdate {
        val original = com.google.android.gms.maps.CameraUpdateFactory.zoomTo(zoom)
        return CameraUpdate(original)
    }
}
