/*
 * Checks distance formatting in both unit systems and price formatting from a currency code. Under
 * a kilometre, metric values round up to the next 10 m, so 123 becomes 130 and 995 becomes 1000 m.
 * From 1 km they show kilometres with one decimal. Non-metric values are always miles with one
 * decimal, so 1609 m gives 1.0 mi.
 */
package com.ixdelia.utils

import com.ixdelia.utils.currency.SimplePriceFormatter
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.distance.UnitSystemFormatter
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FormattersTest {

    private val distances = UnitSystemFormatter(RuntimeEnvironment.getApplication().resources)

    @Test
    fun metricDistancesUnderOneKilometreAreRoundedUpToTenMetres() {
        assertEquals("130 m", distances.formatDistance(UnitSystem.METRIC, 123))
        assertEquals("1000 m", distances.formatDistance(UnitSystem.METRIC, 995))
        assertEquals("1.5 km", distances.formatDistance(UnitSystem.METRIC, 1500))
    }

    @Test
    fun nonMetricDistancesAreAlwaysInMiles() {
        assertEquals("0.1 mi", distances.formatDistance(UnitSystem.NON_METRIC, 123))
        assertEquals("1.0 mi", distances.formatDistance(UnitSystem.NON_METRIC, 1609))
        assertEquals("Miles", distances.getString(UnitSystem.NON_METRIC))
    }

    @Test
    fun pricesShowTheCurrencySymbolOrElseTheCode() {
        // The lower-case 'eur' still gets the euro sign, and 1234.567 with 2 decimals rounds to
        // 1,234.57.
        assertEquals("€1,234.57", SimplePriceFormatter.format(1234.567, "eur", 2))
        // With no symbol, the code itself prefixes the amount, which rounds to 1,235 with 0
        // decimals.
        assertEquals("ABC1,235", SimplePriceFormatter.format(1234.567, "ABC", 0))
    }
}
