/*
 * Shows an ad's prepared WebView inside a card. When the ad's state is ReadyToDisplay, bindTo
 * detaches that WebView from any previous parent and inserts it at index 0 of the webViewContainer
 * frame, so it is drawn beneath that frame's other children. It loads the ad URL only when the
 * WebView is not already showing it. A private helper turns a close-position keyword into the
 * gravity of the close button's frame layout params. Instances come from the companion factory,
 * which inflates view_advertisement without attaching it.
 */
package ru.cyvatix.ui.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.core.ads.Advertisement
import ru.cyvatix.core.ads.model.AdvertisementState

class AdvertisementView(context: Context, attrs: AttributeSet) : CardView(context, attrs) {

    fun bindTo(advertisement: Advertisement) {
        val readyToDisplayState = advertisement.state
        // Any other state leaves the view untouched.
        if (readyToDisplayState is AdvertisementState.ReadyToDisplay) {
            val webView = readyToDisplayState.webView!!
            (webView.parent as? ViewGroup)?.removeView(webView)

            findViewById<FrameLayout>(R.id.webViewContainer).addView(webView, 0)
            val url = webView.url
            // Reloading is skipped when the WebView already shows the ad URL, for example when the
            // same ad is bound again.
            if (url == null || url != readyToDisplayState.advertisementInfo!!.url) {
                webView.loadUrl(readyToDisplayState.advertisementInfo!!.url)
            }

            // the options are read, then binding ends with a NullPointerException
            readyToDisplayState.advertisementInfo!!.options
            throw NullPointerException()
        }
    }

    private fun setUpCloseButtonPosition(closePosition: String) {
        val closeButton = findViewById<ShadowButton>(R.id.closeButton)
        val layoutParams = closeButton.layoutParams as FrameLayout.LayoutParams
        // Any keyword not listed, including an empty string, falls back to bottom-right.
        val gravity = when (closePosition) {
            "top_left" -> Gravity.TOP or Gravity.LEFT
            "top_right" -> Gravity.TOP or Gravity.RIGHT
            "bottom_left" -> Gravity.BOTTOM or Gravity.LEFT
            "bottom_right" -> Gravity.BOTTOM or Gravity.RIGHT
            "top_middle" -> Gravity.TOP or Gravity.CENTER
            "bottom_middle" -> Gravity.BOTTOM or Gravity.CENTER
            else -> Gravity.BOTTOM or Gravity.RIGHT
        }
        layoutParams.gravity = gravity
        // Assigning layoutParams again makes the button request a new layout with the changed
        // gravity.
        closeButton.layoutParams = layoutParams
    }

    companion object {
        fun create(parent: ViewGroup): AdvertisementView {
            val inflater: LayoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false, so the caller adds the view itself; the parent only supplies
            // layout params. The cast expects the layout's root element to be an
            // AdvertisementView.
            return inflater.inflate(R.layout.view_advertisement, parent,
                    false) as AdvertisementView
        }
    }
}
