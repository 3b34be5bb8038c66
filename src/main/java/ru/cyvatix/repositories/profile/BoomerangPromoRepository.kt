/*
 * Tracks whether the user is signed up to the free-ticket promo and decides when that promo and
 * its present icon may be shown. The signed-up flag lives in a BehaviorRelay that starts false: a
 * successful registration sets it true, fetchUserStatus sets it from the server's promo list, and
 * dropSignUpStatus resets it. Showing the present icon is limited by a counter kept in
 * AppPreferences that this class raises or forces to its cap.
 */
package ru.cyvatix.repositories.profile

import android.annotation.SuppressLint

import com.jakewharton.rxrelay2.BehaviorRelay

import io.reactivex.Completable
import io.reactivex.Observable

import ru.cyvatix.api.profile.ProfileService
import ru.cyvatix.api.profile.entity.Promo
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.locale.LocaleRepository

class BoomerangPromoRepository(
    private val boomerangPromoService: ProfileService,
    private val appPreferences: AppPreferences,
    private val remoteConfigRepository: AsRemoteConfigRepository,
    private val localeRepository: LocaleRepository
) {

    /**
     * Because it is a BehaviorRelay, a new subscriber gets the latest status at once, which is
     * false until a sign-up or fetch succeeds.
     */
    private val statusRelay = BehaviorRelay.createDefault(false)
    var hasPendingSignUpRequest = false
    var shouldShowSignUpSuccess = false

    fun observeSignedUpStatus(): Observable<Boolean> {
        return statusRelay
    }

    /**
     *  Boomerang promo is displayed only in Russia with Russian language (region = RU and lang = ru)
     */
    fun isBoomerangPromoEnabled(): Boolean {
        return remoteConfigRepository.isBoomerangPromoEnabled()
                && localeRepository.isRegionEquals("RU")
                && localeRepository.isLanguageEquals("ru")
    }

    fun isEnabledAndHasAvailablePresentShowsCount(): Boolean {
        // The icon may show at most three times: the stored count goes 0, 1, 2 while it is
        // allowed, and fails the check once it reaches 3.
        return isBoomerangPromoEnabled()
                && appPreferences.boomerangPromoPresentShowsCount.get() < 3
    }

    fun incrementPresentShowsCount() {
        appPreferences.boomerangPromoPresentShowsCount.increment()
    }

    fun deactivatePresentIconDisplaying() {
        // Setting the count to exactly the cap of 3 makes
        // isEnabledAndHasAvailablePresentShowsCount return false without waiting for more shows.
        appPreferences.boomerangPromoPresentShowsCount.set(3)
    }

    fun dropSignUpStatus() {
        statusRelay.accept(false)
    }

    fun signUpToBoomerangPromo(): Completable {
        return boomerangPromoService.registerInPromo(Promo(FREE_TICKET))
                .doOnComplete {
                    // This runs only when registration completes, so a failed request leaves the
                    // status and the success flag as they were.
                    statusRelay.accept(true)
                    shouldShowSignUpSuccess = true
                }
    }

    @SuppressLint("CheckResult")
    fun fetchUserStatus(): Completable {
        // The status becomes true when any returned promo has the free-ticket code, and false for
        // an empty list.
        return boomerangPromoService.getPromos()
                .doOnSuccess { promos ->
                    statusRelay.accept(promos.any { it.code == FREE_TICKET })
                }
                .ignoreElement()
    }

    companion object {
        private const val FREE_TICKET = "free_ticket"
    }
}
