/*
 * Methods exposed to a WebView's JavaScript: the page reports a load status, checks installed
 * packages and submits its HTML, which is judged valid or not and pushed to loadedRelay.
 */
package ru.cyvatix.core.ads.webview

import android.content.Context
import android.webkit.JavascriptInterface

import com.jakewharton.rxrelay2.BehaviorRelay

import ru.cyvatix.core.utils.CoreCyvatixUtils

class JavaScriptCallback(val context: Context) {

    val loadedRelay: BehaviorRelay<Boolean> = BehaviorRelay.create()
    var loaded = false

    @JavascriptInterface
    fun getCyvatixAdLoaded(status: String?) {
        loaded = status != null && status.equals("loaded", true)
    }

    @JavascriptInterface
    fun isAppInstalled(packageName: String): Boolean {
        return CoreCyvatixUtils.isApplicationInstalled(context.packageManager, packageName)
    }

    @JavascriptInterface
    fun processHTML(html: String) {
        // A slow ad passes only if the loaded status arrived before this call.
        val isValid = html.contains("valid-cyvatix-ad") && (!html.contains("cyvatix-slow-ad") || loaded)
        loadedRelay.accept(isValid)
    }
}
