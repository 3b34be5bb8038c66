/*
 * Shows an agency's purchase page in a WebView and acts as the view for PurchaseBrowserPresenter.
 * onCreate builds the Dagger component, takes the presenter from it and passes the fragment
 * arguments to setUp. onViewCreated then either restores the saved placeholder and progress state
 * or calls presenter.init. From there the presenter drives the screen through showUrl,
 * setupScripts, fillPassengersInfo and the placeholder methods, while the WebView clients report
 * loaded URLs, page events and progress back to it. The main WebView is created once and outlives
 * view recreation because the instance is retained, and pages that open new windows get a
 * secondary WebView stacked in the same container.
 */
package ru.cyvatix.screen.purchase_browser

import android.animation.Animator
import android.annotation.SuppressLint
import android.annotation.TargetApi
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.facebook.drawee.view.SimpleDraweeView

import ru.cyvatix.api.ImageUrlProvider
import ru.cyvatix.base.R
import ru.cyvatix.core.utils.CoreDefined
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.ObservableWebView
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.AnimationUtils
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.fadeIn

import timber.log.Timber

class PurchaseBrowserFragment : BaseMvpFragment<PurchaseBrowserMvpView, PurchaseBrowserPresenter>(), PurchaseBrowserMvpView {

    /**
     * Fade-in of the fill-info button, kept so a running fade can be cancelled before a new one
     * starts.
     */
    private var animator: Animator? = null
    /**
     * Crossfade from placeholder to page started by showWebPage; onSaveInstanceState reads it to
     * tell a finished load from one in progress.
     */
    private var pagePlaceholderAnimator: Animator? = null

    /**
     * Main browser; kept across view recreation and null only after destroyWebView.
     */
    private var webView: ObservableWebView? = null
    /**
     * Popup window created in onCreateWindow; the back button walks its history before the main
     * WebView's.
     */
    private var secondaryWebView: WebView? = null

    private var agencyName: String? = null
    private var fromAd: Boolean = false

    private var component: PurchaseBrowserComponent? = null

    /**
     * When true, onProgressChanged treats any progress value as a finished load.
     */
    private var restoreState: Boolean = false
    private var pageLoaded: Boolean = false

    /**
     * Scripts injected into every page on onPageFinished; replaced as a whole by setupScripts.
     */
    private val scripts = mutableListOf<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the instance retained, fields such as webView survive configuration changes, so
        // onDestroyView only detaches the WebView instead of destroying it.
        retainInstance = true
        createComponent()
        component?.let { presenter = it.browserPresenter }
        // Missing keys fall back to defaults: newInstance puts no url, so setUp gets dev_browser
        // false and url "".
        arguments?.let {
            fromAd = it.getBoolean("from_ad")
            agencyName = it.getString("agency")
            presenter.setUp(
                it.getBoolean("dev_browser", false),
                it.getString("url", ""),
                it.getString("gate", "")
            )
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val v = inflater.inflate(R.layout.fragment_purchase_browser, container, false)
        // On a recreated view this only detaches the existing WebView from its old parent, so
        // setUpViews can add it to the new container.
        createWebView()
        return v
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpViews()
        // A null agency name gives an empty string in the title format.
        setTitle(String.format(getString(R.string.browser_title), agencyName?.capitalize() ?: ""))
        // With saved state only the placeholder and progress views are restored, and
        // presenter.init is not called again, so the retained WebView keeps its page.
        if (savedInstanceState != null) {
            restoreViewState(savedInstanceState)
        } else {
            presenter.init()
        }
    }

    override fun onPause() {
        dismissDialog()
        super.onPause()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The screen counts as loading while the placeholder is visible.
        val isInLoadingState = requireView().findViewById<ConstraintLayout>(R.id.clPurchasePlaceholder).visibility == View.VISIBLE

        // While the crossfade has started or is still running, the page is already on its way in,
        // so false is saved and a restore shows the web page straight away.
        outState.putBoolean(
            "is_in_loading_state",
            if (pagePlaceholderAnimator?.isStarted == true || pagePlaceholderAnimator?.isRunning == true) {
                false
            } else {
                isInLoadingState
            }
        )
        outState.putInt("progress_par_value", requireView().findViewById<ProgressBar>(R.id.progressBar).progress)
        outState.putString("price_view_text", requireView().findViewById<TextView>(R.id.tvTicketPrice).text.toString())
    }

