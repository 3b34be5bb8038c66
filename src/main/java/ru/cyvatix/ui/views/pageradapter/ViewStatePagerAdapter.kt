/*
 * Each page's hierarchy state lives in pageStates, keyed by position. destroyItem stores it when a
 * page leaves, and instantiateItem restores it into the newly created view. saveState first
 * snapshots the pages still attached, which are tracked in shownPages, then writes every stored
 * state into a Bundle. restoreState rebuilds pageStates from that Bundle, so pages recreated later
 * get their old state.
 */
package ru.cyvatix.ui.views.pageradapter

import android.os.Bundle
import android.os.Parcelable
import android.util.SparseArray
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

/**
 * A PagerAdapter of plain views that keeps each page's view state (text typed, scroll position)
 * while the page is off screen and across the pager's own state saving.
 */
abstract class ViewStatePagerAdapter : PagerAdapter() {

    private val pageStates = SparseArray<SparseArray<Parcelable>>()
    private val shownPages = SparseArray<View>()

    abstract fun createView(container: ViewGroup, position: Int): View

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = createView(container, position)
        // The state is restored before addView, so the view already holds it when it is attached.
        pageStates[position]?.let { view.restoreHierarchyState(it) }
        container.addView(view)
        shownPages.put(position, view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, item: Any) {
        val view = item as View
        pageStates.put(position, SparseArray<Parcelable>().also { view.saveHierarchyState(it) })
        container.removeView(view)
        shownPages.remove(position)
    }

    override fun isViewFromObject(view: View, item: Any): Boolean = view === item

    override fun saveState(): Parcelable? {
        // Pages still on screen have not gone through destroyItem, so their current state is
        // captured here.
        for (i in 0 until shownPages.size()) {
            val states = SparseArray<Parcelable>()
            shownPages.valueAt(i).saveHierarchyState(states)
            pageStates.put(shownPages.keyAt(i), states)
        }
        return Bundle().apply {
            for (i in 0 until pageStates.size()) {
                // For example, the state of page 2 is stored under the key page_state_2.
                putSparseParcelableArray(STATE_KEY + pageStates.keyAt(i), pageStates.valueAt(i))
            }
        }
    }

    override fun restoreState(state: Parcelable?, loader: ClassLoader?) {
        val bundle = state as? Bundle ?: return
        bundle.classLoader = loader
        pageStates.clear()
        // Only keys with the prefix are read, and the rest of each key parses back to the page
        // position.
        bundle.keySet().filter { it.startsWith(STATE_KEY) }.forEach { key ->
            bundle.getSparseParcelableArray<Parcelable>(key)?.let { pageStates.put(key.removePrefix(STATE_KEY).toInt(), it) }
        }
    }

    private companion object {
        const val STATE_KEY = "page_state_"
    }
}
