/*
 * Implements KeyValueDelegate over an in-memory HashMap and publishes the key of each write or
 * effective removal on a relay. Every typed put goes through put, which stores the value and then
 * emits the key. Every typed get goes through read, which returns the stored value only if it has
 * the requested type, and otherwise the default. Subscribers to keyChanges see only changes made
 * after they subscribe.
 */
package io.pritavia.typedvalue.delegate

import com.jakewharton.rxrelay2.PublishRelay
import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable

/**
 * Keeps the values in memory only, for data that lives as long as this object.
 */
class MapDelegate : KeyValueDelegate {

    /**
     * Values are boxed as Any, so a key holds one value of whatever type was put last.
     */
    private val values = HashMap<String, Any>()
    /**
     * A PublishRelay never errors or completes and replays no earlier key.
     */
    private val keyChanges = PublishRelay.create<String>()

    private fun put(key: String, value: Any) {
        // The value is stored before the key is emitted, so a subscriber that reads the key in its
        // callback already gets the new value.
        values[key] = value
        keyChanges.accept(key)
    }

    /**
     * The reified safe cast checks the boxed type, so putInt("a", 5) then getLong("a", 0L) finds
     * an Integer, the cast gives null and 0L is returned; a missing key also gives the default.
     */
    private inline fun <reified V> read(key: String, defaultValue: V): V = values[key] as? V ?: defaultValue

    override fun getInt(key: String, defaultValue: Int) = read(key, defaultValue)

    override fun putInt(key: String, value: Int) = put(key, value)

    override fun getBoolean(key: String, defaultValue: Boolean) = read(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = put(key, value)

    override fun getLong(key: String, defaultValue: Long) = read(key, defaultValue)

    override fun putLong(key: String, value: Long) = put(key, value)

    override fun getString(key: String, defaultValue: String) = read(key, defaultValue)

    override fun putString(key: String, value: String) = put(key, value)

    override fun getDouble(key: String, defaultValue: Double) = read(key, defaultValue)

    override fun putDouble(key: String, value: Double) = put(key, value)

    override fun getFloat(key: String, defaultValue: Float) = read(key, defaultValue)

    override fun putFloat(key: String, value: Float) = put(key, value)

    override fun remove(key: String) {
        // Only an actual removal emits, so removing an absent key notifies no one.
        if (values.remove(key) != null) keyChanges.accept(key)
    }

    override fun keyChanges(): Observable<String> = keyChanges

    /**
     * True for a value of any type, even one that a typed get would replace by its default.
     */
    override fun contains(key: String) = values.containsKey(key)

    /**
     * Removes every value; observers are not told.
     */
    fun clear() {
        values.clear()
    }
}
