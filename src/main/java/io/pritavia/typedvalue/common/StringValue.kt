/*
 * Binds one String key of a key-value delegate, defaulting to an empty string, and narrows isSet
 * to require the key to exist before its value is checked.
 */
package io.pritavia.typedvalue.common

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

open class StringValue(
    delegate: KeyValueDelegate,
    key: String,
    defaultValue: String = ""
) : TypedValue<String>(delegate, key, defaultValue){
  override fun get(): String {
    return delegate.getString(key, defaultValue)
  }

  override fun set(value: String) {
    delegate.putString(key, value)
  }

  // An empty stored string counts as not set
  override fun isSet(): Boolean = delegate.contains(key) && "" != get()

  companion object
}
