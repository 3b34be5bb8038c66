/*
 * Supplies the presenter that the external browser dialog creates for itself.
 */
package com.calbelor.ui.screen.hotel.browser.help.external

interface ExternalBrowserComponent {
    fun presenter(): ExternalBrowserPresenter
}
