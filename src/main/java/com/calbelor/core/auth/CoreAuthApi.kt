/*
 * Exposes one accessor through which other modules read the auth availability flag.
 */
package com.calbelor.core.auth

import com.calbelor.core.auth.feature.AuthFeatureAvailability

interface CoreAuthApi {

    fun authAvailability(): AuthFeatureAvailability
}
