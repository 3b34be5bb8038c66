/*
 * Keeps the login state, JWT token, social network and cached profile in SharedPreferences and
 * mirrors some of them in memory. Every assignment to authStatus writes it to prefs, posts an
 * AuthStatusChangedEvent on the Otto bus and pushes it to a relay for Rx observers. A profile
 * update writes to prefs and then posts ProfileDataUpdatedEvent. logout resets the status and
 * social network, then clears the token and profile.
 */
package ru.cyvatix.repositories.profile

import android.content.SharedPreferences

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Observable

import ru.cyvatix.BusProvider
import ru.cyvatix.api.profile.entity.Profile
import ru.cyvatix.otto_events.profile.AuthStatusChangedEvent
import ru.cyvatix.otto_events.profile.ProfileDataUpdatedEvent

class ProfileStorage(private val prefs: SharedPreferences) {

    private val eventBus = BusProvider.getInstance()
    /**
     * This relay has no default value, so init seeds it to make sure subscribers always get a
     * current status.
     */
    private val authStatusRelay = BehaviorRelay.create<Int>()

    var socialNetwork: String = prefs.getString(PREF_SOCIAL_NETWORK, "")
        set(value) {
            field = value
            prefs.edit().putString(PREF_SOCIAL_NETWORK, value).apply()
        }

    /**
     * The setter also runs on the assignment made in init, so an old user causes an event and a
     * relay emission during construction.
     */
    var authStatus: Int = prefs.getInt(PREF_AUTH_STATUS, STATUS_LOGGED_OUT)
        set(value) {
            field = value
            prefs.edit().putInt(PREF_AUTH_STATUS, value).apply()
            eventBus.post(AuthStatusChangedEvent(value))
            authStatusRelay.accept(value)
        }

    var jwtToken: String = prefs.getString(PREF_JWT_TOKEN, "")
        private set
    /**
     * The profile is rebuilt from prefs at construction. The user id falls back to an empty
     * string, while the name and photo may be null.
     */
    var profile: Profile = Profile(prefs.getString(PREF_USER_ID, ""), prefs.getString(PREF_USER_NAME, null), prefs.getString(PREF_USER_PHOTO_URL, null))
        private set

    init {
        // users that haven't gone through onFirstLaunch or clear get a separate status
        if (isOldUser()) {
            // This value equals neither STATUS_LOGGED_IN nor STATUS_LOGGED_OUT, so isLoggedIn
            // returns false for these users.
            authStatus = 2
        }
        // When the setter did not run, this is the only emission, so the relay always holds a
        // value after construction.
        authStatusRelay.accept(authStatus)
    }

    fun observeAuthStatus(): Observable<Int> {
        return authStatusRelay
    }

    fun onFirstLaunch() {
        prefs.edit().putBoolean(IS_OLD_USER, false).apply()
    }

    fun isOldUser(): Boolean {
        // The flag defaults to true when the key is absent. Only onFirstLaunch and clear store
        // false.
        return prefs.getBoolean(IS_OLD_USER, true)
    }

    fun isLoggedIn(): Boolean {
        return authStatus == STATUS_LOGGED_IN
    }

    /**
     * clear leaves authStatus and socialNetwork untouched. Only logout resets those.
     */
    fun clear() {
        jwtToken = ""
        profile = Profile()
        prefs.edit()
                .remove(PREF_JWT_TOKEN)
                .remove(PREF_USER_ID)
                .remove(PREF_USER_NAME)
                .remove(PREF_USER_PHOTO_URL)
                .putBoolean(IS_OLD_USER, false)
                .apply()
    }

    fun logout() {
        // The status event is posted before clear runs, so listeners reacting to it still see the
        // old token and profile.
        authStatus = STATUS_LOGGED_OUT
        socialNetwork = ""
        clear()
    }

    fun saveJwtToken(jwt: String) {
        jwtToken = jwt
        prefs.edit().putString(PREF_JWT_TOKEN, jwtToken).apply()
    }

    fun saveUserId(userId: String) {
        // Only prefs are updated here, not the profile field, so userId can differ from
        // profile.userId until saveProfile is called.
        prefs.edit().putString(PREF_USER_ID, userId).apply()
    }

    val userId: String
        get() = prefs.getString(PREF_USER_ID, "")

    fun saveProfile(profile: Profile) {
        this.profile = profile
        prefs.edit()
                .putString(PREF_USER_ID, profile.userId)
                .putString(PREF_USER_NAME, profile.name)
                .putString(PREF_USER_PHOTO_URL, profile.photo)
                .apply()
        // The event is posted after the in-memory profile and the prefs edit are both applied, so
        // listeners read the new values.
        eventBus.post(ProfileDataUpdatedEvent())
    }

    companion object {
        const val STATUS_LOGGED_IN = 0
        const val STATUS_LOGGED_OUT = 1
        private const val PREF_SOCIAL_NETWORK = "pref_social_network"
        private const val PREF_AUTH_STATUS = "pref_auth_status"
        private const val PREF_JWT_TOKEN = "pref_jwt_token"
        private const val PREF_USER_ID = "profile_user_id"
        private const val PREF_USER_NAME = "profile_user_name"
        private const val PREF_USER_PHOTO_URL = "profile_user_photo_url"
        private const val IS_OLD_USER = "is_old_user"
    }
}
