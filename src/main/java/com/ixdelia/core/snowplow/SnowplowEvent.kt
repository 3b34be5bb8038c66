/*
 * Models analytics events, with each subtype fixing its Category and that category's string value.
 */
package com.ixdelia.core.snowplow

sealed class SnowplowEvent(
    val category: Category
) {

    data class WebViewEvent(
        val action: String,
        val params: Map<String, Any>
    ) : SnowplowEvent(Category.WEBVIEW)

    enum class Category(val value: String) {
        WEBVIEW("webview")
    }
}
