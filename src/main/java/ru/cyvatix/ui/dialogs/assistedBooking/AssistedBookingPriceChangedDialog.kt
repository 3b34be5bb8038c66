/*
 * Shows a non-cancelable alert saying a booking's price changed by a signed amount, using the
 * shared layout of its base dialog. create() keeps the amount and currency in the arguments and
 * the two optional callbacks in fields. onViewCreated reads them back, formats the absolute amount
 * and picks the decreased or increased message by its sign. Each button click first runs the base
 * handling, which dismisses the dialog, and then the matching callback, if one was given.
 */
package ru.cyvatix.ui.dialogs.assistedBooking

import android.os.Bundle
import android.view.View

import java.math.BigDecimal

import ru.cyvatix.base.R
import ru.cyvatix.ui.dialogs.base.AsAlertDialog
import ru.cyvatix.utils.PriceUtil

class AssistedBookingPriceChangedDialog : AsAlertDialog() {

    companion object {
        private const val EXTRA_DELTA = "delta"
        private const val EXTRA_CURRENCY = "currency"

        fun create(
            delta: Double, currency: String,
            positiveClick: (() -> Unit)?,
            negativeClick: (() -> Unit)?
        ): AssistedBookingPriceChangedDialog {
            // The amount and currency are kept in the arguments, so a recreated dialog still has
            // them. The callbacks live only in fields, which survive configuration changes because
            // the base class sets retainInstance, but not a new process.
            return AssistedBookingPriceChangedDialog().apply {
                arguments = Bundle().apply {
                    putDouble(EXTRA_DELTA, delta)
                    putString(EXTRA_CURRENCY, currency)
                }
                this.positiveClick = positiveClick
                this.negativeClick = negativeClick
            }
        }
    }

    private val delta: Double
        get() = requireArguments().getDouble(EXTRA_DELTA)
    /**
     * The non-null assertion throws if the arguments lack a currency, which create() always
     * stores.
     */
    private val currency: String
        get() = requireArguments().getString(EXTRA_CURRENCY)!!
    private var positiveClick: (() -> Unit)? = null
    private var negativeClick: (() -> Unit)? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        isCancelable = false
        setHeaderBgColor(R.color.d_blue_00BFFF)
        setHeaderImage(R.drawable.img_cat_error)
        setTitle(R.string.assisted_booking_price_changed_dialog_title)

        // The amount is shown without its sign, since the chosen message already says which
        // direction it moved, with as many fraction digits as getFractionPartSize finds.
        val formattedDelta = PriceUtil.formatPrice(
            Math.abs(delta), true, currency, null, getFractionPartSize(delta))
        // A delta of exactly zero falls into the increased branch.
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

    fun getFractionPartSize(delta: Double): Int {
        // Whole numbers are caught here because BigDecimal.valueOf(150.0) has scale 1 from "150.0"
        // and would print a needless fraction. For example, 150.0 gives 0, 12.5 gives 1 and -3.25
        // gives 2.
        return if (delta - delta.toLong() == 0.0) {
            0
        } else {
            BigDecimal.valueOf(delta).scale()
        }
    }

    override fun onPositiveButtonClick() {
        // The base handler dismisses first, so the callback runs after the dismiss request.
        super.onPositiveButtonClick()
        positiveClick?.invoke()
    }

    override fun onNegativeButtonClick() {
        super.onNegativeButtonClick()
        negativeClick?.invoke()
    }

}
