package com.calbelor.ui.dialog

import android.app.Dialog
import android.view.View

/**
 * A dialog button listener: dismisses the dialog it is given, then runs the action.
 */
class OnDismissDialogListener(private val action: (() -> Unit)? = null) : View.OnClickListener {

    var dialog: Dialog? = null

    override fun onClick(view: View) {
        dialog?.dismiss()
        action?.invoke()
    }
}
