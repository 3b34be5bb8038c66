/*
 * Builds the hotel screen's two repositories and its analytics data holder from dependencies
 * supplied by the caller. Arguments are passed through by name without change. Each call creates a
 * new instance and nothing is cached here, so the caller decides how long each one lives and
 * whether it is shared.
 */
package com.calbelor.ui.screen.hotel

import com.calbelor.api.CalbelorApi
import com.calbelor.core.favorites.repo.FavoritesRepository
import com.calbelor.core.filters.FiltersRepository
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.sdk.SearchRepository
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.repo.HotelOffersRepository
import com.calbelor.ui.screen.hotel.repo.HotelReviewsRepository
import com.ixdelia.utils.DeviceInfo
import com.ixdelia.utils.resources.ValueProvider
import com.ixdelia.utils.rx.RxSchedulers

class HotelScreenModule {

    fun provideHotelOffersRepository(
        initialData: HotelScreenInitialData,
        favoritesRepository: FavoritesRepository,
        filtersRepository: FiltersRepository,
        rxSchedulers: RxSchedulers,
        searchRepository: SearchRepository,
    ): HotelOffersRepository {
        // Named arguments keep this call correct even though the parameter order differs from the
        // constructor's.
        return HotelOffersRepository(
            rxSchedulers = rxSchedulers,
            initialData = initialData,
            favoritesRepository = favoritesRepository,
            filtersRepository = filtersRepository,
            searchRepository = searchRepository,
        )
    }

    fun provideReviewsRepository(
        initialData: HotelScreenInitialData,
        calbelorApi: CalbelorApi,
        deviceInfo: DeviceInfo,
        searchRepository: SearchRepository,
        valueProvider: ValueProvider,
    ): HotelReviewsRepository {
        // The API parameter is renamed from calbelorApi to api at this boundary.
        return HotelReviewsRepository(
            initialData = initialData,
            api = calbelorApi,
            deviceInfo = deviceInfo,
            searchRepository = searchRepository,
            valueProvider = valueProvider
        )
    }

    /**
     * This holder takes no dependencies and is a fresh, empty instance on every call.
     */
    fun provideHotelScreenAnalyticsData() = HotelAnalyticsData()
}
