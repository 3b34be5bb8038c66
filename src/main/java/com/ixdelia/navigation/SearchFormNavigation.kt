/*
 * Opens a search form fragment inside a SearchFormBottomSheetView and closes it, publishing open
 * and close events on a relay. The fragment always lives in R.id.searchFormContainer, while the
 * sheet view is found by the id passed in. Showing and dismissing go through the view, whose
 * closed listener removes the fragment; restoreSnapshots sets that same listener again after a
 * restore.
 */
package com.ixdelia.navigation

import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.view.SearchFormBottomSheetView

class SearchFormNavigation(
    private val bottomSheetViewId: Int
) {

    val navigationEvents: PublishRelay<NavigationEvent> = PublishRelay.create()


    fun isOpen(activity: FragmentActivity): Boolean {
        val bottomSheetView = bottomSheetView(activity)
        return bottomSheetView.isShowing
    }

    fun open(activity: FragmentActivity,
             fragment: Fragment,
             animate: Boolean) {
        // Already showing: the new fragment is ignored and no event is emitted.
        if (isOpen(activity)) return

        val bottomSheetView = bottomSheetView(activity)
        addFragment(activity, fragment)
        bottomSheetView.show(animate)
        bottomSheetView.setOnClosed {
            removeFragment(activity)
        }

        navigationEvents.accept(OpenBottomSheetEvent(fragment::class.java))
    }

    fun close(activity: FragmentActivity,
              animate: Boolean = true,
              fromBackPress: Boolean = false): Boolean {
        return if (isOpen(activity)) {
            // A form shown on back press finishes the activity instead; true is returned without a
            // close event.
            if (fromBackPress && bottomSheetView(activity).showedOnBackPress) {
                activity.finish()
            } else {
                bottomSheetView(activity).dismiss(animate)
                // The event carries this class, not the fragment's class.
                navigationEvents.accept(CloseBottomSheetEvent(SearchFormNavigation::class.java))
            }
            true
        } else {
            false
        }
    }

    fun saveSnapshots(activity: FragmentActivity,
                      snapshots: MutableMap<String, Any?>) {
        currentFragment(activity)?.let { fragment ->
            if (fragment is SavableFragment) {
                // Keyed by the fragment's class name, matching the lookup in restoreSnapshots.
                snapshots[fragment::class.java.name] = fragment.takeSnapshot()
            }
        }
    }

    fun restoreSnapshots(activity: FragmentActivity,
                         savedSnapshots: Map<String, Any?>) {
        currentFragment(activity)?.let { fragment ->
            if (fragment is SavableFragment) {
                fragment.setInitialSnapshot(savedSnapshots[fragment::class.java.name])
            }
        }

        bottomSheetView(activity).setOnClosed {
            removeFragment(activity)
        }
    }

    fun bottomSheetView(activity: FragmentActivity): SearchFormBottomSheetView {
        // Throws IllegalStateException if the view is missing and ClassCastException if it is
        // another view type.
        return checkNotNull(activity.findViewById<View>(bottomSheetViewId)) as SearchFormBottomSheetView
    }

    /**
     * Returns null when the container holds no fragment or the fragment is not yet added.
     */
    fun currentFragment(activity: FragmentActivity): Fragment? {
        return activity.supportFragmentManager
            .findFragmentById(R.id.searchFormContainer)
            ?.takeIf { it.isAdded }
    }

    fun addFragment(activity: FragmentActivity, fragment: Fragment) {
        val fragmentManager = activity.supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        transaction.add(R.id.searchFormContainer, fragment)
        transaction.commitAllowingStateLoss()
    }

    fun removeFragment(activity: FragmentActivity) {
        val fragmentManager = activity.supportFragmentManager
        // No transaction is made when no fragment is found.
        fragmentManager.findFragmentById(R.id.searchFormContainer)?.let { fragment ->
            fragmentManager.beginTransaction().apply {
                remove(fragment)
            }.commitAllowingStateLoss()
        }
    }
}
