/*
 * Asks whether to use a suggested e-mail address. create stores the address and two callbacks,
 * onViewCreated formats the address into the message, and the positive and negative buttons run
 * onApply and onReject after their base handling.
 */
package ru.cyvatix.ui.dialogs.assistedBooking

import android.os.Bundle
import android.view.View
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

/**
 * Offers a corrected e-mail address: "yes" applies it, "no" rejects it. The close button only
 * closes the dialog.
 */
class EmailSuggestDialog : AsAlertDialog() {

    companion object {
        fun create(
            emailSuggestion: String,
            onApply: () -> Unit = {},
            onReject: () -> Unit = {}
        ): EmailSuggestDialog {
            return EmailSuggestDialog().apply {
                this.emailSuggestion = emailSuggestion
                this.onApply = onApply
                this.onReject = onReject
            }
        }
    }

    /**
     * Set by create and inserted as the format argument of the message string in onViewCreated.
     */
    private var emailSuggestion = ""
    /**
     * Both callbacks default to doing nothing, so a caller may pass only the one it needs.
     */
    private var onApply: () -> Unit = {}
    private var onReject: () -> Unit = {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setHeaderImage(R.drawable.img_confirm)
        setTitle(R.string.assisted_booking_email_warning_dialog_title)
        setMessage(getString(R.string.assisted_booking_email_warning_dialog_message, emailSuggestion))
        setPositiveBtnText(R.string.yes)
        setNegativeBtnText(R.string.no)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        onApply()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        onReject()
    }
}
