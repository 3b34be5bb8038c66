/*
 * Frame layout shown in place of a map. It inflates its own layout and wires the button in it to
 * open the store page for Google Play Services.
 */
package com.ixdelia.maps

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

/**
 * This View is a placeholder for [MapView] on the devices, where Google Maps
 * is not available (e.g. there is no installed Google Play Services).
 */
class GoogleMapNotAvailablePlaceholderView(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
): FrameLayout(context, attrs, defStyleAttr) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_google_map_not_available_placeholder, this)
        findViewById<View>(R.id.btn_update_google_play_services). setOnClickListener {
            updateGooglePlayServices()
        }
    }

    fun updateGooglePlayServices() {
        val marketIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=com.google.android.gms")
        )
        // resolveActivity returns null when no installed app handles the market scheme. In that
        // case a web link to the same page is used, so startActivity is not handed an intent that
        // nothing can resolve.
        val intent = if (marketIntent.resolveActivity(context.packageManager) == null) {
            Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=com.google.android.gms")
            )
        } else {
            marketIntent
        }
        context.startActivity(intent)
    }
}
