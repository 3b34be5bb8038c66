/*
 * Hosts the airline filter picker list and wires its buttons to the presenter. onCreate builds the
 * presenter and adapter once, and the retained instance keeps both when the view is rebuilt. Back
 * navigation discards the edits, while the apply button keeps them.
 */
package ru.cyvatix.screen.filters.ui.airlines.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_filters_sublist_picker.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airlines.picker.adapter.AirlinePickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

class AirlineFiltersPickerFragment :
    BaseMvpFragment<AirlineFiltersPickerContract.View, AirlineFiltersPickerContract.Presenter>(),
    AirlineFiltersPickerContract.View {

    lateinit var adapter: AirlinePickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Keeping the fragment across configuration changes keeps the presenter and adapter below
        // instead of building new ones.
        retainInstance = true

        val component = DaggerAirlineFiltersPickerComponent
            .builder()
            .appComponent(appComponent())
            .build()
        setPresenter(component.presenter)
        // The cast works because the Presenter contract extends AirlinePickerAdapter.Callback, so
        // checkbox events in rows go straight to the presenter.
        adapter = AirlinePickerAdapter(presenter as AirlinePickerAdapter.Callback)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rlFiltersList.adapter = adapter
        rlFiltersList.layoutManager = LinearLayoutManager(context)
        btnApply.setOnClickListener {
            // Skips taps that come too close together, so the apply action does not run twice.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.applyFiltersClicked()
            }
        }

        setTitle(R.string.filters_title_section_airlines)
    }

    override fun onBackPressed(): Boolean {
        presenter.upButtonClicked()
        // Returning true consumes the back press, because the presenter reverts the changes and
        // navigates itself.
        return true
    }

    /**
     * Returns the presenter already set in onCreate rather than creating another one.
     */
    override fun createPresenter(): AirlineFiltersPickerContract.Presenter = getPresenter()

    override fun setData(items: List<FiltersListItem>) {
        adapter.setItems(items)
    }

    override fun onDestroyView() {
        // The retained adapter outlives this view, so detaching it stops the adapter from keeping
        // the destroyed RecyclerView alive.
        rlFiltersList.adapter = null
        super.onDestroyView()
    }
}
