/*
 * Exposes the currencies screen presenter from its dependency graph.
 */
package ru.cyvatix.screen.currencies.di

import ru.cyvatix.screen.currencies.CurrenciesPresenter

interface CurrenciesComponent {

    val presenter: CurrenciesPresenter
}
