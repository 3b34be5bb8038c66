/*
 * Asks the user to confirm replacing fields, using warning texts, a header image and yes/no
 * buttons set once the view exists. Yes runs the base handling and then the listener. The listener
 * is a plain field, so a recreated fragment has none and yes does only the base handling.
 */
package ru.cyvatix.ui.dialogs

import android.os.Bundle
import android.view.View
import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class SwapTextDialogFragment : AsAlertDialog() {
    private var yesButtonListener: YesButtonClickListener? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(R.string.dialog_title_warning)
        setMessage(R.string.pi_replace_fields)
        setHeaderImage(R.drawable.img_confirm)
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setPositiveBtnText(R.string.yes)
        setNegativeBtnText(R.string.no)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        yesButtonListener?.onYesClick()
    }

    fun setYesButtonListener(listener: YesButtonClickListener) {
        yesButtonListener = listener
    }

    interface YesButtonClickListener {
        fun onYesClick()
    }
}
