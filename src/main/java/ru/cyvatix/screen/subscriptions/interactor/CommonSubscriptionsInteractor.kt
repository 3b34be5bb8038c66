/*
 * Keeps server-side subscriptions in step with login state and the device push token by chaining
 * repository Completables in a fixed order. Any step that fails ends its chain, so the steps after
 * it do not run. The push-token steps either migrate an old GCM id or point the server endpoint at
 * the current Firebase token, and they save the new token only once the server step is done. The
 * token reads and the `when` checks run when a method is called, not when its Completable is
 * subscribed.
 */
package ru.cyvatix.screen.subscriptions.interactor

import retrofit2.HttpException
import retrofit2.Response

import ru.cyvatix.firebase.FirebaseRepository
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.screen.subscriptions.repository.DirectionsSubscriptionCacher
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.utils.http.HttpUtils

import rx.Completable

import timber.log.Timber

class CommonSubscriptionsInteractor(
    private val commonSubscriptionsRepository: CommonSubscriptionsRepository,
    private val firebaseRepository: FirebaseRepository,
    private val firebaseInstanceId: FirebaseInstanceIdInterface,
    private val deviceDataProvider: DeviceDataProvider,
    private val directionsSubscriptionCacher: DirectionsSubscriptionCacher,
) {

    /**
     * andThen starts each step only after the one before it completes. If any step fails, the
     * direction cache is not cleared.
     */
    fun updateSubscriptionsOnLogin(): Completable = updateNotificationEndpointAddressIfNeeded()
        .andThen(commonSubscriptionsRepository.actualize())
        .andThen(commonSubscriptionsRepository.updateSubscriptions())
        .andThen(Completable.fromAction { directionsSubscriptionCacher.clear() })

    /**
     * The order is log out, then wipe local and flexible subscriptions, then refresh access
     * conditions.
     */
    fun updateSubscriptionsOnLogout(): Completable {
        return commonSubscriptionsRepository.logOut()
            .andThen(commonSubscriptionsRepository.cleanLocalSubscriptions())
            .andThen(commonSubscriptionsRepository.cleanFlexibleSubscriptions())
            .andThen(commonSubscriptionsRepository.updateAccessConditions())
    }

    /**
     * When the device is offline, this returns a completed Completable at once, so the caller sees
     * success with nothing done.
     */
    fun reinitSubscriptions(): Completable = when (deviceDataProvider.isInternetAvailable) {
        true -> commonSubscriptionsRepository.updateAccessConditions()
            .andThen(updateSubscriptions())
        false -> Completable.complete()
    }

    fun migrateFromGcmToFirebase(): Completable {
        val firebasePushId = firebaseInstanceId.token()
        val gcmPushId = HttpUtils.getUrlSafe(firebaseRepository.gcmPushId)

        // A null Firebase token skips migration completely, and the GCM id is kept for a later
        // attempt.
        return if (firebasePushId != null) {
            commonSubscriptionsRepository
                .deleteGcmEndpoint(gcmPushId)
                .doOnSuccess { response ->
                    handleMigrateResponse(response, firebasePushId)
                }
                .toCompletable()
        } else {
            Completable.complete()
        }
    }

    /**
     * Only codes 200 and 404 count as deleted, so an entry the server has already removed still
     * leads to storing the new id and dropping the GCM id. Other codes are only logged, and the
     * Completable still completes.
     */
    fun handleMigrateResponse(response: Response<Void>, pushId: String) {
        if (response.code() == 200 || response.code() == 404) {
            Timber.tag("SubscriptionsInteractor").d("gcm entry was deleted ")
            storePushId(pushId)
            firebaseRepository.removeGcmPushId()
        } else {
            Timber.tag("SubscriptionsInteractor").d("gcm entry was not deleted ")
        }
    }

    fun storePushId(pushId: String) {
        firebaseRepository.savePushId(pushId)
    }

    fun updateNotificationEndpointAddressIfNeeded(): Completable {
        val savedPushId = firebaseRepository.savedPushId
        val newFirebasePushId = firebaseInstanceId.token()

        // Example: with saved "A" and token "B", this calls the server to move the endpoint from A
        // to B. With saved "" and token "B", it only stores B locally. When the token is null or
        // unchanged, it does nothing.
        return if (newFirebasePushId != null && savedPushId != newFirebasePushId) {
            if (savedPushId.isEmpty()) {
                Completable.fromAction {
                    storePushId(newFirebasePushId)
                }
            } else {
                // A 404 error is turned into completion, so B is stored anyway. Any other error
                // skips storePushId, which leaves the old id saved so a later call tries again.
                commonSubscriptionsRepository.updateNotificationEndpointAddress(savedPushId, newFirebasePushId)
                    .onErrorResumeNext { error ->
                        handleUpdateDeviceIdError(error)
                    }
                    .doOnCompleted {
                        storePushId(newFirebasePushId)
                    }
            }
        } else {
            Completable.complete()
        }
    }

    fun handleUpdateDeviceIdError(error: Throwable): Completable {
        Timber.tag("SubscriptionsInteractor").e(error, "handleUpdateDeviceIdError error")
        // Every error is logged before this check, including a 404 that is then swallowed.
        return if (error is HttpException && error.code() == 404) {
            Completable.complete()
        } else {
            Completable.error { error }
        }
    }

    /**
     * The access check runs before the Play services check, so a user without access never reaches
     * the Play services check.
     */
    fun updateSubscriptions(): Completable = when {
        !commonSubscriptionsRepository.haveAccessToSubscriptions() -> {
            Timber.w("Subscription service unavailable for non-logged users")
            Completable.complete()
        }
        !deviceDataProvider.googlePlayServicesAvailable() -> {
            Timber.w("Google play services not available")
            Completable.complete()
        }
        else -> actualizeFirebaseWithSubscriptions()
            .andThen(commonSubscriptionsRepository.updateSubscriptions())
    }

    fun actualizeFirebaseWithSubscriptions(): Completable {
        // Only one of migration or endpoint update runs, and actualize follows whichever one
        // completes.
        val actualization = if (firebaseRepository.shouldMigrateGcm()) {
            Timber.tag("SubscriptionsInteractor").d("updatePushId : gcmDeviceId is not empty, migrating")
            migrateFromGcmToFirebase()
        } else {
            updateNotificationEndpointAddressIfNeeded()
        }
        return actualization.andThen(commonSubscriptionsRepository.actualize())
    }

    companion object
}
