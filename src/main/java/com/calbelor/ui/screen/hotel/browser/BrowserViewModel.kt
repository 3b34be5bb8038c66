/*
 * Models the browser screen as exactly one of four states. These are waiting for the deeplink with
 * a placeholder, loading the page with placeholder and web view together, showing loaded content,
 * or an error. The three non-error states each carry an app bar model.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.Model
import com.calbelor.ui.screen.hotel.browser.view.appbar.AppBarViewModel
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel

sealed class BrowserViewModel : Model() {
    data class DeeplinkLoading(
        val appBarModel: AppBarViewModel,
        val placeHolderViewModel: PlaceHolderViewModel
    ) : BrowserViewModel()

    data class ContentLoading(
        val appBarModel: AppBarViewModel,
        val placeHolderViewModel: PlaceHolderViewModel,
        val webViewModel: WebViewModel
    ) : BrowserViewModel()

    data class Content(
        val appBarModel: AppBarViewModel,
        val webViewModel: WebViewModel
    ) : BrowserViewModel()

    /**
     * Holds only an ErrorType, either INVALID_DEEPLINK or GENERAL, with no app bar or web view
     * model.
     */
    data class Error(val type: ErrorType) : BrowserViewModel()

    enum class ErrorType {
        INVALID_DEEPLINK, GENERAL
    }
}
