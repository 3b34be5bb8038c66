/*
 * Navigation event holding a class and a Tab; equality compares both.
 */
package com.ixdelia.navigation

data class CloseScreenEvent(val fragment: Class<*>, val tab: Tab) : NavigationEvent()
