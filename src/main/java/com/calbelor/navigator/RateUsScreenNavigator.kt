/*
 * Opens the rate-us dialog as a router overlay built from the given config, and closes it again on
 * request.
 */
package com.calbelor.navigator

import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.dependencies.rateUsFeatureDependencies
import com.calbelor.rateus.RateUsDialog
import com.ixdelia.navigation.AppRouter

interface RateUsScreenNavigator {
    fun openRateUsDialog(config: RateUsConfig)
    fun closeRateUsDialog()

    class Impl(private val appRouter: AppRouter) : RateUsScreenNavigator {
        override fun openRateUsDialog(config: RateUsConfig) {
            val rateUsDialog = RateUsDialog.create(rateUsFeatureDependencies(config))
            appRouter.openOverlay(rateUsDialog)
        }

        // Goes back only when the current overlay is a RateUsDialog, so a call made while another
        // overlay, or none, is showing leaves navigation untouched.
        override fun closeRateUsDialog() {
            val currentOverlay = appRouter.currentOverlay()
            if (currentOverlay is RateUsDialog) {
                appRouter.back()
            }
        }
    }
}
