/*
 * Declares the browser tab, passing Tab BrowserFragment's class name and PurchaseBrowserFragment's
 * class name as the named dialogRoots argument.
 */
package ru.cyvatix.navigation

import com.ixdelia.navigation.Tab
import ru.cyvatix.base.R
import ru.cyvatix.screen.browser.BrowserFragment
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment

object BrowserTab : Tab(
    R.id.bb_browser_tab,
    "Browser",
    BrowserFragment::class.java.name,
    dialogRoots = arrayOf(
        PurchaseBrowserFragment::class.java.name
    )
)
