/*
 * Pager adapter for three fixed pages, titled countries, cities and continents, that caches each
 * page view and its latest data by position. updatePageData stores the data and refreshes the page
 * if it already exists. instantiateItem reuses a cached view or creates one and fills it from
 * stored data without animation, so data can arrive before or after the page is built.
 */
package ru.cyvatix.screen.discovery.journeycreation.destination_selection.ui

import android.content.Context
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import ru.cyvatix.base.R
import ru.cyvatix.screen.discovery.journeycreation.destination_selection.model.JourneyDestinationItemModel

class JourneyDestinationPagerAdapter(private val context: Context?) : PagerAdapter() {

    companion object

    /**
     * Both lists hold three slots to match getCount; a position doubles as the pageType index.
     */
    private val views: MutableList<JourneyDestinationPageView?> = mutableListOf(null, null, null)
    private val pageData: MutableList<List<JourneyDestinationItemModel>?> = mutableListOf(null, null, null)

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val view = views.getOrNull(position) ?: JourneyDestinationPageView.create(container, position).apply {
            pageData[position]?.let {
                updateData(it, false)
            }
            views[position] = this
        }
        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, any: Any): Boolean {
        return view == any
    }

    override fun getCount(): Int {
        return 3
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        // Detaches the view but keeps it cached, so instantiateItem re-adds the same view later.
        container.removeView(any as View)
    }

    override fun getPageTitle(position: Int): String? {
        return when(position) {
            0 -> context?.getString(R.string.travel_destination_countries)
            1 -> context?.getString(R.string.travel_destination_cities)
            2 -> context?.getString(R.string.travel_destination_continents)
            else -> null
        }
    }

    fun updatePageData(pageType: Int, data: List<JourneyDestinationItemModel>, animate: Boolean = true) {
        pageData[pageType] = data
        views[pageType]?.updateData(data, animate)
    }

}
