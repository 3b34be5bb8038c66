/*
 * A single flag telling callers whether auth features may be offered.
 */
package com.calbelor.core.auth.feature

interface AuthFeatureAvailability {

    val isAuthAvailable: Boolean
}
