/*
 * Renders one settings row of the journey-creation list: a budget slider, a departure weekday
 * picker, visa-rule checkboxes, a direct-flight checkbox and three warning texts. The delegate
 * claims AdditionalItem entries and hands each to ViewHolder, which wires listeners once in init
 * and then pushes item state into the views on every bind. User changes leave only through the
 * Callbacks set on the delegate, so the item must be rebuilt and rebound for the row to reflect
 * them. The slider works in steps: a position p means a budget of p times stepSize, and one extra
 * position past maxSteps means no limit.
 */
package ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.additional

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import kotlinx.android.synthetic.main.journey_creation_additional_view.view.*

import org.threeten.bp.DayOfWeek

import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.JourneySettingsItem
import ru.cyvatix.ui.views.RangeBar
import ru.cyvatix.ui.views.weekdays.viewmodel.WeekDayState
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.PriceUtil
import ru.cyvatix.utils.extentions.disable
import ru.cyvatix.utils.extentions.disappear
import ru.cyvatix.utils.extentions.enable

class AdditionalDelegate : AbsListItemAdapterDelegate<AdditionalItem, JourneySettingsItem, AdditionalDelegate.ViewHolder>() {

    /**
     * Every listener reads this with ?. at event time, so events before assignment are dropped and
     * a later assignment reaches holders that already exist.
     */
    var callbacks: Callbacks? = null

    override fun onCreateViewHolder(parent: ViewGroup) = ViewHolder(
        (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.journey_creation_additional_view, parent, false)
    )

    override fun isForViewType(item: JourneySettingsItem, items: MutableList<JourneySettingsItem>, position: Int) = item is AdditionalItem

