/*
 * Sole view callback the presenter needs: reporting that there is no connectivity.
 */
package ru.cyvatix.screen.information

import com.hannesdorfmann.mosby.mvp.MvpView

interface InformationMvpView : MvpView {

    fun showNoInternetMessage()
}
