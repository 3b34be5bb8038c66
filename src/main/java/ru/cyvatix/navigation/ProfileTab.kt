/*
 * Declares the profile tab, passing Tab its view id, label and ProfileFragment's class name.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.screen.profile.view.ProfileFragment

object ProfileTab : Tab(
    R.id.bb_profile_tab,
    "Profile",
    ProfileFragment::class.java.name
)
