/*
 * Reads and changes the process-wide default locale and saves the chosen region in app
 * preferences. detectAndApplyRegion takes the stored region, or the provider's recommendation when
 * none is stored, and passes it to changeRegion. changeRegion saves the region and applies it,
 * paired with the current language, through updateLocale.
 */
package ru.cyvatix.repositories.locale

import android.app.Application
import android.content.Context
import android.os.Build
import java.util.Locale
import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.preferences.AppPreferences

class LocaleRepository(
        private val application: Application,
        private val appPreferences: AppPreferences,
        private val regionProvider: RegionProvider
) {

    val currentRegion: String get() = Locale.getDefault().country

    val currentLanguage: String get() = Locale.getDefault().language

    /**
     * Falls back to the default locale's country when the provider gives null.
     */
    val systemRegion: String get() = regionProvider.systemRegion() ?: currentRegion

    fun isRegionEquals(region: String): Boolean = currentRegion.equals(region, true)

    fun isLanguageEquals(language: String): Boolean = currentLanguage.equals(language, true)

    fun changeRegion(region: String) {
        // A blank region changes neither the preferences nor the locale.
        if (region.isBlank()) return

        // Update region
        appPreferences.appRegion.set(region)

        // Update locale
        updateLocale(application, Locale(currentLanguage, region))
    }

    fun detectAndApplyRegion() {
        val appRegion = appPreferences.appRegion.get()
        val region =
                if (appRegion.isBlank()) regionProvider.recommendedRegion()
                else appRegion

        changeRegion(region) // Apply
    }

    fun updateLocale(context: Context, locale: Locale) {
        Locale.setDefault(locale)
        // From API 24 (N) the locale is set on the configuration; older versions assign the field
        // and push the whole configuration back through updateConfiguration.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            context.resources.configuration.setLocale(locale)
        } else {
            context.resources.configuration.locale = locale
            context.resources.updateConfiguration(context.resources.configuration, context.resources.displayMetrics)
        }
    }

}
