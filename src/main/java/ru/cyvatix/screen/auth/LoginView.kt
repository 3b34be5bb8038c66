package ru.cyvatix.screen.auth

import com.hannesdorfmann.mosby.mvp.MvpView

/**
 * The login screen: a button a sign-in network, and the progress and outcome of a sign-in.
 */
interface LoginView : MvpView {

    fun showNetworks(networkCodes: List<String>)

    fun showProgress(show: Boolean)

    fun showLoginError(message: String)

    fun showLoginCancelled()

    fun showLoginSuccess()

    fun showNoInternet()
}
