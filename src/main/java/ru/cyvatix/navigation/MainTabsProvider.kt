/*
 * Exposes a list of Tab objects for implementers to supply.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab

interface MainTabsProvider {
    val tabs: List<Tab>
}
