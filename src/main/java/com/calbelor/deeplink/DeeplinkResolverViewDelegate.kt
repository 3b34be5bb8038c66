/*
 * Implements the deeplink view on top of a FragmentActivity, which it holds only between
 * attachView and detachView. The host pushes URIs into the relay, and the presenter, attached in
 * attachView, subscribes to that relay. The presenter's callbacks then show or hide a tagged
 * loading dialog or show an error toast. Every UI method does nothing while no activity is held.
 */
package com.calbelor.deeplink

import android.net.Uri
import androidx.fragment.app.FragmentActivity
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.AlertDialogFragment
import com.jakewharton.rxrelay2.PublishRelay

class DeeplinkResolverViewDelegate(private val deeplinkResolverPresenter: DeeplinkResolverPresenter) : DeeplinkResolverView {
    /**
     * PublishRelay keeps no buffer, so URIs accepted before the presenter subscribes are dropped.
     */
    private val dataStream = PublishRelay.create<Uri>()
    private var activity: FragmentActivity? = null

    fun attachView(activity: FragmentActivity) {
        this.activity = activity
        deeplinkResolverPresenter.attachView(this)
    }

    fun detachView() {
        // Detaches the presenter before clearing the activity.
        deeplinkResolverPresenter.detachView()
        activity = null
    }

    override fun getDataStream(): PublishRelay<Uri> = dataStream

    override fun showLocationDetermining(show: Boolean) {
        val activity = activity ?: return
        // The tag lookup stops a second dialog from being added. Running pending transactions
        // makes the new dialog findable at once, so a repeated Loading state does not add another.
        if (show && findDestinationLoadingDialogInFragmentManager(activity) == null) {
            Dialogs.showDestinationLoadingDialog(activity, true)
            activity.supportFragmentManager.executePendingTransactions()
        } else if (!show) {
            dismissDestinationLoadingDialog(activity)
        }
    }

    override fun showDeeplinkResolveError() {
        val activity = activity ?: return
        Toasts.showDeeplinkResolveError(activity)
    }

    private companion object {
        fun findDestinationLoadingDialogInFragmentManager(activity: FragmentActivity): AlertDialogFragment? =
                activity.supportFragmentManager.findFragmentByTag("destination loading dialog") as AlertDialogFragment?

        fun dismissDestinationLoadingDialog(activity: FragmentActivity) =
                findDestinationLoadingDialogInFragmentManager(activity)?.dismissSafely()
    }
}
