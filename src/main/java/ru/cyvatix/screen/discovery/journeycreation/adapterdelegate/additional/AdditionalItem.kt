/*
 * Immutable row model for the journey settings list that gathers extra options, including direct
 * flights, budget, departure days, visa flags, naming and three warning flags. Being a
 * JourneySettingsItem lets adapter delegates pick it by type.
 */
package ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.additional

import ru.cyvatix.screen.discovery.journeycreation.WeekDayModel
import ru.cyvatix.screen.discovery.journeycreation.adapterdelegate.JourneySettingsItem

data class AdditionalItem(
    val isDirect: Boolean,
    val budget: Budget,
    val departureDays: List<WeekDayModel>,
    val isVisaRulesEnabled: Boolean,
    val withoutVisa: Boolean,
    val euVisa: Boolean,
    val airportVisa: Boolean,
    val journeyName: String,
    val generatedHintName: String,
    val hasBudgetWarning: Boolean,
    val hasVisaWarning: Boolean,
    val hasDirectFlightWarning: Boolean
) : JourneySettingsItem {

    /**
     * The value is nullable, so a budget may be unset; the step bounds and size are stored as
     * given, with no range checks here.
     */
    data class Budget(val minSteps: Int, val maxSteps: Int, val stepSize: Int, val currency: String, val value: Long?)
}
