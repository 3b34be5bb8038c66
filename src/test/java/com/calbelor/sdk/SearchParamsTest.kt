/*
 * Checks how search form params are defaulted, persisted and turned into request flags. Defaults
 * come from SearchParamsFactory according to the default Locale, so tearDown restores the locale
 * that a test changes. SearchPreferencesImpl keeps params in the default shared preferences, and a
 * fresh instance reads them back to show they were stored. KidsSerializer encodes child ages as
 * text, and RequestFlags.citySearchFromSearchForm compares the form with the last search kept in
 * preferences.
 */
package com.calbelor.sdk

import android.preference.PreferenceManager
import com.calbelor.api.model.Coordinates
import com.calbelor.api.model.Poi
import com.calbelor.app.preferences.AppPreferencesImpl
import com.calbelor.core.developer.preferences.DeveloperPreferencesImpl
import com.calbelor.sdk.flags.RequestFlags
import com.calbelor.sdk.format.KidsSerializer
import com.calbelor.sdk.model.SearchParamsFactory
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.sdk.preferences.SearchPreferencesImpl
import com.ixdelia.utils.kotlin.DateUtils
import com.ixdelia.utils.resources.ResourcesStringProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class SearchParamsTest {

    private val app = RuntimeEnvironment.getApplication()
    private val strings = ResourcesStringProvider(app.resources)
    /**
     * The locale is captured when the test is constructed so tearDown can put it back after a test
     * changes it.
     */
    private val defaultLocale = Locale.getDefault()

    @After
    fun tearDown() = Locale.setDefault(defaultLocale)

    @Test
    fun defaultParamsFollowTheDeviceCountry() {
        // With a Russian locale the default is city 12153, one night, 2 adults with no children,
        // priced in RUB.
        Locale.setDefault(Locale("ru", "RU"))
        val moscow = SearchParamsFactory.createDefaultSearchFormData(strings)
        assertEquals(12153, moscow.destinationData.cityId)
        assertEquals("Москва", (moscow.destinationData as DestinationData.City).city.name)
        assertEquals(1, moscow.calendarData.nightsCount)
        assertEquals(GuestsData(2, emptyList()), moscow.guestsData)
        assertEquals("RUB", moscow.additionalData.currency)

        // a country without its own city searches New York, in dollars when its currency isn't offered
        Locale.setDefault(Locale("sv", "SE"))
        val other = SearchParamsFactory.createDefaultSearchFormData(strings)
        assertEquals(20857, other.destinationData.cityId)
        assertEquals("USD", other.additionalData.currency)
    }

    @Test
    fun formParamsAreStoredAndReadBackWhole() {
        val preferences = SearchPreferencesImpl(app, strings)
        // the default is made with the time it was made
        val default = SearchParamsFactory.createDefaultSearchFormData(strings).copy(lastUpdateTimestamp = 0)
        // Nothing has been stored yet, so get() returns a default. Timestamps are zeroed on both
        // sides because each default records when it was made.
        assertEquals(default, preferences.searchParams.get().copy(lastUpdateTimestamp = 0))

        val poi = Poi(7, "Red Square", "sight", Coordinates(55.75, 37.62))
        // Every part of the params is changed at once, including a POI destination, one adult with
        // two children, and a currency selection, so that any field lost in storage shows up.
        val params = default.copy(
            destinationData = DestinationData.Poi(poi),
            calendarData = CalendarData(DateUtils.today().plusDays(3), DateUtils.today().plusDays(5), 5),
            guestsData = GuestsData(1, listOf(3, 10)),
            additionalData = default.additionalData.copy(currency = "EUR", selection = listOf(1, 2)),
            lastUpdateTimestamp = 5
        )
        preferences.searchParams.set(params)
        // The value is read through a new instance, so it must come from storage and not from the
        // one that set it.
        assertEquals(params, SearchPreferencesImpl(app, strings).searchParams.get())

        // broken stored data reads as the default rather than as half the params
        PreferenceManager.getDefaultSharedPreferences(app).edit()
            .putString("search_form_1:.KEY_DESTINATION_TYPE", "NOWHERE").apply()
        // With an unknown destination type stored, the whole stored set is dropped in favour of
        // the default, timestamp aside.
        assertEquals(default, preferences.searchParams.get().copy(lastUpdateTimestamp = 0))
    }

    @Test
    fun kidsAreKeptAsTheirAgesAndRejectedWholeWhenOneIsWrong() {
        // Ages are joined with commas in list order.
        assertEquals("3,10", KidsSerializer.toString(listOf(3, 10)))
        assertEquals(listOf(3, 10), KidsSerializer.parse("3,10"))
        // One bad age, 18 here or a non-number below, empties the whole list instead of keeping
        // the valid 3.
        assertEquals(emptyList<Int>(), KidsSerializer.parse("3,18"))
        assertEquals(emptyList<Int>(), KidsSerializer.parse("3,x"))
    }

    @Test
    fun aSearchAgainInTheSameCityForTonightIsMarkedSo() {
        val preferences = SearchPreferencesImpl(app, strings)
        val developer = DeveloperPreferencesImpl(app)
        val appPreferences = AppPreferencesImpl(app)
        // With no forced marker in developer settings, the flags are expected to carry this
        // deeplink marker.
        appPreferences.deeplinkMarker.set("deeplink-marker")
        val tonight = SearchParamsFactory.createDefaultSearchFormData(strings)

        // no earlier search: no section
        assertEquals("", RequestFlags.citySearchFromSearchForm(appPreferences, developer, preferences, tonight).section)

        // Storing tonight's params as the last search makes the same form count as a repeat, which
        // gives it the "tonight" section.
        preferences.lastSearchSearchParams.set(tonight)
        val flags = RequestFlags.citySearchFromSearchForm(appPreferences, developer, preferences, tonight)
        assertEquals("tonight", flags.section)
        assertEquals("deeplink-marker", flags.marker)
        val later = tonight.copy(calendarData = CalendarData(DateUtils.tomorrow(), DateUtils.tomorrow().plusDays(1)))
        // Same city but dates starting tomorrow gives no section, even with a last search stored.
        assertEquals("", RequestFlags.citySearchFromSearchForm(appPreferences, developer, preferences, later).section)

        // a marker forced in the developer settings wins over the deeplink's
        developer.forceMarkerValue.set("forced")
        assertEquals("forced", RequestFlags.citySearchFromSearchForm(appPreferences, developer, preferences, later).marker)
    }
}
