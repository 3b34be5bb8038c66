/*
 * Contract between the help presenter and its fragment: getActions streams the picked items, and
 * the other calls are how the presenter answers them.
 */
package com.calbelor.ui.screen.hotel.browser.help

import android.content.Intent
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface BrowserHelpMvpView : MvpView {

    fun getActions(): Observable<BrowserFeedbackType>

    fun bindAppName(appName: String)

    fun sendFeedbackEmail(intent: Intent)
    fun showFeedbackThanks()
}
