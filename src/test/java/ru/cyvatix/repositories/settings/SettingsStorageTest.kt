/*
 * Builds LocaleRepository and SettingsRepository by hand for each test, over one
 * AppPreferencesImpl. Every check then reads stored values through that same preferences object.
 * The tests that call updateLocale change the JVM default Locale, and tearDown puts back the value
 * captured before the test ran.
 */
package ru.cyvatix.repositories.settings

import android.app.Application

import java.util.Locale

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

import ru.cyvatix.core.locale.RegionProvider
import ru.cyvatix.preferences.AppPreferencesImpl
import ru.cyvatix.repositories.locale.LocaleRepository

/**
 * What the settings screen stores: the contacts, the per-passenger price default of the region,
 * and the region the user picks.
 */
@RunWith(RobolectricTestRunner::class)
class SettingsStorageTest {

    /**
     * Read when the instance is built, before any test changes it. JUnit makes a new instance for
     * each test, so each test restores the default it started with.
     */
    private val defaultLocale = Locale.getDefault()
    private lateinit var app: Application
    private lateinit var preferences: AppPreferencesImpl
    private lateinit var locales: LocaleRepository
    private lateinit var settings: SettingsRepository

    @Before
    fun setUp() {
        app = RuntimeEnvironment.getApplication() as Application
        preferences = AppPreferencesImpl(app)
        locales = LocaleRepository(app, preferences, RegionProvider(app))
        // SettingsRepository gets the same locales instance that the tests drive, so region
        // changes made through locales reach it.
        settings = SettingsRepository(preferences, locales)
    }

    @After
    fun tearDown() {
        Locale.setDefault(defaultLocale)
    }

    @Test
    fun contactsAreKeptAndClearedContactsReadBackAsNone() {
        settings.updateContacts("me@example.com", "+1 555 0100")
        assertEquals("me@example.com", settings.getEmail())
        assertEquals("+1 555 0100", settings.getPhoneNumber())

        // Both a null email and a blank phone are expected to read back as null, not as an empty
        // or blank string.
        settings.updateContacts(null, " ")
        assertNull(settings.getEmail())
        assertNull(settings.getPhoneNumber())
    }

    @Test
    fun thePerPassengerPriceFollowsTheRegionUntilTheUserChooses() {
        locales.updateLocale(app, Locale("en", "US"))
        // For the US region, setting up is expected to turn the per-passenger price on.
        settings.setUpTotalPricePerPassenger()
        assertTrue(preferences.totalPricePerPassenger.get())

        // Once the user has set the flag, a second setup call must leave it false and not reapply
        // the region's default.
        preferences.totalPricePerPassenger.set(false)
        settings.setUpTotalPricePerPassenger()
        assertFalse(preferences.totalPricePerPassenger.get())
    }

    @Test
    fun aPickedRegionIsStoredAppliedAndKeptOnTheNextStart() {
        locales.updateLocale(app, Locale("en", "US"))
        // The region changes to DE while the language stays en from the locale, and the code is
        // stored in appRegion.
        locales.changeRegion("DE")
        assertEquals("DE", preferences.appRegion.get())
        assertEquals("DE", locales.currentRegion)
        assertEquals("en", locales.currentLanguage)

        // A blank region is ignored, so the stored DE stays.
        locales.changeRegion(" ")
        assertEquals("DE", preferences.appRegion.get())

        // This acts as the next start: the locale is US again, yet detectAndApplyRegion must keep
        // the stored DE.
        locales.updateLocale(app, Locale("en", "US"))
        locales.detectAndApplyRegion()
        assertEquals("DE", locales.currentRegion)
    }
}
