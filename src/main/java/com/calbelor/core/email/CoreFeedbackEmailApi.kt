/*
 * Exposes the module's service for building feedback email intents.
 */
package com.calbelor.core.email

import com.calbelor.core.email.composer.FeedbackEmailComposer

interface CoreFeedbackEmailApi {

    fun feedbackEmailComposer(): FeedbackEmailComposer
}
