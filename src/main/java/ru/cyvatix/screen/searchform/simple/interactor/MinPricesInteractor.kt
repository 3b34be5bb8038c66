package ru.cyvatix.screen.searchform.simple.interactor

import ru.cyvatix.repositories.minprices.MinPricesRepository

/**
 * The date picker reads month prices from the repository's cache by day alone, so the cache is
 * dropped whenever the route of the form changes.
 */
class MinPricesInteractor(private val minPricesRepository: MinPricesRepository) {

    fun onDirectionChanged() = minPricesRepository.clearCache()
}
