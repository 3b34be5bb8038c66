/*
 * Stores one set of search params per city and turns it back into SearchParams. Only the city id
 * is kept, so toSearchParams needs the City to be handed in by the caller.
 */
package com.calbelor.core.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.calbelor.api.model.City
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.AdditionalData
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import org.threeten.bp.LocalDate

/**
 * The last search params of a city, used to search again from its favourite hotels. Dates are ISO
 * ("2024-03-05") and kids their comma-joined ages.
 */
@Entity(tableName = "favorite_search_params")
data class SearchParamsEntity(
    @PrimaryKey @ColumnInfo(name = "city_id") val cityId: Int,
    @ColumnInfo(name = "check_in") val checkIn: String,
    @ColumnInfo(name = "check_out") val checkOut: String,
    val adults: Int,
    val kids: String,
    val currency: String
) {

    /**
     * LocalDate.parse expects exactly the text that create writes with LocalDate.toString and
     * throws on anything else. The rebuilt params always carry lastUpdateTimestamp 0, whatever the
     * saved search had.
     */
    fun toSearchParams(city: City): SearchParams = SearchParams(
        destinationData = DestinationData.City(city),
        calendarData = CalendarData(LocalDate.parse(checkIn), LocalDate.parse(checkOut)),
        guestsData = GuestsData(adults, KidsSerializer.parse(kids)),
        additionalData = AdditionalData(currency),
        lastUpdateTimestamp = 0
    )

    companion object {

        // Any destination is reduced to its cityId here. toSearchParams always rebuilds a
        // DestinationData.City from it, and because cityId is the primary key, params for a city
        // share one key.
        fun create(searchParams: SearchParams): SearchParamsEntity = SearchParamsEntity(
            cityId = searchParams.destinationData.cityId,
            checkIn = searchParams.calendarData.checkIn.toString(),
            checkOut = searchParams.calendarData.checkOut.toString(),
            adults = searchParams.guestsData.adults,
            kids = KidsSerializer.toString(searchParams.guestsData.kids),
            currency = searchParams.additionalData.currency
        )
    }
}
