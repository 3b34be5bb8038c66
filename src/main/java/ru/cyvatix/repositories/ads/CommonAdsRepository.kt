package ru.cyvatix.repositories.ads

import android.annotation.SuppressLint
import android.app.Application

import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers

import ru.cyvatix.api.ads.AdSettingsApi
import ru.cyvatix.core.ads.AdvertisementHolder
import ru.cyvatix.core.ads.api.entity.Emplacement
import ru.cyvatix.core.search.params.SearchParams
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.tickettargeting.AdvertTicketRepository
import ru.cyvatix.utils.ClientInfoUtils

import timber.log.Timber

/**
 * The ads of a search's results: the ad settings name the places that show ads, each gets its
 * advertisement, and the ticket place also gets its advert ticket.
 */
class CommonAdsRepository(
    private val advertisementHolder: AdvertisementHolder,
    private val advertTicketRepository: AdvertTicketRepository,
    private val application: Application,
    private val appPreferences: AppPreferences,
    private val settingsApi: AdSettingsApi
) {

    private var disposable: Disposable = Disposables.empty()

    /**
     * Replaces the previous search's ads; a failure leaves the search without ads.
     */
    @SuppressLint("CheckResult")
    fun loadResultAds(searchParams: SearchParams) {
        disposable.dispose()
        advertisementHolder.clear()
        advertTicketRepository.clearData()
        disposable = settingsApi.emplacements(ClientInfoUtils.createClientInfo())
            .subscribeOn(Schedulers.io())
            .subscribe({ emplacements ->
                emplacements.forEach { advertisementHolder.createAndGet(it) }
                if (Emplacement.TICKET in emplacements) {
                    advertTicketRepository.loadData()
                }
            }, { Timber.w(it, "No ads for %s", searchParams.hashString) })
    }
}
