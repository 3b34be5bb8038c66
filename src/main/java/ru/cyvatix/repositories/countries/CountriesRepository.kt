/*
 * Loads the country list from a JSON asset, caches it in memory and serves it as an RxJava Single,
 * optionally sorted for display. observe() reads the asset for the database language, falling back
 * to English, only while the cache is empty. loadSortedCountries() maps that result through
 * sort(). Sorting removes duplicates, orders by name, then moves the user's locale country and the
 * prime countries to the top.
 */
package ru.cyvatix.repositories.countries

import android.content.res.AssetManager
import android.content.res.Resources
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.Single
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import ru.cyvatix.core.locale.LocaleUtil

class CountriesRepository(val assets: AssetManager) {

    /**
     * Filled by the first successful load; later observe calls reuse it without reading assets.
     */
    private var countries: List<Country> = emptyList()

    fun loadSortedCountries(): Single<List<Country>> {
        return observe().map { countryList ->
            sort(countryList.toMutableList())
        }
    }

    fun observe(): Single<List<Country>> {
        return Single.create {
            if (countries.isEmpty()) {
                try {
                    countries = loadCountries()
                } catch (ex: IOException) {
                    it.onError(ex)
                }

            }
            it.onSuccess(countries)
        }
    }

    // Alphabetical order, with the user's locale country first and the prime countries right after it
    private fun sort(countryList: MutableList<Country>): List<Country> {

        // distinct uses data-class equality, so only entries matching in both code and name
        // collapse. The list is then refilled in place.
        val distinctCountries = countryList.distinct()
        countryList.clear()
        countryList.addAll(distinctCountries)
        // String.compareTo is case-sensitive and ignores locale collation.
        countryList.sortWith(Comparator { first, second -> first.name.compareTo(second.name) })

        val userLocaleCountry: Country? = getUserLocaleCountry(countryList)
        var offset = 0
        userLocaleCountry?.let {
            countryList.remove(it)
            countryList.add(0, it)
        }

        // Example: locale UA gives [UA, ...] and offset 1. RU, BY and KZ are then inserted at 1, 2
        // and 3, giving [UA, RU, BY, KZ, ...].
        if (userLocaleCountry != null && PRIME_COUNTRIES.contains(userLocaleCountry.code)) {
            offset = 1
        }

        val restPrimeCountries = PRIME_COUNTRIES.filter { it != userLocaleCountry?.code }
        restPrimeCountries.forEach { primeCountry ->
            val primeCountryObj = countryList.first { it.code == primeCountry }
            countryList.remove(primeCountryObj)
            countryList.add(offset++, primeCountryObj)
        }

        return countryList
    }

    private fun getUserLocaleCountry(countryList: List<Country>): Country? {
        val userCountryCode: String? = Resources.getSystem().configuration.locale.country
        // The locale country is matched case-insensitively against each Country code; the result
        // is null when nothing matches.
        return userCountryCode?.let { countryCode ->
            countryList.find { it.code.equals(countryCode, ignoreCase = true) }
        }
    }

    @Throws(IOException::class)
    private fun loadCountries(): List<Country> {
        return parse(getInputStreamReader())
    }

    private fun parse(inputStreamReader: InputStreamReader): List<Country> {
        // use closes the reader even if parsing fails. The TypeToken gives Gson the generic List
        // type to build.
        return inputStreamReader.use { reader ->
            Gson().fromJson(getStringFromInputStreamReader(reader),
                            object : TypeToken<List<Country?>?>() {}.type)
        }
    }

    private fun getStringFromInputStreamReader(inputStreamReader: InputStreamReader): String {
        val reader = BufferedReader(inputStreamReader)
        val out = StringBuilder()
        var line: String?
        while (reader.readLine().also { line = it } != null) {
            out.append(line)
        }
        return out.toString()
    }

    @Throws(IOException::class)
    private fun getInputStreamReader(): InputStreamReader {
        // Tries the asset for LocaleUtil.databaseLanguage first. If it cannot be opened, the
        // English file is tried, and that IOException propagates to observe.
        return try {
            InputStreamReader(assets.open("countries/countries_<LANGUAGE>.json".replace("<LANGUAGE>",
                                                                                     LocaleUtil.databaseLanguage)))
        } catch (ex: IOException) {
            try {
                InputStreamReader(assets.open("countries/countries_<LANGUAGE>.json".replace("<LANGUAGE>", "en")))
            } catch (ex: IOException) {
                throw ex
            }
        }
    }

    companion object {

        /**
         * The order of this list sets the order in which prime countries appear near the top of
         * the sorted list.
         */
        val PRIME_COUNTRIES = listOf("RU", "UA", "BY", "KZ")

    }
}
