/*
 * Builds a market: URI from this app's own package name.
 */
package ru.cyvatix.screen.appinfo

import android.app.Application

class AppInfoInteractor(private val application: Application) {

    fun googlePlayUrl(): String {
        return "market://details?id=${application.packageName}"
    }
}
