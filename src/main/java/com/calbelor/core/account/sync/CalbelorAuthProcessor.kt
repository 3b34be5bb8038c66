/*
 * Clears the stored JWT and auth state from profile preferences on logout, wrapped in a
 * Completable so the caller decides when it runs.
 */
package com.calbelor.core.account.sync

import com.calbelor.api.AccountApi
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.account.sync.api.synchronizer.FavoritesSynchronizer
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.rx.RxSchedulers

import io.reactivex.Completable

internal class CalbelorAuthProcessor(
    private val accountApi: AccountApi,
    private val accountDataSynchronizer: AccountDataSynchronizer,
    private val favoritesSynchronizer: FavoritesSynchronizer,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : AuthProcessor {

    /**
     * Nothing happens until the returned Completable is subscribed, and the removals run on the
     * subscribing thread because no scheduler is applied.
     */
    override fun processLogout(networkCode: String): Completable =
        Completable.create {
            profilePreferences.authJwt.remove()
            profilePreferences.authState.remove()
            it.onComplete()
        }
}
