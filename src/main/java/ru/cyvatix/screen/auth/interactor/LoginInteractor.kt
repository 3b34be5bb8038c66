/*
 * Signs a user in and out with a social-network account, as RxJava 2 Completables. login
 * authorizes with a social token, stores the JWT and the user id read from its payload, and checks
 * the mobile-tracking integration status, pushing settings and completing integration when it is
 * "waiting". It then runs the post-login sync tasks together; any failure in this chain logs the
 * profile out, while success records the network code and auth status. logout updates
 * subscriptions and discover notifications on the server first, then clears local favourites,
 * profile, history, journey cache and promo sign-up status.
 */
package ru.cyvatix.screen.auth.interactor

import android.util.Base64

import com.ixdelia.core.socialauth.api.SocialNetwork
import com.ixdelia.core.socialauth.api.SocialToken

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

import org.json.JSONObject

import ru.cyvatix.BuildManager
import ru.cyvatix.BusProvider
import ru.cyvatix.DiscoverNotificationInteractor
import ru.cyvatix.api.authorization.entity.AuthResponse
import ru.cyvatix.api.mobiletracking.MobileTrackingService
import ru.cyvatix.api.mobiletracking.entity.IntegrationResponse
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.otto_events.profile.LoginProcessStartedEvent
import ru.cyvatix.repositories.auth.AuthRepository
import ru.cyvatix.repositories.history.HistoryRepository
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.repositories.profile.BoomerangPromoRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository
import ru.cyvatix.screen.auth.SocialNetworksLocator
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor
import ru.cyvatix.source.DeviceDataProvider

import timber.log.Timber

/**
 * Holds no state of its own: every read or write goes to the injected repositories, interactors
 * and prefs.
 */
