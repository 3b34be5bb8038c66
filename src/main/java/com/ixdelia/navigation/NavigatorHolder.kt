/*
 * Keeps Navigators by tag; push replaces the same tag, and pop returns the Navigator or null.
 */
package com.ixdelia.navigation

class NavigatorHolder {

    private val navigators = HashMap<String, Navigator>()

    fun push(navigator: Navigator, tag: String) {
        navigators[tag] = navigator
    }

    fun pop(tag: String): Navigator? {
        return navigators.remove(tag)
    }

}
