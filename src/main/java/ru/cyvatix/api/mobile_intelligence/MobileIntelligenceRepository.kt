package ru.cyvatix.api.mobile_intelligence

import android.app.Application

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.api.mobile_intelligence.params.EquipmentTransitParams
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.core.ads.api.entity.ClientInfo
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.repositories.currencies.CurrenciesRepository

import timber.log.Timber

/**
 * Keeps what mobile intelligence tells about the current search: the sports equipment that each
 * airline carries free. A new search drops the previous answer.
 */
class MobileIntelligenceRepository(
    app: Application,
    private val service: MobileIntelligenceApi.Service,
    private val clientInfoBuilder: ClientInfo.Builder,
    private val currenciesRepository: CurrenciesRepository
) {

    /**
     * Operating carrier to its free equipment kinds; null until the answer for this search came.
     */
    @Volatile
    var equipmentTransitInfo: Map<String, List<String>>? = null
        private set

    private var equipmentDisposable: Disposable? = null

    private var searchGeneration = 0

    fun onNewSearch() {
        synchronized(this) {
            searchGeneration++
            equipmentDisposable?.dispose()
            equipmentTransitInfo = null
        }
    }

    fun loadWinterEquipment(searchParams: SearchParams) {
        val clientInfo = clientInfoBuilder.currency(currenciesRepository.getCurrentCurrency()?.code).build()
        val generation = synchronized(this) { searchGeneration }
        equipmentDisposable = service.getTransitEquipmentInfo(EquipmentTransitParams(clientInfo, SearchInfo(searchParams)))
            .subscribeOn(Schedulers.io())
            .subscribe({ result ->
                synchronized(this) {
                    if (generation == searchGeneration) equipmentTransitInfo = result.airlines
                }
            }, { Timber.w(it) })
    }
}
