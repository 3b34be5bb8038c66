/*
 * Shows the selectable districts as a list under a counter of matching hotels, and forwards row
 * taps to the presenter. The component is a lateinit set either by injectDependencies or by
 * restoreStateFromSnapshot, and createPresenter reads it, so calling createPresenter before either
 * one has run throws an UninitializedPropertyAccessException. The presenter pushes each
 * initialized model into bindTo, which fills the counter and the adapter. Taps travel the other
 * way: rows emit into itemsClicks, and the presenter debounces them per item before toggling that
 * item.
 */
package com.calbelor.ui.screen.filters.districts.choice

import android.os.Bundle
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterAdapter
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay

class DistrictsPickerFragment :
    BaseMvpFragment<DistrictsPickerView, DistrictsPickerPresenter, DistrictsPickerFragment.Snapshot>(),
    DistrictsPickerView {

    lateinit var component: DistrictsPickerComponent

    /**
     * One relay shared by the adapter and the presenter, so taps from any row reach the single
     * subscription the presenter makes through DistrictsPickerView.
     */
    override val itemsClicks = PublishRelay.create<MultiChoiceItemView.OnItemClick>()

    /**
     * Lazy, so one adapter exists per fragment instance and the same one is attached again
     * whenever the view is recreated.
     */
    val adapter by lazy {
        MultiChoiceFilterAdapter(itemsClicks)
    }

    override fun getLayoutId() = R.layout.hl_fragment_districts_picker

    override fun createPresenter() = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.adapter = adapter
    }

    /**
     * The outer component only sees what DistrictsPickerDependencies exposes, and its builder is
     * given an inner component assembled from the four components returned by each get() call.
     */
    override fun injectDependencies() {
        component = DaggerDistrictsPickerComponent.builder()
            .districtsPickerDependencies(
                DaggerDistrictsPickerDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .build()
            )
            .build()
    }

    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        val counterTextView = requireView().findViewById<TextView>(R.id.counterTextView)
        // The filtered count is passed twice, once to pick the plural form and once as the first
        // format argument, with the total following it; for example, 3 of 40 hotels picks the form
        // for 3.
        counterTextView.text = resources.getQuantityString(
            R.plurals.hl_filtered_offers_count,
            model.filteredHotelsCount.numFilteredHotels,
            model.filteredHotelsCount.numFilteredHotels,
            model.filteredHotelsCount.numHotels
        )
        adapter.setItems(model.items)
    }

    /**
     * Storing the built component lets a restored fragment reuse it rather than rebuilding the
     * Dagger graph.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: DistrictsPickerComponent)

    companion object {

        fun create() = DistrictsPickerFragment()
    }
}
