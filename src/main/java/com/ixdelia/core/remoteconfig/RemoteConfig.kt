/*
 * Declares the contract for a remote config service: set defaults, wait for initialization, then
 * read typed values by key.
 */
package com.ixdelia.core.remoteconfig

import io.reactivex.Completable

/**
 * Interface for remote config service
 */
interface RemoteConfig {

    fun setDeveloperModeEnabled(enabled: Boolean)

    fun setDefaults(defaults: Map<String, Any?>)

    fun observeInitialized(): Completable

    fun getString(key: String): String?

    fun getBoolean(key: String): Boolean

    fun getDouble(key: String): Double

    fun getLong(key: String): Long
}
