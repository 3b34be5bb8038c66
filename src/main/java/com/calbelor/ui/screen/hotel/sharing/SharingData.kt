/*
 * Holds APPROVED_APPS, a fixed set of app package names.
 */
package com.calbelor.ui.screen.hotel.sharing

object SharingData {
    val APPROVED_APPS = setOf(
        "org.telegram.messenger",
        "com.Slack",
        "com.whatsapp"
    )
}
