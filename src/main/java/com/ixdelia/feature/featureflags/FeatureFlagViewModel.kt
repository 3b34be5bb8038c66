/*
 * Immutable display state of one feature flag row; its equality drives the list diffing.
 */
package com.ixdelia.feature.featureflags

internal data class FeatureFlagViewModel(
    val id: String,
    val description: String,
    val isEnabled: Boolean,
    val isOverridden: Boolean
)
