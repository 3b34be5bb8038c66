/*
 * Checks price and currency-sign formatting for the two app types. The SDK build converts a price
 * into the profile's currency, while the CALBELOR build keeps the source currency; large amounts
 * can also be abbreviated. setUp serves a currency list with rates and abbreviation rules through
 * FakeHotelApi, then confirms the repository already holds all four entries, so every formatter
 * built afterwards reads loaded rates. All formatters share one repository and the Robolectric
 * application. The default locale is forced to US for separators and restored after each test.
 */
package com.calbelor.core.search

import com.calbelor.api.FakeHotelApi
import com.calbelor.api.proto.CurrencyInfoResponse
import com.calbelor.core.profile.preferences.ProfilePreferencesImpl
import com.calbelor.core.search.priceformatter.CurrencySignFormatterImpl
import com.calbelor.core.search.priceformatter.PriceFormatterImpl
import com.calbelor.sdk.di.CalbelorSdkModule
import com.calbelor.utils.DisplayPriceConverter
import com.ixdelia.utils.BuildInfo
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

/**
 * Prices in the currencies the API lists, as the hotel app and the SDK show them.
 */
@RunWith(RobolectricTestRunner::class)
class PriceFormatterTest {

    private val app = RuntimeEnvironment.getApplication()
    private val defaultLocale = Locale.getDefault()
    private val server = FakeHotelApi()
    /**
     * Property initializers run in order, so server is already built when the repository is
     * created over its api.
     */
    private val currencies = CalbelorSdkModule().provideCurrencyRepository(server.api)

    /**
     * Only the app type varies between calls; every other argument is empty, null, zero or false.
     */
    private fun buildInfo(appType: BuildInfo.AppType) = BuildInfo(
        null, "Hotels", appType, BuildInfo.HotelsSearchMode.META, "app", false, false, "", "", "", "",
        BuildInfo.Keys("", "", "", "", "", "", "", 0, "", "", "", "", "", "", "")
    )

    @Before
    fun setUp() {
        // US grouping and decimal marks give "1,500" and "99.95"; another default locale would
        // change the separators.
        Locale.setDefault(Locale.US)
        // Rates are relative to USD at 1.0, so 100 EUR at 1.25 becomes 125 USD in the SDK case.
        // Only RUB has abbreviation rules: divider 1000, suffix "k" and one fraction digit, so
        // 1500 becomes "1.5k". The CHF sign is three characters long.
        server.answer("/currency/info", CurrencyInfoResponse.newBuilder()
            .addMeta(CurrencyInfoResponse.Meta.newBuilder().setCode("USD").setSign("$"))
            .addMeta(CurrencyInfoResponse.Meta.newBuilder().setCode("EUR").setSign("€"))
            .addMeta(CurrencyInfoResponse.Meta.newBuilder().setCode("RUB").setSign("₽")
                .setAbbreviationDivider(1000.0).setAbbreviationSuffix("k").setAbbreviationFractionDigits(1))
            .addMeta(CurrencyInfoResponse.Meta.newBuilder().setCode("CHF").setSign("Fr."))
            .putRates("USD", 1.0).putRates("EUR", 1.25).putRates("RUB", 0.01).putRates("CHF", 1.1)
            .build())
        // assertValue checks what the stream holds at subscription, so this fails unless the
        // answer above is already loaded.
        currencies.observeCurrencies().test().assertValue { it.size == 4 }
    }

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun pricesAreShownInTheSourceOrTheProfileCurrencyAndLargeOnesAbbreviated() {
        // Both formatters in this test share this profile, whose USD is the SDK's conversion
        // target.
        val profile = ProfilePreferencesImpl(app, buildInfo(BuildInfo.AppType.SDK))
        profile.currency.set("USD")
        val sdk = PriceFormatterImpl(buildInfo(BuildInfo.AppType.SDK), profile, currencies)
        val hotels = PriceFormatterImpl(buildInfo(BuildInfo.AppType.CALBELOR), profile, currencies)

        // the SDK converts to the profile currency (100 EUR is 125 USD), the hotel app keeps the source
        assertEquals("$125", sdk.format(100.0, "EUR"))
        assertEquals("€100", hotels.format(100.0, "EUR"))
        // forceSourceCurrency skips the conversion even in the SDK build.
        assertEquals("€100", sdk.format(100.0, "EUR", forceSourceCurrency = true))
        // Unlike the whole-number prices above, the booking-confirm format keeps the cents.
        assertEquals("€99.95", hotels.formatForBookingConfirm(99.95, "EUR"))

        // abbreviated from the divider on, with the abbreviation's own digits
        assertEquals("₽1,500", hotels.format(1500.0, "RUB"))
        // 1500 reaches the 1000 divider: 1500 / 1000 = 1.5, shown with one digit plus "k".
        assertEquals("₽1.5k", hotels.format(1500.0, "RUB", forceAbbreviation = true))
        // 999 is below the divider, so it stays in full even when abbreviation is forced.
        assertEquals("₽999", hotels.format(999.0, "RUB", forceAbbreviation = true))
    }

    @Test
    fun currencySignsAreSingleCharactersElseTheDollar() {
        val profile = ProfilePreferencesImpl(app, buildInfo(BuildInfo.AppType.SDK))
        profile.currency.set("EUR")
        val sdk = CurrencySignFormatterImpl(buildInfo(BuildInfo.AppType.SDK), profile, currencies)
        val hotels = CurrencySignFormatterImpl(buildInfo(BuildInfo.AppType.CALBELOR), profile, currencies)

        // The SDK shows the profile's sign (EUR) for a RUB price unless forceSourceSign is set.
        assertEquals("€", sdk.getSign("RUB"))
        assertEquals("₽", sdk.getSign("RUB", forceSourceSign = true))
        assertEquals("₽", hotels.getSign("RUB"))
        // "Fr." has three characters, so it falls back to "$", as the unknown code XYZ does.
        assertEquals("$", hotels.getSign("CHF"))
        assertEquals("$", hotels.getSign("XYZ"))
    }

    @Test
    fun pricesPerNightAndPerStayConvertBothWays() {
        // With per-night display over 3 nights, the total is 100 × 3 = 300 and the range 300..600
        // becomes 300/3..600/3 = 100..200. With per-night display off, the price passes through
        // unchanged.
        val perNight = DisplayPriceConverter(displayPricePerNight = true, numNights = 3)
        assertEquals(300.0, perNight.totalPrice(100.0), 0.0)
        assertEquals(100.0..200.0, perNight.displayPriceRange(300.0..600.0))
        assertEquals(300.0, DisplayPriceConverter(displayPricePerNight = false, numNights = 3).displayPrice(300.0), 0.0)
    }
}
