package com.ixdelia.navigation

/**
 * A screen or overlay that handles back itself; returning true consumes the press.
 */
interface OnBackPressHandler {
    fun onBackPressedHandled(): Boolean
}
