/*
 * Navigation event holding a class; data class equality compares that class.
 */
package com.ixdelia.navigation

data class CloseBottomSheetEvent(val fragment: Class<*>) : NavigationEvent()
