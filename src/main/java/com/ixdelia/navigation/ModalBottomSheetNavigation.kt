/*
 * Drives a modal bottom sheet view, looked up in the activity by id, and the fragment hosted in
 * its container. open adds the fragment, shows the sheet, sets its title, registers a close
 * callback that removes the fragment, then publishes an OpenBottomSheetEvent. close dismisses the
 * view and publishes a CloseBottomSheetEvent. Navigator merges navigationEvents with its other
 * parts. The snapshot methods store the current fragment's state under its class name.
 */
package com.ixdelia.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.view.BottomSheetView

open class ModalBottomSheetNavigation(private val bottomSheetViewId: Int) {

    /**
     * A PublishRelay has no replay and never terminates, so subscribers only get events sent after
     * they subscribe.
     */
    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()

    fun isOpen(activity: FragmentActivity): Boolean {
        val bottomSheetView = bottomSheetView(activity)
        return bottomSheetView.isBottomSheetOpened
    }

    open fun open(
        activity: FragmentActivity,
        pushed: Fragment,
        headerTitle: String?,
        headerSubtitle: String?,
        animated: Boolean = false
    ) {
        // A second open while one is showing does nothing and emits no event.
        if (isOpen(activity)) return

        val bottomSheetView = bottomSheetView(activity)
        // The transaction runs asynchronously, so the fragment may not be added yet when the sheet
        // shows.
        addFragment(activity, pushed)

        bottomSheetView.show()
        bottomSheetView.setTitle(headerTitle, headerSubtitle)
        bottomSheetView.setOnClosed {
            removeFragment(activity)
        }

        navigationEvents.accept(OpenBottomSheetEvent(pushed::class.java))
    }

    fun updateBottomSheetState(activity: FragmentActivity) {
        val bottomSheetView = bottomSheetView(activity)
        bottomSheetView.updateBottomSheetState()
    }

    open fun close(activity: FragmentActivity): Boolean {
        // Returns false and emits nothing when the sheet is not open.
        if (!isOpen(activity)) return false
        val bottomSheetView = bottomSheetView(activity)
        bottomSheetView.dismiss()

        navigationEvents.accept(CloseBottomSheetEvent(bottomSheetView::class.java))

        return true
    }

    fun saveSnapshots(activity: FragmentActivity, snapshots: MutableMap<String, Any?>) {
        val fragment = currentFragment(activity)
        if (fragment != null && fragment is SavableFragment) {
            snapshots[fragment::class.java.name] = fragment.takeSnapshot()
        }
    }

    fun restoreSnapshots(activity: FragmentActivity, savedSnapshots: Map<String, Any?>) {
        val fragment = currentFragment(activity)
        if (fragment != null && fragment is SavableFragment) {
            fragment.setInitialSnapshot(savedSnapshots[fragment::class.java.name])
        }
        // Re-registered here with the activity passed now, since the callback set in open captured
        // the activity given then.
        bottomSheetView(activity).setOnClosed { removeFragment(activity) }
    }

    fun bottomSheetView(activity: FragmentActivity): BottomSheetView {
        // checkNotNull throws IllegalStateException if no view has this id; the cast throws
        // ClassCastException for another view type.
        return checkNotNull(activity.findViewById<View>(bottomSheetViewId)) as BottomSheetView
    }

    fun currentFragment(activity: FragmentActivity): Fragment? = activity.supportFragmentManager
        .findFragmentById(R.id.bottomSheetViewContainer)
        ?.takeIf { it.isAdded }

    private fun addFragment(activity: FragmentActivity, pushed: Fragment) {
        activity.supportFragmentManager
            .beginTransaction()
            .add(R.id.bottomSheetViewContainer, pushed)
            .commitAllowingStateLoss()
    }

    private fun removeFragment(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        val fragment = fragmentManager.findFragmentById(R.id.bottomSheetViewContainer)

        if (fragment != null) {
            fragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
        }
    }
}
