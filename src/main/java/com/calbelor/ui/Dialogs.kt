/*
 * Builds the hotel screens' alert dialogs and shows each one as an AlertDialogFragment on the
 * activity's support fragment manager. Most dialogs go through the private show helper, which runs
 * a DialogBuilder block on an AlertDialog.Builder and wraps the created dialog. The error dialogs
 * go through showError, which also sets a key listener and blocks cancelling. Button actions are
 * either plain lambdas or an OnDismissDialogListener, which is called with the activity window's
 * decor view.
 */
package com.calbelor.ui

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentActivity
import com.calbelor.api.error.ApiRequestError
import com.calbelor.core.R
import com.calbelor.ui.dialog.LoadingDialogContent
import com.calbelor.ui.dialog.LoadingDialogFactory
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.AlertDialogFragment
import com.calbelor.ui.kotlin.DialogBuilder
import com.calbelor.ui.kotlin.show
import com.ixdelia.utils.BuildInfo

/**
 * The hotel screens' alert dialogs, each shown as an AlertDialogFragment under the tag its callers
 * look it up by.
 */
object Dialogs {

    /**
     * Every error dialog shares this tag, whether it shows the network texts, the server texts or
     * the no-hotels texts.
     */
    private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"
    private const val LOCATION_CHANGED_DIALOG_TAG = "LOCATION_CHANGED_DIALOG_TAG"
    private const val REQUEST_LOCATION_TAG = "REQUEST_LOCATION_TAG"
    private const val DESTINATION_LOADING_DIALOG_TAG = "destination loading dialog"

    /**
     * The first button gets no listener, and onConfirm is attached only to the second button.
     */
    fun showDeleteFromFavoritesDialog(activity: FragmentActivity, hotelName: String, onConfirm: () -> Unit) {
        show(activity, null) {
            setTitle(R.string.hl_favorites_remove_hotel_dialog_title)
            setMessage(activity.getString(R.string.hl_favorites_remove_hotel_dialog_message, hotelName))
            firstButton { setText(R.string.hl_dialog_cancel) }
            secondButton {
                setText(R.string.hl_dialog_remove)
                listener(onConfirm)
            }
        }
    }

    /**
     * This dialog has a single button, and no tag is passed, so the fragment can't be found by tag
     * afterwards.
     */
    fun showCurrencyChangedRestartSearchDialog(activity: FragmentActivity, onRestart: () -> Unit) {
        show(activity, null) {
            setTitle(R.string.hl_currency_changed)
            setMessage(activity.getString(R.string.hl_booking_confirm_restart_search_description))
            firstButton {
                setText(R.string.hl_btn_restart_search)
                listener(onRestart)
            }
        }
    }

    /**
     * The dialog is built by hand instead of through show, but the steps are the same, and the
     * fragment gets REQUEST_LOCATION_TAG.
     */
    fun showLocationPermissionDialog(
        activity: FragmentActivity,
        buildInfo: BuildInfo,
        onDismissListener: OnDismissDialogListener
    ) {
        val dialog = DialogBuilder(AlertDialog.Builder(activity)).apply {
            setTitle(R.string.hl_your_location)
            setMessage(activity.getString(R.string.hl_user_location_unavailable))
            firstButton { setText(R.string.hl_dialog_cancel) }
            secondButton {
                setText(R.string.hl_dialog_to_settings)
                // OnDismissDialogListener takes a View, so the decor view is passed in. What gets
                // dismissed is decided by the listener's own dialog field, not by this view.
                listener { onDismissListener.onClick(activity.window.decorView) }
            }
        }.create()
        AlertDialogFragment.create(dialog).show(activity.supportFragmentManager, REQUEST_LOCATION_TAG)
    }

