/*
 * The fragment takes its presenter from this component in onCreate.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection

interface JourneyCategorySelectionComponent {
    fun getJourneyCategorySelectionPresenter(): JourneyCategorySelectionPresenter
}
