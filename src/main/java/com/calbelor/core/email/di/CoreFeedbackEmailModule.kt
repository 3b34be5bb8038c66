/*
 * Provides the feedback email composer: a composer passed to the module takes priority, otherwise
 * a FeedbackEmailComposerImpl is built from the application and token.
 */
package com.calbelor.core.email.di

import android.app.Application
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.email.composer.FeedbackEmailComposerImpl
import dagger.Module
import dagger.Provides

@Module
internal class CoreFeedbackEmailModule(private val emailComposer: FeedbackEmailComposer?) {

    @Provides
    fun provideEmailComposer(application: Application, token: String): FeedbackEmailComposer {
        // The method has no scope, so without a passed composer each injection gets a new impl.
        return emailComposer ?: FeedbackEmailComposerImpl(application, token)
    }
}
