/*
 * Refreshes profile-related data in the background. actualizeData starts a chain that
 * reinitialises subscriptions, converted from RxJava 1 by RxJavaInterop, and then actualizes
 * discover. For a logged-in user it also fires four independent syncs. Each chain subscribes on
 * the io scheduler, only logs errors through Timber and drops its Disposable, so callers cannot
 * cancel or await it, and the chains may finish in any order.
 */
package ru.cyvatix.screen.profile

import android.annotation.SuppressLint

import hu.akarnokd.rxjava.interop.RxJavaInterop

import io.reactivex.Completable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.cyvatix.DiscoverNotificationInteractor
import ru.cyvatix.repositories.journeys.JourneysRepository
import ru.cyvatix.repositories.profile.BoomerangPromoRepository
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.repositories.subscriptions.CommonDocumentsRepository
import ru.cyvatix.screen.subscriptions.interactor.CommonSubscriptionsInteractor

class ProfileDataUpdater(private val subscriptionsInteractor: CommonSubscriptionsInteractor,
                                                    private val discoverNotificationInteractor: DiscoverNotificationInteractor,
                                                    private val profileStorage: ProfileStorage,
                                                    private val profileRepository: ProfileRepository,
                                                    private val settingsRepository: SettingsRepository,
                                                    private val commonDocumentsRepository: CommonDocumentsRepository,
                                                    private val journeysRepository: JourneysRepository,
                                                    private val boomerangPromoRepository: BoomerangPromoRepository) {

    /**
     * The suppression covers the discarded Disposable returned by subscribeBy.
     */
    @SuppressLint("CheckResult")
    fun actualizeData() {
        // Discover runs only after the subscriptions complete, and a failed reinit skips it.
        // actualizeDiscover() is called right away, so its login check happens now rather than
        // after the reinit.
        RxJavaInterop.toV2Completable(subscriptionsInteractor.reinitSubscriptions())
                .andThen(actualizeDiscover())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { Timber.e(it) })

        if (profileStorage.isLoggedIn()) {
            syncContactsWithServer()
            syncDocumentsWithServer()
            updateJourney()
            fetchBoomerangPromoStatus()
        }
    }

    @SuppressLint("CheckResult")
    fun fetchBoomerangPromoStatus() {
        with(boomerangPromoRepository) {
            // The show count is incremented on the calling thread before the fetch starts and
            // whether or not the fetch succeeds.
            if (isEnabledAndHasAvailablePresentShowsCount()) {
                incrementPresentShowsCount()
            }
            fetchUserStatus()
                    .subscribeOn(Schedulers.io())
                    .subscribeBy(onError = { Timber.e(it) })
        }
    }

    /**
     * Returns an already completed Completable for a guest, so a chain built with andThen simply
     * finishes.
     */
    fun actualizeDiscover(): Completable {
        return if (profileStorage.isLoggedIn()) {
            discoverNotificationInteractor.actualize()
        } else {
            Completable.complete()
        }
    }

    @SuppressLint("CheckResult")
    fun syncContactsWithServer() {
        // The contacts are written on the io thread only when the request succeeds, and a failed
        // request leaves the local contacts unchanged.
        profileRepository.requestUserSettings()
                .doOnSuccess { settings ->
                    settingsRepository.updateContacts(settings.email, settings.phoneNumber)
                }
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { Timber.e(it) })
    }

    @SuppressLint("CheckResult")
    fun syncDocumentsWithServer() {
        commonDocumentsRepository.syncDocumentsWithServer()
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { Timber.e(it) })
    }

    @SuppressLint("CheckResult")
    fun updateJourney() {
        // The fetch starts only after clearing completes, and ignoreElement discards the fetched
        // value, keeping only completion or an error.
        journeysRepository.clearAllJourneysExceptLast()
                .andThen(journeysRepository.fetchData().ignoreElement())
                .subscribeOn(Schedulers.io())
                .subscribeBy(onError = { Timber.e(it) })
    }
}
