/*
 * Shows the ticket filters as a RecyclerView list with Apply and Reset buttons. It is driven by a
 * presenter taken from a Dagger component built in onCreate. The presenter also serves as the
 * adapter's callback, so it must be assigned before the adapter is created. The presenter pushes
 * state back through setData and showLoading, which switch between the progress bar and the list
 * and set which buttons are enabled. The list's scroll position is saved with the layout manager
 * and restored once, on the first setData after recreation.
 */
package ru.cyvatix.screen.filters.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_ticket_filters.*

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.filters.DaggerTicketFiltersComponent
import ru.cyvatix.screen.filters.TicketFiltersComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.enableIf

class FiltersFragment :
    BaseMvpFragment<FiltersContract.View, FiltersContract.Presenter>(), FiltersContract.View {

    companion object {
        private const val SAVED_STATE_SCROLL = "saved_scroll_state"
    }

    private lateinit var adapter: FiltersListAdapter
    private lateinit var layoutManager: LinearLayoutManager

    private lateinit var component: TicketFiltersComponent
    /**
     * Layout manager state read in onCreate and held until setData, because before then the list
     * has no items to position; it is cleared after use so later updates keep the current scroll.
     */
    private var savedState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this instance, with its component, presenter and adapter, across configuration
        // changes.
        retainInstance = true

        savedState = savedInstanceState?.getParcelable(SAVED_STATE_SCROLL)
        component = DaggerTicketFiltersComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()

        component.inject(this)

        presenter = component.presenter
        // The presenter must also implement FiltersListAdapter.Callback, otherwise this cast
        // throws when the screen is created.
        adapter = FiltersListAdapter(presenter as FiltersListAdapter.Callback)
        layoutManager = LinearLayoutManager(context)
    }

    /**
     * Returns the presenter already injected in onCreate instead of building a new one.
     */
    override fun createPresenter(): FiltersContract.Presenter = presenter

    override fun onSaveInstanceState(outState: Bundle) {
        outState.putParcelable(SAVED_STATE_SCROLL, layoutManager.onSaveInstanceState())
        super.onSaveInstanceState(outState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_ticket_filters, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        btnApply.apply {
            setText(R.string.filters_btn_apply)
            // Apply stays disabled until setTicketsCount reports a positive count.
            isEnabled = false
        }
        rlFiltersList.adapter = adapter
        rlFiltersList.layoutManager = layoutManager
        btnApply.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick())
                presenter.applyFiltersClicked()
        }
        btnReset.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick())
                presenter.resetFiltersClicked()
        }
    }

    override fun onDestroyView() {
        // Detaches the retained adapter and layout manager so they are not left tied to the
        // destroyed view when a new one is created.
        rlFiltersList.layoutManager = null
        rlFiltersList.adapter = null
        super.onDestroyView()
    }

    override fun onBackPressed(): Boolean {
        presenter.onBackPressed()
        // The presenter is told first; the base class still decides whether the press is consumed.
        return super.onBackPressed()
    }

    override fun setData(data: FiltersContract.ViewModel) {
        adapter.items = data.items
        progressBar.visibility = View.GONE
        rlFiltersList.visibility = View.VISIBLE
        setTicketsCount(data.filteredTicketsCount)
        // Reset is enabled only while some filter is active.
        btnReset.enableIf { data.isFilterEnabled }
        // Restore scroll state when list rebuilds
        savedState?.let {
            layoutManager.onRestoreInstanceState(it)
            savedState = null
        }
    }

    fun setTicketsCount(count: Int) {
        // A count of 0 shows the no-results text and disables Apply; a count of 3 shows the plural
        // string formatted with 3 and enables it.
        val text = if (count == 0) {
            resources.getString(R.string.filters_label_too_strong_no_results)
        } else {
            resources.getQuantityString(R.plurals.filters_show_tickets, count, count)
        }
        btnApply.apply {
            setText(text)
            isEnabled = count > 0
        }
    }

    /**
     * Apply is disabled here and is enabled again only through setTicketsCount on the next
     * setData.
     */
    override fun showLoading() {
        progressBar.visibility = View.VISIBLE
        btnApply.isEnabled = false
        rlFiltersList.visibility = View.GONE
    }
}
