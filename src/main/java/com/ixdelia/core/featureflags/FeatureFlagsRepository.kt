package com.ixdelia.core.featureflags

/**
 * An overridden value wins over the default one.
 */
class FeatureFlagsRepository(
    private val overriddenValueStorage: FeatureFlagsOverriddenValueStorage,
    private val defaultValueStorage: FeatureFlagsDefaultValueStorage
) {

    fun isEnabled(flag: FeatureFlag): Boolean =
        overriddenValueStorage[flag.id] ?: defaultValueStorage[flag.id]
}
