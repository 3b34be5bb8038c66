package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab

/**
 * BottomBar.setUpTabs throws on any tab other than its six known types.
 */
interface MainTabsProvider {
    fun getTabs(): List<Tab>
}
