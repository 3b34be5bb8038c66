package ru.cyvatix.repositories.smartcards

import android.annotation.SuppressLint

import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.objects.SmartCardsResponse
import ru.cyvatix.api.mobile_intelligence.params.SearchInfo
import ru.cyvatix.api.mobile_intelligence.params.SmartCardsRequestBody
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.utils.ClientInfoUtils

import timber.log.Timber

/**
 * The smart cards the results show between tickets, loaded for each search as it starts.
 */
class SmartCardsRepository(private val miService: MobileIntelligenceApi.Service) {

    @Volatile
    private var smartCards: List<SmartCardsResponse.SmartCard> = emptyList()

    @Volatile
    private var smartCardsRequest: Disposable? = null

    /**
     * Drops the previous search's cards and asks for this search's in the background.
     */
    @SuppressLint("CheckResult")
    fun loadSmartCards(searchParams: SearchParams) {
        smartCardsRequest?.dispose()
        smartCards = emptyList()
        smartCardsRequest = miService.searchSmartCards(SmartCardsRequestBody(ClientInfoUtils.createClientInfo(), SearchInfo(searchParams)))
            .subscribeOn(Schedulers.io())
            .subscribe({ smartCards = it.cards.orEmpty() }, Timber::w)
    }

    fun getSmartCards(): List<SmartCardsResponse.SmartCard> = smartCards
}