class LoginInteractor(private val authRepository: AuthRepository,
                      private val profileStorage: ProfileStorage,
                      private val trackingService: MobileTrackingService,
                      private val userIdentificationPrefs: UserIdentificationPrefs,
                      private val subscriptionsInteractor: CommonSubscriptionsInteractor,
                      private val discoverNotificationInteractor: DiscoverNotificationInteractor,
                      private val searchDataRepository: SearchDataRepository,
                      private val deviceDataProvider: DeviceDataProvider,
                      private val historyRepository: HistoryRepository,
                      private val profileInteractor: ProfileInteractor,
                      private val journeysRepository: JourneysRepository,
                      private val socialNetworksLocator: SocialNetworksLocator,
                      private val commonDocumentsRepository: CommonDocumentsRepository,
                      private val boomerangPromoRepository: BoomerangPromoRepository) {
    fun login(socialToken: SocialToken, socialNetwork: SocialNetwork): Completable {
        // Posted when login is called, not when the returned Completable is subscribed, so the
        // event fires even if nobody subscribes.
        BusProvider.getInstance().post(LoginProcessStartedEvent())
        return authRepository.authorize(socialToken, socialNetwork)
                .doOnNext({ response -> saveJwtTokenOrThrowError(response) })
                .flatMap { requestIntegrationStatus() }
                .flatMapCompletable { integrationResponse -> doIntegrationIfNeed(integrationResponse) }
                .andThen(doAfterLoginWork())
                .doOnError { profileStorage.logout() }
                .doOnComplete {
                    profileStorage.socialNetwork = socialNetwork.code
                    profileStorage.authStatus = 0 // logged in
                }
    }

    /**
     * Local data is cleared only after both server calls complete; if either fails, the local
     * session stays as it was.
     */
    fun logout(): Completable {
        return RxJavaInterop.toV2Completable(subscriptionsInteractor
                .updateSubscriptionsOnLogout())
                .andThen(discoverNotificationInteractor.logOut())
                .doOnComplete {
                    searchDataRepository.clearAllProposalsFavouriteFlags()
                    profileStorage.logout()
                    historyRepository.clearHistory()
                    journeysRepository.markDataAsDirty()
                    boomerangPromoRepository.dropSignUpStatus()
                }
    }

    fun isInternetAvailable(): Boolean {
        return deviceDataProvider.isInternetAvailable
    }

    /**
     * Turns the code stored by login back into a network object; a null or unrecognised code gives
     * null.
     */
    fun getCurrentSocialNetwork(): SocialNetwork? = when (profileStorage.socialNetwork) {
        "google" -> socialNetworksLocator.googleNetwork
        "vk" -> socialNetworksLocator.vkNetwork
        "facebook" -> socialNetworksLocator.facebookNetwork
        "twitter" -> socialNetworksLocator.twitterNetwork
        "ok" -> socialNetworksLocator.okNetwork
        else -> null
    }

    fun saveJwtTokenOrThrowError(response: AuthResponse) {
        // An empty error string is ignored, and the JWT check below decides the outcome.
        response.error?.let {
            if (it.isNotEmpty()) throw IllegalStateException(it)
        }
        val jwt = response.jwt
        if (jwt == null || jwt.isEmpty()) {
            throw IllegalStateException("Authorization error")
        }
        // The token is saved before the user id is parsed, so a malformed payload fails after the
        // token is already stored.
        profileStorage.saveJwtToken(jwt)
        saveUserId(jwt)
    }

    // The user id is the "sub" claim of the token's payload segment
    fun saveUserId(jwt: String) {
        // For a token "h.p.s" this takes "p"; a token with no dot throws
        // IndexOutOfBoundsException.
        val claimsSegment = jwt.split(".")[1]
        // Uses URL-safe Base64, the alphabet JWT segments use, with '-' and '_' in place of '+'
        // and '/'.
        val jsonString = String(Base64.decode(claimsSegment, Base64.URL_SAFE))
        val json = JSONObject(jsonString)
        // getString throws JSONException if the payload has no "sub" claim.
        val userId = json.getString("sub")
        profileStorage.saveUserId(userId)
    }

    /**
     * Uses the same application name and identification token as completeIntegration, so both
     * calls refer to one integration record.
     */
    fun requestIntegrationStatus(): Observable<IntegrationResponse> {
        val appName = BuildManager.getApplicationName()
        val token = userIdentificationPrefs.token
        return trackingService.getIntegrationStatus(appName, token)
    }

    /**
     * A null status or any value other than the two below yields an error that includes the whole
     * response, which fails the login.
     */
    fun doIntegrationIfNeed(response: IntegrationResponse): Completable? {
        val status = response.status
        status?.let {
            when (it) {
                // already integrated
                "completed" -> return Completable.complete()

                // need to integrate
                "waiting" ->
                    return profileInteractor.sendSettingsToServer().andThen(completeIntegration())

                else -> {}
            }
        }
        return Completable.error(IllegalStateException("Unknown integration status $response"))
    }

    fun completeIntegration(): Completable? {
        val appName = BuildManager.getApplicationName()
        val token = userIdentificationPrefs.token
        return trackingService.completeIntegration(appName, token)
    }

    /**
     * Merge subscribes to all seven tasks at once and fails on the first error. Only the promo
     * task can error, because the others swallow their failures through logErrorAndComplete.
     */
    fun doAfterLoginWork(): Completable {
        return Completable.merge(setOf(
                syncProfile(),
                syncSettings(),
                syncSubscriptions(),
                syncHistory(),
                syncDocuments(),
                syncJourneys(),
                signInToBoomerangPromoIfNeeded()))
    }

    fun syncProfile(): Completable {
        // Has no subscribeOn, so it starts on the thread that subscribes to the merge.
        return profileInteractor.updateProfile()
                .onErrorResumeNext { logErrorAndComplete(it) }
    }

    fun syncSettings(): Completable {
        return profileInteractor.applyServerSettings()
                .onErrorResumeNext { logErrorAndComplete(it) }
                .subscribeOn(Schedulers.io())
    }

    fun syncSubscriptions(): Completable {
        return RxJavaInterop.toV2Completable(subscriptionsInteractor.updateSubscriptionsOnLogin())
                .andThen(discoverNotificationInteractor.actualize())
                .onErrorResumeNext { logErrorAndComplete(it) }
                .subscribeOn(Schedulers.io())
    }

    fun syncHistory(): Completable {
        return historyRepository.updateOnLogin()
                .onErrorResumeNext { logErrorAndComplete(it) }
                .subscribeOn(Schedulers.io())
    }

    fun syncDocuments(): Completable {
        return commonDocumentsRepository.syncDocumentsWithServer()
                .onErrorResumeNext { logErrorAndComplete(it) }
                .subscribeOn(Schedulers.io())
    }

    fun syncJourneys(): Completable {
        // Journeys are trimmed to the last one before the server fetch; the fetched data itself is
        // discarded and only completion matters.
        return journeysRepository.clearAllJourneysExceptLast()
                .andThen(journeysRepository.fetchData().ignoreElement())
                .onErrorResumeNext { logErrorAndComplete(it) }
                .subscribeOn(Schedulers.io())
    }

    fun signInToBoomerangPromoIfNeeded(): Completable {
        // A sign-up requested before login is sent now; otherwise only the current promo status is
        // read.
        return if (boomerangPromoRepository.hasPendingSignUpRequest) {
            boomerangPromoRepository.signUpToBoomerangPromo()
        } else {
            boomerangPromoRepository.fetchUserStatus()
        }.subscribeOn(Schedulers.io())
    }

    /**
     * Returning an already-completed Completable lets onErrorResumeNext replace a sync failure
     * with success after logging it.
     */
    fun logErrorAndComplete(throwable: Throwable?): Completable {
        Timber.e(throwable)
        return Completable.complete()
    }

    fun dropBoomerangPendingRequest() {
        // With the flag cleared, the next login fetches promo status instead of signing up.
        boomerangPromoRepository.hasPendingSignUpRequest = false
    }

    companion object
}
