/*
 * Shows an error alert whose positive button offers a retry. The factory puts the message and
 * listener into fields, onViewCreated applies the title, header, button text and message, and a
 * positive click runs the base handling before calling the listener.
 */
package ru.cyvatix.ui.dialogs.error

import android.os.Bundle
import android.view.View
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class RetryErrorDialog : AsAlertDialog() {

    private var retryListener: RetryListener? = null
    /**
     * Both fields are set only by create and live outside the arguments. A dialog rebuilt by the
     * system therefore shows an empty message and has no listener to call.
     */
    private var errorMessage: String = ""

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpContent()
    }

    fun setUpContent() {
        setTitle(getString(R.string.dialog_title_error))
        setHeaderImage(R.drawable.img_cat_error)
        setHeaderBgColor(R.color.d_green_30C765)
        setPositiveBtnText(R.string.retry)
        setMessage(errorMessage)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        // With no listener the retry click does nothing beyond the base handling.
        retryListener?.onRetry()
    }

    interface RetryListener {
        fun onRetry()
    }

    companion object Factory {
        fun create(error: String, listener: RetryListener): RetryErrorDialog {
            return RetryErrorDialog().apply {
                errorMessage = error
                retryListener = listener
            }
        }
    }
}
