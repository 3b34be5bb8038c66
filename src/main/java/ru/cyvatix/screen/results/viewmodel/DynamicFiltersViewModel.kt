package ru.cyvatix.screen.results.viewmodel

/**
 * Filter suggestions shown over the results.
 */
sealed class DynamicFiltersViewModel {

    /**
     * A suggested filter, offered in a pop-up with its title and message.
     */
    class SmartFilters(val title: String, val message: String) : DynamicFiltersViewModel()
}
