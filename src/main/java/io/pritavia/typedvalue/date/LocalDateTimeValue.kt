/*
 * Stores a LocalDateTime as epoch milliseconds in a Long entry, reading and writing it as a UTC
 * wall time, so a value round-trips to millisecond precision.
 */
package io.pritavia.typedvalue.date

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue
import org.threeten.bp.Clock
import org.threeten.bp.Instant
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset

class LocalDateTimeValue(
  delegate: KeyValueDelegate,
  key: String,
  defaultValue: LocalDateTime = LocalDateTime.now()
) : TypedValue<LocalDateTime>(delegate, key, defaultValue) {

  override fun get(): LocalDateTime {
    // A fallback of 0 reads back as 1970-01-01T00:00.
    val instant = Instant.ofEpochMilli(delegate.getLong(key, 0))
    val clock = Clock.systemUTC()
    return instant.atZone(clock.zone).toLocalDateTime()
  }

  override fun set(value: LocalDateTime) {
    delegate.putLong(key, value.toInstant(ZoneOffset.UTC).toEpochMilli())
  }

}
