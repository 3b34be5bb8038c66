package com.calbelor.ui.fragment

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment

class AlertDialogFragment : DialogFragment() {
    /**
     * Set through create. A fragment the framework rebuilds after the process was killed has none,
     * so it removes itself without showing.
     */
    private lateinit var dialog: AlertDialog
    var onCancelListener: (() -> Unit)? = null

    private var dismissOnShow = false

    override fun getDialog(): Dialog = dialog

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Kept across configuration changes because the supplied dialog cannot be rebuilt from
        // arguments.
        retainInstance = true
        // Rebuilt after the process was killed: the supplied dialog and its listeners are gone and
        // cannot be rebuilt from the saved state.
        if (!::dialog.isInitialized) {
            showsDialog = false
            dismissAllowingStateLoss()
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog = dialog

    override fun onResume() {
        super.onResume()
        // Applies a dismissal that was requested while the dialog was not showing.
        if (dismissOnShow) {
            dismiss()
        }
    }

    override fun onCancel(dialogInterface: DialogInterface) {
        super.onCancel(dialogInterface)
        onCancelListener?.invoke()
    }

    override fun onDestroyView() {
        // Clear the dismiss message so the retained dialog survives view destruction
        if (::dialog.isInitialized && retainInstance) dialog.setDismissMessage(null)
        super.onDestroyView()
    }

    /**
     * Dismisses at once if showing; otherwise the dismissal waits for the next onResume.
     */
    fun dismissSafely() {
        if (dialog.isShowing) {
            dismiss()
        } else {
            dismissOnShow = true
        }
    }

    companion object {
        fun create(dialog: AlertDialog, onCancelListener: (() -> Unit)? = null): AlertDialogFragment {
            return AlertDialogFragment().apply {
                this.dialog = dialog
                this.onCancelListener = onCancelListener
            }
        }
    }
}
