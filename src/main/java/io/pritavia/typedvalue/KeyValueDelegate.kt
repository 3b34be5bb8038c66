package io.pritavia.typedvalue

import io.reactivex.Observable

/**
 * A key-value store that typed values read and write through.
 */
interface KeyValueDelegate {

    fun getInt(key: String, defaultValue: Int): Int

    fun putInt(key: String, value: Int)

    fun getBoolean(key: String, defaultValue: Boolean): Boolean

    fun putBoolean(key: String, value: Boolean)

    fun getLong(key: String, defaultValue: Long): Long

    fun putLong(key: String, value: Long)

    fun getString(key: String, defaultValue: String): String

    fun putString(key: String, value: String)

    fun getDouble(key: String, defaultValue: Double): Double

    fun putDouble(key: String, value: Double)

    fun getFloat(key: String, defaultValue: Float): Float

    fun putFloat(key: String, value: Float)

    fun remove(key: String)

    /**
     * Emits the key of every later write or removal.
     */
    fun keyChanges(): Observable<String>

    fun contains(key: String): Boolean
}
