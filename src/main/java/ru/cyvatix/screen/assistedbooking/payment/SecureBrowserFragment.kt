/*
 * Shows a browser screen for an ACS URL passed in through the fragment arguments. create stores
 * the URL in the arguments bundle, onCreate reads it back and hands it to setUrl, and
 * onViewCreated sets the web view's initial scale and single-column layout.
 */
package ru.cyvatix.screen.assistedbooking.payment

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import ru.cyvatix.screen.browser.BrowserFragment

private const val KEY_ACS_URL = "acs_url"

class SecureBrowserFragment : BrowserFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Throws IllegalArgumentException when the fragment was not built through create, because
        // the URL key is then missing.
        val acsUrl = requireNotNull(arguments?.getString(KEY_ACS_URL)) { "acsUrl must be not null" }
        setUrl(acsUrl)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        webView.setInitialScale(1)
        webView.settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.SINGLE_COLUMN
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {
        fun create(acsUrl: String): SecureBrowserFragment {
            return SecureBrowserFragment().apply {
                arguments = Bundle()
                    .apply {
                        putString(KEY_ACS_URL, acsUrl)
                    }
            }
        }
    }
}
