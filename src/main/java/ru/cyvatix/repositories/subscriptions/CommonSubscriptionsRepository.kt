/*
 * Wraps the subscriptions backend, the local subscription stores and device data behind Rx calls
 * that do their work once subscribed. Most requests take the device token from deviceDataProvider
 * and build parameters from it, the selected currency, the host and the push id.
 * updateSubscriptions pulls the server list and passes it to the legacy handler, the search data
 * and the flexible-subscriptions table. updateAccessConditions stores the userRequired flag that
 * haveAccessToSubscriptions reads, and lastActualizedTime is the only mutable instance state.
 */
package ru.cyvatix.repositories.subscriptions

import java.net.HttpURLConnection
import java.util.Locale
import java.util.concurrent.TimeUnit

import retrofit2.HttpException
import retrofit2.Response

import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.api.subscriptions.params.ActualizeParams
import ru.cyvatix.api.subscriptions.params.DeviceIdUpdateParams
import ru.cyvatix.api.subscriptions.params.NotificationSettingsUpdateParams
import ru.cyvatix.api.subscriptions.params.SignatureParams
import ru.cyvatix.api.subscriptions.params.SubscriberParams
import ru.cyvatix.api.subscriptions.params.events.SubscriberMeta
import ru.cyvatix.core.locale.LocaleUtil
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao
import ru.cyvatix.db.subscriptions_v5.model.FlexibleSubscriptionDatabaseModel
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler
import ru.cyvatix.utils.http.HttpUtils

import rx.Completable
import rx.Observable
import rx.Single
import rx.Subscription
import rx.schedulers.Schedulers

import timber.log.Timber

