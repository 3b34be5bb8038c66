/*
 * The fragment takes its component from create, keeps it through the snapshot, and creates its
 * presenter from it. Each view model becomes one adapter item per zone, checked when it equals the
 * selected zone. Taps reported by the adapter go back as OnPoiZoneSelect actions carrying the
 * tapped zone.
 */
package com.calbelor.ui.screen.map.poizone.selector

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.map.poizone.selector.item.PoiZoneItemModel
import io.reactivex.Observable

/**
 * Bottom sheet listing the POI zones under a header, with the current zone checked.
 */
class PoiZoneSelectorFragment :
    BaseMvpFragment<PoiZoneSelectorContract.View, PoiZoneSelectorPresenter, PoiZoneSelectorFragment.Snapshot>(),
    PoiZoneSelectorContract.View {

    private lateinit var component: PoiZoneSelectorComponent

    private val itemsAdapter = PoiZoneSelectorAdapter()

    override fun getLayoutId() = R.layout.hl_fragment_poi_zone_selector

    override fun createPresenter() = component.presenter()

    override fun hasSupportActionBar() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
    }

    override fun bindTo(viewModel: PoiZoneSelectorContract.ViewModel) {
        // Each bind replaces the whole item list, and a zone is checked by equality with
        // selectedPoiZone, so every listed zone equal to it shows as checked.
        itemsAdapter.items = viewModel.poiZones.map { PoiZoneItemModel(it, it == viewModel.selectedPoiZone) }
    }

    override fun viewActions(): Observable<PoiZoneSelectorContract.ViewAction> =
        itemsAdapter.observeSelections().map { PoiZoneSelectorContract.ViewAction.OnPoiZoneSelect(it.poiZone) }

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: PoiZoneSelectorComponent)

    companion object {
        /**
         * Building through create sets component before createPresenter reads it.
         */
        fun create(component: PoiZoneSelectorComponent): PoiZoneSelectorFragment {
            return PoiZoneSelectorFragment().apply { this.component = component }
        }
    }
}
