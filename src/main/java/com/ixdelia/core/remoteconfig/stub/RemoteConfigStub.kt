/*
 * Implements RemoteConfig without any remote source. setDefaults stores a map, initialization
 * completes at once, and each getter reads that map, falling back to an empty or zero value.
 */
package com.ixdelia.core.remoteconfig.stub

import com.ixdelia.core.remoteconfig.RemoteConfig
import io.reactivex.Completable

/**
 * Stub for remote config service. Uses default values every time
 */
internal class RemoteConfigStub : RemoteConfig {

    private var defaults: Map<String, Any?> = mapOf()

    override fun setDeveloperModeEnabled(enabled: Boolean) {}

    override fun observeInitialized(): Completable {
        return Completable.complete()
    }

    override fun setDefaults(defaults: Map<String, Any?>) {
        this.defaults = defaults
    }

    override fun getString(key: String): String? {
        // A missing or null entry yields an empty string, and a non-String value throws
        // ClassCastException.
        return defaults[key]?.let { it as String } ?: ""
    }

    override fun getBoolean(key: String): Boolean {
        return defaults[key]?.let { it as Boolean } ?: false
    }

    override fun getDouble(key: String): Double {
        // Any Number is accepted, so an Int 3 returns 3.0 and a Long converts the same way.
        return defaults[key]?.let { (it as Number).toDouble() } ?: 0.0
    }

    override fun getLong(key: String): Long {
        return defaults[key]?.let { (it as Number).toLong() } ?: 0L
    }
}
