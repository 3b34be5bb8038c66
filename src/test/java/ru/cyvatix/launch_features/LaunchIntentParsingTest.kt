package ru.cyvatix.launch_features

import android.content.Intent
import android.net.Uri
import java.time.LocalDate
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.core.R

/**
 * How a launch intent is sorted (LaunchIntentHolder's launch types and profiles) and how search
 * links become search parameters (the places they name checked in the app's places database).
 */
@RunWith(RobolectricTestRunner::class)
class LaunchIntentParsingTest {

    /**
     * A getter, so each use asks Robolectric for the current application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Both arguments may be null; holder() with no arguments gives an intent with neither an
     * action nor data.
     */
    private fun holder(link: String? = null, action: String? = null) =
        LaunchIntentHolder(Intent(action, link?.let(Uri::parse)))

    private fun params(link: String) = holder(link).getLaunchSearchParams(app)

    /**
     * Returns null when the link parses, so a !! on the result fails the test for a link that
     * should have been rejected.
     */
    private fun failure(link: String) = try {
        params(link)
        null
    } catch (e: BadLaunchException) {
        e
    }

    @Test
    fun theFirstMatchingKindOfLaunchWins() {
        val shortcutWithType = Intent("ru.cyvatix.action.LAUNCH_FAVORITES").putExtra("KEY_LAUNCH_TYPE", 3)
        // The action outranks the extra: together they give 11, while the same extra alone gives
        // 3.
        assertEquals(11, LaunchIntentHolder(shortcutWithType).launchType)
        assertEquals(3, LaunchIntentHolder(Intent().putExtra("KEY_LAUNCH_TYPE", 3)).launchType)
        // Hotel links, web or app, give 18; a short link gives 13; web and app search links give
        // 6.
        assertEquals(18, holder("https://hotels.travel.example/hotels/?locationId=1").launchType)
        assertEquals(18, holder("cyvatix://hotels?locationId=1").launchType)
        assertEquals(13, holder("https://short.travel.example/abc").launchType)
        assertEquals(6, holder("http://www.ixdelia.com/search/MOW0105LED1").launchType)
        assertEquals(6, holder("cyvatix://search?origin=MOW").launchType)
        // widget_origin=TRUE gives 4, while widget_origin=1 gives 1.
        assertEquals(4, holder("cyvatix://settings?widget_origin=TRUE").launchType)
        assertEquals(1, holder("cyvatix://settings?widget_origin=1").launchType)
        // An app link with no host gives 0, and an unrecognised host gives 5.
        assertEquals(0, holder("cyvatix://").launchType)
        assertEquals(5, holder("cyvatix://anything").launchType)
    }

    @Test
    fun onlyAnAppLinkAsksWhetherToStartTheSearchAWebLinkAlwaysStarts() {
        // start_search must be the word True, and 1 or no parameter means no start; a web search
        // link always starts, and a settings link never does.
        assertTrue(holder("cyvatix://search?origin=MOW&start_search=True").isNeedStartSearch)
        assertFalse(holder("cyvatix://search?origin=MOW&start_search=1").isNeedStartSearch)
        assertFalse(holder("cyvatix://search?origin=MOW").isNeedStartSearch)
        assertTrue(holder("http://www.ixdelia.com/search/MOW0105LED1").isNeedStartSearch)
        assertFalse(holder("cyvatix://settings").isNeedStartSearch)
    }

    @Test
    fun theTicketHashComesFromTheSignatureElseFromTheTicketParameter() {
        // With t=x_abc_1 the hash is abc, the part between the underscores, and the ticket
        // parameter is ignored; t without an underscore falls back to ticket, here def.
        assertEquals("abc", holder("cyvatix://search?t=x_abc_1&ticket=def").ticketHashIfAvailable)
        assertEquals("def", holder("cyvatix://search?t=nounderscore&ticket=def").ticketHashIfAvailable)
    }

    @Test
    fun anAppSearchLinkGivesItsRouteDatesPassengersAndClass() {
        // The departure uses dashes and the return dots, and both forms are read.
        val link = "cyvatix://search?origin=MOW&destination=LED&departure=15-03-2030&return=20.03.2030&class=1&adults=2&infants=1"
        val params = params(link)
        // adults=2 and infants=1 give 2-0-1, class=1 gives C, and the return date adds the
        // reversed LED-MOW segment.
        assertEquals("MOW-LED-2030-03-15;LED-MOW-2030-03-20;2-0-1;C", params.hashString)
        // Without a class parameter the class is Y.
        assertEquals("Y", params("cyvatix://search?origin=MOW&destination=LED&departure=15.03.2030").tripClass)

        // An unknown destination and a missing one give the same error; an unreadable date gives
        // the separate date error.
        assertEquals(R.string.bad_launch_error, failure("cyvatix://search?origin=MOW&destination=QQQ&departure=15.03.2030")!!.localizedMessage)
        assertEquals(R.string.bad_launch_error, failure("cyvatix://search?origin=MOW&departure=15.03.2030")!!.localizedMessage)
        assertEquals(R.string.bad_launch_wrong_date, failure("cyvatix://search?origin=MOW&destination=LED&departure=soon")!!.localizedMessage)
    }

    @Test
    fun aWebSearchLinkGivesItsRoutesWithTheNextOfEachDayAndMonth() {
        // Expected dates are computed from today in Moscow time.
        val moscow = ZoneId.of("Europe/Moscow")
        val ddMM = DateTimeFormatter.ofPattern("ddMM")
        // a day already past this year: next year's
        val there = LocalDate.now(moscow).minusDays(10).plusYears(1)
        val back = LocalDate.now(moscow).plusDays(20)
        // The tail b21 is expected to give 2 adults, 1 child and class C.
        val roundTrip = params("http://www.ixdelia.com/search/MOW${there.format(ddMM)}LED${back.format(ddMM)}b21")
        assertEquals("MOW-LED-$there;LED-MOW-$back;2-1-0;C", roundTrip.hashString)
        // The round trip expects type 0; the open-jaw link below expects 1.
        assertEquals(0, roundTrip.type)

        // AER has no date after it, so the two segments are MOW-LED and LED-AER, both on back,
        // with 1 meaning one adult in Y.
        val openJaw = params("http://www.ixdelia.com/search/MOW${back.format(ddMM)}LED${back.format(ddMM)}AER1")
        assertEquals("MOW-LED-$back;LED-AER-$back;1-0-0;Y", openJaw.hashString)
        assertEquals(1, openJaw.type)

        // For a web link the BadLaunchException is the cause of the thrown exception, not the
        // thrown exception itself.
        val unknownPlace = failure("http://www.ixdelia.com/search/QQQ0105LED1")!!.cause as BadLaunchException
        assertEquals(R.string.bad_launch_error, unknownPlace.localizedMessage)
    }

    @Test
    fun aWebSearchLinkWithSevenDatedPlacesEndsBackAtTheFirst() {
        val day = LocalDate.now(ZoneId.of("Europe/Moscow")).plusDays(20)
        val dd = day.format(DateTimeFormatter.ofPattern("ddMM"))
        val places = listOf("MOW", "LED", "AER", "KZN", "SVX", "OVB", "KRR")
        // Seven places, each followed by the same ddMM, then 1 for one adult.
        val params = params("http://www.ixdelia.com/search/" + places.joinToString("") { it + dd } + "1")
        // Eight stops give seven segments, the last from KRR back to MOW.
        val route = (places + "MOW").zipWithNext { from, to -> "$from-$to-$day" }.joinToString(";")
        assertEquals("$route;1-0-0;Y", params.hashString)
    }
}
