package com.ixdelia.navigation

/**
 * A tab root screen told that its tab was selected again; returns whether it reacted.
 */
interface OnRootReselectHandler {
    fun onReselect(): Boolean
}
