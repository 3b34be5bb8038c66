/*
 * Navigation event holding the pushed fragment's class, sent by ModalBottomSheetNavigation.open.
 */
package com.ixdelia.navigation

data class OpenBottomSheetEvent(val fragment: Class<*>) : NavigationEvent()
