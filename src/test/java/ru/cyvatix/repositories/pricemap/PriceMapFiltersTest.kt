/*
 * Writes the filters that priceMapFiltersRepository loads into a Parcel and reads them back, as a
 * screen's arguments would carry them. Both equals and hashCode must match between the original
 * and the copy.
 */
package ru.cyvatix.repositories.pricemap

import android.os.Parcel
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import ru.cyvatix.di.AppComponent

/** The price map's filters as the journey screen gets them back from its arguments. */
@RunWith(RobolectricTestRunner::class)
class PriceMapFiltersTest {

    @Test
    fun filtersReadBackFromAParcelEqualTheOnesWritten() {
        val filters = AppComponent.get().priceMapFiltersRepository().loadPriceMapFilters()
        // setDataPosition(0) rewinds the parcel so the read starts at the written object; without
        // it the read would begin after the data.
        val parcel = Parcel.obtain().apply { writeParcelable(filters, 0); setDataPosition(0) }

        // The class's own loader is passed so the parcelable's creator can be found.
        val restored = parcel.readParcelable<PriceMapFilters>(PriceMapFilters::class.java.classLoader)!!

        assertEquals(filters, restored)
        assertEquals(filters.hashCode(), restored.hashCode())
    }
}
