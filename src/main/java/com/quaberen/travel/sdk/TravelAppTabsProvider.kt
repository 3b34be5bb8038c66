/*
 * Supplies the main navigation tabs in order: search, hotels, then app info. The getter builds a
 * new list on every read.
 */
package com.quaberen.travel.sdk

import com.calbelor.ui.navigation.HotelsTab
import com.ixdelia.navigation.Tab
import ru.cyvatix.navigation.AppInfoTab
import ru.cyvatix.navigation.MainTabsProvider
import ru.cyvatix.navigation.SearchTab

object TravelAppTabsProvider : MainTabsProvider {
    override val tabs: List<Tab>
        get() = listOf<Tab>(
            SearchTab,
            HotelsTab,
            AppInfoTab
        )
}
