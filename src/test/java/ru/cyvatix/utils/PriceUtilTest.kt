/*
 * Sets the app's currency and per-passenger setting in its preferences, then checks the formatted
 * and converted prices that PriceUtil gives. The tests run under a US locale, which groups
 * thousands with commas.
 */
package ru.cyvatix.utils

import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.dependencies.CyvatixDependencies

/**
 * Prices come in roubles and are shown in the app's currency at the bundled rates (a dollar is 90
 * roubles), for the whole party or per passenger as the settings say.
 */
@RunWith(RobolectricTestRunner::class)
class PriceUtilTest {

    private val defaultLocale = Locale.getDefault()
    private val preferences get() = CyvatixDependencies.get().appPreferences()

    /**
     * The US locale fixes the grouping as 27,000; the default is put back after each test so other
     * tests keep it.
     */
    @Before
    fun setUp() = Locale.setDefault(Locale.US)

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    private fun symbol(code: String) = CyvatixDependencies.get().currenciesRepository().getSymbol(code)

    @Test
    fun aPriceIsConvertedToTheAppCurrencyAndSplitPerPassengerWhenTheSettingSaysSo() {
        preferences.currency.set("usd")
        preferences.totalPricePerPassenger.set(false)
        // 27,000 roubles at 90 to the dollar is 300, the whole party's price while the setting is
        // off.
        assertEquals("${symbol("usd")}300", PriceUtil.formatPriceWithCurrency(27_000L, Passengers(3, 0, 0)))

        preferences.totalPricePerPassenger.set(true)
        // Per passenger, the 300 is split over 3 adults, giving 100.
        assertEquals("${symbol("usd")}100", PriceUtil.formatPriceWithCurrency(27_000L, Passengers(3, 0, 0)))
        // A count of 1 leaves the 300 whole.
        assertEquals("${symbol("usd")}300", PriceUtil.formatPriceWithCurrency(27_000L, 1))
        // A zero price gives the fallback text instead.
        assertEquals("none", PriceUtil.formatPriceWithCurrency(0L, 1, "none"))
        assertEquals(300L, PriceUtil.getPriceInAppCurrency(27_000L))
        assertEquals(100L, PriceUtil.convertPriceToUsd(9_000L))

        preferences.currency.set("rub")
        assertEquals("${symbol("rub")}27,000", PriceUtil.formatPriceWithCurrency(27_000L, 1))
    }

    @Test
    fun millionsAndBillionsAreShortenedWithTheGivenSuffixes() {
        preferences.currency.set("rub")
        val suffixes = listOf("K", "M")
        // 2,500,000 is shown in thousands with the first suffix, as 2,500K. 3,000,000,000 is shown
        // in millions with the second, as 3,000M. 999,999 is below a million and stays whole.
        assertEquals("${symbol("rub")}2,500K", PriceUtil.formatPriceWithCurrencyAndTrimK(2_500_000.0, 1, suffixes))
        assertEquals("${symbol("rub")}3,000M", PriceUtil.formatPriceWithCurrencyAndTrimK(3_000_000_000.0, 1, suffixes))
        assertEquals("${symbol("rub")}999,999", PriceUtil.formatPriceWithCurrencyAndTrimK(999_999.0, 1, suffixes))
    }
}
