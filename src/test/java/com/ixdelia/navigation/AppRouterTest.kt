/*
 * Checks AppRouter's back, tab and overlay handling on a plain FragmentActivity whose content
 * holds two containers, one for tab screens and one for overlays. setUp gives the router a
 * Navigator over those containers and attaches the activity. Each test then calls router methods
 * through idle, so fragment transactions are applied before the next assertion. The cases are back
 * through a tab's stack and out of the activity, per-tab stacks with back returning to the
 * previous tab, reselect going to the root, and overlays.
 */
package com.ixdelia.navigation

import android.os.Looper
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class AppRouterTest {

    class HomeFragment : Fragment()
    class DetailsFragment : Fragment()
    class OtherFragment : Fragment()
    class OverlayFragment : Fragment()
    /**
     * Claims every back press, so the router must neither pop this screen nor finish the activity.
     */
    class BackHandlingFragment : Fragment(), OnBackPressHandler {
        override fun onBackPressedHandled() = true
    }

    /**
     * Each tab names its root fragment by class name; launch and switchTab are expected to show
     * that fragment.
     */
    object HomeTab : Tab(1, "Home", HomeFragment::class.java.name)
    object OtherTab : Tab(2, "Other", OtherFragment::class.java.name)

    private val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
    private val tabs = TabsNavigation(HomeTab, SCREENS)
    private val router = AppRouter()

    @Before
    fun setUp() {
        /**
         * The containers are added before the navigators are created and attached, so their ids
         * already resolve in the activity's views.
         */
        activity.setContentView(FrameLayout(activity).apply {
            addView(FrameLayout(activity).apply { id = SCREENS })
            addView(FrameLayout(activity).apply { id = OVERLAYS })
        })
        router.navigator = Navigator(tabsNavigation = tabs, overlayNavigation = OverlayNavigation(OVERLAYS))
        router.attachActivity(activity)
    }

    /**
     * Runs action, then drains the main looper so pending transactions commit, and returns
     * action's result.
     */
    private fun <T> idle(action: () -> T): T = action().also { shadowOf(Looper.getMainLooper()).idle() }

    @Test
    fun backReturnsThroughTheScreensOfATabThenLeaves() {
        // Subscribed before launch so every event is recorded; indices 2 and 3 must be the open
        // and the close of DetailsFragment.
        val events = router.observeNavigationEvents().test()
        idle { router.launch(HomeTab) }
        idle { router.openScreen(DetailsFragment()) }
        assertTrue(router.currentScreen() is DetailsFragment)

        idle { router.back() }
        assertTrue(router.currentScreen() is HomeFragment)
        assertFalse(activity.isFinishing)

        // Back on the tab's root finishes the activity.
        idle { router.back() }
        assertTrue(activity.isFinishing)
        events.assertValueAt(2, OpenScreenEvent(DetailsFragment::class.java, HomeTab))
        events.assertValueAt(3, CloseScreenEvent(DetailsFragment::class.java, HomeTab))
    }

    @Test
    fun eachTabKeepsItsScreensAndBackGoesToThePreviousTab() {
        idle { router.launch(HomeTab) }
        idle { router.openScreen(DetailsFragment()) }
        idle { router.switchTab(OtherTab) }
        assertTrue(router.currentScreen() is OtherFragment)
        assertEquals(OtherTab, router.currentTab())

        // Returning to Home shows DetailsFragment again, so the tab kept its own stack.
        idle { router.switchTab(HomeTab) }
        assertTrue(router.currentScreen() is DetailsFragment)

        idle { router.switchTab(OtherTab) }
        // Back from Other goes to the previously shown tab instead of finishing.
        idle { router.back() }
        assertEquals(HomeTab, router.currentTab())
        assertTrue(router.currentScreen() is DetailsFragment)
    }

    @Test
    fun reselectingATabGoesBackToItsRoot() {
        idle { router.launch(HomeTab) }
        idle { router.openScreen(DetailsFragment()) }
        idle { router.openScreen(OtherFragment(), addToBackStack = true) }

        // Reselect drops both pushed screens; one more back then finishes the activity, which
        // shows nothing was left above the root.
        idle { router.reselectTab() }
        assertTrue(router.currentScreen() is HomeFragment)
        idle { router.back() }
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backClosesTheOverlayBeforeTheScreenAndAScreenMayKeepIt() {
        idle { router.launch(HomeTab) }
        idle { router.openOverlay(OverlayFragment()) }
        assertTrue(router.currentOverlay() is OverlayFragment)

        idle { router.back() }
        assertNull(router.currentOverlay())
        assertTrue(router.currentScreen() is HomeFragment)

        idle { router.openScreen(BackHandlingFragment()) }
        // The screen handles back itself, so it stays current and the activity keeps running.
        idle { router.back() }
        assertTrue(router.currentScreen() is BackHandlingFragment)
        assertFalse(activity.isFinishing)
    }

    private companion object {
        /**
         * These are the ids given to the two container views in setUp.
         */
        const val SCREENS = 101
        const val OVERLAYS = 102
    }
}
