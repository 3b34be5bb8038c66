package com.calbelor.ui.view.recycler

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Reports the range of completely visible positions (first to last) whenever it changes while
 * the list scrolls. Lists without a LinearLayoutManager report nothing.
 */
class VisibleItemsScrollListener(
    private val recyclerView: RecyclerView,
    private val onVisibleItemsChanged: (Pair<Int, Int>) -> Unit
) : RecyclerView.OnScrollListener() {

    private var lastRange: Pair<Int, Int>? = null

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = this.recyclerView.layoutManager as? LinearLayoutManager ?: return
        val first = layoutManager.findFirstCompletelyVisibleItemPosition()
        val last = layoutManager.findLastCompletelyVisibleItemPosition()
        if (first == RecyclerView.NO_POSITION || last == RecyclerView.NO_POSITION) return
        val range = first to last
        if (range != lastRange) {
            lastRange = range
            onVisibleItemsChanged(range)
        }
    }
}
