/*
 * Binds one Double key of a key-value delegate: get reads via getDouble with defaultValue (0.0
 * unless given) as fallback, and set writes via putDouble.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class DoubleValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Double = 0.0
) : TypedValue<Double>(delegate, key, defaultValue) {
  override fun get(): Double {
    return delegate.getDouble(key, defaultValue)
  }

  override fun set(value: Double) {
    delegate.putDouble(key, value)
  }

  companion object
}
