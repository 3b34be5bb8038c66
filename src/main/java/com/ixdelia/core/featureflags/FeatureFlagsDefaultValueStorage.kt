package com.ixdelia.core.featureflags

import android.content.Context

/**
 * Default values of the flags; a flag with no stored default is off.
 */
class FeatureFlagsDefaultValueStorage(context: Context) {

    private val preferences = context.getSharedPreferences("feature_flags_default", Context.MODE_PRIVATE)

    operator fun get(id: String): Boolean = preferences.getBoolean(id, false)
}
