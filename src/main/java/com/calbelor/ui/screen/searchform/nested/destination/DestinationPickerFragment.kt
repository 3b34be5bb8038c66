/*
 * Shows a DestinationPickerViewModel by building the adapter's flat Item list and showing or
 * hiding a message line. The presenter gets two inputs from it: queries typed into the search
 * field and the adapter's row actions. The component comes from create or from a restored snapshot
 * and must be set before createPresenter runs.
 */
package com.calbelor.ui.screen.searchform.nested.destination

import android.os.Bundle
import android.view.View
import android.widget.EditText
import android.widget.ProgressBar
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerAdapter.Item
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/**
 * Destination picker: a query field over one list. An empty query shows the user's location, the
 * map point, the history and the nearest cities; a typed query shows the autocomplete groups.
 */
class DestinationPickerFragment :
    BaseMvpFragment<DestinationPickerView, DestinationPickerPresenter, DestinationPickerFragment.Snapshot>(),
    DestinationPickerView {

    private lateinit var component: DestinationPickerComponent

    /**
     * One adapter lives as long as the fragment; onViewCreated attaches it to every new
     * RecyclerView.
     */
    private val itemsAdapter = DestinationPickerAdapter()

    override fun getLayoutId() = R.layout.hl_fragment_destination_picker

    override fun createPresenter() = component.presenter()

    /**
     * The layout manager and the adapter are attached on each view creation, so a recreated view
     * shows the adapter's current items.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.rvDestinations).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
    }

    override fun bindTo(model: DestinationPickerViewModel) {
        val message = requireView().findViewById<TextView>(R.id.message)
        // The message shows only for Empty and Error, and in both cases the list is cleared.
        message.isVisible = model is DestinationPickerViewModel.Empty || model is DestinationPickerViewModel.Error
        // For DefaultContent, a history of 2 entries and no local cities give 5 items: user
        // location, map point, the history title and 2 destinations.
        itemsAdapter.items = when (model) {
            DestinationPickerViewModel.Empty -> {
                message.setText(R.string.hl_dp_not_found)
                emptyList()
            }
            is DestinationPickerViewModel.Error -> {
                // Error shows the model's own reason text instead of a fixed string.
                message.text = model.reason
                emptyList()
            }
            is DestinationPickerViewModel.DefaultContent ->
                listOf(Item.UserLocationItem, Item.MapPointItem) +
                    group(R.string.hl_dp_group_title_history, model.history) +
                    group(R.string.hl_dp_group_title_local, model.locations)
            is DestinationPickerViewModel.AutoCompleteContent ->
                group(R.string.hl_dp_group_title_cities, model.cities) +
                    group(R.string.hl_dp_group_title_hotels, model.hotels) +
                    group(R.string.hl_dp_group_title_airports, model.airports) +
                    group(R.string.hl_dp_group_title_pois, model.pois)
        }
    }

    /**
     * A titled group of destinations; an empty group is left out together with its title.
     */
    private fun group(titleRes: Int, destinations: List<DestinationData>): List<Item> =
        if (destinations.isEmpty()) {
            emptyList()
        } else {
            // Three cities give 4 items, with the title first.
            listOf(Item.GroupTitleItem(getString(titleRes))) + destinations.map { Item.DestinationItem(it) }
        }

    /**
     * The presenter reads the adapter's relay directly, so taps made while it is not subscribed
     * are lost.
     */
    override fun actionObservable(): Observable<DestinationPickerView.ViewAction> = itemsAdapter.observeActions()

    /**
     * skipInitialValue drops the text present at subscription, so only edits are sent; trimming
     * turns "  abc " into "abc". requireView throws when the fragment has no view.
     */
    override fun queryObservable(): Observable<String> =
        requireView().findViewById<EditText>(R.id.searchInputView).textChanges().skipInitialValue().map { it.toString().trim() }

    /**
     * The presenter ends the loading on the request's thread, so the change is posted to the main
     * thread.
     */
    override fun showLoading(loading: Boolean) {
        // After the view is gone, view is null and nothing happens; post runs the change on the
        // main thread whichever thread calls this.
        view?.findViewById<ProgressBar>(R.id.progressBar)?.let { progressBar -> progressBar.post { progressBar.isVisible = loading } }
    }

    /**
     * The snapshot carries the component so that restoreStateFromSnapshot can set it again on a
     * recreated fragment.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: DestinationPickerComponent)

    companion object {
        fun create(component: DestinationPickerComponent): DestinationPickerFragment {
            // The component is set before the fragment is attached, which is when createPresenter
            // needs it.
            return DestinationPickerFragment().apply { this.component = component }
        }
    }
}
