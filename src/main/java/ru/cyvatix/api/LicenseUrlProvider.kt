/*
 * Builds the licence page URL from the application name and the device's default locale, both read
 * on each call.
 */
package ru.cyvatix.api

import java.util.Locale
import ru.cyvatix.BuildManager

object LicenseUrlProvider {

    private fun locale() = Locale.getDefault().toString()

    fun url() = "https://legal.example/v1/android/${BuildManager.getApplicationName()}/licence.html?locale=${locale()}"
}
