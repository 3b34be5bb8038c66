/*
 * Holds the RateUsConfig given at construction and returns that same instance on every call.
 */
package com.calbelor.dependencies.impl

import com.calbelor.core.rateus.config.RateUsConfig

class RateUsFeatureModule(val config: RateUsConfig) {

    fun provideConfig(): RateUsConfig {
        return config
    }
}