open class CommonSubscriptionsRepository(
    private val appPreferences: AppPreferences,
    private val deviceDataProvider: DeviceDataProvider,
    private val firebaseInstanceId: FirebaseInstanceIdInterface,
    private val notificationsService: NotificationsService,
    private val profileStorage: ProfileStorage,
    private val searchDataRepository: SearchDataRepository,
    private val subscriptionsDBHandler: SubscriptionsDBHandler,
    private val subscriptionsPrefs: SubscriptionsPreferences,
    private val subscriptionsService: SubscriptionsService,
    private val subscriptionsStatistics: SubscriptionsStatistics,
    private val flexibleSubscriptionsDao: FlexibleSubscriptionsDao,
) {
    /**
     * Wall-clock millis of the last access-conditions request; 0 means none yet or the last one
     * failed, so the next call hits the server.
     */
    private var lastActualizedTime: Long = 0

    /**
     * Only an HTTP 409 from Retrofit counts; network errors and other status codes give false.
     */
    open fun subscriptionsNotSynchronizedWithServer(error: Throwable): Boolean {
        return error is HttpException && error.code() == HttpURLConnection.HTTP_CONFLICT
    }

    open fun updateNotificationEndpointAddress(oldDeviceId: String, newDeviceId: String): Completable {
        val token = deviceDataProvider.token
        val params = DeviceIdUpdateParams(token, oldDeviceId, newDeviceId)

        return subscriptionsService.updateDeviceId(token, params)
    }

    open fun deleteGcmEndpoint(gcmDeviceId: String): Single<Response<Void>> {
        val token = deviceDataProvider.token
        return subscriptionsService.deleteNotificationEndpoint(token, gcmDeviceId, SignatureParams(token))
    }

    open fun actualize(): Completable {
        return subscriptionsService.actualize(deviceDataProvider.token, createActualizeParams())
    }

    // Access conditions are requested at most once a day; a failed request allows a retry
    open fun updateAccessConditions(): Completable {
        // The timestamp is set when the Completable is built, not when it runs. Example: after a
        // successful request at T, calls until T + 86,400,000 ms return complete without a
        // request.
        return if ((lastActualizedTime + TimeUnit.DAYS.toMillis(1) < System.currentTimeMillis())) {
            lastActualizedTime = System.currentTimeMillis()
            subscriptionsService
                .accessConditions(deviceDataProvider.token)
                .doOnSuccess { subscriptionsPrefs.isUserRequired = it.userRequired }
                .doOnError { lastActualizedTime = 0 }
                .toCompletable()
        } else {
            Completable.complete()
        }
    }

    open fun updateSubscriptionSettings(pushId: String): io.reactivex.Completable {
        // Without Google Play services no request is made and the RxJava 2 Completable completes
        // at once.
        if (!deviceDataProvider.googlePlayServicesAvailable()) {
            return io.reactivex.Completable.complete()
        }

        // Only the getUrlSafe form of the push id is passed to the service.
        val encodedId = HttpUtils.getUrlSafe(pushId)

        val token = deviceDataProvider.token
        val params = NotificationSettingsUpdateParams(
            token,
            appPreferences.currency.get()
        )

        return subscriptionsService.updateSubscriptionsLocaleAndCurrencyCode(
            token,
            encodedId,
            params
        )
    }

    /**
     * Reads and removes the last stored notification for the direction, then sends one open event
     * per notification with a server push id. It runs on the io scheduler, logs failures instead
     * of propagating them, and returns the Subscription so the caller can cancel it.
     */
    open fun sendOpenPushEvent(directionId: String): Subscription {
        return Observable
            .fromCallable { subscriptionsDBHandler.getAndRemoveLastDirectionNotification(directionId) }
            .map { it.notifications }
            .flatMapIterable { it }
            .filter { it.serverPushId != null }
            .map { it.serverPushId!! }
            .flatMapCompletable { notificationsService.sendOpenPushEvent(it) }
            .subscribeOn(Schedulers.io())
            .subscribe({}, { Timber.e(it) })
    }

    open fun updateSubscriptions(): Completable {
        // The success steps run in order on the same response: legacy database, then subscribed
        // marks on search proposals, then the flexible table. doOnError only reports; the error
        // still reaches the subscriber.
        return subscriptionsService
            .getSubscriptions(
                deviceDataProvider.token,
                deviceDataProvider.getHost(),
                selectedCurrency
            )
            .doOnSuccess { subscriptionsDBHandler.updateAllSubscriptions(it) }
            .doOnSuccess { searchDataRepository.markSubscribedProposals(it) }
            .doOnSuccess {
                Timber.e("${it.flexibleSubscriptions}")
                // Clearing first leaves the table holding exactly the server's flexible list; an
                // empty list leaves it empty.
                flexibleSubscriptionsDao.removeAll()
                flexibleSubscriptionsDao.addAll(
                    it.flexibleSubscriptions.map { subscription -> FlexibleSubscriptionDatabaseModel.fromApiModel(subscription) }
                )
            }
            .doOnError { onUpdateError(it) }
            .toCompletable()
    }

    open fun cleanLocalSubscriptions(): Completable {
        return subscriptionsDBHandler.deleteAllSubscriptions()
    }

    open fun haveAccessToSubscriptions(): Boolean {
        // isUserRequired defaults to true, so until access conditions are stored only a logged-in
        // user has access.
        return profileStorage.isLoggedIn() || !subscriptionsPrefs.isUserRequired
    }

    open fun logOut(): Completable = subscriptionsService.logOut(deviceDataProvider.token)

    /**
     * fromAction defers the delete until the Completable is subscribed.
     */
    fun cleanFlexibleSubscriptions(): Completable = Completable.fromAction { flexibleSubscriptionsDao.removeAll() }

    fun deviceId() = firebaseInstanceId.token()

    fun createActualizeParams(): ActualizeParams {
        return ActualizeParams(createSubscriberParams(), deviceDataProvider.token)
    }

    fun createSubscriberParams(): SubscriberParams {
        // Currency is lowercased with the default locale, so a stored "USD" is sent as "usd".
        return SubscriberParams(
            deviceDataProvider.marker,
            deviceId(),
            selectedCurrency.lowercase(Locale.getDefault()),
            LocaleUtil.serverSupportedLocale,
            deviceDataProvider.getHost(),
            SubscriberMeta()
        )
    }

    /**
     * Read from preferences on each access, so a currency change applies to the next request.
     */
    val selectedCurrency: String
        get() = appPreferences.currency.get()

    fun onUpdateError(e: Throwable) {
        subscriptionsStatistics.sendSubscriptionsUpdateError()
        Timber.e("update subscriptions error :$e")
    }
}
