/*
 * Lists the items a user can pick on the browser help sheet; the presenter handles SupportClicked
 * and LoadingErrorClicked specially and treats the rest alike.
 */
package com.calbelor.ui.screen.hotel.browser.help

sealed class BrowserFeedbackType {
    object WrongPriceClicked : BrowserFeedbackType()
    object OfferOutdatedClicked : BrowserFeedbackType()
    object GateComplicatedClicked : BrowserFeedbackType()
    object BookingErrorClicked : BrowserFeedbackType()
    object LoadingErrorClicked : BrowserFeedbackType()

    object SupportClicked : BrowserFeedbackType()
}
