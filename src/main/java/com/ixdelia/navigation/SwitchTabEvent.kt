/*
 * Event that TabsNavigation publishes whenever its current tab changes to a different, non-null
 * tab.
 */
package com.ixdelia.navigation

data class SwitchTabEvent(val tab: Tab) : NavigationEvent()
