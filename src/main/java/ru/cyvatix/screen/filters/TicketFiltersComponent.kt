/*
 * Declares a component that exposes the filters presenter and accepts a FiltersFragment for
 * injection.
 */
package ru.cyvatix.screen.filters

import ru.cyvatix.screen.filters.ui.FiltersContract
import ru.cyvatix.screen.filters.ui.FiltersFragment

interface TicketFiltersComponent {

    val presenter: FiltersContract.Presenter

    fun inject(fragment: FiltersFragment)

}
