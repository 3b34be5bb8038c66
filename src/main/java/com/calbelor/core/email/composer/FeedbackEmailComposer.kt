/*
 * Builds a chooser intent for a feedback email with optional recipient, text and device details.
 */
package com.calbelor.core.email.composer

import android.content.Intent

interface FeedbackEmailComposer {

    fun prepareEmailIntent(
        chooserTitle: String,
        subject: String,
        email: String? = null,
        message: String? = null,
        includeDeviceInfo: Boolean = false
    ): Intent
}
