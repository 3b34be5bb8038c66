/*
 * Checks core rules that need no network: how SearchParams classifies and hashes trips, how
 * UserIdentificationPrefs keeps its token and marker across instances, and how
 * AsRemoteConfigRepository parses remote config values. The params helper builds each search from
 * origin-destination strings, so only legs, currency and date differ between calls.
 */
package ru.cyvatix.core

import com.ixdelia.core.remoteconfig.stub.RemoteConfigFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.core.remoteconfig.AS_REMOTE_CONFIG_DEFAULTS
import ru.cyvatix.core.remoteconfig.AsRemoteConfigRepository
import ru.cyvatix.core.search.params.Passengers
import ru.cyvatix.core.search.params.SearchParams

@RunWith(RobolectricTestRunner::class)
class CoreRulesTest {

    @Test
    fun aSearchIsOpenJawUnlessItsLegsMirrorEachOther() {
        // Type 0 covers a one-way trip and a return whose second leg reverses the first; a second
        // leg to another city, or any third leg, gives 1.
        assertEquals(0, params("MOW-LED").type)
        assertEquals(0, params("MOW-LED", "LED-MOW").type)
        assertEquals(1, params("MOW-LED", "LED-KZN").type)
        assertEquals(1, params("MOW-LED", "LED-MOW", "MOW-KZN").type)

        // the same trip in another currency is the same search; another date is not
        assertEquals(params("MOW-LED").hashString, params("MOW-LED", currency = "usd").hashString)
        // The date takes part in hashString, unlike the currency.
        assertNotEquals(params("MOW-LED").hashString, params("MOW-LED", date = "2024-05-02").hashString)
    }

    @Test
    fun theInstallKeepsItsTokenAndThePartnersMarker() {
        val app = RuntimeEnvironment.getApplication()
        val prefs = UserIdentificationPrefs(app)
        prefs.setMarker("12345")

        val token = prefs.getToken()

        // getToken creates a token the first time, and a second instance over the same app reads
        // the same one, so it is stored, not made per instance.
        assertEquals(token, UserIdentificationPrefs(app).getToken())
        // The saved marker is joined to the source suffix as it stands: 12345 followed by
        // .history.
        assertEquals("12345.history", UserIdentificationPrefs(app).getMarkerWithSource(".history"))
    }

    @Test
    fun remoteConfigListsAndTheStaticIpsAreRead() {
        val remoteConfig = RemoteConfigFactory.remoteConfig()
        // The gate list has a space and a trailing comma; the repository trims names and drops the
        // empty entry, leaving two gates.
        remoteConfig.setDefaults(AS_REMOTE_CONFIG_DEFAULTS + ("enabled_native_assisted_gates" to "kiwi, aeroflot,"))
        val repository = AsRemoteConfigRepository(remoteConfig)

        // The static IP map is read from the bundled defaults and keyed by host name.
        assertEquals("203.0.113.2", repository.staticIpsMap()["search.travel.example"])
        assertEquals(mapOf("kiwi" to true, "aeroflot" to true), repository.assistedEnabilityMap())
        // The defaults give no priority regions, so the list comes back empty.
        assertEquals(emptyList<String>(), repository.priorityRegions())
    }

    /**
     * Each leg string is split at its first dash into origin and destination, and every leg shares
     * one date.
     */
    private fun params(vararg legs: String, currency: String = "rub", date: String = "2024-05-01") =
        SearchParams.Builder().passengers(Passengers(1, 0, 0)).tripClass("Y").currency(currency).apply {
            legs.forEach { leg -> addSegment(leg.substringBefore('-'), leg.substringAfter('-'), date) }
        }.build()
}
