/*
 * Lets the presenter push the app name into the screen.
 */
package ru.cyvatix.screen.appinfo

import com.hannesdorfmann.mosby.mvp.MvpView

interface AppInfoView : MvpView {

    fun setAppName(appName: String)
}
