/*
 * Holds a `JetStreetViewPanoramaView` supplied by a subclass, forwards fragment lifecycle events
 * to it, and tracks an availability flag and the ready panorama. A subclass must call
 * `setPanoramaView` before `super.onViewCreated`. That call creates the view, records availability
 * and, if the panorama is available, requests it asynchronously; the result arrives in
 * `onStreetViewPanoramaReady`. On each resume, availability is checked again, and
 * `onPanoramaAvailabilityChanged` fires only when the result differs from the stored flag.
 * `onDestroyView` clears all three fields, so `panoramaView()` throws until a new view is set.
 */
package com.calbelor.ui.screen.hotel.streetview

import android.os.Bundle
import android.view.View
import com.calbelor.ui.fragment.BaseMvpFragment
import com.ixdelia.maps.JetStreetViewPanorama
import com.ixdelia.maps.JetStreetViewPanoramaView
import com.ixdelia.maps.OnStreetViewPanoramaReadyCallback
import com.ixdelia.mvp.MvpView
import com.ixdelia.mvp.presenter.BasePresenter

open class StreetViewPanoramaFragment : BaseMvpFragment<MvpView, BasePresenter<MvpView>, Any>(), OnStreetViewPanoramaReadyCallback {

    private var panoramaView: JetStreetViewPanoramaView? = null
    private var isPanoramaAvailable: Boolean = false
    private var panorama: JetStreetViewPanorama? = null

    /**
     * Throws `IllegalArgumentException` before `setPanoramaView` is called and after
     * `onDestroyView`.
     */
    fun panoramaView() = panoramaView ?: throw IllegalArgumentException("PanoramaView not initialized")

    fun isPanoramaAvailable() = isPanoramaAvailable

    override fun createPresenter() = BasePresenter<MvpView>()

    fun setPanoramaView(panoramaView: JetStreetViewPanoramaView) {
        this.panoramaView = panoramaView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        panoramaView().onCreate(savedInstanceState)
        isPanoramaAvailable = panoramaView().isStreetViewPanoramaAvailable()
        if (isPanoramaAvailable) {
            // The panorama is requested only when available, and `this` receives the result in
            // `onStreetViewPanoramaReady`.
            panoramaView().getStreetViewPanoramaAsync(this)
        }
    }

    override fun onResume() {
        super.onResume()
        panoramaView().onResume()
        observePanoramaAvailability()
    }

    override fun onPause() {
        super.onPause()
        panoramaView().onPause()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        panoramaView().onDestroy()
        isPanoramaAvailable = false
        panoramaView = null
        panorama = null
    }

    override fun onLowMemory() {
        super.onLowMemory()
        panoramaView().onLowMemory()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // This can run after `onDestroyView` has cleared the view, hence the null-safe call
        // instead of `panoramaView()`.
        panoramaView?.onSaveInstanceState(outState)
    }

    override fun onStreetViewPanoramaReady(panorama: JetStreetViewPanorama) {
        this.panorama = panorama
    }

    /**
     * Overriders call super to keep the request-or-clear behaviour for the panorama.
     */
    protected open fun onPanoramaAvailabilityChanged(isAvailable: Boolean) {
        if (isAvailable) {
            panoramaView().getStreetViewPanoramaAsync(this)
        } else {
            panorama = null
        }
    }

    private fun observePanoramaAvailability() {
        val isPanoramaAvailable = panoramaView().isStreetViewPanoramaAvailable()
        // For example, if the flag was false at view creation and the check returns true on
        // resume, the flag becomes true and the panorama is requested; true followed by true does
        // nothing.
        if (this.isPanoramaAvailable != isPanoramaAvailable) {
            this.isPanoramaAvailable = isPanoramaAvailable
            onPanoramaAvailabilityChanged(isPanoramaAvailable)
        }
    }
}
