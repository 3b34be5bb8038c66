/*
 * Hosts the aircraft filter picker: it builds the presenter through Dagger once, uses that
 * presenter as the adapter callback, forwards apply and back presses to it, and renders each list
 * the presenter pushes through setData.
 */
package ru.cyvatix.screen.filters.ui.aircrafts.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_filters_sublist_picker.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.aircrafts.picker.adapter.AircraftFiltersPickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

class AircraftFiltersPickerFragment : BaseMvpFragment<AircraftFiltersPickerContract.View,
    AircraftFiltersPickerContract.Presenter>(), AircraftFiltersPickerContract.View {

    private lateinit var adapter: AircraftFiltersPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Retained across configuration changes, so onCreate's presenter and adapter setup runs
        // once per picker rather than on every rotation.
        retainInstance = true
        setPresenter(DaggerAircraftFiltersPickerComponent.builder()
            .appComponent(appComponent())
            .build()
            .getPresenter())

        adapter = AircraftFiltersPickerAdapter(getPresenter())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rlFiltersList.adapter = adapter
        rlFiltersList.layoutManager = LinearLayoutManager(context)

        btnApply.setOnClickListener {
            // Apply is sent only when Hacks.needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                getPresenter().applyFiltersClicked()
            }
        }

        setTitle(R.string.filters_title_section_aircrafts)
    }

    /**
     * Returning true consumes back, so the presenter reverts unapplied changes and does the
     * navigation itself.
     */
    override fun onBackPressed(): Boolean {
        getPresenter().upButtonClicked()
        return true
    }

    /**
     * Hands back the presenter set in onCreate instead of creating another.
     */
    override fun createPresenter(): AircraftFiltersPickerContract.Presenter = presenter

    override fun setData(viewState: List<FiltersListItem>) {
        adapter.setItems(viewState)
    }

    override fun onDestroyView() {
        // Detaches the retained adapter from the RecyclerView before the view is destroyed.
        rlFiltersList.adapter = null
        super.onDestroyView()
    }
}
