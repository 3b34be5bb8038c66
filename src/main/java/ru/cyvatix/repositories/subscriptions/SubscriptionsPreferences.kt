/*
 * Stores in the given SharedPreferences whether subscriptions need a signed-in user; writes use
 * apply(), and an unset key reads as true.
 */
package ru.cyvatix.repositories.subscriptions

import android.content.SharedPreferences

class SubscriptionsPreferences(private val preferences: SharedPreferences) {
    var isUserRequired: Boolean
        get() = preferences.getBoolean(KEY_USER_REQUIRED, true)
        set(userRequired) = preferences.edit().putBoolean(KEY_USER_REQUIRED, userRequired).apply()

    private companion object {
        private const val KEY_USER_REQUIRED = "pref_is_user_required"
    }
}
