/*
 * Exposes the presenter for the anywhere countries screen.
 */
package ru.cyvatix.screen.explore.anywheresearch.countries

interface AnywhereCountriesComponent {
    fun getPresenter(): AnywhereCountriesPresenter

}
