/*
 * Navigation event holding a class; data class equality compares that class.
 */
package com.ixdelia.navigation

data class OpenOverlayEvent(val fragment: Class<*>) : NavigationEvent()
