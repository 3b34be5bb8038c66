/*
 * A pager adapter for three search-form pages, in this order: history, simple search and open-jaw
 * search. Each page is built on its first request and cached in a fixed array, so later requests
 * return the same view. getOpenJawView and getSimpleSearchView cast the cached entries, so they
 * need their page to have been created through createView first.
 */
package ru.cyvatix.screen.searchform.rootsearchform.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.base.R
import ru.cyvatix.screen.history.view.HistoryView
import ru.cyvatix.screen.searchform.openjaw.view.OpenJawView
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.simple.view.SimpleSearchView
import ru.cyvatix.ui.views.pageradapter.ViewStatePagerAdapter

class SearchFormPagerAdapter(private val context: Context,
                             private val component: SearchFormViewComponent,
                             private val centerAdapterViews: Boolean,
                             private val numberOfOpenJawSegments: Int,
                             private val callback: SearchFormPagerAdapter.Callback,
                             private val passClickedListener: () -> Unit) : ViewStatePagerAdapter() {

    /**
     * The array is indexed by page position, and its size matches getCount.
     */
    private var pages = arrayOfNulls<View>(3)

    interface Callback : HistoryView.Callback

    override fun createView(container: ViewGroup, position: Int): View {
        // A position outside 0 to 2 fails here on the array access.
        if (pages[position] == null) {
            pages[position] = createItemView(position)
        }
        return pages[position] as View
    }

    override fun getPageTitle(position: Int): String {
        // Any position other than 0 and 1 gets the open-jaw title.
        return when (position) {
            0 -> context.getString(R.string.history)
            1 -> context.getString(R.string.simple_search)
            else -> context.getString(R.string.open_jaw_search)

        }
    }

    fun getOpenJawView() = pages[2] as OpenJawView

    fun getSimpleSearchView() = pages[1] as SimpleSearchView

    override fun getCount() = 3

    /**
     * Position 0 builds the history page, position 1 the simple search page, and any other
     * position the open-jaw page. The position also becomes the view's id and tag, so the history
     * page gets id 0 and tag 0.
     */
    private fun createItemView(position: Int): View =
            when (position) {
                0 -> createHistoryView(position, callback)
                1 -> createSimpleSearchView(position)
                else -> createOpenJawView(position)
            }

    private fun createHistoryView(id: Int, callback: HistoryView.Callback): View =
            HistoryView(context).apply {
                this.callback = callback
                this.id = id
                tag = id
            }

    private fun createSimpleSearchView(id: Int): View =
            SimpleSearchView(context, component, centerAdapterViews, passClickedListener).apply {
                this.id = id
                tag = id
            }

    private fun createOpenJawView(id: Int): View =
            OpenJawView(context, component, numberOfOpenJawSegments, passClickedListener).apply {
                this.id = id
                tag = id
            }

    companion object
}
