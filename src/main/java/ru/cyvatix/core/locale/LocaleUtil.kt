/*
 * Derives language codes from the default locale: one for picking database content, one combining
 * language and country for the server, and a check for US-style dates. Both codes go through
 * getCompatLanguage, which rewrites a few languages into script or regional variants.
 */
package ru.cyvatix.core.locale

import android.content.res.Resources

import androidx.annotation.Keep

import java.util.Locale

@Keep
object LocaleUtil {

    val availableDatabaseLanguages: List<String> = listOf(
        "fr", "de", "it", "es", "th", "in",
        "pl", "pt", "ko", "ms", "tr", "tl", "vi", "ja", "zh", "ru")

    private fun getCompatLanguage(languageCode: String, regionCode: String): String {
        // Example: zh with region TW gives zh-Hant and with CN gives zh-Hans; in becomes id; nb
        // and nn become no.
        return when (languageCode) {
            "zh" -> if (regionCode == "CN") {
                languageCode + "-Hans"
            } else {
                languageCode + "-Hant"
            }
            "pt" -> if (regionCode == "BR") {
                languageCode + "-BR"
            } else languageCode
            "tl", "fil" -> "tl"
            "in" -> "id"
            "nn", "nb" -> "no"
            else -> languageCode
        }
    }

    val databaseLanguage: String
        get() {
            val language: String
            val countryCode = Locale.getDefault().country
            val iso3Language = Locale.getDefault().isO3Language
            // Unsupported languages fall back to en, except those whose ISO3 code is fil, which
            // map to tl.
            language = when {
                availableDatabaseLanguages.contains(Locale.getDefault().language) -> Locale.getDefault().language
                iso3Language == "fil" -> "tl"
                else -> "en"
            }
            return getCompatLanguage(language, countryCode)
        }

    /**
     * The renamed JVM getter avoids a signature clash with getServerSupportedLocale below.
     */
    @get:JvmName("serverSupportedLocaleProperty")
    val serverSupportedLocale: String
        get() {
            val locale = Locale.getDefault()
            // Example: language en with country CA gives en_CA; an empty country leaves no suffix.
            val postfix = if (locale.country.isEmpty()) "" else "_" + locale.country
            return getCompatLanguage(locale.language, locale.country) + postfix
        }

    /**
     * Callers read the locale both as a property and through this getter.
     */
    fun getServerSupportedLocale(): String = serverSupportedLocale

    fun needUseUsDateFormat(): Boolean {
        val serverSupportedLocale = serverSupportedLocale
        val systemLocale = Resources.getSystem().configuration.locale
        return serverSupportedLocale == "en" && systemLocale.country.equals("US", ignoreCase = true)
                || serverSupportedLocale.equals("en_CA", ignoreCase = true)
                || serverSupportedLocale.equals("fr_CA", ignoreCase = true)
                || serverSupportedLocale.equals("pt_BR", ignoreCase = true)
    }
}
