/*
 * Binds one Float key of a key-value delegate, reading through getFloat with defaultValue (0f
 * unless given) as fallback and writing through putFloat.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class FloatValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Float = 0f
) : TypedValue<Float>(delegate, key, defaultValue){
  override fun get(): Float {
    return delegate.getFloat(key, defaultValue)
  }

  override fun set(value: Float) {
    delegate.putFloat(key, value)
  }

  companion object
}
