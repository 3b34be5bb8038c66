/*
 * Lists the user actions the browser view emits; BrowserPresenter dispatches them in
 * handleViewActions.
 */
package com.calbelor.ui.screen.hotel.browser

sealed class BrowserEvent {
    object OnBackPressed : BrowserEvent()
    object OnErrorShown : BrowserEvent()
    object OnShareClicked : BrowserEvent()
    object OnHelpClicked : BrowserEvent()
}
