/*
 * Parses HTML into Spanned text, passing the legacy-mode flag on API 24 and newer and using the
 * one-argument form below that.
 */
package com.ixdelia.utils

import android.os.Build
import android.text.Html
import android.text.Spanned

object HtmlCompat {

    fun fromHtml(source: String): Spanned {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY)
        } else {
            @Suppress("DEPRECATION")
            Html.fromHtml(source)
        }
    }

}
