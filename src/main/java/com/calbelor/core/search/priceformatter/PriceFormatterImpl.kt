/*
 * Formats prices as currency strings in either the source currency or the profile's currency. The
 * public format looks up the source currency, converts if needed, then calls the Currency
 * overload, which takes a DecimalFormat from a shared cache, clones it and optionally divides the
 * amount for abbreviation.
 */
package com.calbelor.core.search.priceformatter

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.currency.SimplePriceFormatter
import java.text.DecimalFormat
import java.text.NumberFormat
import java.util.concurrent.ConcurrentHashMap

class PriceFormatterImpl(
    private val buildInfo: BuildInfo,
    private val profilePreferences: ProfilePreferences,
    private val currencyRepository: CurrencyRepository,
) : PriceFormatter {

    /**
     * One format per currency, fraction-digit count and abbreviation, reused across calls. If two
     * threads race, getOrPut may build it twice but keeps the first one stored.
     */
    private val numberFormats = ConcurrentHashMap<Triple<Currency, Int, Boolean>, DecimalFormat>()

    override fun format(
        amount: Double,
        currency: String,
        forceAbbreviation: Boolean,
        forceSourceCurrency: Boolean,
        fractionDigits: Int,
    ): String {
        // A code the repository doesn't know skips conversion and abbreviation and goes to
        // SimplePriceFormatter with the raw code.
        val sourceCurrency = currencyRepository.getCurrency(currency) ?: return SimplePriceFormatter
            .format(amount, currency, fractionDigits)
        return when {
            buildInfo.appType == BuildInfo.AppType.CALBELOR || forceSourceCurrency -> {
                format(amount, sourceCurrency, forceAbbreviation, fractionDigits)
            }
            else -> {
                // Converts into the profile's currency; if that currency can't be found, the
                // amount is shown unconverted in the source currency.
                currencyRepository
                    .getCurrency(profilePreferences.currency.get())
                    ?.let { appCurrency ->
                        currencyRepository.convertPrice(amount, sourceCurrency, appCurrency)
                            .let { convertedAmount ->
                                format(convertedAmount, appCurrency, forceAbbreviation, fractionDigits)
                            }
                    }
                    ?: format(amount, sourceCurrency, forceAbbreviation, fractionDigits)
            }
        }
    }

    override fun formatForBookingConfirm(
        amount: Double,
        currency: String,
    ): String {
        // Always the source currency, never abbreviated, at most two fraction digits.
        return format(
            amount = amount,
            currency = currency,
            forceAbbreviation = false,
            forceSourceCurrency = true,
            fractionDigits = 2,
        )
    }

    fun format(
        amount: Double,
        currency: Currency,
        forceAbbreviation: Boolean,
        fractionDigits: Int,
    ): String {
        val abbreviation = currency.abbreviation
        // Abbreviates only when asked and the amount reaches the divider. With divider 1000, 1500
        // is formatted as 1.5 with the suffix, while 999 is printed in full.
        val abbreviate = abbreviation != null && forceAbbreviation && canAbbreviate(currency, amount)
        val numberFormat = numberFormats.getOrPut(Triple(currency, fractionDigits, abbreviate)) {
            createNumberFormat(currency, abbreviate, fractionDigits)
        }.clone() as DecimalFormat
        return if (abbreviate && abbreviation != null) {
            // The divided value is limited by the abbreviation's fraction digits, not the
            // caller's, because the cached format was built that way.
            numberFormat.format(amount / abbreviation.divider)
        } else {
            numberFormat.format(amount)
        }
    }

    fun createNumberFormat(
        currency: Currency,
        abbreviation: Boolean,
        fractionDigits: Int,
    ): DecimalFormat {
        // Uses the default locale's currency format, so sign position and grouping follow the
        // locale, with only the symbol replaced by the currency's sign.
        val numberFormat = (NumberFormat.getCurrencyInstance() as DecimalFormat)
        val symbols = numberFormat.decimalFormatSymbols
        symbols.currencySymbol = currency.sign
        numberFormat.decimalFormatSymbols = symbols

        val currencyAbbreviation = currency.abbreviation
        if (currencyAbbreviation != null && abbreviation) {
            numberFormat.positiveSuffix = abbreviationSuffix(numberFormat, currencyAbbreviation)
            numberFormat.maximumFractionDigits = currencyAbbreviation.fractionDigits
        } else {
            // Only the maximum is set; DecimalFormat lowers the minimum to match when it is
            // larger, so 0 prints whole numbers.
            numberFormat.maximumFractionDigits = fractionDigits
        }
        return numberFormat
    }

    fun abbreviationSuffix(
        numberFormat: DecimalFormat,
        abbreviation: Currency.Abbreviation,
    ): String {
        // When the locale puts text after the number, the abbreviation suffix goes first so that
        // text stays at the end.
        return if (numberFormat.positiveSuffix.isEmpty()) {
            abbreviation.suffix
        } else {
            abbreviation.suffix + numberFormat.positiveSuffix
        }
    }

    fun canAbbreviate(currency: Currency, amount: Double): Boolean {
        val abbreviation = currency.abbreviation
        return if (abbreviation != null) {
            // Equality counts: with divider 1000, exactly 1000 is abbreviated.
            amount >= abbreviation.divider
        } else {
            false
        }
    }
}
