/*
 * Routes navigation requests to the sub-navigators of the current Navigator (tabs, overlays,
 * search form and several kinds of bottom sheet), always acting on the activity held by
 * attachActivity. Every activity-bound call returns null and does nothing while no activity is
 * attached, the activity has been collected, or the navigator is null. Assigning navigator moves
 * the event-logging subscription to the new navigator. back asks each layer in a fixed order and
 * finishes the activity only when none of them handles the press.
 */
package com.ixdelia.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import java.lang.ref.WeakReference
import kotlin.properties.Delegates

open class AppRouter(
    private val logger: (String) -> Unit = {}
) {

    // The old subscription is disposed before subscribing to the new navigator, so events from a
    // replaced navigator stop being logged. Assigning null leaves no subscription.
    var navigator: Navigator? by Delegates.observable(null) { _, _, newValue ->
        logNavigationEventsDisposable?.dispose()
        logNavigationEventsDisposable = newValue?.let { logNavigationEvents(it) }
    }
    private var logNavigationEventsDisposable: Disposable? = null

    // A weak reference, so holding the router does not keep a destroyed activity alive. Once it is
    // collected, get() returns null and calls become no-ops.
    private var activityRef: WeakReference<FragmentActivity>? = null

    init {
        logger("▶")
    }

    fun observeNavigationEvents(): Observable<NavigationEvent> {
        // With no navigator, callers get a stream that completes at once. It does not pick up a
        // navigator assigned later.
        return navigator?.observeNavigationEvents() ?: Observable.empty()
    }

    fun attachActivity(activity: FragmentActivity) {
        activityRef = WeakReference(activity)
    }

    fun detachActivity(activityToDetach: FragmentActivity) {
        // Identity check: a late detach from an activity that has already been replaced by a newer
        // attach leaves the newer one attached.
        if (activityRef?.get() === activityToDetach) {
            activityRef?.clear()
            activityRef = null
        }
    }

    fun launch(tab: Tab) = activityRef?.get()?.let {
        launch(tab, tab.createRootFragment(it))
    }

    // Clears every other layer first: overlays, search form without animation, both sheets and all
    // tab back stacks. It then opens the fragment without a back-stack entry, so it becomes the
    // tab's only screen.
    fun launch(tab: Tab, fragment: Fragment) = activityRef?.get()?.let {
        closeAllOverlays()
        closeSearchForm(false)
        closeModalBottomSheet()
        closePersistentBottomSheet()
        clearTabBackStack()
        openScreen(fragment, tab, false)
    }

    fun openScreen(fragment: Fragment, addToBackStack: Boolean = true) = activityRef?.get()?.let {
        // checkNotNull throws IllegalStateException only when tabsNavigation exists but has no
        // current tab. With a null receiver, the arguments are never evaluated.
        navigator?.tabsNavigation?.open(it, fragment, checkNotNull(navigator?.tabsNavigation?.currentTab), addToBackStack)
    }

    fun openScreen(fragment: Fragment, tab: Tab, addToBackStack: Boolean = true, animate: Boolean = true) = activityRef?.get()?.let {
        navigator?.tabsNavigation?.open(it, fragment, tab, addToBackStack, animate)
    }

    // A full-screen overlay replaces the one shown, which back brings again.
    open fun openOverlay(fragment: Fragment, addToBackStack: Boolean = true, fullScreen: Boolean = false) = activityRef?.get()?.let {
        if (fullScreen) {
            navigator?.overlayNavigation?.replace(it, fragment, addToBackStack)
        } else {
            // Goes through the open addOverlay, so a subclass override also changes this path.
            addOverlay(fragment, addToBackStack)
        }
    }

    open fun addOverlay(fragment: Fragment, addToBackStack: Boolean = true) = activityRef?.get()?.let {
        navigator?.overlayNavigation?.add(it, fragment, addToBackStack)
    }

    fun openSearchForm(fragment: Fragment, isModal: Boolean = false) = activityRef?.get()?.let {
        navigator?.searchFormNavigation?.open(it, fragment, isModal)
    }

    fun openModalBottomSheet(screen: Fragment, title: String? = null, subtitle: String? = null) = activityRef?.get()?.let {
        navigator?.modalBottomSheetNavigation?.open(it, screen, title, subtitle)
    }

    fun openPersistentBottomSheet(fragment: Fragment, height: Int? = null) = activityRef?.get()?.let {
        navigator?.persistentBottomSheetNavigation?.open(it, fragment, height)
    }

    fun openOverlayPersistentBottomSheet(fragment: Fragment, height: Int?) = activityRef?.get()?.let {
        navigator?.overlayPersistentBottomSheetNavigation?.open(it, fragment, height)
    }

    fun switchTab(tab: Tab) = activityRef?.get()?.let {
        navigator?.tabsNavigation?.switchTab(it, tab)
    }

    fun reselectTab() = activityRef?.get()?.let {
        navigator?.tabsNavigation?.reselectTab(it)
    }

    fun back() = activityRef?.get()?.let {
        // The first layer whose close or back returns true consumes the press. For example, with a
        // modal sheet and an overlay both open, one press closes only the sheet. A null navigator
        // yields null, not true, so every branch falls through.
        when {
            navigator?.modalBottomSheetNavigation?.close(it) == true -> {}
            navigator?.overlayPersistentBottomSheetNavigation?.close(it) == true -> {}
            navigator?.overlayNavigation?.back(it) == true -> {}
            navigator?.searchFormNavigation?.close(it, fromBackPress = true) == true -> {}
            navigator?.persistentBottomSheetNavigation?.close(it) == true -> {}
            navigator?.tabsNavigation?.back(it) == true -> {}
            else -> {
                // Also reached when navigator is null, so back with no navigator finishes the
                // activity.
                it.finish()
                logger("✕")
            }
        }
    }

    // Each layer is closed without checking the result, and the tabs are then reset. The modal
    // bottom sheet is left as it is.
    fun backToRoot(animated: Boolean = false) = activityRef?.get()?.let {
        navigator?.searchFormNavigation?.close(it)
        navigator?.persistentBottomSheetNavigation?.close(it)
        navigator?.overlayPersistentBottomSheetNavigation?.close(it)
        navigator?.overlayNavigation?.closeAll(it)
        navigator?.tabsNavigation?.backToRoot(it, animated)
    }

    fun closeAllOverlaysImmediately() = activityRef?.get()?.let {
        navigator?.overlayPersistentBottomSheetNavigation?.close(it)
        // Removes all overlays in one call, unlike closeAllOverlays, which pops them one by one
        // through back.
        navigator?.overlayNavigation?.closeAll(it)
    }

    fun closeAllOverlays() = activityRef?.get()?.let {
        navigator?.overlayPersistentBottomSheetNavigation?.close(it)
        // Loops until back reports nothing left to pop, or until navigator becomes null.
        while (navigator?.overlayNavigation?.back(it) == true) {
        }
    }

    fun closeSearchForm(animated: Boolean = true) = activityRef?.get()?.let {
        navigator?.searchFormNavigation?.close(it, animated)
    }

    fun closeModalBottomSheet() = activityRef?.get()?.let {
        navigator?.modalBottomSheetNavigation?.close(it)
    }

    fun closePersistentBottomSheet() = activityRef?.get()?.let {
        navigator?.persistentBottomSheetNavigation?.close(it)
    }

    fun closeOverlayPersistentBottomSheet() = activityRef?.get()?.let {
        navigator?.overlayPersistentBottomSheetNavigation?.close(it)
    }

    // Needs no attached activity, unlike most calls here.
    fun clearTabBackStack(tab: Tab) = navigator?.tabsNavigation?.tabBackStackManager?.clear(tab)

    fun clearTabBackStack() = navigator?.tabsNavigation?.tabBackStackManager?.clear()

    fun currentTab() = navigator?.tabsNavigation?.currentTab

    fun currentScreen() = activityRef?.get()?.let {
        navigator?.tabsNavigation?.currentScreen(it)
    }

    fun currentOverlay() = activityRef?.get()?.let {
        // Takes the last entry of the list; null when there are no overlays.
        navigator?.overlayNavigation?.currentOverlays(it)?.lastOrNull()
    }

    fun isSearchFormOpen() = activityRef?.get()?.let {
        navigator?.searchFormNavigation?.isOpen(it)
    }

    fun isModalBottomSheetOpen() = activityRef?.get()?.let {
        navigator?.modalBottomSheetNavigation?.isOpen(it)
    }

    // Reports 0 rather than null when there is no navigator or no overlay stack.
    fun overlayBackStackSize() = navigator?.overlayNavigation?.overlayBackStack?.size() ?: 0

    // Snapshots are saved or restored only while an activity is attached.
    fun saveState() = activityRef?.get()?.let { navigator?.saveSnapshots(it) }

    fun restoreState() = activityRef?.get()?.let { navigator?.restoreSnapshots(it) }

    // Each event becomes one log line: arrows show direction and the tab tag marks tab screens.
    // Event types not listed are ignored.
    fun logNavigationEvents(navigator: Navigator): Disposable {
        return navigator.observeNavigationEvents()
            .subscribeBy { event ->
                when (event) {
                    is OpenScreenEvent -> logger("→ [${event.tab.tag}] ${event.fragment.simpleName}")
                    is CloseScreenEvent -> logger("← [${event.tab.tag}] ${event.fragment.simpleName}")
                    is OpenOverlayEvent -> logger("↑ ${event.fragment.simpleName}")
                    is CloseOverlayEvent -> logger("↓ ${event.fragment.simpleName}")
                    is OpenBottomSheetEvent -> logger("↑ ${event.fragment.simpleName}")
                    is CloseBottomSheetEvent -> logger("↓ ${event.fragment.simpleName}")
                }
            }
    }
}
