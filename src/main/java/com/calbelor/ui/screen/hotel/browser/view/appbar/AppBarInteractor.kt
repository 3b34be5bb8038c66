/*
 * Turns web view page loading events into the title and lock state the browser app bar shows.
 * onWebViewAction pushes each event into a relay. The init chain drops errors, maps the rest
 * through toModel and emits an unknown-security model first. It publishes to appBarViewModel only
 * models that differ from the relay's current value, until destroy disposes the chain.
 */
package com.calbelor.ui.screen.hotel.browser.view.appbar

import com.calbelor.ui.screen.hotel.browser.BrowserData
import com.calbelor.ui.screen.hotel.browser.view.webview.BrowserWebView.PageLoadingEvent
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import timber.log.Timber

class AppBarInteractor(
	private val browserData: BrowserData,
) : CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

	val appBarViewModel = BehaviorRelay.create<AppBarViewModel>()
	private val pageLoadingEvents = PublishRelay.create<PageLoadingEvent>()

	init {
		pageLoadingEvents
			.filter { it !is PageLoadingEvent.OnError }
			.map(::toModel)
			.startWith(AppBarViewModel(browserData.title, SecurityLevel.UNKNOWN))
			.filter { it != appBarViewModel.value }
			.subscribe(appBarViewModel, { Timber.d(it) })
			.keepUntilDestroy()
	}

	fun toModel(event: PageLoadingEvent) =
		when (event) {
			is PageLoadingEvent.OnStarted -> AppBarViewModel(browserData.title, SecurityLevel.UNKNOWN)
			is PageLoadingEvent.OnFinished -> AppBarViewModel(browserData.title,
				if (event.url.startsWith("https")) SecurityLevel.SECURE
				else SecurityLevel.UNKNOWN
			)
			is PageLoadingEvent.OnSslError -> AppBarViewModel(browserData.title, SecurityLevel.INSECURE)
			else -> throw IllegalArgumentException("Unsupported event: $event")
		}

	fun onWebViewAction(action: PageLoadingEvent) {
		pageLoadingEvents.accept(action)
	}

}
