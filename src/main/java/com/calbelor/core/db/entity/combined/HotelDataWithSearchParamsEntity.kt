package com.calbelor.core.db.entity.combined

import androidx.room.Embedded
import androidx.room.Relation
import com.calbelor.core.db.api.storage.data.FavoriteHotelData
import com.calbelor.core.db.entity.HotelDataEntity
import com.calbelor.core.db.entity.SearchParamsEntity
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.DestinationData

/**
 * A favourite hotel with the params of the last search in its city.
 */
data class HotelDataWithSearchParamsEntity(
    @Embedded val hotelData: HotelDataEntity,
    @Relation(parentColumn = "hotel_city_id", entityColumn = "city_id")
    val searchParams: SearchParamsEntity?
) {

    /**
     * A city never searched in gets the default dates, guests and currency.
     */
    fun toPair(): Pair<FavoriteHotelData, SearchParams> {
        val favorite = hotelData.toFavoriteHotelData()
        val city = favorite.hotelData.hotel.city
        val params = searchParams?.toSearchParams(city) ?: SearchParams(
            destinationData = DestinationData.City(city),
            calendarData = SearchParamsFactory.createCalendarData(),
            guestsData = SearchParamsFactory.createGuestsData(),
            additionalData = SearchParamsFactory.createAdditionalData(),
            lastUpdateTimestamp = 0
        )
        return favorite to params
    }
}
