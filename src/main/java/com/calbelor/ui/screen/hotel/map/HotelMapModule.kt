/*
 * Builds the POI zone selector interactor from the API, a string provider and the search
 * parameters read from the hotel offers repository when the method is called.
 */
package com.calbelor.ui.screen.hotel.map

import com.calbelor.api.CalbelorApi
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.map.poizone.selector.PoiZoneSelectorInteractor
import com.ixdelia.utils.resources.StringProvider

class HotelMapModule {

    fun providePoiZoneSelectorInteractor(
        api: CalbelorApi,
        hotelOffersRepository: HotelOffersRepository,
        stringProvider: StringProvider
    ) = PoiZoneSelectorInteractor(api, hotelOffersRepository.searchParams, stringProvider)
}
