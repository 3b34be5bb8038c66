/*
 * Carries the URL that a BrowserWebView loads, along with an optional list of script strings.
 */
package com.calbelor.ui.screen.hotel.browser.view.webview

class WebViewModel(val link: String, val additionalJs: List<String>?) {
}
