/*
 * Navigation event holding a class; data class equality compares that class.
 */
package com.ixdelia.navigation

data class CloseOverlayEvent(val fragment: Class<*>) : NavigationEvent()
