/*
 * Binds one Int key of a key-value delegate, defaulting to 0, with step helpers built on get and
 * set.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class IntValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: Int = 0
) : TypedValue<Int>(delegate, key, defaultValue){
  override fun get(): Int {
    return delegate.getInt(key, defaultValue)
  }

  override fun set(value: Int) {
    delegate.putInt(key, value)
  }

  /**
   * Int.MAX_VALUE wraps to Int.MIN_VALUE here.
   */
  fun increment() {
    set(get() + 1)
  }

  fun decrement() {
    set(get() - 1)
  }

  companion object
}
