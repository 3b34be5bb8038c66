/*
 * Implements KeyValueDelegate over an Android Bundle and announces each typed write by pushing the
 * written key to a PublishRelay. Getters return the given default when the key is absent. Setters
 * store the value before emitting, so a subscriber that reads on notification sees the new value.
 */
package ru.cyvatix.preferences

import android.os.Bundle

import com.jakewharton.rxrelay2.PublishRelay

import io.pritavia.typedvalue.KeyValueDelegate
import io.reactivex.Observable

class ObservableBundleDelegate(val bundle: Bundle = Bundle()) : KeyValueDelegate {

    /**
     * A PublishRelay keeps no backlog and cannot terminate, so subscribers see only keys written
     * after they subscribe, and the stream never ends with an error.
     */
    val keyChangesObservable: PublishRelay<String> = PublishRelay.create<String>()

    override fun getInt(key: String, defaultValue: Int) = bundle.getInt(key, defaultValue)

    override fun putInt(key: String, value: Int) {
        bundle.putInt(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getBoolean(key: String, defaultValue: Boolean) = bundle.getBoolean(key, defaultValue)

    override fun putBoolean(key: String, value: Boolean) {
        bundle.putBoolean(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getLong(key: String, defaultValue: Long) = bundle.getLong(key, defaultValue)

    override fun putLong(key: String, value: Long) {
        bundle.putLong(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getString(key: String, defaultValue: String): String = bundle.getString(key, defaultValue)

    override fun putString(key: String, value: String) {
        bundle.putString(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getDouble(key: String, defaultValue: Double) = bundle.getDouble(key, defaultValue)

    override fun putDouble(key: String, value: Double) {
        bundle.putDouble(key, value)
        keyChangesObservable.accept(key)
    }

    override fun getFloat(key: String, defaultValue: Float) = bundle.getFloat(key, defaultValue)

    override fun putFloat(key: String, value: Float) {
        bundle.putFloat(key, value)
        keyChangesObservable.accept(key)
    }

    override fun remove(key: String) {
        bundle.remove(key)
    }

    /**
     * The Observable return type hides accept from callers that only hold the interface.
     */
    override fun keyChanges(): Observable<String> {
        return keyChangesObservable
    }

    override fun contains(key: String): Boolean {
        return bundle.containsKey(key)
    }
}
