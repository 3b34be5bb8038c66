/*
 * Finds the address the browser screen should load and offers it as a stream. A Review already
 * holds its link, which is pushed into a relay at once. An Offer starts a deeplink request in the
 * constructor, on the io scheduler, using the latest search id, the hotel id and the offer's room
 * and gate ids. The outcome lands in one of two BehaviorRelays, and observeLink merges them, so
 * late subscribers still get the stored link or error.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.api.CalbelorApi
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.calbelor.sdk.model.Search
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber

class BrowserRepository(
    initialData: HotelScreenInitialData,
    browserData: BrowserData,
    calbelorApi: CalbelorApi,
    rxSchedulers: RxSchedulers,
    searchRepository: SearchRepository
) {
    /**
     * A BehaviorRelay replays its latest value to each new subscriber, so a link set during init
     * still reaches anyone who subscribes later.
     */
    private val linkRelay: BehaviorRelay<String> = BehaviorRelay.create()
    private val disposable = CompositeDisposable()
    /**
     * Relays never terminate, so a failure is held here as a value and only turned into an onError
     * inside observeLink.
     */
    private val errorRelay: BehaviorRelay<Throwable> = BehaviorRelay.create()

    /**
     * Thrown inside the chain when the response's deeplink is empty, so retry treats it the same
     * as a failed call.
     */
    class InvalidDeeplinkException : Exception()

    init {
        when (browserData) {
            is BrowserData.Review -> {
                linkRelay.accept(browserData.link)
            }
            is BrowserData.Offer -> {
                // The search id is read once, from the search stream's current value at
                // construction.
                val searchInfo = (searchRepository.searchStream.value as Search.Results).searchInfo
                // Up to three attempts in total (the first plus two retries); if all fail, the
                // error is logged and passed on to observers of the link.
                calbelorApi.deeplinkInfo(
                    searchInfo.searchId,
                    initialData.hotelId,
                    browserData.roomId,
                    browserData.gateId
                )
                    .flatMap { deeplinkInfo ->
                        if (deeplinkInfo.deeplink.isEmpty()) {
                            // For example, two empty responses followed by a non-empty one still
                            // end in success.
                            Single.error(InvalidDeeplinkException())
                        } else {
                            Single.just(deeplinkInfo)
                        }
                    }
                    .retry(2)
                    .map { deeplinkInfo ->
                        deeplinkInfo.deeplink
                    }
                    .subscribeOn(rxSchedulers.io())
                    .observeOn(rxSchedulers.io())
                    .subscribeBy(
                        onError = {
                            Timber.w(it)
                            errorRelay.accept(it)
                        },
                        onSuccess = {
                            linkRelay.accept(it)
                        }
                    )
                    .addTo(disposable)
            }
        }
    }

    /**
     * For a Review this emits at once; for an Offer only after a successful request, or an error
     * if the request fails.
     */
    fun observeLink(): Observable<String> {
        // A stored error goes through flatMap into Observable.error, which ends the merged stream
        // for that subscriber, so no later link reaches it.
        return linkRelay.mergeWith(errorRelay.flatMap { Observable.error<String>(it) })
    }
}
