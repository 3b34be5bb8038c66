/*
 * Exposes the FlightInfoPresenter used by the flight info screen.
 */
package ru.cyvatix.screen.flight_stats

interface FlightInfoComponent {
    fun flightInfoPresenter(): FlightInfoPresenter
}
