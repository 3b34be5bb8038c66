/*
 * Turns WaitingHint items into ViewPager pages, one WaitingHintItemView per position. Each view is
 * added to the container and also returned as its page key, so isViewFromObject compares by
 * equality and destroyItem casts the key back to a View to remove it.
 */
package ru.cyvatix.screen.searching.hints

import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.PagerAdapter

import ru.cyvatix.repositories.waitinghints.WaitingHint

internal class WaitingHintsPagerAdapter(private val items: List<WaitingHint>) : PagerAdapter() {

    override fun isViewFromObject(view: View, obj: Any): Boolean = view == obj

    override fun getCount(): Int = items.size

    override fun instantiateItem(container: ViewGroup, position: Int): WaitingHintItemView {
        val view = WaitingHintItemView.create(container).apply { setData(items[position]) }
        container.addView(view)
        return view
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getPageTitle(position: Int): CharSequence = ""

}
