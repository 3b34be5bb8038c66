/*
 * Tracks the screen shown to the user and names it as the referring screen for statistics.
 */
package ru.cyvatix.statistics

import android.view.View

import com.ixdelia.navigation.NavigationEvent

interface ReferringScreenRepositoryInterface {

    fun handleNavigationEvent(event: NavigationEvent)
    fun setViewScreen(screen: View)
    fun clearViewScreen()
    fun getCurrentReferringScreen() : String?
}
