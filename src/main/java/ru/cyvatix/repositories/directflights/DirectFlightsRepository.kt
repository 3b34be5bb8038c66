/*
 * Fetches direct-flight data for the current search parameters and keeps only the latest result.
 * loadData builds a request from client info and SearchParamsRepository's parameters, then runs it
 * on the IO scheduler. Each result is mapped and stored in directFlightsData, while errors are
 * only logged.
 */
package ru.cyvatix.repositories.directflights

import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.api.directflights.DirectFlightsData
import ru.cyvatix.api.directflights.DirectFlightsRequestBody
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.repositories.searching.SearchParamsRepository
import ru.cyvatix.utils.ClientInfoUtils
import timber.log.Timber

class DirectFlightsRepository(val searchParamsRepository: SearchParamsRepository,
                              val mobileIntelligenceService: MobileIntelligenceApi.Service) {

    private var disposable: Disposable? = null

    /**
     * This stays null until the first successful emission. It keeps the previous value if a later
     * request fails.
     */
    var directFlightsData: DirectFlightsData? = null
        private set

    fun loadData() {
        // Cancels any request still in flight so that an older response cannot overwrite the newer
        // one's result.
        disposable?.takeUnless { it.isDisposed }?.dispose()
        disposable = mobileIntelligenceService.searchForDirectFlights(createRequestBody())
                .map { it.toDirectFlightsData() }
                .subscribeOn(Schedulers.io())
                .subscribeBy(
                        onNext = { directFlightsData = it },
                        onError = { Timber.w(it) }
                )
    }

    fun createRequestBody(): DirectFlightsRequestBody {
        return DirectFlightsRequestBody().also {
            it.clientInfo = ClientInfoUtils.createClientInfo()
            it.searchInfo = SearchInfo(searchParamsRepository.getSearchParams())

        }
    }
}
