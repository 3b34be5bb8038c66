/*
 * Resets cached and persisted data by calling reset methods on several repositories, either all
 * together or one area at a time. invalidateAll runs the user settings first, then the places
 * repository, then the discover caches, and finally the FAQ cache.
 */
package ru.cyvatix.db

import android.app.Application

import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.repositories.faq.FaqRepository
import ru.cyvatix.repositories.journeys.ContinentsRepository
import ru.cyvatix.repositories.journeys.JourneyCategoriesRepository
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.common.repository.PlacesRepository

class PersistentCacheInvalidator(
    private val app: Application,
    private val continentsRepository: ContinentsRepository,
    private val placesRepository: PlacesRepository,
    private val journeyCategoriesRepository: JourneyCategoriesRepository,
    private val currenciesRepository: CurrenciesRepository,
    private val settingsRepository: SettingsRepository,
    private val faqRepository: FaqRepository
) {

    fun invalidateAll() {
        invalidateUserSettings()
        invalidatePlanesDB()
        invalidateDiscoverData()
        faqRepository.invalidateCache()
    }

    fun invalidateUserSettings() {
        // Detection runs before reinitCurrencies, and that order is kept on every invalidation.
        currenciesRepository.detectCurrentCurrency()
        currenciesRepository.reinitCurrencies()
        settingsRepository.setUpTotalPricePerPassenger()
    }

    /**
     * Despite its name, this reloads the places repository by releasing it and then calling
     * initSync.
     */
    fun invalidatePlanesDB() {
        placesRepository.release()
        // initSync gets the application context rather than the Application itself.
        placesRepository.initSync(app.applicationContext)
    }

    fun invalidateDiscoverData() {
        journeyCategoriesRepository.invalidateCaches()
        continentsRepository.invalidateCaches()
    }
}
