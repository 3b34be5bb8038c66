/*
 * Declares the app info tab, passing Tab its view id, label and AppInfoFragment's class name.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.screen.appinfo.AppInfoFragment

object AppInfoTab : Tab(
    R.id.bb_appinfo_tab,
    "App info",
    AppInfoFragment::class.java.name
)
