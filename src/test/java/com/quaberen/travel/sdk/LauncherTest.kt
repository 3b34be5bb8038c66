package com.quaberen.travel.sdk

import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, target.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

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
            bottomBar.findViewById<View>(tabId).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            val shown = activity.supportFragmentManager.fragments.filter(Fragment::isVisible)
            assertTrue("$root in $shown", shown.any { root.isInstance(it) })
        }
    }

    @Test
    fun theSettingsLinkOpensTheSettingsScreen() {
        val app = RuntimeEnvironment.getApplication()
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse("cyvatix://settings")).setPackage(app.packageName)
        val target = app.packageManager.resolveActivity(intent, 0)!!.activityInfo
        assertEquals(MainActivity::class.java.name, target.name)
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent.setClassName(app, target.name)).setup().get()
        shadowOf(Looper.getMainLooper()).idle()

        val texts = mutableListOf<CharSequence>()
        fun collect(view: View) {
            if (view is TextView && view.isShown) texts += view.text
            if (view is ViewGroup) (0 until view.childCount).forEach { collect(view.getChildAt(it)) }
        }
        collect(activity.window.decorView)
        assertTrue(texts.toString(), app.getString(R.string.fly3_settings_only_direct_flights) in texts.map(CharSequence::toString))
    }
}
