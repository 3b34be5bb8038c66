package ru.cyvatix.ui.dialogs.assistedBooking

import android.os.Bundle
import android.view.View

import java.math.BigDecimal

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.utils.PriceUtil

class AssistedBookingPriceChangedDialog : AsAlertDialog() {

    companion object {
        fun create(
            delta: Double, currency: String,
            positiveClick: (() -> Unit)?,
            negativeClick: (() -> Unit)?
        ): AssistedBookingPriceChangedDialog {
            // These values are stored in fields rather than in the arguments Bundle. They survive
            // configuration changes only because the base class sets retainInstance.
            return AssistedBookingPriceChangedDialog().apply {
                this.delta = delta
                this.currency = currency
                this.positiveClick = positiveClick
                this.negativeClick = negativeClick
            }
        }
    }

    private var delta = 0.0
    private lateinit var currency: String
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Back press and outside taps can't dismiss the dialog.
        isCancelable = false
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setHeaderImage(R.drawable.img_cat_error)
        setTitle(R.string.assisted_booking_price_changed_dialog_title)

        // The sign only picks the message, so the amount is shown unsigned. For example, -12.5
        // appears as 12.5 with one decimal.
        val formattedDelta = PriceUtil.formatPrice(
            Math.abs(delta), true, currency, null, getFractionPartSize(delta))
        // A zero delta falls through to the "increased" message.
        if (delta < 0) {
            setMessage(resources.getString(
                R.string.assisted_booking_price_changed_dialog_decreased_message, formattedDelta))
        } else {
            setMessage(resources.getString(
                R.string.assisted_booking_price_changed_dialog_increased_message, formattedDelta))
        }
        setPositiveBtnText(R.string.assisted_booking_price_changed_dialog_positive)
        setNegativeBtnText(R.string.assisted_booking_price_changed_dialog_negative)
    }

    /**
     * Gives 0 for whole amounts, so 120.0 shows no decimals. Otherwise it counts the digits after
     * the point in the double's string form: 12.5 gives 1 and 12.75 gives 2.
     */
    fun getFractionPartSize(delta: Double): Int {
        return if (delta - delta.toLong() == 0.0) {
            0
        } else {
            BigDecimal.valueOf(delta).scale()
        }
    }

    override fun onPositiveButtonClick() {
        // The base method dismisses the dialog before the callback runs.
        super.onPositiveButtonClick()
        positiveClick?.invoke()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        negativeClick?.invoke()
    }

}
