/*
 * Hosts the sort option list. onCreate builds the Dagger component, takes the presenter from it
 * and creates the adapter with that presenter as its click callback, all before any view exists.
 * After inflation the adapter is attached to rvItemsList, and it is detached again in
 * onDestroyView. setData, called by the presenter, only replaces the adapter's items.
 */
package ru.cyvatix.screen.filters.ui.sorting.picker

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.dialog_results_sorting.*
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseMvpFragment

class SortingPickerFragment : BaseMvpFragment<SortingPickerContract.View,
        SortingPickerContract.Presenter>(), SortingPickerContract.View {

    private lateinit var adapter: SortingPickerAdapter

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained fragment keeps its presenter and adapter across configuration changes, so
        // this onCreate is not repeated then.
        retainInstance = true

        val component = DaggerSortingPickerComponent.builder()
            .appComponent(appComponent())
            .build()

        component.inject(this)

        setPresenter(component.presenter)
        // This must follow setPresenter, because the adapter captures the presenter as its
        // callback.
        adapter = SortingPickerAdapter(presenter)
    }

    override fun createPresenter(): SortingPickerContract.Presenter {
        // Returns the injected presenter that was already set in onCreate instead of building a
        // new one.
        return presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.dialog_results_sorting, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvItemsList.adapter = adapter
        rvItemsList.layoutManager = LinearLayoutManager(context)
    }

    override fun setData(data: List<SortingPickerItem>) {
        adapter.items = data
    }

    override fun onDestroyView() {
        // The retained adapter outlives this view, so it is detached from the discarded
        // RecyclerView before super runs.
        rvItemsList.adapter = null
        super.onDestroyView()
    }
}
