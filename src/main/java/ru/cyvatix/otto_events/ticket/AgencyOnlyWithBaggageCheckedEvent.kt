/*
 * Carries whether the agency only-with-baggage option is now checked.
 */
package ru.cyvatix.otto_events.ticket

class AgencyOnlyWithBaggageCheckedEvent(
    val isChecked: Boolean,
)
