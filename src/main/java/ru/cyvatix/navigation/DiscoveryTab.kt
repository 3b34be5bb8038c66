/*
 * Declares the discovery tab, whose fragment class name is chosen once, when the object first
 * initializes: PriceMapFragment on tablets and ExploreFragment on other devices.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.screen.explore.ExploreFragment
import ru.cyvatix.screen.pricemap.map.PriceMapFragment
import ru.cyvatix.utils.AndroidUtils

object DiscoveryTab : Tab(
    R.id.bb_discovery_tab,
    "Discovery",
    if (AndroidUtils.isTablet(CyvatixDependencies.get().application())) PriceMapFragment::class.java.name else ExploreFragment::class.java.name
)
