/*
 * Shows a web page inside a fragment that is kept across configuration changes, hosting one lazily
 * built web view in a placeholder layout. The web view is created once, reattached to each new
 * fragment view by setUpWebView, and destroyed only in onDestroy. Page start, page finish and menu
 * preparation all call setUpBrowserNav, which enables or dims the back and forward menu items from
 * the web view's history. A special deeplink closes the screen through the activity's back
 * handling, and a vertical overscroll posts a BrowserScrolledToBottomEvent on the shared bus.
 */
package ru.cyvatix.screen.browser

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ProgressBar

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.browser.BrowserScrolledToBottomEvent
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.ObservableWebView
import ru.cyvatix.utils.AndroidUtils

import timber.log.Timber

open class BrowserFragment : BaseFragment() {

    /**
     * Matched by exact string equality in shouldOverrideUrlLoading, so the same link with a query
     * or trailing slash is loaded as a normal page.
     */
    val CLOSE_BROWSER_DEEPLINK = "cyvatix://close_ad"

    // views
    val webView: ObservableWebView by lazy { initWebView() }

    // params
    private val webViewLayoutParams = ViewGroup.LayoutParams(
        ViewGroup.LayoutParams.MATCH_PARENT,
        ViewGroup.LayoutParams.MATCH_PARENT)
    /**
     * Filled in onPrepareOptionsMenu and null before it, so setUpBrowserNav uses safe calls and
     * does nothing to the menu until it exists.
     */
    private var btnBack: MenuItem? = null
    private var btnForward: MenuItem? = null

    /**
     * Must be set before the first view is created, since both initWebView and onViewCreated load
     * it.
     */
    private var url: String? = null
    private var titleText: String? = null

    fun setUrl(url: String?) {
        this.url = url
    }

    private inner class AsWebViewClient : WebViewClient() {
        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            // Returning true stops the web view from loading the link itself; false lets it load
            // in place.
            return when (url) {
                CLOSE_BROWSER_DEEPLINK -> {
                    activity?.onBackPressed()
                    true
                }
                else -> false
            }
        }

        /**
         * Navigation state is refreshed at both start and finish because history can change at
         * either point.
         */
        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            Timber.e(url)
            setUpBrowserNav()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            setUpBrowserNav()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fields, including webView, across a configuration change, which is what lets
        // onViewCreated skip reloading.
        retainInstance = true
        setHasOptionsMenu(true)

    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Returns null when there is no container, in which case the fragment has no view and
        // onViewCreated is not called.
        return container?.let {
            (it.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.fragment_browser, it, false)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setTitle(titleText)
        setUpWebView()

        // Only a fresh start loads the URL; after recreation the retained web view keeps its
        // current page.
        if (savedInstanceState == null)
        webView.loadUrl(url)
    }


    override fun onDestroyView() {
        AndroidUtils.hideSoftKeyboard(activity)
        super.onDestroyView()
    }

    override fun onDestroy() {
        destroyWebView()
        super.onDestroy()
    }

    override fun onCreateOptionsMenu(menu: Menu, menuInflater: MenuInflater) {
        menuInflater.inflate(R.menu.browser_menu, menu)
        super.onCreateOptionsMenu(menu, menuInflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        btnBack = menu.findItem(R.id.back)
        btnForward = menu.findItem(R.id.forward)
        // The menu items only exist once the menu is prepared, so the initial enabled state is
        // applied here.
        setUpBrowserNav()
        super.onPrepareOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when (item.itemId) {
            R.id.back -> {
                if (webView.canGoBack())
                    webView.goBack()
                true
            }
            R.id.forward -> {
                if (webView.canGoForward())
                    webView.goForward()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun setUpWebView() {
        // The retained web view can still be attached to the previous view's placeholder, and
        // adding a view that already has a parent throws IllegalStateException.
        val parent = webView.parent
        if (parent != null) (parent as ViewGroup).removeView(webView)

        requireView().findViewById<FrameLayout>(R.id.webViewPlaceHolder).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.webViewPlaceHolder).addView(webView)
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initWebView(): ObservableWebView {
        return ObservableWebView(activity).apply {
            layoutParams = webViewLayoutParams

            webChromeClient = object : WebChromeClient() {
                override fun onProgressChanged(view: WebView, newProgress: Int) {
                    super.onProgressChanged(view, newProgress)
                    // the fragment's view may already be gone while the retained web view keeps loading
                    val progressBar = this@BrowserFragment.view?.findViewById<ProgressBar>(R.id.progressBar)
                    if (progressBar != null) {
                        progressBar.progress = newProgress
                        // For example, progress 40 shows the bar at 40, while 100 hides it.
                        progressBar.visibility = if (newProgress >= 100) View.GONE else View.VISIBLE
                    }
                }
            }

            webViewClient = AsWebViewClient()

            with(settings) {
                javaScriptEnabled = true
                useWideViewPort = true
                loadWithOverviewMode = true
                javaScriptCanOpenWindowsAutomatically = true
                builtInZoomControls = true
                displayZoomControls = false
                domStorageEnabled = true
                setSupportZoom(true)
                setSupportMultipleWindows(true)
            }
            setOnVerticalOverScrollListener {
                BusProvider.getInstance().post(BrowserScrolledToBottomEvent())
            }
            CookieManager.getInstance().setAcceptCookie(true)
            loadUrl(url)
        }
    }

    fun setUpBrowserNav() {
        btnBack?.isEnabled = webView.canGoBack()
        // 255 is fully opaque; 100 leaves a disabled icon visibly faded.
        btnBack?.icon?.alpha = if (webView.canGoBack()) 255 else 100
        btnForward?.isEnabled = webView.canGoForward()
        btnForward?.icon?.alpha = if (webView.canGoForward()) 255 else 100
    }

    fun destroyWebView() {
        // The web view is detached from its parent before destroy so the view hierarchy holds no
        // reference to it.
        webView.visibility = View.INVISIBLE
        (webView.parent as ViewGroup).removeAllViews()
        webView.clearHistory()
        webView.clearCache(true)
        webView.destroy()
    }


    companion object {

        /**
         * Stores url and title directly in the new instance's fields, which are read when its view
         * is created.
         */
        fun newInstance(url: String?, titleText: String?): BrowserFragment {
            val args = BrowserFragment()
            args.setUrl(url)
            args.titleText = titleText

            return args
        }
    }

}
