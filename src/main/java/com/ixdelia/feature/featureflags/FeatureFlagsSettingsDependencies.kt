/*
 * Supplies the two flag storages and the app type that FeatureFlagsFragment.create copies into a
 * new fragment.
 */
package com.ixdelia.feature.featureflags

import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.utils.BuildInfo

interface FeatureFlagsSettingsDependencies {
    fun overriddenValueStorage(): FeatureFlagsOverriddenValueStorage
    fun defaultValueStorage(): FeatureFlagsDefaultValueStorage
    fun appType(): BuildInfo.AppType
}
