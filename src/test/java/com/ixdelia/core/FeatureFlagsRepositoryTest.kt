/*
 * Checks how FeatureFlagsRepository combines its two storages. A default written to the
 * feature_flags_default preferences is reported, and a flag with nothing written reads as off. A
 * value put into the overridden storage then takes precedence over the default.
 */
package com.ixdelia.core

import android.content.Context
import com.ixdelia.core.featureflags.FeatureFlag
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsRepository
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class FeatureFlagsRepositoryTest {

    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun anOverrideWinsOverTheDefault() {
        app.getSharedPreferences("feature_flags_default", Context.MODE_PRIVATE).edit()
            .putBoolean(FeatureFlag.SUBSCRIPTIONS_REDESIGN.id, true).commit()
        val overridden = FeatureFlagsOverriddenValueStorage(app)
        val repository = FeatureFlagsRepository(overridden, FeatureFlagsDefaultValueStorage(app))
        assertTrue(repository.isEnabled(FeatureFlag.SUBSCRIPTIONS_REDESIGN))
        // No default is written for this flag, so it is expected to be off.
        assertFalse(repository.isEnabled(FeatureFlag.REORDER_AUTH_VARIANTS))

        // The override is written after the repository is built, so this passes only if isEnabled
        // reads the storage on each call.
        overridden.put(FeatureFlag.SUBSCRIPTIONS_REDESIGN.id, false)
        assertFalse(repository.isEnabled(FeatureFlag.SUBSCRIPTIONS_REDESIGN))
    }
}
