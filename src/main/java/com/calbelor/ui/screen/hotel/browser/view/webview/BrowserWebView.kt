/*
 * Builds a WebView that starts loading the given link as soon as it is constructed, and reports
 * what happens on one relay. Two private clients turn WebView callbacks into PageLoadingEvent
 * values and LoadingProgressEvent values. Callers subscribe to eventStream and tell the events
 * apart by type. The clients are installed before loadUrl, so events from the first page load are
 * reported too.
 */
package com.calbelor.ui.screen.hotel.browser.view.webview

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import com.jakewharton.rxrelay2.BehaviorRelay

@SuppressLint("ViewConstructor")
class BrowserWebView(context: Context, webViewModel: WebViewModel) : WebView(context) {

    /**
     * A BehaviorRelay keeps the latest event and replays it to each new subscriber, so a late
     * subscriber still learns the current state. It is typed Any because it carries two unrelated
     * event types.
     */
    val eventStream = BehaviorRelay.create<Any>()

    init {
        settings.apply {
            javaScriptEnabled = true
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            javaScriptCanOpenWindowsAutomatically = true
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
        }

        // These must be set before the loadUrl call below, or the callbacks from the initial load
        // would go to the default clients and never reach the relay.
        webViewClient = BrowserWebViewClient(eventStream)
        webChromeClient = BrowserWebChromeClient(eventStream)

        loadUrl(webViewModel.link)
    }

    private class BrowserWebViewClient(val eventStream: BehaviorRelay<Any>) : WebViewClient() {
        override fun onPageStarted(view: WebView, url: String, bitmap: Bitmap?) {
            super.onPageStarted(view, url, bitmap)
            eventStream.accept(PageLoadingEvent.OnStarted)
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            eventStream.accept(PageLoadingEvent.OnFinished(url))
        }

        /**
         * This overload can also fire for failed subresources, so OnError does not necessarily
         * mean that the main page failed.
         */
        override fun onReceivedError(view: WebView, request: WebResourceRequest, error: WebResourceError) {
            super.onReceivedError(view, request, error)
            eventStream.accept(PageLoadingEvent.OnError)
        }

        override fun onReceivedSslError(
                view: WebView,
                handler: SslErrorHandler,
                error: SslError
        ) {
            // The default WebViewClient implementation cancels the request, so the page stops
            // loading before OnSslError is emitted.
            super.onReceivedSslError(view, handler, error)
            eventStream.accept(PageLoadingEvent.OnSslError)
        }
    }

    private class BrowserWebChromeClient(val eventStream: BehaviorRelay<Any>) : WebChromeClient() {
        override fun onProgressChanged(view: WebView, progress: Int) {
            // WebView reports progress from 0 to 100, and the value is passed on unchanged.
            eventStream.accept(LoadingProgressEvent(progress))
        }
    }

    sealed class PageLoadingEvent {
        object OnStarted : PageLoadingEvent()
        data class OnFinished(val url: String) : PageLoadingEvent()
        object OnError : PageLoadingEvent()
        object OnSslError : PageLoadingEvent()
    }

    data class LoadingProgressEvent(val progress: Int)
}
