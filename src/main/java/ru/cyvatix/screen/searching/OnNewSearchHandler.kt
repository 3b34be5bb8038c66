/*
 * Contract for objects that handle a new-search signal through onNewSearch.
 */
package ru.cyvatix.screen.searching

interface OnNewSearchHandler {

    fun onNewSearch()
}
