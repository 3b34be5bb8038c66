package ru.cyvatix.screen.profile.router

import android.view.View
import android.view.ViewGroup

/**
 * Gives access to the screen container and replaces the shown screen view.
 */
interface ProfileScreenRouter {
    fun getScreenContainer(): ViewGroup
    fun replaceScreen(screen: View)
}
