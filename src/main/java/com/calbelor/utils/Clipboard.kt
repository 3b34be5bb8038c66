/*
 * Puts a hotel link on the system clipboard as plain text, with the link itself as the clip label.
 */
package com.calbelor.utils

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context

object Clipboard {

    fun copyHotelUrl(context: Context, url: String) {
        val clipboard = context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(url, url))
    }
}
