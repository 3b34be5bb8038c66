/*
 * Counts the distinct values passed to addData and stores that count as an Int under key. Writing
 * a count directly through set always throws.
 */
package com.calbelor.utils.preferences

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class UniqueCounterValue<T : Any>(delegate: KeyValueDelegate, key: String) : TypedValue<Int>(delegate, key, 0) {

    private val set = mutableSetOf<T>()

    override fun get(): Int = delegate.getInt(key, defaultValue)

    // The counter is only changed through addData
    override fun set(value: Int): Nothing = throw UnsupportedOperationException()

    fun addData(data: T) {
        set.add(data)
        // A duplicate leaves the set size unchanged, so the same count is written again.
        delegate.putInt(key, set.size)
    }

    operator fun contains(data: T): Boolean  = set.contains(data)
}
