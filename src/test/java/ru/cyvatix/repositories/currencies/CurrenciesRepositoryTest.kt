package ru.cyvatix.repositories.currencies

import android.app.Application
import android.content.Context

import java.util.Locale

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import ru.cyvatix.preferences.AppPreferencesImpl

/**
 * The app's currency: chosen from the device's country on first use, kept lower-cased as the
 * currency table keys it, and shown by its symbol.
 */
@RunWith(RobolectricTestRunner::class)
class CurrenciesRepositoryTest {

    private val defaultLocale = Locale.getDefault()
    private lateinit var preferences: AppPreferencesImpl
    private lateinit var repository: CurrenciesRepository

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication() as Application
        // The app's start has already chosen a currency: each case begins as a first use.
        app.getSharedPreferences("ru.cyvatix", Context.MODE_PRIVATE).edit().clear().commit()
        preferences = AppPreferencesImpl(app)
        repository = CurrenciesRepository(app, preferences)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun firstUseTakesTheCurrencyOfTheDeviceCountryAndKeepsAChoiceMadeSince() {
        Locale.setDefault(Locale("ru", "RU"))
        repository.detectCurrentCurrency()
        assertEquals("rub", preferences.currency.get())
        assertEquals("rub", repository.getCurrentCurrency()!!.code)

        preferences.currency.set("EUR")
        Locale.setDefault(Locale.US)
        repository.detectCurrentCurrency()
        assertEquals("eur", preferences.currency.get())
    }

    @Test
    fun aDeviceWithoutACountryFallsBackToDollars() {
        Locale.setDefault(Locale("en"))
        repository.detectCurrentCurrency()
        assertEquals("usd", preferences.currency.get())
    }

    @Test
    fun aCurrencyIsShownByItsSymbolWhereTheFontHasItAndAnUnknownOneByItsCode() {
        // Where the font can't draw the ruble sign, its short name stands in for it.
        assertEquals(if (repository.isPrintable("₽")) "₽" else "РУБ", repository.getSymbol("RUB"))
        assertEquals("XYZ", repository.getSymbol("XYZ"))

        preferences.currency.set("xyz")
        assertNull(repository.getCurrentCurrency())
    }

    @Test
    fun onATurkishDeviceTheRupeeIsFoundByItsCodeAndByItsCountry() {
        Locale.setDefault(Locale("tr", "TR"))
        assertTrue(repository.hasSymbolForCode("INR"))
        assertEquals(if (repository.isPrintable("₹")) "₹" else "inr", repository.getSymbol("INR"))
        assertEquals("inr", repository.getCurrencyCodeByLocale(Locale("", "IN")))
    }
}
