/*
 * An AppRouter that marks BaseFragment instances as overlays with setOverlay(true) before the
 * parent opens or adds them. Other fragments pass through unchanged, and the parent's result is
 * returned as it is.
 */
package ru.cyvatix.ui

import androidx.fragment.app.Fragment
import com.ixdelia.navigation.AppRouter
import ru.cyvatix.ui.fragment.BaseFragment

class AsAppRouter(logger: (String) -> Unit) : AppRouter(logger) {

    override fun openOverlay(fragment: Fragment, animated: Boolean, addToBackStack: Boolean): Unit? {
        if (fragment is BaseFragment) {
            // The flag is set before super, so the fragment has it when AppRouter receives it.
            fragment.setOverlay(true)
        }
        return super.openOverlay(fragment, animated, addToBackStack)
    }

    override fun addOverlay(fragment: Fragment, animated: Boolean): Unit? {
        if (fragment is BaseFragment) {
            fragment.setOverlay(true)
        }
        return super.addOverlay(fragment, animated)
    }
}
