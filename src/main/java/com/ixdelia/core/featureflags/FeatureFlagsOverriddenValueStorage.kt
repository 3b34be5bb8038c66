package com.ixdelia.core.featureflags

import android.content.Context

/**
 * Values set by hand in the feature flags settings; a flag with no value here is not overridden.
 */
class FeatureFlagsOverriddenValueStorage(context: Context) {

    private val preferences = context.getSharedPreferences("feature_flags_overridden", Context.MODE_PRIVATE)

    operator fun get(id: String): Boolean? =
        if (preferences.contains(id)) preferences.getBoolean(id, false) else null

    fun put(id: String, enabled: Boolean) {
        preferences.edit().putBoolean(id, enabled).apply()
    }
}
