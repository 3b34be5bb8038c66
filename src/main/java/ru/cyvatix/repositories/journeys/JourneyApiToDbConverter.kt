/*
 * Flattens a journey response into the database row object, passing values positionally in the
 * order of the row constructor's parameters.
 */
package ru.cyvatix.repositories.journeys

import ru.cyvatix.api.discover.params.response.JourneyResponse
import ru.cyvatix.db.discover.table.JourneyDbObject
import ru.cyvatix.db.discover.table.model.JourneyDbPlace
import ru.cyvatix.db.discover.table.model.PeriodDb

object JourneyApiToDbConverter {
    /**
     * A missing name becomes an empty string and missing destinations become an empty list. A
     * missing price range stores a null currency and upper value. Weekdays, categories and visa
     * rules are reduced to their codes, and every place, including the origin and the limitation
     * lists, keeps only its code and type.
     */
    fun convert(response: JourneyResponse): JourneyDbObject {
        return JourneyDbObject(
                response.name ?: "",
                response.id,
                response.isActual,
                response.signature,
                response.createdAt,
                response.directFlightsOnly,
                response.departureWeekdays.map { it.code },
                response.destinations?.map { JourneyDbPlace(it.code, it.type) } ?: emptyList(),
                response.durationsRange.maxDays,
                response.durationsRange.minDays,
                JourneyDbPlace(response.origin.code, response.origin.type),
                response.periods.map { PeriodDb(it.startDate, it.endDate) },
                response.preferredCategories.map { it.code },
                response.pricesRange?.currency,
                response.pricesRange?.upperValue,
                response.notificationRequired,
                response.visaRules.map { it.code },
                response.limitationsInfo.warnings,
                response.limitationsInfo.visaLimitedDestinations.map { JourneyDbPlace(it.code, it.type) },
                response.limitationsInfo.expensiveDestinations.map { JourneyDbPlace(it.code, it.type) }
        )
    }
}
