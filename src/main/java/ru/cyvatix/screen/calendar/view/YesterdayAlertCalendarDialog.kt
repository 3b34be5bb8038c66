/*
 * Alert dialog naming yesterday's date in its title, built through Factory.create, which stores
 * optional callbacks for the two buttons. Each button click runs the base behaviour first, then
 * the matching callback if one was given.
 */
package ru.cyvatix.screen.calendar.view

import android.os.Bundle
import android.view.View

import org.threeten.bp.LocalDate
import org.threeten.bp.format.DateTimeFormatter

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog

class YesterdayAlertCalendarDialog : AsAlertDialog() {

    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null

    /**
     * Computed once when the instance is built, so a dialog left open past midnight still names
     * the earlier day.
     */
    private val date = LocalDate.now().minusDays(1)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setHeaderImage(R.drawable.img_confirm)
        // Unpadded day then full month name in the default locale, e.g. 5 March renders as "5
        // March".
        val dateFormatter = DateTimeFormatter.ofPattern("d MMMM")
        setTitle(getString(R.string.calendar_yesterday_alert_title, dateFormatter.format(date)))
        setMessage(R.string.calendar_yesterday_alert_message)
        setNegativeBtnText(R.string.calendar_yesterday_alert_positive_btn)
        setPositiveBtnText(R.string.calendar_yesterday_alert_negative_btn)
    }

    override fun onPositiveButtonClick() {
        super.onPositiveButtonClick()
        positiveClick?.invoke()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        negativeClick?.invoke()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object Factory {
        /**
         * Both callbacks default to null, and a null callback makes that button do only the base
         * behaviour.
         */
        fun create(positiveClick: (() -> Unit)? = null, negativeClick: (() -> Unit)? = null): YesterdayAlertCalendarDialog {
            val dialog = YesterdayAlertCalendarDialog()
            dialog.positiveClick = positiveClick
            dialog.negativeClick = negativeClick
            return dialog
        }
    }
}
