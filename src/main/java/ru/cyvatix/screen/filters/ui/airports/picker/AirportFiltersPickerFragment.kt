/*
 * Hosts the airport filter picker for one route segment: create() stores the segment index,
 * onCreate builds the presenter and passes that index on, and the view shows each row list the
 * presenter delivers. Back and apply both go through the presenter, which decides whether edits
 * are rolled back before leaving.
 */
package ru.cyvatix.screen.filters.ui.airports.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_filters_sublist_picker.*

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.airports.picker.adapter.AirportFiltersPickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

class AirportFiltersPickerFragment : BaseMvpFragment<AirportFiltersPickerContract.View, AirportFiltersPickerContract.Presenter>(),
    AirportFiltersPickerContract.View {

    private lateinit var adapter: AirportFiltersPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeping the instance across configuration changes keeps the presenter, adapter and
        // segment selection too, so onCreate and readArguments run once per fragment, not on each
        // rotation.
        retainInstance = true
        DaggerAirportFiltersPickerComponent.builder()
            .appComponent(appComponent())
            .build()
            .presenter
            .also { presenter = it }
        // The presenter doubles as the adapter callback, so row toggles such as select-all reach
        // it directly.
        adapter = AirportFiltersPickerAdapter(presenter)
        readArguments()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?) =
        inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rlFiltersList.apply {
            adapter = this@AirportFiltersPickerFragment.adapter
            layoutManager = LinearLayoutManager(this@AirportFiltersPickerFragment.context)
        }

        btnApply.setOnClickListener {
            // Apply fires only when the double-click check returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.applyFiltersClicked()
            }
        }

        setTitle(R.string.filters_title_section_airports)
    }

    override fun onBackPressed(): Boolean {
        presenter.upButtonClicked()
        return true
    }

    override fun createPresenter() = presenter

    override fun setData(data: List<FiltersListItem>) {
        adapter.items = data
    }

    fun readArguments() {
        // A missing bundle yields -1; a bundle without the key yields 0 from getInt.
        presenter.segmentIndexSelected(arguments?.getInt(ARG_SEGMENT_INDEX) ?: -1)
    }

    override fun onDestroyView() {
        // The adapter outlives the view on a retained fragment, so it is detached here to drop the
        // link to the destroyed RecyclerView.
        rlFiltersList.adapter = null
        super.onDestroyView()
    }

    companion object {

        private const val ARG_SEGMENT_INDEX = "segment_index"

        fun create(index: Int): AirportFiltersPickerFragment {
            return AirportFiltersPickerFragment().apply {
                arguments = bundleOf(
                    ARG_SEGMENT_INDEX to index
                )
            }
        }
    }
}
