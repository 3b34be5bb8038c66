/*
 * Wraps lookups in the currency repository's map in lazy Single and Maybe sources, so each lookup
 * runs on subscription, on the caller's scheduler. Lookups by code or region are Maybes that
 * complete empty when the map has no matching entry.
 */
package ru.cyvatix.screen.currencies

import io.reactivex.Maybe
import io.reactivex.Single

import java.util.Locale

import ru.cyvatix.misc.Currency
import ru.cyvatix.repositories.currencies.CurrenciesRepository
import ru.cyvatix.repositories.locale.LocaleRepository

class CurrenciesInteractor(
    private val currenciesRepository: CurrenciesRepository,
    private val localeRepository: LocaleRepository
) {

    fun getAllCurrencies(): Single<Collection<Currency>> = Single.fromCallable {
        currenciesRepository.currencies.values
    }

    fun searchCurrencies(query: String): Single<Collection<Currency>> = Single.fromCallable {
        // Case-insensitive substring match on name or code; an empty query matches every currency.
        currenciesRepository.currencies.values.filter { currency ->
            currency.name.contains(query, true) || currency.code.contains(query, true)
        }
    }

    fun getDefaultCurrencies(): Single<Collection<Currency>> = Single.fromCallable {
        // Codes absent from the map are dropped, so the result may hold fewer than two currencies;
        // order follows DEFAULT_CURRENCIES.
        DEFAULT_CURRENCIES.mapNotNull { code -> currenciesRepository.currencies[code] }
    }

    fun getCurrentCurrency(): Single<Currency> = Single.fromCallable { currenciesRepository.getCurrentCurrency() }

    fun getCurrencyByCode(code: String): Maybe<Currency> = Maybe.fromCallable { currenciesRepository.currencies[code] }

    fun getUserRegionCurrency(): Maybe<Currency> = getCurrencyByRegionCode(localeRepository.currentRegion)
    fun getSystemRegionCurrency(): Maybe<Currency> = getCurrencyByRegionCode(localeRepository.systemRegion)

    fun getCurrencyByRegionCode(region: String): Maybe<Currency> = Maybe.fromCallable {
        // A Locale with empty language and only the region, for example Locale("", "DE"), is
        // passed to the repository.
        val currencyCode = currenciesRepository.getCurrencyCodeByLocale(Locale("", region))
        currenciesRepository.currencies[currencyCode]
    }

    companion object {
        /**
         * Used as map keys exactly as written, in lower case.
         */
        val DEFAULT_CURRENCIES = arrayOf("usd", "eur")
    }
}
