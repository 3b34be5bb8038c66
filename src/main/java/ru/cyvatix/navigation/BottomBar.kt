/*
 * Builds a row of tab views from a list of Tab objects and tracks which one is selected. setUpTabs
 * maps each supported Tab object to an icon and a title and inflates a BottomBarTabView for it
 * through createTabView. A click on a tab view calls selectTab and then the onTabSelected
 * callback. selectTab finds child views by the tab's id and toggles their isSelected flag, so
 * setUpTabs must run before a tab can be selected.
 */
package ru.cyvatix.navigation

import android.content.Context
import android.graphics.Point
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import com.calbelor.ui.navigation.HotelsTab
import com.ixdelia.navigation.Tab
import com.ixdelia.utils.BuildInfo
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.subscriptions.ab.SubscriptionResourcesProvider
import ru.cyvatix.utils.extentions.childViews

class BottomBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * Called after the selection has changed; null means clicks only change the selection.
     */
    var onTabSelected: ((tab: Tab) -> Unit)? = null

    /**
     * Set only by selectTab; null until the first selection.
     */
    var currentTab: Tab? = null

    fun setUpTabs(tabs: List<Tab>) {
        // Removing old views first lets a second call rebuild the bar from scratch, in list order.
        removeAllViews()
        // Tabs are matched by type against six known objects; any other Tab throws
        // IllegalArgumentException, so for example BrowserTab or AssistedTab cannot be placed in
        // this bar.
        tabs.forEach { tab ->
            val tabView = when (tab) {
                is SearchTab -> createTabView(SearchTab, R.drawable.nav_search, R.string.nav_search)
                is HotelsTab -> createTabView(HotelsTab, R.drawable.nav_hotels, R.string.nav_hotels, showHotelBadge())
                is SubscriptionsTab -> createTabView(
                    SubscriptionsTab,
                    SubscriptionResourcesProvider.tabBarIcon,
                    SubscriptionResourcesProvider.tabTitle
                )
                is DiscoveryTab -> createTabView(DiscoveryTab, R.drawable.ic_explore, R.string.nav_discover)
                is ProfileTab -> createTabView(ProfileTab, R.drawable.nav_profile, R.string.nav_profile)
                is AppInfoTab -> createTabView(AppInfoTab, R.drawable.ic_app_info, R.string.about_title)
                else -> throw IllegalArgumentException("Unsupported tab $tab")
            }
            addView(tabView)
        }
    }

    // Returns 0 when no view for the tab exists
    fun getTabViewCenterXCoordinate(tab: Tab): Int {
        val tabView = childViews().find { it.id == tab.id }
        tabView?.let {
            val location = IntArray(2)
            it.getLocationOnScreen(location)
            // Adds half the view's width to the left edge's screen position; a view whose left
            // edge is at x=200 and is 120 wide gives 260.
            return Point(location[0], location[1]).x + it.width / 2
        }
        return 0
    }

    fun selectTab(tab: Tab) {
        // Selecting the current tab again returns early, so its animation does not restart.
        if (currentTab == tab) {
            return
        }
        // The previous tab's view is deselected before the new one is selected, which keeps a
        // single tab highlighted.
        currentTab?.let { findViewById<View>(it.id).isSelected = false }
        findViewById<View>(tab.id).isSelected = true
        currentTab = tab
    }

    /**
     * Has the same effect as assigning onTabSelected directly.
     */
    fun setOnTabSelectedListener(onTabSelected: ((tab: Tab) -> Unit)?) {
        this.onTabSelected = onTabSelected
    }

    /**
     * The click handler updates the selection before notifying the listener, so the listener
     * already sees currentTab set to the clicked tab.
     */
    fun createTabView(tab: Tab, iconRes: Int, titleRes: Int, showBadge: Boolean = false) =
        BottomBarTabView.create(this, tab.id, iconRes, titleRes, showBadge) {
            selectTab(tab)
            onTabSelected?.invoke(tab)
        }

    fun showHotelBadge(): Boolean {
        val dependencies = AppComponent.get()
        // The badge shows only when the build type is not SDK and the hotelTabOpened preference is
        // still false.
        return dependencies.appBuildInfo().appType != BuildInfo.AppType.SDK &&
            !dependencies.appPreferences().hotelTabOpened.get()
    }
}
