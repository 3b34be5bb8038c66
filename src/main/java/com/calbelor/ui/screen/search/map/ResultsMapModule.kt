/*
 * Builds a PoiZoneSelectorInteractor for the results map. It wraps the given SearchParams in
 * Maybe.just, so the interactor gets a source that emits exactly that one value and then
 * completes.
 */
package com.calbelor.ui.screen.search.map

import com.calbelor.api.CalbelorApi
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.ixdelia.utils.resources.StringProvider
import io.reactivex.Maybe

class ResultsMapModule {

    fun providePoiZoneSelectorInteractor(
        api: CalbelorApi,
        searchParams: SearchParams,
        stringProvider: StringProvider,
    ) = PoiZoneSelectorInteractor(
        api,
        Maybe.just(searchParams),
        stringProvider,
    )
}
