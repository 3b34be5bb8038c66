/*
 * Bundles the image and text share intents with the URL they share.
 */
package com.calbelor.ui.screen.hotel.sharing

import android.content.Intent

data class SharingIntents(
    val imageIntent: Intent,
    val textIntent: Intent,
    val sharingUrl: String
)
