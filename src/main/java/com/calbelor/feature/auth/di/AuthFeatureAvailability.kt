/*
 * Reports the auth feature as unavailable, because isAuthAvailable always returns false.
 */
package com.calbelor.feature.auth.di

import com.calbelor.core.auth.feature.AuthFeatureAvailability as CoreAuthFeatureAvailability

class AuthFeatureAvailability : CoreAuthFeatureAvailability {
    override val isAuthAvailable: Boolean
        get() = false
}
