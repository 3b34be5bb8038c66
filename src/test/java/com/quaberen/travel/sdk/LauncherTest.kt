package com.quaberen.travel.sdk

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import ru.cyvatix.navigation.BottomBar
import ru.cyvatix.screen.appinfo.AppInfoFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.utils.Hacks

/**
 * The app started the way Android starts it: TravelApp (through TestTravelApp) ran its onCreate,
 * then the activity that the manifest gives the launcher intent shows the SDK's tabs, each with its
 * root screen.
 */
@RunWith(RobolectricTestRunner::class)
class LauncherTest {

    @Test
    fun theLauncherShowsTheSearchHotelsAndAppInfoTabsEachWithItsRootScreen() {
        val activity = AppDriver.launch<MainActivity>()

        // taps here follow each other faster than a person's: no double-click guard
        Hacks.useDoubleClickHacks = false
        val bottomBar = activity.findViewById<BottomBar>(R.id.bottomBar)
        assertEquals(
            listOf(R.id.bb_search_tab, R.id.bn_hotels, R.id.bb_appinfo_tab),
            (0 until bottomBar.childCount).map { bottomBar.getChildAt(it).id }
        )
        val roots = listOf(
            R.id.bb_search_tab to SearchFormFragment::class.java,
            R.id.bn_hotels to RootSearchFormFragment::class.java,
            R.id.bb_appinfo_tab to AppInfoFragment::class.java
        )
        for ((tabId, root) in roots) {
            AppDriver.click(bottomBar.findViewById<View>(tabId))
            val shown = AppDriver.shownFragments(activity)
            assertTrue("$root in $shown", shown.any { root.isInstance(it) })
        }
    }

    @Test
    fun theSettingsLinkOpensTheSettingsScreen() {
        val activity = AppDriver.launch<MainActivity>("cyvatix://settings")
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app.getString(R.string.fly3_settings_only_direct_flights) in AppDriver.texts(activity))
    }

    @Test
    fun aSearchFinishedNotificationAfterTheActivityWasClosedOpensTheSearchTab() {
        // sent to the background, then closed
        Robolectric.buildActivity(MainActivity::class.java, AppDriver.intent()).setup()
            .saveInstanceState(Bundle()).pause().stop().destroy()
        val app = RuntimeEnvironment.getApplication()
        val activity = AppDriver.start<MainActivity>(Intent(app, MainActivity::class.java).putExtra("KEY_LAUNCH_TYPE", 20))
        assertTrue(AppDriver.shown<SearchFormFragment>(activity) != null)
    }
}
