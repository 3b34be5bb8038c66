/*
 * Exposes the country selector presenter, which the fragment fetches in onCreate.
 */
package ru.cyvatix.screen.airportselector.country_selector

interface CountrySelectorComponent {
    fun getCountrySelectorPresenter(): CountrySelectorPresenter
}
