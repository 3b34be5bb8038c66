/*
 * Turns taps on a location button into a permission check and last-known-location lookup, and
 * passes any location found to locationListener. A click subscription is created when the view
 * attaches and disposed when it detaches. Each click runs observeLastLocation, which pairs a
 * permission check with a permission request. A denial fails the click, sometimes after a dialog
 * that leads to the app settings; otherwise the lookup runs. During the lookup, showProgress swaps
 * the button for a spinner and showInitialState swaps it back.
 */
package com.calbelor.ui.view

import android.Manifest.permission.ACCESS_FINE_LOCATION
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.provider.Settings
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

import androidx.fragment.app.FragmentActivity

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.location.LastKnownLocationProvider
import com.calbelor.core.location.di.CoreLocationComponent
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.circularprogressbar.CircularProgressBar
import com.calbelor.utils.AndroidUtils
import com.ixdelia.permissions.MrButler
import com.ixdelia.permissions.PermissionDenied
import com.ixdelia.permissions.PermissionsDeniedException

import io.reactivex.Single
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.Singles
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class CurrentLocationView(
    context: Context,
    attrs: AttributeSet
) : FrameLayout(context, attrs) {

    private val findLocationBtn by lazy { findViewById<View>(R.id.gps) }
    private val activityIndicator by lazy { findViewById<CircularProgressBar>(R.id.pb_gps) }

    private val mrButler: MrButler = ApplicationComponent.get().mrButler()
    private val locationProvider: LastKnownLocationProvider = CoreLocationComponent.get().lastKnownLocationProvider()

    /**
     * Receives each location found; the default is a no-op, so results arriving before the host
     * assigns it are dropped.
     */
    var locationListener: (Location) -> Unit = {}

    /**
     * Non-null only after the first attach; holds the click stream so detaching can end it.
     */
    private var locationSubscription: Disposable? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In the layout editor preview no runtime setup runs; otherwise the spinner starts hidden
        // until showProgress.
        if (isInEditMode) {
            return
        }

        activityIndicator.visibility = View.INVISIBLE
    }

    fun showProgress() {
        // Fades the button out over 100 ms and only then makes it INVISIBLE; this listener stays
        // on the button's animator until showInitialState replaces it.
        findLocationBtn.animate()
            .alpha(0f)
            .setDuration(100L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    findLocationBtn.visibility = View.INVISIBLE
                }
            })

        // Stops a fade-out still running from showInitialState so the spinner appears at full
        // opacity at once.
        activityIndicator.animate().cancel()
        activityIndicator.visibility = View.VISIBLE
        activityIndicator.alpha = 1f
        activityIndicator.reset()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Disposes any earlier subscription first, so attaching twice never leaves two click
        // streams running.
        locationSubscription?.takeIf { !it.isDisposed }?.dispose()
        // switchMapSingle drops an in-flight lookup when a new click arrives, so only the latest
        // click's result reaches locationListener.
        locationSubscription = singleClicks()
            .switchMapSingle { observeLastLocation() }
            .retry() // do not kill stream on error
            .subscribeBy()
    }

    fun observeLastLocation(): Single<Location> {
        return Singles.zip(
            mrButler.checkSingle(ACCESS_FINE_LOCATION),
            mrButler.requestSingle(ACCESS_FINE_LOCATION)
        ).flatMap { (checked, requested) ->
                if (requested is PermissionDenied) {
                    // Permanently denied: offer to open the app settings instead
                    if (!requested.shouldShowRequestPermissionRationale && checked == requested) {
                        // The dialog appears only when no rationale is expected and the check
                        // returned the same denial as the request.
                        showLocationPermissionDialog()
                    }
                    return@flatMap Single.error<Location>(PermissionsDeniedException("Denied permission $ACCESS_FINE_LOCATION"))
                }
                // Progress shows on subscribe, and the initial state returns after success or
                // error; errors are also logged and toasted before reaching the retry.
                return@flatMap locationProvider.observeLastLocation(true).toSingle()
                    .doOnSuccess(this::onLocationFound)
                    .doOnError(this::onFindLocationError)
                    .doOnSubscribe { showProgress() }
                    .doAfterTerminate { showInitialState() }
            }
    }

    fun showLocationPermissionDialog() {
        // The activity found from context must be a FragmentActivity or the cast throws;
        // dismissing the dialog opens the app settings.
        Dialogs.showLocationPermissionDialog(
            AndroidUtils.activityFrom(context) as FragmentActivity,
            ApplicationComponent.get().buildInfo(),
            onDismissListener = OnDismissDialogListener { openAppDetailsSettings() }
        )
    }

    fun openAppDetailsSettings() {
        // Targets this app's own details page through a package URI built from
        // context.packageName.
        val intent = Intent()
            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(Uri.fromParts("package", context.packageName, null))

        context.startActivity(intent)
    }

    override fun onDetachedFromWindow() {
        locationSubscription?.takeIf { !it.isDisposed }?.dispose()
        super.onDetachedFromWindow()
    }

    fun onLocationFound(location: Location) {
        locationListener.invoke(location)
    }

    fun showInitialState() {
        findLocationBtn.animate().cancel()

        // Shrinks and fades the spinner over 300 ms, then hides it and restores its scale so the
        // next showProgress shows it full size.
        activityIndicator.animate()
            .alpha(0f)
            .scaleX(0f)
            .scaleY(0f)
            .setDuration(300L)
            .setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    activityIndicator.visibility = View.INVISIBLE
                    activityIndicator.scaleX = 1f
                    activityIndicator.scaleY = 1f
                }
            })

        findLocationBtn.visibility = View.VISIBLE
        // The button restarts from zero scale and grows back; setListener(null) below removes
        // showProgress's listener, which would otherwise make the button INVISIBLE when this
        // animation ends.
        findLocationBtn.scaleX = 0f
        findLocationBtn.scaleY = 0f
        findLocationBtn.animate()
            .alpha(1f)
            .scaleX(1f)
            .scaleY(1f)
            .setDuration(300L)
            .setListener(null)
    }

    fun onFindLocationError(error: Throwable) {
        Timber.w(error, "Failed to request location")
        Toasts.showErrorFindLocation(context)
    }
}
