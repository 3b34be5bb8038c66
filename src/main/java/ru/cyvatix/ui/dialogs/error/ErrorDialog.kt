/*
 * Shows an error with a title, header image and colour chosen through Factory.create. create
 * stores them in fields, onViewCreated then applies them to the AsAlertDialog views, and both
 * button texts are set to empty strings.
 */
package ru.cyvatix.ui.dialogs.error

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

/**
 * Shows an error message (a string resource, or a text when one is given) with a single close
 * button.
 */
class ErrorDialog : AsAlertDialog() {

    /**
     * Zero means no resource, and onViewCreated checks for it before calling getString.
     */
    @StringRes
    private var messageResId: Int = 0
    /**
     * Takes precedence over messageResId: passing both a resource and the text "No network"
     * displays "No network".
     */
    private var message: String? = null
    @StringRes
    private var titleResId: Int = R.string.dialog_title_error
    @DrawableRes
    private var imageResId: Int = R.drawable.img_cat_error
    @ColorRes
    private var colorResId: Int = R.color.d_blue_00BFFF

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(titleResId)
        setHeaderImage(imageResId)
        setHeaderBgColor(colorResId)
        // A text wins over the resource; with neither, the message view is hidden.
        setMessage(message ?: if (messageResId != 0) getString(messageResId) else "")
        setPositiveBtnText("")
        setNegativeBtnText("")
    }

    companion object Factory {
        /**
         * Every parameter is optional, and the title, image and colour default to the same values
         * as the fields.
         */
        fun create(
            @StringRes resId: Int = 0,
            message: String? = null,
            @StringRes titleResId: Int = R.string.dialog_title_error,
            @DrawableRes imageResId: Int = R.drawable.img_cat_error,
            @ColorRes color: Int = R.color.d_blue_00BFFF
        ): ErrorDialog {
            return ErrorDialog().apply {
                this.messageResId = resId
                this.message = message
                this.titleResId = titleResId
                this.imageResId = imageResId
                this.colorResId = color
            }
        }
    }
}
