/*
 * Warns before a passenger screen closes. The positive button is labelled cancel and the negative
 * button is labelled continue.
 */
package ru.cyvatix.ui.dialogs.passanger

import android.os.Bundle
import android.view.View
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class CloseWarningDialog : AsAlertDialog() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.dialog_title_warning)
        setMessage(R.string.passenger_close_warning)
        setHeaderImage(R.drawable.img_confirm)
        setHeaderBgColor(R.color.d_purple_9575CD)
        setPositiveBtnText(R.string.btn_cancel)
        setNegativeBtnText(R.string.action_button_continue)
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        // Continuing finishes the hosting activity after the base negative handling. Nothing
        // happens if the dialog is no longer attached.
        activity?.finish()
    }
}
