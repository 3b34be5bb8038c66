/*
 * Component contract whose single read-only property supplies a SelectAirportPresenter.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.dependency

import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter

interface SelectAirportComponent {
    val selectAirportPresenter: SelectAirportPresenter
}
