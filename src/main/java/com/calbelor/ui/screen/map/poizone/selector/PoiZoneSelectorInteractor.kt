/*
 * Loads poi zones near the search destination and pairs them with the currently selected zone
 * title. The API list is sorted, prefixed with a "don't show" entry and cached. selectPoiZone
 * pushes a title into a relay that both viewModel and selectedPoiZone combine with that list.
 * Neither output emits until the list has loaded, and an empty or failed load gives no list.
 */
package com.calbelor.ui.screen.map.poizone.selector

import com.calbelor.api.CalbelorApi
import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorContract.ViewModel
import com.jakewharton.rxrelay2.BehaviorRelay
import com.ixdelia.utils.resources.StringProvider

import io.reactivex.Maybe
import io.reactivex.Observable
import io.reactivex.rxkotlin.Observables

import timber.log.Timber

class PoiZoneSelectorInteractor(
    api: CalbelorApi,
    searchParams: Maybe<SearchParams>,
    stringProvider: StringProvider
) {

    private val poiZones = searchParams
        .map { it.destinationData.location }
        .flatMap { location ->
            api
                .poiZones(location.latitude, location.longitude)
                .flatMapMaybe { poiZones ->
                    when {
                        poiZones.isEmpty() -> {
                            Timber.d("No poi zones")
                            Maybe.empty()
                        }
                        else -> {
                            val sortedPoiZones = poiZones
                                .sortedBy { it.order ?: Int.MAX_VALUE }
                            Maybe.just(listOf(POI_ZONE_NONE) + sortedPoiZones)
                        }
                    }
                }
                .onErrorComplete { error ->
                    Timber.w(error, "Failed to load poi zones")
                    true
                }
                .cache()
        }

    private val POI_ZONE_NONE = PoiZone(
        stringProvider.getString(R.string.hl_dont_show_poi_zone),
        emptyList(),
        "POI_ZONE_NONE",
        null
    )

    /**
     * Starts on the none entry's title, so the first outputs select it.
     */
    private val selectedPoiZoneStream = BehaviorRelay.createDefault(POI_ZONE_NONE.title)

    fun viewModel(): Observable<ViewModel> = Observables.combineLatest(
        poiZones.toObservable(),
        selectedPoiZoneStream.distinctUntilChanged()
    ) { poiZones, selectedPoiZone ->
        ViewModel(
            poiZones = poiZones.map { it.title },
            selectedPoiZone = selectedPoiZone
        )
    }

    fun selectPoiZone(poiZone: String) {
        selectedPoiZoneStream.accept(poiZone)
    }

    fun selectedPoiZone(): Observable<PoiZone> = Observables.combineLatest(
        poiZones.toObservable(),
        selectedPoiZoneStream.distinctUntilChanged()
    ) { poiZones, selectedPoiZone ->
        poiZones.first { it.title == selectedPoiZone }
    }
}
