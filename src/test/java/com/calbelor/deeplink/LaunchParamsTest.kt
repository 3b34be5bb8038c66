/*
 * Checks how LaunchParams.fromUri reads a link's query into typed fields, for an https share link
 * and for a custom-scheme link full of malformed values. Values that can't be parsed end up null,
 * empty or false rather than raising an error, and a URI with no query gives the default params.
 */
package com.calbelor.deeplink

import android.net.Uri
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class LaunchParamsTest {

    @Test
    fun readsTheHotelLinkTheAppShares() {
        // "%2C" decodes to a comma, so children reads as 3 and 10.
        val params = LaunchParams.fromUri(Uri.parse(
            "https://hotels.travel.example/hotels/?hotelId=42&language=en&checkIn=2021-05-01&checkOut=2021-05-03" +
                "&adults=3&children=3%2C10&currency=USD&utm_source=mobileapp&utm_medium=androidphone" +
                "&utm_campaign=mobilesharing&hls=mobilesharing"
        ))
        assertEquals(42, params.hotelId)
        assertEquals(LocalDate.of(2021, 5, 1), params.checkIn)
        assertEquals(LocalDate.of(2021, 5, 3), params.checkOut)
        assertEquals(3, params.adults)
        assertEquals(listOf(3, 10), params.children)
        assertEquals("mobilesharing", params.hls)
        // The utm_ pairs are kept in their link order and joined with "&"; hls is read into its
        // own field.
        assertEquals("utm_source=mobileapp&utm_medium=androidphone&utm_campaign=mobilesharing", params.utmDetails)
        assertNull(params.locationId)
        // startSearch defaults to false when absent.
        assertFalse(params.startSearch)
    }

    @Test
    fun valuesThatCantBeReadStayUnset() {
        val params = LaunchParams.fromUri(Uri.parse(
            "cyvatix://hotels?hotelId=abc&locationId=&checkIn=2021-13-40&adults=two&children=3,99" +
                "&selection=1,x,3&destination=Rome&startSearch=TRUE&instantApp=yes"
        ))
        assertNull(params.hotelId)
        assertNull(params.locationId)
        assertNull(params.checkIn)
        assertNull(params.adults)
        // A kid's age out of 0..17 rejects the whole list.
        assertEquals(emptyList<Int>(), params.children)
        // selection drops only the unreadable "x" and keeps 1 and 3, unlike children, which drops
        // the whole list.
        assertEquals(listOf(1, 3), params.selection)
        assertEquals("Rome", params.destination)
        // "TRUE" in capitals is accepted, while instantApp's "yes" reads as false.
        assertTrue(params.startSearch)
        assertFalse(params.instantApp)
        assertNull(params.utmDetails)
    }

    @Test
    fun aLinkWithoutAQueryAsksForNothing() {
        // The comparison with LaunchParams() relies on value equality of the two objects.
        assertEquals(LaunchParams(), LaunchParams.fromUri(Uri.parse("mailto:support@hotels.example")))
    }
}
