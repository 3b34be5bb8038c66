/*
 * Ad lifecycle: not initialized, or ready to display with optional info and web view.
 */
package ru.cyvatix.core.ads.model

import android.webkit.WebView

sealed class AdvertisementState {

    object NotInitialized : AdvertisementState()

    data class ReadyToDisplay(var advertisementInfo: AdvertisementInfo? = null,
                              var webView: WebView? = null) : AdvertisementState()
}
