package com.ixdelia.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.backstack.BackStackEntry
import com.ixdelia.navigation.backstack.TabBackStackManager
import kotlin.properties.Delegates

/**
 * Custom navigation controller for managing navigation between different tabs.
 *
 * For each tab all opened child screens are added to a separate backstack,
 * so the tab can be changed without losing its backstack, and users may come
 * back to the tab root (tab's first fragment) by reselecting the current tab.
 */
class TabsNavigation(

    /**
     * Main tab is like Home tab, so back on non-main tab will
     * open this tab before closing application.
     */
    private val mainTab: Tab?,


    /**
     * Id of the container view that all tab screens are placed in.
     */
    private val containerViewId: Int
) {

    /**
     * PublishRelay does not replay, so subscribers only see events sent after they subscribe.
     */
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()


    val tabBackStackManager = TabBackStackManager()


    /**
     * Send switch tab event to navigation event relay when the current tab changes.
     */
    var currentTab: Tab? by Delegates.observable(null) { _, oldValue, newValue ->
        if (newValue != null && newValue != oldValue) {
            navigationEvents.accept(SwitchTabEvent(newValue))
        }
    }


    /**
     * Open new screen on top of tab. Current fragment will be added
     * to the back stack (if [addToBackStack] is true).
     */
    fun open(
        activity: FragmentActivity,
        fragment: Fragment,
        tab: Tab = checkNotNull(currentTab),
        addToBackStack: Boolean = true,
        animate: Boolean = true
    ) {
        val oldTab = currentTab
        // Read before the replace so the back stack entry describes the outgoing screen.
        val oldScreen = currentScreen(activity)

        val ft = activity.supportFragmentManager.beginTransaction()
        if (animate) {
            ft.setCustomAnimations(R.animator.fragment_open_enter, R.animator.fragment_open_exit)
        }
        ft.replace(containerViewId, fragment)
        ft.commitAllowingStateLoss()


        // The outgoing screen is stored under the tab being left, not the target tab, so switchTab
        // can later restore it from there.
        if (addToBackStack && oldScreen != null && oldTab != null) {
            tabBackStackManager.push(
                tab = oldTab,
                backStackEntry = BackStackEntry.create(oldScreen, activity.supportFragmentManager)
            )
        }

        // Set before OpenScreenEvent, so any SwitchTabEvent reaches subscribers first.
        currentTab = tab
        navigationEvents.accept(OpenScreenEvent(fragment::class.java, tab))
    }

    /**
     * Switch to the target tab.
     * Pop tab's previous screen from backstack, or create the tab's
     * root fragment if there is none, and open it.
     */
    fun switchTab(activity: FragmentActivity, tab: Tab) {
        // Re-tapping the current tab does nothing here; reselectTab covers that case.
        if (tab == currentTab) return

        // Restores the last screen saved for this tab, or a fresh main root when that tab has
        // none.
        val previousScreen = tabBackStackManager.pop(tab)?.recreateFragment(activity) ?: tab.createRootFragment(activity)

        open(activity, previousScreen, tab)
    }


    /**
     * Reselect current not root fragment, trigger backToRoot.
     * Pass in current fragment to root reselect handlers if already on root.
     */
    fun reselectTab(activity: FragmentActivity) {
        val currentScreen = currentScreen(activity)
        if (currentScreen != null) {
            when {
                !isRoot(currentScreen, tab = currentTab) -> backToRoot(activity)

                // Reselect on root screen, handle if any
                currentScreen is OnRootReselectHandler -> currentScreen.onReselect()
            }
        }
    }


    /**
     * Navigate back on current tab.
     * - If there is a screen inside the tab -> close it,
     * - otherwise -> close tab (switch back to main tab).
     */
    fun back(activity: FragmentActivity): Boolean {
        val tab = currentTab ?: return false
        val currentScreen = currentScreen(activity) ?: return false

        // Order matters: the screen's own handler, then the tab's stack, then the tab root, then
        // the previous tab, then the main tab.
        return when {

            // Pass back event to current screen, if it expects to handle it
            currentScreen is OnBackPressHandler && currentScreen.onBackPressedHandled() -> return true

            // First navigate inside opened tab to the previous screen
            !tabBackStackManager.empty(tab) -> {
                // Cannot be null here, since the stack for this tab was just checked as non-empty.
                val previousScreen = checkNotNull(tabBackStackManager.pop(tab)).recreateFragment(activity)
                backTo(activity, previousScreen)
                true
            }

            // Switch to tab root if it is not already on root
            !isRoot(currentScreen, tab) -> {
                backTo(activity, tab.createRootFragment(activity))
                true
            }

            // Switch to the previous tab if any
            !tabBackStackManager.empty() -> {
                // Takes the entry of another tab, and the view switches to that tab.
                val (previousTab, entry) = checkNotNull(tabBackStackManager.pop())
                backTo(activity, entry.recreateFragment(activity), previousTab)
                true
            }

            // Switch to main tab if current is not main
            mainTab != null && tab != mainTab -> {
                backTo(activity, mainTab.createRootFragment(activity), mainTab)
                true
            }

            else -> false
        }.also { backPressHandled ->
            if (backPressHandled) {
                // Carries the screen and tab being left, not the destination. It is not sent when
                // the screen handled back itself, because that branch returns directly.
                navigationEvents.accept(CloseScreenEvent(currentScreen::class.java, tab))
            }
        }
    }

    /**
     * Back to tab root, clear all previous opened screens.
     * Will not trigger if already on tab root.
     *
     * @param forceUpdate Reload current tab root even if already on root.
     */
    fun backToRoot(activity: FragmentActivity, forceUpdate: Boolean = false) {
        val currentScreen = checkNotNull(currentScreen(activity))
        val currentTab = checkNotNull(currentTab)

        if (!forceUpdate && isRoot(currentScreen, currentTab)) return

        // With exactly one entry, resetToRoot is skipped and the pop below takes that entry
        // directly.
        if (tabBackStackManager.size(currentTab) > 1) {
            tabBackStackManager.resetToRoot(currentTab)
        }

        // Reuse the popped entry only if it is a root fragment and no forced update is requested,
        // otherwise -> create a new root fragment.
        val root = tabBackStackManager.pop(currentTab)
            ?.takeIf { !forceUpdate && currentTab.rootFragments.contains(it.fragmentClass.name) }
            ?.recreateFragment(activity) ?: currentTab.createRootFragment(activity)

        backTo(activity, root)
    }

    // region: Implementation details

    /**
     * Close current screen and set provided one.
     */
    private fun backTo(
        activity: FragmentActivity,
        screen: Fragment,
        tab: Tab = checkNotNull(currentTab)
    ) {
        val ft = activity.supportFragmentManager.beginTransaction()
        ft.setCustomAnimations(R.animator.fragment_close_enter, R.animator.fragment_close_exit)
        ft.replace(containerViewId, screen)
        ft.commitAllowingStateLoss()

        // Assigning the tab may emit SwitchTabEvent; no OpenScreenEvent is sent and nothing is
        // pushed.
        currentTab = tab
    }

    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any?>) {
        val currentScreen = currentScreen(activity) ?: return
        if (currentScreen is SavableFragment) {
            // Keyed by class name, so only the current screen is saved and each class keeps one
            // snapshot.
            snapshots[currentScreen::class.java.name] = currentScreen.takeSnapshot()
        }
    }

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any?>) {
        val currentScreen = currentScreen(activity) ?: return
        if (currentScreen is SavableFragment) {
            // A screen without a saved entry receives null.
            currentScreen.setInitialSnapshot(savedSnapshots[currentScreen::class.java.name])
        }
    }

    fun currentScreen(activity: FragmentActivity): Fragment? {
        return activity.supportFragmentManager.findFragmentById(containerViewId)
    }

    fun isRoot(fragment: Fragment, tab: Tab?): Boolean {
        // Matches by fully qualified class name; a null tab never counts as root.
        return tab?.rootFragments?.contains(fragment::class.java.name) == true
    }

    // endregion
}
