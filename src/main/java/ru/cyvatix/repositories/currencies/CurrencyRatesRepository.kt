/*
 * Keeps currency rates in memory and persists them in SharedPreferences. Construction reads the
 * saved rates and, if none are saved, falls back to the bundled currency/currencies.json asset.
 * Updates merge into the map and then rewrite the whole stored string. Codes are lowercased both
 * when updating and when looking up a rate.
 */
package ru.cyvatix.repositories.currencies

import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.google.gson.stream.JsonReader
import java.io.InputStreamReader
import ru.cyvatix.source.DeviceDataProvider
import timber.log.Timber

class CurrencyRatesRepository(val deviceDataProvider: DeviceDataProvider,
                              val sp: SharedPreferences) {
    /**
     * This is initialised before the init block runs, so the emptiness check below sees the rates
     * already loaded from preferences.
     */
    private var currencyRates: MutableMap<String, Double> = retrieveSavedCurrencyRates()

    init {
        if (currencyRates.isEmpty()) {
            currencyRates = retrievePreSavedCurrencyRates() as MutableMap<String, Double>
        }
    }

    fun updateCurrencyRates(currencyRates: Map<String, Double>) {
        // Each incoming code is lowercased to match the lowercased lookup in getRateForCurrency.
        // Codes already present are overwritten and all others are kept.
        this.currencyRates.putAll(currencyRates.map { it.key.toLowerCase() to it.value })
        saveCurrencyRates(this.currencyRates)
    }

    fun getRateForCurrency(code: String): Double? {
        return currencyRates[code.toLowerCase()]
    }

    // Rates are stored as a flat comma-separated list: code,rate,code,rate,...
    fun saveCurrencyRates(map: Map<String, Double>) {
        val stringBuilder = StringBuilder()
        map.toList().forEachIndexed { index, pair ->
            stringBuilder.append(pair.first)
            stringBuilder.append(",")
            stringBuilder.append(pair.second.toString())
            // The comma goes only between entries, so {usd=1.0, eur=2.0} becomes usd,1.0,eur,2.0
            // with no trailing comma.
            if (index < map.size - 1) stringBuilder.append(",")
        }
        with(sp.edit()) {
            putString(PREF_CURRENCY_RATES, stringBuilder.toString())
            apply()
        }
    }

    fun retrievePreSavedCurrencyRates(): Map<String, Double> {
        Timber.tag(CurrencyRatesRepository::class.java.simpleName).d("using pre-saved currencies")
        deviceDataProvider.assets.open("currency/currencies.json").use { stream ->
            val sType = object : TypeToken<Map<String, Double>>() {}.type
            return Gson().fromJson(JsonReader(InputStreamReader(stream)), sType)
        }
    }

    fun retrieveSavedCurrencyRates(): MutableMap<String, Double> {
        Timber.tag(CurrencyRatesRepository::class.java.simpleName).d("using saved currencies")
        val map = mutableMapOf<String, Double>()
        val list = sp.getString(PREF_CURRENCY_RATES, "").split(",").map { it.toLowerCase() }
        // Items are read in code/rate pairs, so "usd,1.0,eur,2.0" gives i=0 and i=2. A list of
        // fewer than two items gives an empty range and an empty map, which makes init use the
        // asset instead.
        for (i in 0..list.size - 2 step 2) {
            map[list[i]] = list[i + 1].toDouble()
        }
        return map
    }

    companion object {
        private const val PREF_CURRENCY_RATES = "currency_rates"
    }
}