    fun showLocationChangedDialog(activity: FragmentActivity, listener: OnDismissDialogListener) {
        show(activity, LOCATION_CHANGED_DIALOG_TAG) {
            setTitle(R.string.hl_dialog_location_changed_title)
            setMessage(activity.getString(R.string.hl_dialog_location_changed_message))
            firstButton { setText(R.string.hl_dialog_cancel) }
            secondButton {
                setText(R.string.hl_dialog_location_changed_btn_restart)
                this.listener { listener.onClick(activity.window.decorView) }
            }
        }
    }

    /**
     * This uses the same title and message resources as showCurrencyChangedRestartSearchDialog,
     * and differs only in taking an OnDismissDialogListener instead of a lambda.
     */
    fun showSearchPrefsChangedDialog(activity: FragmentActivity, listener: OnDismissDialogListener) {
        show(activity, null) {
            setTitle(R.string.hl_currency_changed)
            setMessage(activity.getString(R.string.hl_booking_confirm_restart_search_description))
            firstButton {
                setText(R.string.hl_btn_restart_search)
                this.listener { listener.onClick(activity.window.decorView) }
            }
        }
    }

    /**
     * A dead end: the only way out is the button or back, both of which end the search.
     */
    fun showNoHotelsDialogWithDeadEnd(
        activity: FragmentActivity,
        listener: OnDismissDialogListener,
        keyListener: DialogInterface.OnKeyListener
    ) {
        showError(activity, R.string.hl_no_hotels, R.string.hl_filter_adjustment_no_hotels, listener, keyListener)
    }

    /**
     * A network failure gets the network texts; any other error, or none, the server texts.
     */
    fun showNetworkErrorDialog(
        activity: FragmentActivity,
        error: ApiRequestError?,
        listener: OnDismissDialogListener,
        keyListener: DialogInterface.OnKeyListener
    ) {
        // With a null error, error?.kind is null, which is not equal to NETWORK, so the else
        // branch runs.
        if (error?.kind == ApiRequestError.Kind.NETWORK) {
            showError(activity, R.string.hl_error_title_network, R.string.hl_error_message_network, listener, keyListener)
        } else {
            showError(activity, R.string.hl_error_title_server, R.string.hl_error_message_server, listener, keyListener)
        }
    }

    /**
     * The loading dialog comes from LoadingDialogFactory, not DialogBuilder, and animate is passed
     * straight through to it.
     */
    fun showDestinationLoadingDialog(activity: FragmentActivity, animate: Boolean) {
        val dialog = LoadingDialogFactory(activity)
            .createDialog(LoadingDialogContent(R.string.hl_destination_loading_dialog_message), animate)
        AlertDialogFragment.create(dialog).show(activity.supportFragmentManager, DESTINATION_LOADING_DIALOG_TAG)
    }

    /**
     * title and message are string resource ids, and the message id is resolved through the
     * activity before it is set.
     */
    private fun showError(
        activity: FragmentActivity,
        title: Int,
        message: Int,
        listener: OnDismissDialogListener,
        keyListener: DialogInterface.OnKeyListener
    ) {
        val dialog = DialogBuilder(AlertDialog.Builder(activity).setOnKeyListener(keyListener)).apply {
            setTitle(title)
            setMessage(activity.getString(message))
            firstButton {
                setText(R.string.hl_dialog_ok)
                this.listener { listener.onClick(activity.window.decorView) }
            }
        }.create()
        // Both the dialog and its fragment are made non-cancelable, so back presses and outside
        // touches don't close it. The key listener set on the builder still receives key presses
        // such as back.
        dialog.setCancelable(false)
        AlertDialogFragment.create(dialog).apply { isCancelable = false }
            .show(activity.supportFragmentManager, ERROR_DIALOG_TAG)
    }

    /**
     * tag may be null; the fragment is still shown but can't be looked up by tag.
     */
    private fun show(activity: FragmentActivity, tag: String?, func: DialogBuilder.() -> Unit) {
        val dialog = DialogBuilder(AlertDialog.Builder(activity)).apply(func).create()
        AlertDialogFragment.create(dialog).show(activity.supportFragmentManager, tag)
    }
}
