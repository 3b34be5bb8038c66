package com.calbelor.utils

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * An app's store page: in the store app where there is one, else in the browser.
 */
object GooglePlayPage {

    fun open(context: Context, packageName: String = context.packageName) {
        try {
            start(context, "market://details?id=$packageName")
        } catch (e: ActivityNotFoundException) {
            start(context, "https://play.google.com/store/apps/details?id=$packageName")
        }
    }

    private fun start(context: Context, url: String) {
        context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
