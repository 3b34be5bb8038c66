/*
 * Stores a LocalDate as the epoch milliseconds of its UTC midnight in a Long entry and reads it
 * back by taking the UTC date of that instant.
 */
package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDate

class LocalDateValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: LocalDate = LocalDate.now()
) : TypedValue<LocalDate>(delegate, key, defaultValue) {

  override fun get(): LocalDate {
    val instant = Instant.ofEpochMilli(delegate.getLong(key, 0))
    val clock = Clock.systemUTC()
    return instant.atZone(clock.zone).toLocalDate()
  }

  override fun set(value: LocalDate) {
    val clock = Clock.systemUTC()
    // For example, 1970-01-02 is stored as 86400000.
    delegate.putLong(key, value.atStartOfDay(clock.zone).toInstant().toEpochMilli())
  }

}
