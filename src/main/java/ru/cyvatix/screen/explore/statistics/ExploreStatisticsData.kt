/*
 * A mutable holder for explore-search parameters and result fields, each with a default, so a
 * fresh instance describes an anytime, one-way search with a stay of 1 to 10 days, empty lists, no
 * dates and no departure city.
 */
package ru.cyvatix.screen.explore.statistics

import ru.cyvatix.constants.DatesType
import ru.cyvatix.constants.Direction
import ru.cyvatix.constants.VisaSettings

class ExploreStatisticsData {
    
    var datesType: DatesType = DatesType.ANYTIME
    var numDaysMin: Int = 1
    var numDaysMax: Int = 10
    var budget: String? = "any"
        set(value) {
            field = value ?: "any"
        }
    var direction: Direction = Direction.ONE_WAY
    var visaSettings = listOf<VisaSettings>()
    var city: String = ""
    var cities = listOf<String>()
    var countries = listOf<String>()
    var departureWeekDays = listOf<String>()
    var startDate: String? = null
    var endDate: String? = null
    var country: String = ""
    var datesChange: Boolean = false
    var withoutVisa: Boolean = false
    var withoutCIS: Boolean = false
    var schengenVisa: Boolean = false
    var minPrice: Int = 0
    var errorCode: Int = 200
    var departureCity: String? = null
    var departureCityChange: Boolean = false
    var directFlightsOnly: Boolean = false
    var durationStart: Int? = null
    var durationEnd: Int? = null
    var datesValue: String? = null
}
