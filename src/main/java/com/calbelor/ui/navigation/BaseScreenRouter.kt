package com.calbelor.ui.navigation

import androidx.fragment.app.FragmentActivity

interface BaseScreenRouter {
    val activity: FragmentActivity?
    fun onActivityCreated(activity: FragmentActivity?)
    fun onActivityDestroyed()

    /**
     * Keeps the activity while at least one screen is connected and releases it when the last one is destroyed.
     */
    class Impl : BaseScreenRouter {

        override var activity: FragmentActivity? = null
        private var connectionsToScreens = 0

        /**
         * Each call counts one more connected screen and replaces the stored activity with the
         * latest one, even with null.
         */
        override fun onActivityCreated(activity: FragmentActivity?) {
            this.activity = activity
            connectionsToScreens++
        }

        override fun onActivityDestroyed() {
            // The activity is released only when the count reaches exactly zero.
            connectionsToScreens--
            if (connectionsToScreens == 0) {
                activity = null
            }
        }
    }
}
