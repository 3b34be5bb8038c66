/*
 * Keeps one smart-filters response per repository plus a dismissed flag, and uses them to decide
 * whether to hit the network. loadSmartFilters clears the flag and stores each emitted response;
 * getSmartFilters loads only when nothing is cached and the filters were not dismissed.
 * dontShowSmartFiltersAgain sets the flag and drops the cache, so later getSmartFilters calls emit
 * nothing until loadSmartFilters runs again. The fields are not synchronized.
 */
package ru.cyvatix.api.mobile_intelligence

import io.reactivex.Observable
import ru.cyvatix.api.mobile_intelligence.objects.SmartFiltersResponse
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.api.mobile_intelligence.params.SmartFiltersRequest
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.ClientInfoUtils

class SmartFiltersRepository(private val miService: MobileIntelligenceApi.Service) {

    private var smartFiltersResponse: SmartFiltersResponse? = null
    var isSmartFiltersDismissed: Boolean = false
        private set

    fun getSmartFilters(searchParams: SearchParams): Observable<SmartFiltersResponse?> {
        // A request is made only when nothing is cached and filters were not dismissed; otherwise
        // the cached value, if any, is emitted.
        return if (smartFiltersResponse == null && !isSmartFiltersDismissed) {
            loadSmartFilters(searchParams)
        } else {
            // After dismissal the cache is null, so this branch completes without emitting.
            smartFiltersResponse?.let { Observable.just<SmartFiltersResponse?>(it) }
                ?: Observable.empty<SmartFiltersResponse?>()
        }
    }

    fun loadSmartFilters(searchParams: SearchParams): Observable<SmartFiltersResponse?> {
        isSmartFiltersDismissed = false
        // The cache is filled only once the returned Observable is subscribed and emits; an error
        // leaves the previous value in place.
        return miService.getSmartFilters(createBody(searchParams))
            .doOnNext {
                smartFiltersResponse = it
            }
    }

    fun dontShowSmartFiltersAgain() {
        isSmartFiltersDismissed = true
        smartFiltersResponse = null
    }

    private fun createBody(params: SearchParams): SmartFiltersRequest {
        return SmartFiltersRequest.Builder()
            .clientInfo(ClientInfoUtils.createClientInfo())
            .searchInfo(SearchInfo(params))
            .build()
    }
}
