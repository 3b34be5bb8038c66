/*
 * Shows a booking page from a BrowserViewModel and feeds user and page events back through one
 * relay, which the presenter reads via getEventStream(). The component arrives through create() or
 * a restored snapshot and must be set before createPresenter() runs. Loading models show the
 * placeholder. The web view is added once per view, and its events are merged into the relay.
 * onDestroyView drops the web view, so a recreated view loads the page again.
 */
package com.calbelor.ui.screen.hotel.browser

import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.view.isVisible
import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.browser.view.appbar.BrowserToolbarLayout
import com.calbelor.ui.screen.hotel.browser.view.placeholder.PlaceHolderViewModel
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView
import com.calbelor.ui.screen.hotel.browser.view.webview.WebViewModel
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.utils.kotlin.showInstallPrompt
import com.ixdelia.navigation.OnBackPressHandler
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * The agency's booking page in a web view, behind a placeholder while it loads, with help and
 * sharing in the app bar.
 */
class BrowserFragment : BaseMvpFragment<BrowserView, BrowserPresenter, BrowserFragment.Snapshot>(),
    BrowserView, OnBackPressHandler {

    private lateinit var component: BrowserComponent

    /**
     * Carries button clicks, back presses, the error-shown signal and every web view event; it is
     * typed Any because these events share no type.
     */
    private val events: PublishRelay<Any> = PublishRelay.create()

    private var webView: BrowserWebView? = null

    private var webViewEvents: Disposable? = null

    override fun getLayoutId() = R.layout.hl_fragment_browser

    override fun createPresenter() = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.helpButton).setOnClickListener { events.accept(BrowserEvent.OnHelpClicked) }
        view.findViewById<View>(R.id.shareButton).setOnClickListener { events.accept(BrowserEvent.OnShareClicked) }
    }

    override fun onDestroyView() {
        webViewEvents?.dispose()
        webView = null
        super.onDestroyView()
    }

    /**
     * The event is sent, but returning false leaves the back press unconsumed.
     */
    override fun onBackPressedHandled(): Boolean {
        events.accept(BrowserEvent.OnBackPressed)
        return false
    }

    override fun getEventStream(): Observable<Any> = events

    override fun bindTo(model: BrowserViewModel) {
        // A model that arrives with no view is dropped. DeeplinkLoading shows the placeholder
        // without loading the page, ContentLoading shows both, and Content hides the placeholder.
        val root = view ?: return
        val toolbar = root.findViewById<BrowserToolbarLayout>(R.id.browserToolbar)
        when (model) {
            is BrowserViewModel.DeeplinkLoading -> {
                toolbar.bindTo(model.appBarModel)
                showPlaceholder(root, model.placeHolderViewModel)
            }
            is BrowserViewModel.ContentLoading -> {
                toolbar.bindTo(model.appBarModel)
                showPlaceholder(root, model.placeHolderViewModel)
                loadPage(root, toolbar, model.webViewModel)
            }
            is BrowserViewModel.Content -> {
                toolbar.bindTo(model.appBarModel)
                root.findViewById<View>(R.id.placeholder).isVisible = false
                loadPage(root, toolbar, model.webViewModel)
            }
            is BrowserViewModel.Error -> {
                // The error is shown as a toast, and OnErrorShown then tells the event stream that
                // it has been shown.
                context?.let(Toasts::showNetworkError)
                events.accept(BrowserEvent.OnErrorShown)
            }
        }
    }

    private fun showPlaceholder(root: View, model: PlaceHolderViewModel) {
        root.findViewById<View>(R.id.placeholder).isVisible = true
        // An offer puts the gate name and the price on two lines, while a review shows the gate
        // name alone.
        root.findViewById<TextView>(R.id.placeholderTitle).text = when (model) {
            is PlaceHolderViewModel.Offer -> "${model.gateName}\n${model.offerPrice}"
            is PlaceHolderViewModel.Review -> model.gateName
        }
    }

    /**
     * The page is loaded once; later models only update the app bar and the placeholder.
     */
    private fun loadPage(root: View, toolbar: BrowserToolbarLayout, model: WebViewModel) {
        if (webView != null) return
        val page = BrowserWebView(root.context, model)
        root.findViewById<FrameLayout>(R.id.webViewContainer).addView(page)
        // Progress events update the toolbar and are then forwarded like every other page event.
        webViewEvents = page.eventStream.subscribe { event ->
            if (event is BrowserWebView.LoadingProgressEvent) {
                toolbar.updateLoadingProgress(event.progress)
            }
            events.accept(event)
        }
        webView = page
    }

    override fun setHelpVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.helpButton)?.isVisible = visible
    }

    override fun setShareVisible(visible: Boolean) {
        view?.findViewById<View>(R.id.shareButton)?.isVisible = visible
    }

    override fun showInstantAppInstallPrompt() {
        activity?.showInstallPrompt()
    }

    override fun showShareChooser(model: SharingViewModel) {
        // Sharing uses the delegate from the same component that supplied the presenter.
        component.sharingDelegate().share(model)
    }

    override fun showShareError() {
        context?.let(Toasts::showErrorWhileSharing)
    }

    override fun showShareLoading(visible: Boolean) {
        view?.findViewById<View>(R.id.shareProgress)?.isVisible = visible
    }

    /**
     * The snapshot keeps the component, so a restored fragment has one to build its presenter
     * from.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: BrowserComponent)

    companion object {
        fun create(component: BrowserComponent): BrowserFragment = BrowserFragment().apply { this.component = component }
    }
}
