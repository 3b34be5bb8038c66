/*
 * Tracks in SharedPreferences whether a first search has happened; isFirstSearch stays true until
 * setFirstSearchDone stores false, which persists afterwards.
 */
package ru.cyvatix.repositories.searching

import android.content.SharedPreferences

class SearchingSettingsRepository(private val prefs: SharedPreferences) {

    val isFirstSearch: Boolean
        get() = prefs.getBoolean(PREFS_WAS_FIRST_SEARCH_KEY, true)

    fun setFirstSearchDone() {
        prefs.edit().putBoolean(PREFS_WAS_FIRST_SEARCH_KEY, false).apply()
    }

    companion object {
        private const val PREFS_WAS_FIRST_SEARCH_KEY = "was_first_search"
    }

}
