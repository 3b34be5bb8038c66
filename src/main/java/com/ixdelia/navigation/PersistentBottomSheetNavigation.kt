/*
 * Shows one fragment in a persistent bottom sheet container and drives its BottomSheetBehavior
 * state. open makes the container visible, replaces the fragment and optionally applies a state;
 * close forces the sheet hideable and hides it. The remembered targetState lets setState ignore
 * repeated requests while the sheet is settling toward the same state. restoreSnapshots installs
 * the hidden-state callback that emits the close event and removes the fragment, and it is the
 * only place in this class that installs it.
 */
package com.ixdelia.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.jakewharton.rxrelay2.PublishRelay

class PersistentBottomSheetNavigation(
    private val containerViewId: Int
) {

    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()

    /**
     * Last state passed to the behavior; never reset, only compared while the sheet is settling.
     */
    private var targetState: Int? = null

    fun open(
        activity: FragmentActivity,
        fragment: Fragment,
        initialState: Int?
    ) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val bottomSheetContainer = bottomSheetContainer(activity)
        // The container is made visible before the fragment is attached and any initial state is
        // applied.
        bottomSheetContainer.visibility = View.VISIBLE

        fragmentTransaction.replace(containerViewId, fragment)
        fragmentTransaction.commitAllowingStateLoss()

        if (initialState != null) {
            setState(activity, initialState)
        }

        navigationEvents.accept(OpenBottomSheetEvent(fragment::class.java))
    }

    fun close(activity: FragmentActivity): Boolean {
        return if (currentBottomSheet(activity) != null) {
            val bottomSheetBehavior = bottomSheetBehavior(activity)
            val prevState = bottomSheetBehavior.isHideable
            bottomSheetBehavior(activity).isHideable = true
            setState(activity, BottomSheetBehavior.STATE_HIDDEN)
            // Returns the earlier isHideable value, so the result is true only if the sheet was
            // already hideable; isHideable stays true afterwards.
            prevState
        } else {
            false
        }
    }

    fun setState(activity: FragmentActivity, state: Int) {
        val bottomSheetBehavior = bottomSheetBehavior(activity)
        // Skips only a repeat request while settling: calling setState(EXPANDED) twice during one
        // settle applies it once, but a different state or a settled sheet always applies.
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_SETTLING
            || targetState == null
            || targetState != state
        ) {
            bottomSheetBehavior.state = state
            targetState = state
        }
    }

    fun removeBottomSheet(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val bottomSheet = currentBottomSheet(activity)
        if (bottomSheet != null) {
            fragmentTransaction.remove(bottomSheet)
        }
        // Committed even when no fragment was found; the container is hidden either way.
        fragmentTransaction.commitAllowingStateLoss()

        val bottomSheetContainer = bottomSheetContainer(activity)
        bottomSheetContainer.visibility = View.GONE
    }

    fun saveSnapshots(
        activity: FragmentActivity,
        snapshots: MutableMap<String, Any?>
    ) {
        val bottomSheetFragment = currentBottomSheet(activity)
        if (bottomSheetFragment != null && bottomSheetFragment is SavableFragment) {
            snapshots[bottomSheetFragment::class.java.name] = bottomSheetFragment.takeSnapshot()
        }
    }

    fun restoreSnapshots(
        activity: FragmentActivity,
        savedSnapshots: Map<String, Any?>
    ) {
        val bottomSheetFragment = currentBottomSheet(activity)
        if (bottomSheetFragment != null && bottomSheetFragment is SavableFragment) {
            bottomSheetFragment.setInitialSnapshot(savedSnapshots[bottomSheetFragment::class.java.name])
        }

        val bottomSheetBehavior = bottomSheetBehavior(activity)
        // When the sheet reaches STATE_HIDDEN, emits a close event for the shown fragment and
        // removes it; does nothing if the container is empty.
        bottomSheetBehavior.onClose {
            currentBottomSheet(activity)?.let { bottomSheet ->
                navigationEvents.accept(CloseBottomSheetEvent(bottomSheet::class.java))
                removeBottomSheet(activity)
            }
        }
    }

    fun currentBottomSheet(activity: FragmentActivity): Fragment? {
        val fragmentManager = activity.supportFragmentManager
        return fragmentManager.findFragmentById(containerViewId)
    }

    fun bottomSheetBehavior(activity: FragmentActivity): BottomSheetBehavior<View> {
        return BottomSheetBehavior.from(bottomSheetContainer(activity))
    }

    fun bottomSheetContainer(activity: FragmentActivity) =
        activity.findViewById<View>(containerViewId)

    fun BottomSheetBehavior<*>.onClose(function: (Int) -> Unit) {
        // setBottomSheetCallback keeps a single callback, so each call replaces the previous one.
        setBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                if (newState == BottomSheetBehavior.STATE_HIDDEN) {
                    function(newState)
                }
            }
        })
    }
}
