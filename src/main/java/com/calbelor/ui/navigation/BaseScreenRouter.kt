package com.calbelor.ui.navigation

import androidx.fragment.app.FragmentActivity

interface BaseScreenRouter {
    /**
     * Keeps the activity while at least one screen is connected and releases it when the last one is destroyed.
     */
    class Impl : BaseScreenRouter {

        var activity: FragmentActivity? = null
        private var connectionsToScreens = 0

        /**
         * Each call counts one more connected screen and replaces the stored activity with the
         * latest one, even with null.
         */
        fun onActivityCreated(activity: FragmentActivity?) {
            this.activity = activity
            connectionsToScreens++
        }

        fun onActivityDestroyed() {
            // The activity is released only when the count reaches exactly zero.
            connectionsToScreens--
            if (connectionsToScreens == 0) {
                activity = null
            }
        }
    }
}
