/*
 * Declares the browser screen's dependency graph. A Builder takes a BrowserDataModule that wraps
 * the screen's BrowserData, and build() yields a component exposing the presenter, router, sharing
 * delegate and help sub-components.
 */
package com.calbelor.ui.screen.hotel.browser

import com.calbelor.ui.screen.hotel.browser.help.BrowserHelpComponent
import com.calbelor.ui.screen.hotel.browser.help.external.ExternalBrowserComponent
import com.calbelor.ui.screen.hotel.main.sharing.SharingDelegate

interface BrowserComponent {
    fun externalBrowserComponent(): ExternalBrowserComponent
    fun browserHelpComponent(): BrowserHelpComponent
    fun presenter(): BrowserPresenter
    fun router(): BrowserRouter
    fun sharingDelegate(): SharingDelegate

    interface Builder {
        fun browserDataModule(module: BrowserDataModule): Builder
        fun build(): BrowserComponent
    }

    /**
     * Keeps the BrowserData given at build time, and provideBrowserData returns that same
     * reference.
     */
    class BrowserDataModule(private val browserData: BrowserData) {

        fun provideBrowserData(): BrowserData {
            return browserData
        }
    }
}
