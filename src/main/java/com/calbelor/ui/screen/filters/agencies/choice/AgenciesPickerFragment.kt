/*
 * Screen that lists agencies as multi-choice items under a counter of filtered hotels. Item taps
 * flow from the adapter into the itemsClicks relay, which the presenter reads. The presenter sends
 * Initialized models back through bindTo. injectDependencies builds the component from the global
 * components. A Snapshot carries that component so a restored fragment can put it back.
 */
package com.calbelor.ui.screen.filters.agencies.choice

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

class AgenciesPickerFragment : BaseMvpFragment<AgenciesPickerView, AgenciesPickerPresenter, AgenciesPickerFragment.Snapshot>(),
    AgenciesPickerView {

    lateinit var component: AgenciesPickerComponent
    /**
     * A PublishRelay has no complete or error events. It passes each tap only to current
     * subscribers, so taps made before the presenter subscribes are lost.
     */
    override val itemsClicks: PublishRelay<MultiChoiceItemView.OnItemClick> = PublishRelay.create()
    /**
     * Created on first use, and built with the same relay, so every row's taps reach the
     * presenter.
     */
    val adapter by lazy { MultiChoiceFilterAdapter(itemsClicks) }

    override fun getLayoutId() = R.layout.hl_fragment_agencies_picker

    override fun createPresenter(): AgenciesPickerPresenter =
        component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.view!!.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = this@AgenciesPickerFragment.adapter
        }
    }

    override fun injectDependencies() {
        component = DaggerAgenciesPickerComponent
            .builder()
            .agenciesPickerDependencies(
                DaggerAgenciesPickerDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .build()
            )
            .build()
    }

    override fun bindTo(model: MultiChoiceFilterModel.Initialized) {
        // The first count picks the plural form, and the two counts then fill the format. For 3 of
        // 10 hotels, the quantity is 3 and the arguments are 3 and 10.
        this.view!!.findViewById<TextView>(R.id.counterTextView).text = resources.getQuantityString(
            R.plurals.hl_filtered_offers_count,
            model.filteredHotelsCount.numFilteredHotels,
            model.filteredHotelsCount.numFilteredHotels,
            model.filteredHotelsCount.numHotels
        )
        // The item list is replaced with each model that arrives.
        adapter.setItems(model.items)
    }

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        // Replaces component with the instance saved by takeSnapshot, so the restored fragment
        // uses that graph.
        component = snapshot.component
    }

    data class Snapshot(val component: AgenciesPickerComponent)

    companion object {
        fun create() = AgenciesPickerFragment()
    }
}
