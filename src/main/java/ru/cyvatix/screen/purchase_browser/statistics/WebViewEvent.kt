/*
 * Shape of the JSON messages from the web view, parsed by Gson.
 */
package ru.cyvatix.screen.purchase_browser.statistics

data class WebViewEvent(
    val name: String,
    val type: String,
    val params: Map<String, Any>?
)
