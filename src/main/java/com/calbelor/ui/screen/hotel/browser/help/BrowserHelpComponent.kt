/*
 * Supplies the help screen's presenter; the fragment keeps it across snapshot restore.
 */
package com.calbelor.ui.screen.hotel.browser.help

interface BrowserHelpComponent {
    fun presenter(): BrowserHelpPresenter
}
