/*
 * Binds one Boolean key of a key-value delegate, reading with the default as fallback and writing
 * straight through.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class BoolValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Boolean = false
) : TypedValue<Boolean>(delegate, key, defaultValue){
  override fun get(): Boolean {
    return delegate.getBoolean(key, defaultValue)
  }

  override fun set(value: Boolean) {
    delegate.putBoolean(key, value)
  }

  /**
   * Stores the negation of get().
   */
  fun toggle() {
    set(!get())
  }

  companion object
}
