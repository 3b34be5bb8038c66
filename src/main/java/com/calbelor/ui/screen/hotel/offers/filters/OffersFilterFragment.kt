/*
 * The fragment takes its component from create, keeps it across recreation through the snapshot,
 * and asks it for the presenter. Clicks on the done button and changes to the global-filters
 * switch go into a relay; screenActions merges that relay with the group segments and both toggle
 * groups, mapping each to its own action. bindTo handles three kinds of view model: full filter
 * data refills every control, a result updates the count on the done button, and availability
 * shows or hides the global-filters switch.
 */
package com.calbelor.ui.screen.hotel.offers.filters

import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.widget.toggle.ToggleGroup
import com.calbelor.ui.screen.filters.widget.toggle.ToggleItemModel
import com.calbelor.ui.screen.hotel.offers.filters.view.SegmentRadioGroup
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The room offers' filters: how offers are grouped, meals and payment, bed types, and whether the
 * search filters apply; the done button shows how many offers are left.
 */
class OffersFilterFragment : BaseMvpFragment<OffersFilterContract.View, OffersFilterPresenter, OffersFilterFragment.Snapshot>(),
    OffersFilterContract.View {

    /**
     * Set only by create or restoreStateFromSnapshot; reading it before either has run throws.
     */
    private lateinit var component: OffersFilterComponent

    /**
     * PublishRelay never terminates and emits only to its current subscribers, so a click made
     * while nothing is subscribed is dropped.
     */
    private val actions: PublishRelay<Any> = PublishRelay.create()

    override fun getLayoutId() = R.layout.hl_fragment_offers_filter

    override fun hasSupportActionBar() = false

    override fun createPresenter() = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.doneButton).setOnClickListener { actions.accept(OffersFilterUiAction.OnDoneClick) }
        // The listener also fires when bindTo changes isChecked, so a rebind that flips the switch
        // emits OnCheckedGlobalFiltersDisable with the bound value.
        view.findViewById<CompoundButton>(R.id.disableGlobalFilters).setOnCheckedChangeListener { _, checked ->
            actions.accept(OffersFilterUiAction.OnCheckedGlobalFiltersDisable(checked))
        }
    }

    override fun screenActions(): Observable<Any> {
        // requireView throws when the fragment has no view, so this must be called after the view
        // exists.
        val root = requireView()
        return Observable.merge(
            actions,
            root.findViewById<SegmentRadioGroup>(R.id.groupSegments).togglesStream
                .map { OffersFilterUiAction.OnToggleGroupItem(it.key) },
            root.findViewById<ToggleGroup>(R.id.filtersGroup).toggles()
                .map { OffersFilterUiAction.OnToggleFilterItem(it) },
            root.findViewById<ToggleGroup>(R.id.bedTypesGroup).toggles()
                .map { OffersFilterUiAction.OnToggleBedTypeFilterItem(it) }
        )
    }

    override fun bindTo(viewModel: OffersFilterViewModel) {
        // Binding after the view is gone does nothing.
        val root = view ?: return
        when (viewModel) {
            is OffersFilterViewModel.OffersFilterData -> {
                root.findViewById<CompoundButton>(R.id.disableGlobalFilters).isChecked = viewModel.disableGlobalFiltersEnabled
                // Each segment keeps its key, which the segment stream reports back inside
                // OnToggleGroupItem.
                root.findViewById<SegmentRadioGroup>(R.id.groupSegments).setItems(
                    viewModel.groupSortViewModel.items.map { SegmentRadioGroup.Segment(it.key, it.title, it.checked) }
                )
                root.findViewById<ToggleGroup>(R.id.filtersGroup).setItems(
                    viewModel.filtersViewModel.items.map { ToggleItemModel.TextItem(it.key, it.checked, true, it.title) }
                )
                root.findViewById<ToggleGroup>(R.id.bedTypesGroup).setItems(
                    viewModel.bedTypeFilterViewModel.items.map { ToggleItemModel.TextItem(it.key, it.checked, true, it.title) }
                )
            }
            is OffersFilterViewModel.OffersFilterResult ->
                root.findViewById<TextView>(R.id.doneButton).text = resources.getQuantityString(
                    R.plurals.hl_offers_filter_show_offers, viewModel.numFilteredOffers, viewModel.numFilteredOffers, viewModel.numOffers
                )
            is OffersFilterViewModel.OffersFiltersAvailability ->
                root.findViewById<View>(R.id.disableGlobalFilters).isVisible = viewModel.isDisableGlobalFiltersAvailable
        }
    }

    /**
     * The snapshot carries only the component, which is the only thing create sets.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: OffersFilterComponent)

    companion object {
        /**
         * Building the fragment here sets component before createPresenter reads it.
         */
        fun create(component: OffersFilterComponent): OffersFilterFragment =
            OffersFilterFragment().apply { this.component = component }
    }
}
