/*
 * Exercises typed values over two stores: PreferenceDelegate on a SharedPreferences file and the
 * in-memory MapDelegate. Each value is built from a delegate, a key and an optional default, and
 * get falls back to the default while the key is absent. Values built later over the same store
 * read what earlier ones wrote, and observers of a value hear only its own key's changes.
 */
package io.pritavia.typedvalue

import android.content.Context
import io.pritavia.typedvalue.common.BoolValue
import io.pritavia.typedvalue.common.DoubleValue
import io.pritavia.typedvalue.common.IntValue
import io.pritavia.typedvalue.common.StringValue
import io.pritavia.typedvalue.date.LocalDateValue
import io.pritavia.typedvalue.delegate.MapDelegate
import io.pritavia.typedvalue.delegate.PreferenceDelegate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.threeten.bp.LocalDate

@RunWith(RobolectricTestRunner::class)
class TypedValueTest {

    private val preferences = RuntimeEnvironment.getApplication().getSharedPreferences("values", Context.MODE_PRIVATE)
    private val delegate = PreferenceDelegate(preferences)

    @Test
    fun aPreferenceReadsItsDefaultUntilSetAndKeepsTheValueForANewDelegate() {
        val firstLaunch = BoolValue(delegate, "first_launch", true)
        assertTrue(firstLaunch.get())
        // isSet stays false while get only returns the default, even though that default is true.
        assertFalse(firstLaunch.isSet())

        firstLaunch.set(false)
        // A value built on a new delegate over the same file reads false, so set writes through to
        // the preferences.
        assertFalse(BoolValue(PreferenceDelegate(preferences), "first_launch", true).get())

        // remove deletes the key, so get returns the default true again.
        firstLaunch.remove()
        assertTrue(firstLaunch.get())
    }

    @Test
    fun observersGetTheCurrentValueThenEveryChangeOfTheirKeyOnly() {
        val counter = IntValue(delegate, "counter", 5)
        // test() subscribes at once and records the current value first.
        val observer = counter.asObservable().test()

        counter.increment()
        // A write to another key through the same delegate must not reach this observer.
        IntValue(delegate, "other").set(1)
        counter.remove()

        // 5 at subscription, 6 after increment, then 5 again once remove brings back the default.
        observer.assertValues(5, 6, 5)
    }

    @Test
    fun doublesKeepEveryBitAndAnEmptyStringIsNotSet() {
        DoubleValue(delegate, "price").set(0.1 + 0.2)
        // A delta of 0.0 demands the exact double back: 0.30000000000000004, not 0.3.
        assertEquals(0.1 + 0.2, DoubleValue(delegate, "price", 9.0).get(), 0.0)
        assertEquals(9.0, DoubleValue(delegate, "missing", 9.0).get(), 0.0)

        val email = StringValue(delegate, "email")
        // Storing an empty string leaves the value counted as not set.
        email.set("")
        assertFalse(email.isSet())
        email.set("a@b.c")
        assertTrue(email.isSet())
    }

    @Test
    fun datesAreStoredAsMillisecondsOfUtcMidnight() {
        val date = LocalDateValue(delegate, "check_in", LocalDate.of(2000, 1, 1))
        date.set(LocalDate.of(1970, 1, 2))

        // One day after the epoch at UTC midnight is 24 × 60 × 60 × 1000 = 86,400,000 ms, read
        // straight from the preferences by key.
        assertEquals(86_400_000L, preferences.getLong("check_in", 0))
        assertEquals(LocalDate.of(1970, 1, 2), date.get())
    }

    @Test
    fun aMapDelegateForgetsEverythingOnClear() {
        // clear drops every key, so each value over this delegate returns its default afterwards.
        val mapDelegate = MapDelegate()
        val searchId = StringValue(mapDelegate, "search_id", "none")
        searchId.set("42")
        assertEquals("42", searchId.get())

        mapDelegate.clear()
        assertEquals("none", searchId.get())
    }
}
