/*
 * Inflates the stub layout centred in a vertical column. It wires the login button to open the
 * login overlay with REFERRING_SCREEN as its source. showLogInButton decides whether that button
 * appears at all.
 */
package ru.cyvatix.screen.subscriptions.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.screen.auth.LoginFragment
import ru.cyvatix.utils.Hacks

/**
 * Shown in place of an empty subscriptions list. A signed-out user also gets a button that opens
 * the login screen.
 */
class SubscriptionStubView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER
        LayoutInflater.from(context).inflate(R.layout.view_subscription_stub, this, true)
        findViewById<View>(R.id.btnStubLogIn).setOnClickListener {
            // Rapid repeated taps open only one login overlay.
            if (!Hacks.needToPreventDoubleClick()) {
                CyvatixDependencies.get().appRouter().openOverlay(LoginFragment.create(REFERRING_SCREEN))
            }
        }
    }

    fun showLogInButton(show: Boolean) {
        // GONE rather than INVISIBLE, so a hidden button leaves no empty space in the centred
        // column.
        findViewById<View>(R.id.btnStubLogIn).visibility = if (show) View.VISIBLE else View.GONE
    }

    companion object {
        /**
         * Passed to LoginFragment.create to tell the login screen where it was opened from.
         */
        const val REFERRING_SCREEN = "favourites"
    }
}
