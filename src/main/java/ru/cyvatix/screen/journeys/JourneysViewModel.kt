/*
 * The screen states: loading, empty, not logged in, a list of items with an outdated-journeys
 * flag, or an error.
 */
package ru.cyvatix.screen.journeys

sealed class JourneysViewModel {
    object Loading : JourneysViewModel()
    object Empty : JourneysViewModel()
    object NotLoggedIn : JourneysViewModel()
    class Content(val items: List<JourneysListItem>, val showOutdated: Boolean) : JourneysViewModel()
    data class Error(val throwable: Throwable) : JourneysViewModel()
}
