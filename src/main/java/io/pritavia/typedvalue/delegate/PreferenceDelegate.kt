/*
 * Maps each KeyValueDelegate call onto SharedPreferences: reads go to the matching getter, and
 * each write or removal opens its own editor and commits it with apply, which updates the
 * in-memory values at once and writes to disk in the background. keyChanges wraps the preference
 * change listener in an Observable, so change notices come from SharedPreferences itself rather
 * than from these methods.
 */
package io.pritavia.typedvalue.delegate

import android.content.SharedPreferences
import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable

/**
 * Stores the values in SharedPreferences. Doubles are kept as the long bits of the value.
 */
class PreferenceDelegate(private val preferences: SharedPreferences) : KeyValueDelegate {

    override fun getInt(key: String, defaultValue: Int) = preferences.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) = preferences.edit().putInt(key, value).apply()

    override fun getBoolean(key: String, defaultValue: Boolean) = preferences.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) = preferences.edit().putBoolean(key, value).apply()

    override fun getLong(key: String, defaultValue: Long) = preferences.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) = preferences.edit().putLong(key, value).apply()

    /**
     * getString is declared nullable, so the elvis operator keeps the result non-null by falling
     * back to defaultValue.
     */
    override fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    override fun putString(key: String, value: String) = preferences.edit().putString(key, value).apply()

    /**
     * contains is checked first because a getLong default cannot express a double default; a
     * present key's long is turned back into the double it was written from.
     */
    override fun getDouble(key: String, defaultValue: Double): Double =
        if (preferences.contains(key)) java.lang.Double.longBitsToDouble(preferences.getLong(key, 0)) else defaultValue

    /**
     * doubleToRawLongBits keeps the exact bit pattern, so the read back through longBitsToDouble
     * is exact; for example 1.5 is stored as 4609434218613702656.
     */
    override fun putDouble(key: String, value: Double) =
        preferences.edit().putLong(key, java.lang.Double.doubleToRawLongBits(value)).apply()

    override fun getFloat(key: String, defaultValue: Float) = preferences.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) = preferences.edit().putFloat(key, value).apply()

    override fun remove(key: String) = preferences.edit().remove(key).apply()

    /**
     * SharedPreferences holds its listeners weakly, so each subscription keeps its own listener
     * until disposed.
     */
    override fun keyChanges(): Observable<String> = Observable.create { emitter ->
        val listener = SharedPreferences.OnSharedPreferenceChangeListener { _, key ->
            if (key != null) emitter.onNext(key)
        }
        // The listener is registered only on subscribe; a null key, which the listener can
        // receive, is dropped because RxJava rejects null items in onNext.
        preferences.registerOnSharedPreferenceChangeListener(listener)
        // Disposing unregisters exactly this subscription's listener, so other subscribers keep
        // theirs.
        emitter.setCancellable { preferences.unregisterOnSharedPreferenceChangeListener(listener) }
    }

    override fun contains(key: String) = preferences.contains(key)
}
