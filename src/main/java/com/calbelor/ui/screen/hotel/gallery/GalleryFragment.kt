/*
 * Shows the gallery as a three-column RecyclerView grid filled by GalleryAdapter.
 * GalleryPresenter, taken from the injected GalleryComponent, pushes a list of (section title,
 * photo ids) pairs through bindTo. The component is set by create, returned in the snapshot, and
 * taken back from it on restore, so a restored fragment keeps the same component.
 */
package com.calbelor.ui.screen.hotel.gallery

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment

/**
 * Photo gallery of the hotel (and of a room): each section's title spans the grid, its photos
 * fill the columns.
 */
class GalleryFragment : BaseMvpFragment<GalleryView, GalleryPresenter, GalleryFragment.Snapshot>(), GalleryView {

    private lateinit var component: GalleryComponent

    private val itemsAdapter = GalleryAdapter()

    override fun getLayoutId() = R.layout.hl_fragment_gallery_grid

    override fun createPresenter() = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = GridLayoutManager(context, SPAN_COUNT).apply {
                spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                    // The adapter chooses each position's span out of SPAN_COUNT, which lets
                    // full-width titles and single-column photos share one grid.
                    override fun getSpanSize(position: Int) = itemsAdapter.spanSize(position, SPAN_COUNT)
                }
            }
            adapter = itemsAdapter
        }
    }

    override fun bindTo(model: List<Pair<String, List<Long>>>) {
        itemsAdapter.bindTo(model)
    }

    override fun takeSnapshot() = Snapshot(component)

    /**
     * component is lateinit and is set only here or in create. If createPresenter ran on a
     * fragment built with the plain constructor and never restored, reading it would throw
     * UninitializedPropertyAccessException.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: GalleryComponent)

    companion object {
        private const val SPAN_COUNT = 3

        fun create(component: GalleryComponent): GalleryFragment = GalleryFragment().apply { this.component = component }
    }
}
