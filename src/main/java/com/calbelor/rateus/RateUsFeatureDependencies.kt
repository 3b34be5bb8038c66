/*
 * Lists what the host app must supply for the rate-us feature: analytics, navigation,
 * configuration, feedback email, rating-condition tracking, Rx schedulers and strings.
 * RateUsDialog.create builds the component from it.
 */
package com.calbelor.rateus

import com.calbelor.analytics.network.AmplitudeTracker
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.rateus.config.RateUsConfig
import com.calbelor.core.rateus.tracker.RateUsConditionsTracker
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers

interface RateUsFeatureDependencies {

    fun amplitudeTracker(): AmplitudeTracker

    fun appRouter(): AppRouter

    fun config(): RateUsConfig

    fun feedbackEmailComposer(): FeedbackEmailComposer

    fun rateUsConditionsTracker(): RateUsConditionsTracker

    fun rxSchedulers(): RxSchedulers

    fun stringProvider(): StringProvider

}
