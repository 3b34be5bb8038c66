/*
 * Builds a yes/no confirmation under a warning title. Factory.create stores the message, header
 * image, header colour and optional action in fields, onViewCreated pushes them into the
 * AsAlertDialog views, and a tap on the positive button calls the action after the base handling.
 */
package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.View
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

/**
 * Yes/no question; only "yes" (the right button) runs the action.
 */
class ConfirmationDialog : AsAlertDialog() {

    @StringRes
    private var messageResId: Int = 0
    @DrawableRes
    private var imageResId: Int = R.drawable.img_confirm
    @ColorRes
    private var colorResId: Int = R.color.d_blue_00BFFF
    /**
     * Null means "yes" does only what AsAlertDialog itself does for its positive button.
     */
    private var rightAction: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.dialog_title_warning)
        setMessage(messageResId)
        setHeaderImage(imageResId)
        setHeaderBgColor(colorResId)
        setPositiveBtnText(R.string.yes)
        setNegativeBtnText(R.string.no)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        rightAction?.invoke()
    }

    companion object Factory {
        /**
         * The defaults match the field initialisers, so leaving out an argument gives the same
         * dialog as the plain constructor.
         */
        fun create(
            @StringRes messageResId: Int,
            @DrawableRes imageResId: Int = R.drawable.img_confirm,
            @ColorRes colorResId: Int = R.color.d_blue_00BFFF,
            rightAction: (() -> Unit)? = null
        ): ConfirmationDialog {
            return ConfirmationDialog().apply {
                this.messageResId = messageResId
                this.imageResId = imageResId
                this.colorResId = colorResId
                this.rightAction = rightAction
            }
        }
    }
}
