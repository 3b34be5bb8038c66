/*
 * Binds one Long key of a key-value delegate, defaulting to 0; it is open, and TimeIntervalValue
 * extends it to store timestamps.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class LongValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Long = 0
): TypedValue<Long>(delegate, key, defaultValue){
  override fun get(): Long {
    return delegate.getLong(key, defaultValue)
  }

  override fun set(value: Long) {
    delegate.putLong(key, value)
  }

  companion object
}
