/*
 * Turns a StatsFavouritesActionEvent into a statistics parameter map. The constructor copies the
 * event's fields into properties, and toMap builds the map from them. It starts from the map
 * StatisticsUtils.newHashMapWithReferringScreen gives for the referring screen, then adds only the
 * optional values that are present.
 */
package ru.cyvatix.statistics.params

import com.ixdelia.utils.kotlin.isNotNullNorEmpty
import ru.cyvatix.otto_events.stats.StatsFavouritesActionEvent
import ru.cyvatix.statistics.StatisticsUtils

class StatisticsFavouritesParams(event: StatsFavouritesActionEvent) : StatisticsParamsBuilder {

    val source: String = event.source
    val action: String? = event.action
    val followMinimalPrice: Boolean? = event.followMinimalPrice
    val followTicketPrice: Boolean? = event.followTicketPrice
    val referringScreen: String = event.referringScreen
    val destinationCities = event.cities
    val destinationCountries = event.countries
    val price = event.price
    val departureCity = event.departure

    override fun toMap(): Map<String, Any?> {
        val paramsMap = StatisticsUtils.newHashMapWithReferringScreen(referringScreen)

        action?.let {
            paramsMap["Action"] = it
        }

        paramsMap["Source"] = source

        // Class is fixed to "Economy" whatever the event holds.
        paramsMap["Class"] = "Economy"

        // Null flags leave their key out rather than storing null.
        if (followMinimalPrice != null) {
            paramsMap["Follow minimal price"] = followMinimalPrice
        }

        if (followTicketPrice != null) {
            paramsMap["Follow favourite tickets price"] = followTicketPrice
        }

        departureCity?.let {
            paramsMap["Departure City"] = departureCity
        }

        // A single city goes under "Arrival City"; with several, keys count from 0, e.g. [A, B]
        // gives "Arrival City 0" = A and "Arrival City 1" = B.
        if (destinationCities.isNotNullNorEmpty()) {
            if (destinationCities?.size == 1)
                paramsMap["Arrival City"] = destinationCities.first()
            else
                destinationCities?.forEachIndexed { index, s -> paramsMap["Arrival City $index"] = s }
        }

        // Countries count from 1 instead: [X, Y] gives "Arrival Country 1" = X and "Arrival
        // Country 2" = Y; one country goes under "Arrival Country".
        if (destinationCountries.isNotNullNorEmpty()) {
            if (destinationCountries?.size == 1)
                paramsMap["Arrival Country"] = destinationCountries.first()
            else
                destinationCountries?.forEachIndexed { index, s -> paramsMap["Arrival Country ${index + 1}"] = s }
        }

        // Price is always present: null or non-positive values become "-", e.g. 0 gives "-" and
        // 1500 gives 1500.
        if (price != null && price > 0) {
            paramsMap["Price"] = price
        } else {
            paramsMap["Price"] = "-"
        }

        return paramsMap
    }
}
