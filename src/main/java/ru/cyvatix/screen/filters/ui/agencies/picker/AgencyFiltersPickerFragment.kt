/*
 * Shows the agency filter list as a fragment that builds its presenter through Dagger in onCreate
 * and hands it to the list adapter, so row events go straight to the presenter. Rows arrive
 * through setData, and the apply button and back press are forwarded to the presenter.
 */
package ru.cyvatix.screen.filters.ui.agencies.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_filters_sublist_picker.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.screen.filters.ui.agencies.picker.adapter.AgencyFiltersPickerAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

class AgencyFiltersPickerFragment : BaseMvpFragment<AgencyFiltersPickerContract.View, AgencyFiltersPickerContract.Presenter>(), AgencyFiltersPickerContract.View {

    private lateinit var adapter: AgencyFiltersPickerAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps the presenter and adapter across configuration changes, and
        // they are created only here.
        retainInstance = true
        presenter = DaggerAgencyFiltersPickerComponent.builder()
                .appComponent(appComponent())
                .build()
                .getPresenter()

        adapter = AgencyFiltersPickerAdapter(presenter)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): android.view.View? =
            inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rlFiltersList.adapter = adapter
        rlFiltersList.layoutManager = LinearLayoutManager(context)

        btnApply.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) presenter.applyFiltersClicked() }

        setTitle(R.string.filters_title_section_agencies)
    }

    /**
     * Back is always consumed, and the presenter reverts the edits and navigates.
     */
    override fun onBackPressed(): Boolean {
        presenter.upButtonClicked()
        return true
    }

    /**
     * Returns the presenter set in onCreate, so onCreate must run before this is called.
     */
    override fun createPresenter(): AgencyFiltersPickerContract.Presenter {
        return presenter
    }

    override fun setData(items: List<FiltersListItem>) {
        adapter.setItems(items)
    }

    /**
     * Detaches the retained adapter from the list before the view goes away, so the adapter holds
     * no reference to the old view.
     */
    override fun onDestroyView() {
        rlFiltersList.adapter = null
        super.onDestroyView()
    }
}