    /**
     * In the loading state the container is made INVISIBLE rather than GONE, so it keeps its
     * layout while the placeholder and the saved progress value are shown.
     */
    private fun restoreViewState(savedInstanceState: Bundle) {
        val isInLoadingState = savedInstanceState.getBoolean("is_in_loading_state")
        requireView().findViewById<TextView>(R.id.tvTicketPrice).text = savedInstanceState.getString("price_view_text", "")

        if (isInLoadingState) {
            requireView().findViewById<ProgressBar>(R.id.progressBar).progress = savedInstanceState.getInt("progress_par_value", 0)
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            requireView().findViewById<ConstraintLayout>(R.id.clPurchasePlaceholder).visibility = View.VISIBLE
            requireView().findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.INVISIBLE
        } else {
            requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
            requireView().findViewById<ConstraintLayout>(R.id.clPurchasePlaceholder).visibility = View.GONE
            requireView().findViewById<FrameLayout>(R.id.webViewContainer).visibility = View.VISIBLE
        }
    }

    override fun onDestroy() {
        // The WebView is torn down before the presenter hears the browser closed, and the
        // component is dropped last.
        destroyWebView()
        presenter.onBrowserClosed()
        component = null
        super.onDestroy()
    }

    override fun onDestroyView() {
        AndroidUtils.hideSoftKeyboard(activity)
        super.onDestroyView()
        // A retained WebView still belongs to the old view tree; it must be removed from that
        // parent, or adding it to the new container would throw because a view cannot have two
        // parents.
        webView?.let { secondView ->
            if (retainInstance) {
                (secondView.parent as? ViewGroup)?.removeView(secondView)
            }
        }
    }

    override fun onOverlayClosed() {
        super.onOverlayClosed()
        presenter.onOverlayClosed()
    }

    override fun createPresenter(): PurchaseBrowserPresenter = super.getPresenter() as PurchaseBrowserPresenter

    @SuppressLint("NewApi")
    override fun fillPassengersInfo(js: String) {
        // The autofill success callback fires whatever value the script returns, and the toast is
        // shown at once, before the script finishes.
        webView?.evaluateJavascript(js, { onValueReceived ->
            presenter.onAutofillSuccess(agencyName)
        })
        Toasts.showAutofillAlert(activity)
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    override fun showPassengersButton(js: String) {
        // A blank script is skipped, so showPassengersFinished is not called at all in that case.
        if (js.isBlank()) {
            return
        }
        webView?.evaluateJavascript(js) {
            presenter.showPassengersFinished(it)
        }
    }

    override fun showPassengersButton() {
        // Cancelling first stops two fades from fighting over the button's alpha.
        if (animator?.isRunning == true) animator?.cancel()
        animator = requireView().findViewById<TextView>(R.id.btnFillInfo).fadeIn(true)
    }

    override fun showProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
        // The bar stays indeterminate until setProgressBarToDeterminate, after which
        // onProgressChanged fills it.
        requireView().findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = true
    }

