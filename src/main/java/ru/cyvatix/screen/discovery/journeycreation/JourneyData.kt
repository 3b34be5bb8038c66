/*
 * Holds the form state of a journey: origin, duration, dates, budget, visa flags, departure
 * weekdays, categories and destinations. It also turns its three visa flags into the API's visa
 * rules.
 */
package ru.cyvatix.screen.discovery.journeycreation

import org.threeten.bp.DayOfWeek
import ru.cyvatix.api.discover.params.BaseJourney
import ru.cyvatix.api.discover.params.JourneyPlace

data class JourneyData(
    val journeyId: String? = null,
    val name: String = "",
    val generatedHintName: String = "",
    val origin: JourneyPlace,
    val durationMin: Int = 0,
    val durationMax: Int = 30,
    val dateRangeStart: String? = null,
    val dateRangeEnd: String? = null,
    val budgetValue: Long? = null,
    val budgetCurrency: String,
    val withoutVisa: Boolean = false,
    val euVisa: Boolean = false,
    val airportVisa: Boolean = false,
    val departureWeekdays: List<DayOfWeek> = mutableListOf(),
    val categories: List<String> = emptyList(),
    val destinations: List<JourneyPlaceParcelable> = emptyList(),
    val directFlightsOnly: Boolean = false,
    val warnings: List<String> = emptyList()
) {

    /**
     * Each true flag adds one rule, always in the order not_required, schengen, on_arrival. For
     * example, withoutVisa and airportVisa set give two rules, and all flags false give an empty
     * list.
     */
    fun mapVisaRules(): List<BaseJourney.VisaRule> = mutableListOf<String>().apply {
        if (withoutVisa) {
            this += "not_required"
        }
        if (euVisa) {
            this += "schengen"
        }
        if (airportVisa) {
            this += "on_arrival"
        }
    }.map { BaseJourney.VisaRule(it) }
}
