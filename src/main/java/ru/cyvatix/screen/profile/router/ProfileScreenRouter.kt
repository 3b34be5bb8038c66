/*
 * Contract exposing a container ViewGroup and two ways to replace the view shown in it.
 */
package ru.cyvatix.screen.profile.router

import android.view.View
import android.view.ViewGroup

interface ProfileScreenRouter {
    val screenContainer: ViewGroup
    fun replaceScreen(screen: View)
    fun replaceScreenToRoot(screen: View)
}
