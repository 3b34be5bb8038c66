/*
 * Reports tab bar taps to the app statistics. The subscriptions, discovery and profile tabs each
 * send their own tab bar event. Any other tab matches the empty else branch and sends nothing.
 */
package ru.cyvatix.statistics

import com.ixdelia.navigation.Tab

import ru.cyvatix.navigation.DiscoveryTab
import ru.cyvatix.navigation.ProfileTab
import ru.cyvatix.navigation.SubscriptionsTab
import ru.cyvatix.statistics.event.AsStatisticsEvent

class NavigationStatisticsInteractor constructor(val asAppStatistics: AsAppStatistics) {

    fun sendTabClicked(tab: Tab) = when (tab) {
        is SubscriptionsTab -> asAppStatistics.sendEvent(AsStatisticsEvent.AsTabBarEvent.FavouritesOpened)
        is DiscoveryTab -> asAppStatistics.sendEvent(AsStatisticsEvent.AsTabBarEvent.ExploreOpened)
        is ProfileTab -> asAppStatistics.sendEvent(AsStatisticsEvent.AsTabBarEvent.ProfileOpened)
        else -> {
        }
    }
}
