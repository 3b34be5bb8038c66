/*
 * Screen that shows a checkable list of choices with a counter of matching hotels. It builds its
 * Dagger graph in injectDependencies, gets the presenter from it, forwards row taps through
 * itemsClicks and redraws whenever the presenter calls bindTo. The component is kept in a
 * Snapshot, which restoreStateFromSnapshot puts back instead of building a new graph.
 */
package com.calbelor.ui.screen.filters.chain.choice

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
import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.Initialized
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView.OnItemClick
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay

class ChainsPickerFragment :
    BaseMvpFragment<ChainsPickerView, ChainsPickerPresenter, ChainsPickerFragment.Snapshot>(),
    ChainsPickerView {

    override fun getLayoutId(): Int = R.layout.hl_fragment_chains_picker

    /**
     * Shared with the adapter, so rows publish their taps here. A PublishRelay only delivers to
     * current subscribers, so taps made before the presenter subscribes are lost.
     */
    override val itemsClicks: PublishRelay<OnItemClick> = PublishRelay.create()

    val adapter: MultiChoiceFilterAdapter by lazy {
        MultiChoiceFilterAdapter(itemsClicks)
    }

    /**
     * Expects the four app-wide components to be ready. It must run before createPresenter, which
     * reads the lateinit component.
     */
    override fun injectDependencies() {
        component = DaggerChainsPickerComponent.builder()
            .chainsPickerDependencies(
                DaggerChainsPickerDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .build()
            )
            .build()
    }

    override fun createPresenter(): ChainsPickerPresenter {
        return component.presenter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        view.findViewById<RecyclerView>(R.id.recyclerView)
            .apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ChainsPickerFragment.adapter
            }
    }

    override fun bindTo(model: Initialized) {
        // numFilteredHotels both selects the plural form and fills the first format argument.
        // numHotels fills the second.
        requireView().findViewById<TextView>(R.id.counterTextView)
            .text = resources.getQuantityString(
            R.plurals.hl_filtered_offers_count,
            model.filteredHotelsCount.numFilteredHotels,
            model.filteredHotelsCount.numFilteredHotels,
            model.filteredHotelsCount.numHotels
        )

        adapter.setItems(model.items)
    }

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    companion object {
        fun create() = ChainsPickerFragment()
    }

    /**
     * Set by injectDependencies or restoreStateFromSnapshot. Reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var component: ChainsPickerComponent

    data class Snapshot(val component: ChainsPickerComponent)
}
