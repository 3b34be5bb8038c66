package ru.cyvatix.screen.pricemap.filters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.CheckBox
import android.widget.RadioGroup
import android.widget.SeekBar
import android.widget.TextView
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.countries.model.AnywhereSearchParams
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionPriceFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionSchengenVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.DirectionWithoutVisaFilter
import ru.cyvatix.screen.explore.anywheresearch.filters.model.DirectionFilterItem
import ru.cyvatix.screen.pricemap.map.PriceMapFragment
import ru.cyvatix.screen.pricemap.map.PriceMapInteractor
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.PriceUtil

/**
 * The price map's full filters: dates, trip type and length, budget, direct flights, CIS and visa.
 * Nothing reaches the map until Apply.
 */
class PriceMapFiltersFragment : BaseMvpFragment<PriceMapFiltersView, PriceMapFiltersPresenter>(), PriceMapFiltersView {

    /**
     * The map's interactor; the instance is retained, as an interactor does not fit in arguments.
     * Made again after the process was killed, the screen takes it from the map under it, made again first.
     */
    private lateinit var interactor: PriceMapInteractor

    override fun onCreate(savedInstanceState: Bundle?) {
        retainInstance = true
        super.onCreate(savedInstanceState)
        if (!::interactor.isInitialized) interactor = parentFragmentManager.fragments.filterIsInstance<PriceMapFragment>().first().presenter.interactor
        presenter = DaggerPriceMapFiltersComponent.builder()
            .appComponent(appComponent())
            .priceMapInteractorModule(PriceMapInteractorModule(interactor))
            .build()
            .priceMapFiltersPresenter
    }

    override fun createPresenter(): PriceMapFiltersPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_price_map_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.tvDates).setOnClickListener { presenter.onDatesClicked() }
        view.findViewById<View>(R.id.btnClearDates).setOnClickListener { presenter.onClearDatesClicked() }
        view.findViewById<CheckBox>(R.id.cbReturn).setOnClickListener { presenter.onTripTypeChanged(!(it as CheckBox).isChecked) }
        view.findViewById<CheckBox>(R.id.cbDirect).setOnClickListener { presenter.onDirectFlightsClicked((it as CheckBox).isChecked) }
        view.findViewById<CheckBox>(R.id.cbCIS).setOnClickListener { presenter.onCISClicked((it as CheckBox).isChecked) }
        view.findViewById<Button>(R.id.btnClearFilters).setOnClickListener { presenter.onClearFiltersClicked() }
        view.findViewById<Button>(R.id.btnApply).setOnClickListener { presenter.onApplyFilters() }
        view.findViewById<SeekBar>(R.id.sbBudget).setOnSeekBarChangeListener(object : StopTrackingListener() {
            override fun onStopTrackingTouch(seekBar: SeekBar) = presenter.onBudgetChanged(seekBar.progress)
        })
        val durationListener = object : StopTrackingListener() {
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                val min = view.findViewById<SeekBar>(R.id.sbDurationMin).progress
                val max = view.findViewById<SeekBar>(R.id.sbDurationMax).progress
                presenter.onDurationChanged(minOf(min, max), maxOf(min, max))
                showDuration(minOf(min, max) to maxOf(min, max))
            }
        }
        view.findViewById<SeekBar>(R.id.sbDurationMin).setOnSeekBarChangeListener(durationListener)
        view.findViewById<SeekBar>(R.id.sbDurationMax).setOnSeekBarChangeListener(durationListener)
        view.findViewById<RadioGroup>(R.id.rgVisa).setOnCheckedChangeListener { group, checkedId ->
            // Only a tap changes the filter, not the state set by setUpWithParams.
            if (!group.findViewById<View>(checkedId).isPressed) return@setOnCheckedChangeListener
            presenter.onVisaFilterChanged(
                when (checkedId) {
                    R.id.rbNoVisa -> DirectionWithoutVisaFilter
                    R.id.rbSchengen -> DirectionSchengenVisaFilter
                    else -> null
                }
            )
        }
    }

    override fun setUpWithParams(searchParams: AnywhereSearchParams, filterItems: List<DirectionFilterItem>) {
        val view = view ?: return
        view.findViewById<TextView>(R.id.tvDates).text = when {
            !searchParams.months.isNullOrEmpty() -> searchParams.months.joinToString()
            searchParams.departureDate != null && searchParams.returnDate != null ->
                getString(R.string.range_template, searchParams.departureDate, searchParams.returnDate)
            searchParams.departureDate != null -> searchParams.departureDate
            else -> getString(R.string.price_map_filters_without_dates)
        }
        view.findViewById<CheckBox>(R.id.cbReturn).isChecked = !searchParams.isOneWay
        showDuration(searchParams.duration)
        for (item in filterItems) {
            when (item) {
                is DirectionFilterItem.DirectionPriceFilterItem -> {
                    val maxPrice = (item.filter as DirectionPriceFilter).maxPrice
                    view.findViewById<SeekBar>(R.id.sbBudget).progress = maxPrice
                    view.findViewById<TextView>(R.id.tvBudget).text =
                        getString(R.string.price_map_filters_price_filter_title, PriceUtil.formatPriceWithCurrency(maxPrice.toLong(), 1))
                }
                is DirectionFilterItem.DirectionOnlyDirectFilterItem -> view.findViewById<CheckBox>(R.id.cbDirect).isChecked = item.isChecked
                is DirectionFilterItem.DirectionCISFilterItem -> view.findViewById<CheckBox>(R.id.cbCIS).isChecked = item.isChecked
                is DirectionFilterItem.DirectionNoVisaFilterItem -> if (item.isChecked) view.findViewById<RadioGroup>(R.id.rgVisa).check(R.id.rbNoVisa)
                is DirectionFilterItem.DirectionSchengenVisaFilterItem -> if (item.isChecked) view.findViewById<RadioGroup>(R.id.rgVisa).check(R.id.rbSchengen)
            }
        }
        if (filterItems.none { (it is DirectionFilterItem.DirectionNoVisaFilterItem || it is DirectionFilterItem.DirectionSchengenVisaFilterItem) && it.isChecked }) {
            view.findViewById<RadioGroup>(R.id.rgVisa).check(R.id.rbVisaNotMatter)
        }
    }

    override fun setUpVisaFilters(isRussia: Boolean) {
        view?.findViewById<View>(R.id.rgVisa)?.visibility = if (isRussia) View.VISIBLE else View.GONE
    }

    private fun showDuration(duration: Pair<Int, Int>?) {
        val view = view ?: return
        val (min, max) = duration ?: return
        view.findViewById<SeekBar>(R.id.sbDurationMin).progress = min
        view.findViewById<SeekBar>(R.id.sbDurationMax).progress = max
        view.findViewById<TextView>(R.id.tvDuration).text = getString(R.string.price_map_filters_duration_format, min, max)
    }

    private abstract class StopTrackingListener : SeekBar.OnSeekBarChangeListener {
        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {}
        override fun onStartTrackingTouch(seekBar: SeekBar) {}
    }

    companion object {
        fun create(interactor: PriceMapInteractor) = PriceMapFiltersFragment().apply {
            this.interactor = interactor
        }
    }
}
