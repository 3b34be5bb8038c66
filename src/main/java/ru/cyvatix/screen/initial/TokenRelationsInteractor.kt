/*
 * Reports a change of the user's identification token to the mobile tracking service and remembers
 * the last token the service accepted. makeTokenRelations reads the current token and the value
 * stored under PREF_APPSFLYER_ID, then asks UserIdentificationPrefs to generate a token. It sends
 * the old/new pair only when the generated token differs from both of them, and writes the new
 * token to preferences once the request succeeds.
 */
package ru.cyvatix.screen.initial

import android.content.SharedPreferences
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.BuildManager
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.mobiletracking.params.TokenRelationParams
import ru.cyvatix.core.identification.UserIdentificationPrefs
import timber.log.Timber

class TokenRelationsInteractor(
    private val mobileTrackingService: MobileTrackingService,
    private val userIdentificationPrefs: UserIdentificationPrefs,
    private val preferences: SharedPreferences
) {

    fun makeTokenRelations() {
        // This is read before generateToken is called, so oldToken holds the value from before
        // that call.
        val oldToken = userIdentificationPrefs.getToken()
        val appsflyerId = preferences.getString(PREF_APPSFLYER_ID, "")

        val newToken = userIdentificationPrefs.generateToken()

        // the relation for this token has already been stored
        if (!appsflyerId.isNullOrEmpty() && newToken == appsflyerId) {
            return
        }

        // Equal tokens mean nothing changed, so no request is sent and the stored preference is
        // left as it is.
        if (newToken != oldToken) {
            mobileTrackingService.makeTokenRelation(BuildManager.getApplicationName(), TokenRelationParams(oldToken, newToken))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ preferences.edit().putString(PREF_APPSFLYER_ID, newToken).apply() },
                    { Timber.e(it) })
        }
    }

    companion object {
        private const val PREF_APPSFLYER_ID = "current_token"
    }
}
