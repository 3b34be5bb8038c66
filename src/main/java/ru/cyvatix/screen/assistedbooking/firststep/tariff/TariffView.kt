/*
 * Binds one fare option to a card layout: setData copies a TariffViewModel into child TextViews
 * found by id and hands baggage text and the selection label to private helpers. The price gets as
 * many fraction digits as the value actually carries, via getFractionPartSize. Each setData call
 * overwrites visibility, texts, icon and selection, so it can be called again with a different
 * model.
 */
package ru.cyvatix.screen.assistedbooking.firststep.tariff

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import java.math.BigDecimal
import ru.cyvatix.base.R
import ru.cyvatix.core.search.`object`.BaggageInfo
import ru.cyvatix.utils.PriceUtil

class TariffView @JvmOverloads constructor(context: Context?, attrs: AttributeSet?) : ConstraintLayout(context, attrs) {

    fun setData(viewModel: TariffViewModel) {
        findViewById<TextView>(R.id.tvName).text = viewModel.name
        // The last argument sets the number of fraction digits, so whole prices print without
        // decimals.
        findViewById<TextView>(R.id.tvPrice).text = PriceUtil.formatPrice(viewModel.price,
                true,
                viewModel.currency,
                null,
                getFractionPartSize(viewModel.price))
        findViewById<TextView>(R.id.tvMiles).text = viewModel.miles
        // INVISIBLE keeps the miles rows' space, so the layout does not shift. When miles are
        // present, the rows are set back to VISIBLE.
        if (viewModel.miles.isNullOrEmpty()) {
            findViewById<TextView>(R.id.tvMiles).visibility = View.INVISIBLE
            findViewById<TextView>(R.id.tvMilesTitle).visibility = View.INVISIBLE
        } else {
            findViewById<TextView>(R.id.tvMiles).visibility = View.VISIBLE
            findViewById<TextView>(R.id.tvMilesTitle).visibility = View.VISIBLE
        }
        // Sets the View selected state, which a ViewGroup also passes to its children, so
        // state-based backgrounds can react to it.
        setSelected(viewModel.isSelected)
        setUpSelectionText(viewModel.isSelected)
        setUpBaggage(viewModel.baggageInfo)
        findViewById<TextView>(R.id.tvRefund).setText(viewModel.refundType.nameResId())
        findViewById<TextView>(R.id.tvChanging).setText(viewModel.changingType.nameResId())
        // Seat selection and upgrade use the same available and unavailable strings, chosen only
        // by their boolean flags.
        findViewById<TextView>(R.id.tvSeatSelection).setText(if (viewModel.canChooseSeats) {
            R.string.tariff_available
        } else {
            R.string.tariff_unavailable
        })
        findViewById<TextView>(R.id.tvUpgradeForMiles).setText(if (viewModel.canUpgrade) {
            R.string.tariff_available
        } else {
            R.string.tariff_unavailable
        })
    }

    /**
     * Returns 0 when the value has no fractional part, otherwise the decimal scale of its shortest
     * string form: 1500.0 gives 0, 1500.5 gives 1, 12.25 gives 2.
     */
    fun getFractionPartSize(value: Double) =
            if (value - value.toLong() == 0.0) 0 else BigDecimal.valueOf(value).scale()

    private fun setUpBaggage(info: BaggageInfo) {
        // Only one to three included bags have their own strings; an included count of 0 or of 4
        // and more, and any type other than the two handled ones, fall back to the no-info text.
        val tvBaggageResId = when (info.bagsType) {
            BaggageInfo.Type.BAGGAGE_INCLUDED -> when (info.maxBags) {
                1 -> R.string.tariff_baggage_1_included
                2 -> R.string.tariff_baggage_2_included
                3 -> R.string.tariff_baggage_3_included
                else -> R.string.tariff_view_baggage_no_info
            }
            BaggageInfo.Type.BAGGAGE_NOT_INCLUDED -> R.string.tariff_view_baggage_not_included
            else -> R.string.tariff_view_baggage_no_info
        }
        findViewById<TextView>(R.id.tvBaggage).setText(tvBaggageResId)
    }

    /**
     * Both branches set the icon, its padding and the text, so turning a selected card back to
     * unselected removes the check mark instead of leaving it behind.
     */
    private fun setUpSelectionText(selected: Boolean) {
        if (selected) {
            val tvTariffSelection = findViewById<TextView>(R.id.tvTariffSelection)
            tvTariffSelection.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableCompat.create(tvTariffSelection.resources,
                    R.drawable.ic_check_mark,
                    tvTariffSelection.context?.theme), null, null, null)
            tvTariffSelection.compoundDrawablePadding = tvTariffSelection.resources.getDimensionPixelSize(R.dimen.tariff_check_mark_padding)
            tvTariffSelection.setText(R.string.selected_tariff)
        } else {
            val tvTariffSelection = findViewById<TextView>(R.id.tvTariffSelection)
            tvTariffSelection.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            tvTariffSelection.compoundDrawablePadding = 0
            tvTariffSelection.setText(R.string.select_tariff)
        }
    }
}
