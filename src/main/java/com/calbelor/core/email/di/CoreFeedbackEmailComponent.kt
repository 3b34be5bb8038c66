/*
 * Keeps one feedback email component per process. init must run before get, because the lateinit
 * instance throws if read earlier. get hands it out only as CoreFeedbackEmailApi.
 */
package com.calbelor.core.email.di

import com.calbelor.core.email.CoreFeedbackEmailApi
import com.calbelor.core.email.composer.FeedbackEmailComposer

internal interface CoreFeedbackEmailComponent : CoreFeedbackEmailApi {
    companion object {
        internal lateinit var instance: CoreFeedbackEmailComponent
        /**
         * A null emailComposer makes the module build the default composer.
         */
        fun init(emailComposer: FeedbackEmailComposer?, dependencies: CoreFeedbackEmailDependencies) {
            instance = DaggerCoreFeedbackEmailComponent.builder()
                .coreFeedbackEmailDependencies(dependencies)
                .coreFeedbackEmailModule(CoreFeedbackEmailModule(emailComposer))
                .build()
        }

        fun get(): CoreFeedbackEmailApi = instance
    }
}
