/*
 * Navigation event asking to open a fragment class on a tab, compared by value on both fields.
 */
package com.ixdelia.navigation

class OpenScreenEvent(val fragment: Class<*>, val tab: Tab) : NavigationEvent() {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is OpenScreenEvent) return false
        if (fragment != other.fragment) return false
        if (tab != other.tab) return false
        return true
    }

    override fun hashCode(): Int {
        // Standard 31-multiplier combine, so events that are equal under equals also share a hash
        // code.
        var result = fragment.hashCode()
        result = 31 * result + tab.hashCode()
        return result
    }

    override fun toString(): String {
        return "OpenScreenEvent(fragment=$fragment, tab=$tab)"
    }
}
