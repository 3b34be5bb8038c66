package com.ixdelia.navigation

/**
 * What a navigation reports to AppRouter.observeNavigationEvents subscribers.
 */
abstract class NavigationEvent
