/*
 * Contract between the rate-us presenter and its view: commands flow in through the show and open
 * methods, while user input flows out as ViewAction values from observeViewActions.
 */
package com.calbelor.rateus

import android.content.Intent
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface RateUsMvpView : MvpView {

    fun starsMode(stars: Boolean)

    fun showConfirmButton(text: String)

    fun showTitle(title: String)

    fun openGooglePlay()

    fun sendMessage(emailIntent: Intent)

    fun observeViewActions(): Observable<ViewAction>

    sealed class ViewAction {
        data class OnRated(val rating: Int) : ViewAction()
        object OnConfirmed : ViewAction()
        object OnLaterClicked : ViewAction()
        object OnTouchedOutside : ViewAction()
    }

}
