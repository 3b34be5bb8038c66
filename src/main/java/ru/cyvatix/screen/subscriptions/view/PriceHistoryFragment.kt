/*
 * Shows a price history graph for one route, using a model passed in through create() before the
 * fragment is attached. onCreate removes a fragment that has no model, and onViewCreated gives the
 * model's prices to the graph. It then picks one of two text builders by how many prices there
 * are. Both builders format a description and set the route part in medium Roboto by searching for
 * it in the formatted text; the full one also sets both dates that way.
 */
package ru.cyvatix.screen.subscriptions.view

import android.graphics.Typeface
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.res.ResourcesCompat
import com.ixdelia.fonts.TypefaceSpan
import kotlinx.android.synthetic.main.fragment_price_history.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.priceprediction.PriceGraphView
import ru.cyvatix.screen.subscriptions.model.legacy.PriceHistoryViewModel
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.DateUtils

class PriceHistoryFragment : BaseFragment() {

    /**
     * Set only through create(). It is not saved in arguments, so a fragment the system rebuilds
     * after the process was killed has none and removes itself without showing.
     */
    lateinit var priceHistory: PriceHistoryViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance across configuration changes, so the model set by create() survives
        // rotation and only a process restart loses it.
        retainInstance = true
        // Rebuilt after the process was killed: the sheet around this fragment comes back closed.
        if (!::priceHistory.isInitialized) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(R.layout.fragment_price_history, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        vPriceGraph.type = PriceGraphView.Type.HISTORY
        vPriceGraph.prices = priceHistory.prices

        // A graph needs at least two points, and this check also means setUpWarningText never
        // calls first() or last() on an empty list and gets two different entries.
        if (vPriceGraph.prices.size < 2) {
            placeholderGroup.visibility = View.VISIBLE
            contentGroup.visibility = View.GONE
            setUpNoDataWarningText()
        } else {
            setUpWarningText()
            vPriceGraph.colorScheme = PriceGraphView.ColorScheme.BLUE
        }
    }

    fun setUpWarningText() {
        // Dates arrive as yyyy-MM-dd and are shown as dd.MM. Prices are read in list order, so the
        // first entry gives the start of the range and the last gives its end.
        val firstDate = DateUtils.convertDateFromTo(priceHistory.prices.first().date, "yyyy-MM-dd", "dd.MM")
        val lastDate = DateUtils.convertDateFromTo(priceHistory.prices.last().date, "yyyy-MM-dd", "dd.MM")
        // A simple search joins origin and destination with a dash, and any other search uses the
        // three-dots symbol. The placeholder text picks the same way.
        val symbol = getString(
            if (priceHistory.isSimpleSearch) R.string.symbol_dash
            else R.string.symbol_three_big_dots
        )
        val warning = resources.getString(
            R.string.price_history_description,
            priceHistory.origin, symbol, priceHistory.destination, firstDate, lastDate
        )
        // The route alone, formatted with the same arguments as the description so that indexOf
        // can find it inside; the description resource must contain this text unchanged.
        val spanned = resources.getString(
            R.string.price_history_spanned,
            priceHistory.origin, symbol, priceHistory.destination
        )

        val spannableString = SpannableString(warning)
        val typeface = Typeface.create(ResourcesCompat.getFont(baseActivity, R.font.roboto_medium), Typeface.NORMAL)

        with(warning.indexOf(spanned)) {
            spannableString.setSpan(TypefaceSpan(typeface), this, this + spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }

        // Each date gets its own span object. If both dates read the same, indexOf finds the first
        // occurrence for both, and the two spans cover the same characters.
        with(TypefaceSpan(typeface)) {
            spannableString.setSpan(
                this,
                warning.indexOf(firstDate),
                warning.indexOf(firstDate) + firstDate.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        with(TypefaceSpan(typeface)) {
            spannableString.setSpan(
                this,
                warning.indexOf(lastDate),
                warning.indexOf(lastDate) + lastDate.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
        tvWarning.text = spannableString
    }

    fun setUpNoDataWarningText() {
        val symbol = getString(
            if (priceHistory.isSimpleSearch) R.string.symbol_dash
            else R.string.symbol_three_big_dots
        )
        val warning = resources.getString(
            R.string.price_history_description_no_data,
            priceHistory.origin, symbol, priceHistory.destination
        )
        val spanned = resources.getString(
            R.string.price_history_spanned,
            priceHistory.origin, symbol, priceHistory.destination
        )

        val spannableString = SpannableString(warning)
        val typeface = Typeface.create(ResourcesCompat.getFont(baseActivity, R.font.roboto_medium), Typeface.NORMAL)

        with(warning.indexOf(spanned)) {
            spannableString.setSpan(TypefaceSpan(typeface), this, this + spanned.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        }
        tvPlaceholderWarning.text = spannableString
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun create(priceHistory: PriceHistoryViewModel): PriceHistoryFragment = PriceHistoryFragment().also {
            it.priceHistory = priceHistory
        }
    }
}