    override fun hideProgressBar() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
    }

    override fun showAgencyAdapterServerError() {
        hideProgressBar()
        Toasts.Search.showAgencyAdapterServerError(application)
    }

    override fun setProgressBarToDeterminate() {
        requireView().findViewById<ProgressBar>(R.id.progressBar).isIndeterminate = false
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress = 0
    }

    override fun showUrl(url: String) {
        // Each load sends the Referer header built by makeHeaders.
        webView?.loadUrl(url, makeHeaders())
    }

    override fun showGatePlaceholder(price: String) {
        requireView().findViewById<TextView>(R.id.tvTicketPrice).text = price
    }

    override fun showWebPage() {
        pagePlaceholderAnimator = AnimationUtils.crossfadeViews(
            requireView().findViewById<ConstraintLayout>(R.id.clPurchasePlaceholder),
            requireView().findViewById<FrameLayout>(R.id.webViewContainer)
        )
    }

    override fun loadAgencyLogo(gateId: String) {
        requireView().findViewById<SimpleDraweeView>(R.id.ivAgencyLogo)
            .setImageURI(
                ImageUrlProvider.gateLogoImage(
                    gateId,
                    resources.getDimensionPixelSize(R.dimen.agency_logo_width),
                    resources.getDimensionPixelSize(R.dimen.agency_logo_height)
                )
            )
    }

    /**
     * The list is copied into the fragment's own list, so later changes to the caller's list do
     * not reach the injected scripts.
     */
    override fun setupScripts(scripts: List<String>) {
        this.scripts.clear()
        this.scripts.addAll(scripts)
    }

    /**
     * Page JavaScript reaches this method as android.onEvent, the name registered in
     * createWebView. WebView calls JavascriptInterface methods on a background thread, not the
     * main thread.
     */
    @JavascriptInterface
    fun onEvent(event: String) {
        presenter.onWebViewEvent(event)
    }

    fun createComponent() {
        component = DaggerPurchaseBrowserComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    @SuppressLint("InflateParams")
    fun setUpViews() {
        val context = requireContext()
        requireView().findViewById<TextView>(R.id.tvBuyHint).text = getString(
            R.string.text_purchase_browser_hint,
            context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        )

        requireView().findViewById<TextView>(R.id.btnFillInfo).setOnClickListener {
            // Hacks.needToPreventDoubleClick guards every toolbar button against rapid repeated
            // taps.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.fillInfoButtonClicked()
            }
        }
        requireView().findViewById<ImageView>(R.id.btnBack).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                // With a popup present, back moves through the popup's history, or removes the
                // popup when it has none left; only without a popup does the main WebView go back.
                secondaryWebView?.let {
                    if (it.canGoBack()) it.goBack() else requireView().findViewById<FrameLayout>(R.id.webViewContainer).removeView(it)
                } ?: webView?.goBack()
            }
        }
        requireView().findViewById<ImageView>(R.id.btnForward).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                webView?.goForward()
            }
        }
        requireView().findViewById<TextView>(R.id.tvAgencyName).text = agencyName?.capitalize() ?: ""

        // Clearing the container first leaves the retained main WebView as its only child when the
        // view is rebuilt.
        requireView().findViewById<FrameLayout>(R.id.webViewContainer).removeAllViews()
        requireView().findViewById<FrameLayout>(R.id.webViewContainer).addView(webView)

        setUpBrowserNav()
    }

    /**
     * Back is enabled if either WebView can go back, and forward only from the main one; disabled
     * buttons are dimmed to alpha 0.5. This runs on setup and on every page start and finish.
     */
    fun setUpBrowserNav() {
        webView?.let {
            requireView().findViewById<ImageView>(R.id.btnBack).isEnabled = it.canGoBack() || (secondaryWebView != null && secondaryWebView!!.canGoBack())
            requireView().findViewById<ImageView>(R.id.btnBack).alpha = if (requireView().findViewById<ImageView>(R.id.btnBack).isEnabled) {
                1.0f
            } else {
                0.5f
            }
            requireView().findViewById<ImageView>(R.id.btnForward).isEnabled = it.canGoForward()
            requireView().findViewById<ImageView>(R.id.btnForward).alpha = if (requireView().findViewById<ImageView>(R.id.btnForward).isEnabled) {
                1.0f
            } else {
                0.5f
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun createWebView() {
        // The WebView is built once; later calls only detach it from its current parent.
        if (webView == null) {
            webView = ObservableWebView(activity)
            webView!!.layoutParams = ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
            // Exposes this fragment's JavascriptInterface methods to page scripts under the name
            // "android".
            webView!!.addJavascriptInterface(this@PurchaseBrowserFragment, "android")
            webView!!.webChromeClient = AsWebChromeClient()
            webView!!.webViewClient = AsWebViewClient()

            val webSettings = webView!!.settings
            webSettings.javaScriptEnabled = true
            webSettings.useWideViewPort = true
            webSettings.loadWithOverviewMode = true
            // Together with setSupportMultipleWindows, this sends window.open and new-window links
            // through onCreateWindow instead of loading them in place.
            webSettings.javaScriptCanOpenWindowsAutomatically = true
            webSettings.builtInZoomControls = true
            webSettings.displayZoomControls = false
            webSettings.domStorageEnabled = true
            webSettings.setSupportZoom(true)
            webSettings.setSupportMultipleWindows(true)

            // CookieManager is a process-wide singleton, so this accepts cookies for every WebView
            // in the app.
            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
        } else {
            (webView!!.parent as? ViewGroup)?.removeView(webView)
        }
    }

    fun makeHeaders(): Map<String, String> {
        val map = LinkedHashMap<String, String>()
        if (activity != null) {
            map["Referer"] = "http://" + CoreDefined.getHost(checkNotNull(activity))
        }
        return map
    }

    fun destroyWebView() {
        // Children are removed and history and cache cleared before destroy; webView is then
        // nulled so createWebView would build a new one.
        webView?.let {
            it.removeAllViews()
            it.clearHistory()
            it.clearCache(true)
            it.destroy()
            webView = null
        }
    }

    private inner class AsWebViewClient : WebViewClient() {

        override fun onLoadResource(view: WebView, url: String?) {
            super.onLoadResource(view, url)
            // Every resource fetch, not only page navigations, is reported; a null URL is sent as
            // "".
            presenter.onRedirect(url ?: "")
        }

        override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
            presenter.onRedirect(url)
            // Returning false lets the WebView load the URL itself, so the presenter only observes
            // navigation.
            return false
        }

        override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            setUpBrowserNav()
        }

        override fun onPageFinished(view: WebView, url: String) {
            super.onPageFinished(view, url)
            // Scripts run in list order after each finished page, and their results are ignored.
            scripts.forEach {
                view.evaluateJavascript(it, null)
            }
            setUpBrowserNav()
        }

        override fun onScaleChanged(view: WebView, oldScale: Float, newScale: Float) {
            super.onScaleChanged(view, oldScale, newScale)
            Timber.d("Scale changed from $oldScale to $newScale")
        }
    }

    private inner class AsWebChromeClient : WebChromeClient() {
        override fun onProgressChanged(view: WebView, newProgress: Int) {
            super.onProgressChanged(view, newProgress)
            // The fragment's view can be null once it has been destroyed, and then the update is
            // dropped. Each call with progress at 100 or above notifies the presenter again and
            // sets pageLoaded.
            this@PurchaseBrowserFragment.view?.findViewById<ProgressBar>(R.id.progressBar)?.let {
                it.progress = newProgress
                if (newProgress >= 100 || restoreState) {
                    presenter.progressAnimationFinished()
                    pageLoaded = true
                }
            }
        }

        @SuppressLint("SetJavaScriptEnabled")
        override fun onCreateWindow(
            view: WebView,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message
        ): Boolean {
            // Only one popup is kept: any earlier one is removed before the new one is added.
            secondaryWebView?.let {
                requireView().findViewById<FrameLayout>(R.id.webViewContainer).removeView(it)
            }
            val newWebView = ObservableWebView(activity)
            with(newWebView) {
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT
                )
                // Sharing this chrome client lets the popup drive the same progress bar and open
                // its own popups. Its plain WebViewClient reports no URLs to the presenter and
                // injects no scripts.
                webChromeClient = this@AsWebChromeClient
                webViewClient = WebViewClient()
                val webSettings = this.settings
                webSettings.javaScriptEnabled = true
                webSettings.builtInZoomControls = true
                webSettings.displayZoomControls = false
            }
            requireView().findViewById<FrameLayout>(R.id.webViewContainer).addView(newWebView)
            // Handing the new WebView to the transport and sending the message completes the
            // window request; returning true tells WebView that a window was created.
            val transport = resultMsg.obj as WebView.WebViewTransport
            transport.webView = newWebView
            resultMsg.sendToTarget()
            secondaryWebView = newWebView
            return true
        }

        override fun onCloseWindow(window: WebView) {
            // A close request from the page only takes the popup out of the container.
            secondaryWebView?.let {
                requireView().findViewById<FrameLayout>(R.id.webViewContainer).removeView(it)
            }
        }
    }

    companion object {

        /**
         * Normal entry point: no url is stored, so the presenter gets an empty url with
         * dev_browser false.
         */
        fun newInstance(agencyName: String?, gateId: String?, fromAd: Boolean): BaseFragment {
            return PurchaseBrowserFragment().apply {
                arguments = Bundle().apply {
                    putString("agency", agencyName)
                    putString("gate", gateId)
                    putBoolean("from_ad", fromAd)
                }
            }
        }

        /**
         * Debug entry point that sets an explicit url and dev_browser true, and always sets
         * from_ad to false.
         */
        fun newDevInstance(url: String?, agencyName: String?, agencyId: String?): BaseFragment {
            return PurchaseBrowserFragment().apply {
                arguments = Bundle().apply {
                    putString("url", url)
                    putString("agency", agencyName)
                    putString("gate", agencyId)
                    putBoolean("from_ad", false)
                    putBoolean("dev_browser", true)
                }
            }
        }
    }
}