    override fun onBindViewHolder(item: AdditionalItem, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(item)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

        init {
            with(itemView) {
                // With a single thumb only the max value carries the budget; the min value from
                // the listener is ignored.
                budgetRangeBar.setSingleThumb(true)
                cbDirect.setOnClickListener(this@ViewHolder)
                weekDaysPickerView.onDaySelected = { dayOfWeek, isSelected -> callbacks?.onDayOfWeekSelected(dayOfWeek, isSelected) }
                cbNoVisa.setOnClickListener(this@ViewHolder)
                cbEuVisa.setOnClickListener(this@ViewHolder)
                cbAirportVisa.setOnClickListener(this@ViewHolder)
                cbVisaNoMatter.setOnClickListener(this@ViewHolder)
            }
        }

        fun bind(item: AdditionalItem) {
            with(itemView) {
                setUpBudgetRangeBar(item.budget)
                setUpBudgetText(item.budget.value, item.budget.currency)
                // The "any day" label shows only when no weekday is in the SELECTED state;
                // otherwise the picker alone shows the choice.
                if (!item.departureDays.any { it.state == WeekDayState.SELECTED }) {
                    tvDepartureDay.text = resources.getString(R.string.any_day)
                    tvDepartureDay.visibility = View.VISIBLE
                } else {
                    tvDepartureDay.visibility = View.GONE
                }
                if (item.isVisaRulesEnabled) {
                    llVisaRulesBlock.visibility = View.VISIBLE
                    cbVisaNoMatter.isChecked = !(item.withoutVisa || item.euVisa || item.airportVisa)
                    setUpVisaRulesButtons(this)
                    cbNoVisa.isChecked = item.withoutVisa
                    cbEuVisa.isChecked = item.euVisa
                    cbAirportVisa.isChecked = item.airportVisa
                    cbDirect.isChecked = item.isDirect
                } else {
                    llVisaRulesBlock.disappear()
                }
                weekDaysPickerView.setUp(item.departureDays)
                tvBudgetError.visibility = if (item.hasBudgetWarning) View.VISIBLE else View.GONE
                tvVisaError.visibility = if (item.hasVisaWarning) View.VISIBLE else View.GONE
                tvDirectError.visibility = if (item.hasDirectFlightWarning) View.VISIBLE else View.GONE
            }
        }

        fun setUpBudgetRangeBar(budget: AdditionalItem.Budget) {
            with(itemView) {
                // The range ends one step past maxSteps; that extra slot stands for an unlimited
                // budget.
                budgetRangeBar.setRangeValues(budget.minSteps.toDouble(), budget.maxSteps + 1.0)
                if (budget.value != null) {
                    // This is integer division, so a value between steps snaps down. With stepSize
                    // 1000, a value of 25500 gives position 25.
                    val valuePosition = budget.value!! / budget.stepSize
                    budgetRangeBar.selectedMaxValue = valuePosition.toDouble()
                } else {
                    budgetRangeBar.selectedMaxValue = budget.maxSteps.toDouble() + 1
                }
                // The listener is replaced on each bind and captures this item's budget, so a
                // recycled holder uses the current item's step settings.
                budgetRangeBar.setOnRangeSeekBarChangeListener(object : RangeBar.OnRangeSeekBarChangeListener {
                    override fun onRangeSeekBarValuesChanged(bar: RangeBar, minValue: Double, maxValue: Double) {
                        // maxValue is truncated to a whole step. With maxSteps 50 and stepSize
                        // 1000, position 50 gives 50000 and position 51 gives null, meaning
                        // unlimited.
                        val budgetValue = if (maxValue.toInt() == budget.maxSteps + 1) null else maxValue.toLong() * budget.stepSize
                        callbacks?.onBudgetChanged(budgetValue)
                    }

                    override fun onRangeSeekBarTracking(bar: RangeBar, minValue: Double, maxValue: Double) {
                        // While dragging, only the label changes; the callback fires from
                        // onRangeSeekBarValuesChanged.
                        val budgetValue = if (maxValue.toInt() == budget.maxSteps + 1) null else maxValue.toLong() * budget.stepSize
                        setUpBudgetText(budgetValue, budget.currency)
                    }
                })
            }
        }

        fun setUpBudgetText(value: Long?, currency: String?) {
            with(itemView) {
                if (value != null) {
                    val priceString = PriceUtil.formatPrice(value, true, currency)
                    tvBudget.text = resources.getString(R.string.budget_template, priceString)
                } else {
                    tvBudget.text = resources.getString(R.string.discover_budget_unlim)
                }
                // This reads tvBudget.text, so it must run after the text is set above.
                budgetRangeBar.contentDescription = resources.getString(R.string.tb_journey_price, tvBudget.text)
            }
        }

        /**
         * The parameter shadows the holder's itemView; the callers here pass that same view.
         */
        fun setUpVisaRulesButtons(itemView: View) {
            with(itemView) {
                // Unchecking in code does not trigger the click listener, so no per-box callbacks
                // fire here; onClick reports the reset through onVisaRulesCleared instead.
                if (cbVisaNoMatter.isChecked) {
                    cbNoVisa.isChecked = false
                    cbEuVisa.isChecked = false
                    cbAirportVisa.isChecked = false
                    cbNoVisa.disable()
                    cbEuVisa.disable()
                    cbAirportVisa.disable()
                } else {
                    cbNoVisa.enable()
                    cbEuVisa.enable()
                    cbAirportVisa.enable()
                }
            }
        }

        override fun onClick(view: View?) {
            // When this returns true, the click is ignored and no callback is sent.
            if (Hacks.needToPreventDoubleClick()) return
            with(itemView) {
                // A checkbox has already toggled before its click listener runs, so each isChecked
                // below is the new state.
                when (view) {
                    cbDirect -> callbacks?.onDirectChecked(cbDirect.isChecked)
                    cbNoVisa -> callbacks?.onWithoutVisaChecked(cbNoVisa.isChecked)
                    cbEuVisa -> callbacks?.onEuVisaChecked(cbEuVisa.isChecked)
                    cbAirportVisa -> callbacks?.onAirportVisaChecked(cbAirportVisa.isChecked)
                    cbVisaNoMatter -> {
                        // Unchecking "no matter" sends no callback; it only re-enables the three
                        // specific visa boxes.
                        if (cbVisaNoMatter.isChecked) callbacks?.onVisaRulesCleared()
                        setUpVisaRulesButtons(this)
                    }
                    else -> Unit
                }
            }
        }

    }

    interface Callbacks {
        fun onBudgetChanged(value: Long?)
        fun onDayOfWeekSelected(dayOfWeek: DayOfWeek, isSelected: Boolean)
        fun onDirectChecked(isChecked: Boolean)
        fun onWithoutVisaChecked(isChecked: Boolean)
        fun onEuVisaChecked(isChecked: Boolean)
        fun onAirportVisaChecked(isChecked: Boolean)
        fun onVisaRulesCleared()
    }

}
