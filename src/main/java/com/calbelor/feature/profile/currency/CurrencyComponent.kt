package com.calbelor.feature.profile.currency

/**
 * Gives the currency screen its presenter.
 */
interface CurrencyComponent {
    fun presenter(): CurrencyPresenter
}
