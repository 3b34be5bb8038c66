/*
 * Manages a stack of overlay fragments in one container view and publishes open and close events
 * on a relay. add stacks fragments on the FragmentManager back stack, while replace keeps the
 * replaced fragment in its own overlayBackStack so back can recreate it later. back first lets the
 * top overlay handle the press, then pops the FragmentManager stack, then restores from
 * overlayBackStack, and finally removes the overlay. Every method reads overlays through
 * currentOverlays and treats the last one as topmost.
 */
package com.ixdelia.navigation

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.backstack.BackStack
import com.ixdelia.navigation.backstack.BackStackEntry

class OverlayNavigation(
    private val containerViewId: Int
) {

    /**
     * Hot relay with no replay: subscribers see only events emitted after they subscribe.
     */
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()
    val overlayBackStack = BackStack()

    fun add(activity: FragmentActivity, fragment: Fragment, toBackStack: Boolean) {
        val currentOverlays = currentOverlays(activity)
        val current = currentOverlays.lastOrNull()

        val fragmentManager = activity.supportFragmentManager
        fragmentManager.beginTransaction().apply {
            // The first overlay uses the overlay_open animations; stacking over an existing one
            // uses the fragment_open animators.
            if (current != null) {
                setCustomAnimations(
                    R.animator.fragment_open_enter,
                    R.animator.fragment_open_exit
                )
            } else {
                setCustomAnimations(
                    R.anim.overlay_open_enter,
                    R.anim.overlay_open_exit
                )
            }
            add(containerViewId, fragment)
            // The first overlay is never put on the FragmentManager back stack, so back() later
            // removes it with a manual transaction.
            if (toBackStack && current != null) {
                addToBackStack(null)
            }
        }.commitAllowingStateLoss()

        navigationEvents.accept(OpenOverlayEvent(fragment::class.java))
    }

    fun replace(activity: FragmentActivity, fragment: Fragment, toBackStack: Boolean) {
        val currentOverlays = currentOverlays(activity)
        // With more than one overlay the check throws and the catch turns it into null, so the
        // replace animates like a first overlay and nothing is pushed.
        val current = try {
            check(currentOverlays.size <= 1) {
                "Failed to replace overlay, because container contains more than one overlays"
            }
            currentOverlays.lastOrNull()
        } catch (e: Throwable) {
            null
        }

        val fragmentManager = activity.supportFragmentManager
        fragmentManager.beginTransaction().apply {
            if (current != null) {
                setCustomAnimations(
                    R.animator.fragment_open_enter,
                    R.animator.fragment_open_exit
                )
            } else {
                setCustomAnimations(
                    R.anim.overlay_open_enter,
                    R.anim.overlay_open_exit
                )
            }
            replace(containerViewId, fragment)
        }.commitAllowingStateLoss()

        // The replaced fragment is saved as an entry so back() can recreate it; with toBackStack
        // false it is dropped.
        if (toBackStack && current != null) {
            overlayBackStack.push(
                BackStackEntry.Factory.create(current, activity.supportFragmentManager)
            )
        }

        navigationEvents.accept(OpenOverlayEvent(fragment::class.java))
    }

    fun back(activity: FragmentActivity): Boolean {
        val currentOverlays = currentOverlays(activity)
        // Returns false only when no overlay is shown; every other path consumes the press.
        val current = currentOverlays.lastOrNull() ?: return false

        if (current is OnBackPressHandler
            && current.onBackPressedHandled()) {
            return true
        }

        val fragmentManager = activity.supportFragmentManager

        // Any exception inside is swallowed, and the close event below is still emitted and true
        // returned.
        kotlin.runCatching {
            val popped = fragmentManager.popBackStackImmediate()
            // Nothing popped: recreate the last replaced overlay if one was saved, otherwise
            // remove the current overlay with the closing animation.
            if (!popped) {
                fragmentManager.beginTransaction().apply {
                    if (!overlayBackStack.isEmpty()) {
                        setCustomAnimations(
                            R.animator.fragment_close_enter,
                            R.animator.fragment_close_exit
                        )
                        replace(containerViewId, overlayBackStack.pop().recreateFragment(activity))
                    } else {
                        setCustomAnimations(
                            R.anim.overlay_close_enter,
                            R.anim.overlay_close_exit
                        )
                        remove(current)
                    }
                }.commitAllowingStateLoss()
            }
        }

        navigationEvents.accept(CloseOverlayEvent(current::class.java))
        return true
    }

    fun closeAll(activity: FragmentActivity): Boolean {
        val currentOverlays = currentOverlays(activity)
        if (currentOverlays.isEmpty()) return false

        val fragmentManager = activity.supportFragmentManager
        fragmentManager.beginTransaction().apply {
            setCustomAnimations(
                R.anim.overlay_close_enter,
                R.anim.overlay_close_exit
            )
            for (fragment in currentOverlays) {
                remove(fragment)
            }
        }.commitAllowingStateLoss()

        // Emits a close event for each visible overlay and then for each saved entry, emptying
        // overlayBackStack.
        currentOverlays.forEach { overlay ->
            navigationEvents.accept(CloseOverlayEvent(overlay::class.java))
        }
        while (!overlayBackStack.isEmpty()) {
            val entry = overlayBackStack.pop()
            navigationEvents.accept(CloseOverlayEvent(entry.fragmentClass))
        }

        return true
    }

    fun saveSnapshots(
        activity: FragmentActivity,
        snapshots: MutableMap<String, Any?>
    ) {
        currentOverlays(activity).forEach { overlay ->
            if (overlay is SavableFragment) {
                // Keyed by class name, so two overlays of the same class share one slot and the
                // later one wins.
                snapshots[overlay::class.java.name] = overlay.takeSnapshot()
            }
        }
    }

    fun restoreSnapshots(
        activity: FragmentActivity,
        savedSnapshots: Map<String, Any?>
    ) {
        currentOverlays(activity).forEach { overlay ->
            if (overlay is SavableFragment) {
                overlay.setInitialSnapshot(savedSnapshots[overlay::class.java.name])
            }
        }
    }

    fun currentOverlays(activity: FragmentActivity): List<Fragment> {
        // Filters by container id and isAdded, keeping the FragmentManager's list order.
        return activity.supportFragmentManager.fragments.filter {
            it.id == containerViewId
                    && it.isAdded
        }
    }
}
