/*
 * Feeds ViewPager from a fixed list of page models. Each OnboardingItemView is built and bound the
 * first time its position is needed, then reused.
 */
package ru.cyvatix.screen.onboarding

import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.PagerAdapter

class OnboardingPagerAdapter(
    private val pagesData: List<OnboardingItemViewModel>
) : PagerAdapter() {

    // Page views are created once and reused when the pager instantiates them again
    private val views: Array<OnboardingItemView?> = arrayOfNulls(pagesData.size)

    override fun getCount(): Int = pagesData.size

    /**
     * instantiateItem returns the page view itself, so an identity check matches each page to its
     * key.
     */
    override fun isViewFromObject(view: View, o: Any): Boolean = view == o

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        var itemView = views[position]
        // Only a new view is bound; a cached view keeps its earlier data.
        if (itemView == null) {
            val context = container.context
            itemView = OnboardingItemView(context)
            views[position] = itemView
            itemView.setData(pagesData[position])
        }
        container.addView(itemView)
        return itemView
    }

    override fun destroyItem(container: ViewGroup, position: Int, o: Any) {
        // The view leaves the container but stays in the cache for the next instantiateItem.
        container.removeView(o as View)
    }
}
