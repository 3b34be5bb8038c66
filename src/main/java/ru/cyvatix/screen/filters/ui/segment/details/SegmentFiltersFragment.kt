/*
 * Hosts one segment's filter list. In onCreate it builds the dependency graph, takes the presenter
 * and passes the segment index from its arguments. It also creates an adapter and a layout manager
 * that live as long as the retained fragment. Each new view attaches those objects to its
 * RecyclerView and detaches them when destroyed. Scroll state from the saved bundle is held until
 * the first setData call, so it is applied only once items exist.
 */
package ru.cyvatix.screen.filters.ui.segment.details

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.ShadowButton
import ru.cyvatix.utils.Hacks

class SegmentFiltersFragment : BaseMvpFragment<SegmentFiltersContract.View, SegmentFiltersContract.Presenter>(), SegmentFiltersContract.View {
    private lateinit var adapter: SegmentFiltersAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Pending scroll state, consumed by the first setData call and then cleared.
     */
    private var savedState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance survives configuration changes, so the presenter, adapter and
        // layout manager are created once and reused by every new view.
        retainInstance = true
        val component: SegmentFiltersComponent = DaggerSegmentFiltersComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
        presenter = component.presenter

        // The segment index has to reach the interactor before the presenter subscribes, because
        // each rebuild reads it; until then it holds -1.
        readArgs()

        // The presenter serves as the adapter callback, so delegate clicks go straight to it.
        adapter = SegmentFiltersAdapter(presenter)
        layoutManager = LinearLayoutManager(context)
        // Null on a first creation, so no scroll position is restored then.
        savedState = savedInstanceState?.getParcelable(STATE_SAVED_SCROLL_POSITION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_filters_sublist_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        fillTitle()

        with(requireView()) {
            findViewById<RecyclerView>(R.id.rlFiltersList).apply {
                adapter = this@SegmentFiltersFragment.adapter
                layoutManager = this@SegmentFiltersFragment.layoutManager
            }
            findViewById<ShadowButton>(R.id.btnApply).setOnClickListener {
                // Clicks rejected by this check are dropped rather than queued.
                if (!Hacks.needToPreventDoubleClick()) {
                    presenter.applyFiltersClicked()
                }
            }
        }
    }

    override fun onDestroyView() {
        // The retained layout manager must leave the old list before a new view is created.
        requireView().findViewById<RecyclerView>(R.id.rlFiltersList).layoutManager = null
        // Detaching the adapter stops the old RecyclerView from holding on to the adapter that the
        // retained fragment keeps.
        requireView().findViewById<RecyclerView>(R.id.rlFiltersList).adapter = null
        super.onDestroyView()
    }

    override fun createPresenter(): SegmentFiltersContract.Presenter = presenter

    override fun setData(items: List<FiltersListItem>) {
        // The property setter calls the overridden setItems, which redraws the list.
        adapter.items = items
        // Restoring only after items are set lets the saved position land on real rows; later
        // emissions keep whatever scroll the user has.
        savedState?.let {
            layoutManager.onRestoreInstanceState(it)
            savedState = null
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable(STATE_SAVED_SCROLL_POSITION, layoutManager.onSaveInstanceState())
    }

    private fun readArgs() {
        arguments?.let {
            // getInt yields 0 when the key is missing.
            val index: Int = it.getInt(ARG_SEGMENT_INDEX)
            presenter.segmentIndexSelected(index)
        }
    }

    private fun fillTitle() {
        arguments?.let {
            val title: String? = it.getString(ARG_SEGMENT_TITLE)
            setTitle(title)
        }
    }

    companion object {
        private const val ARG_SEGMENT_INDEX = "segment_index"
        private const val ARG_SEGMENT_TITLE = "segment_title"
        private const val STATE_SAVED_SCROLL_POSITION = "scroll_saved_state"

        /**
         * Builds the arguments that readArgs and fillTitle read later.
         */
        fun create(segmentIndex: Int, segmentTitle: String): SegmentFiltersFragment = SegmentFiltersFragment().apply {
            arguments = Bundle().apply {
                putInt(ARG_SEGMENT_INDEX, segmentIndex)
                putString(ARG_SEGMENT_TITLE, segmentTitle)
            }
        }
    }
}
