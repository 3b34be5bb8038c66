package com.ixdelia.navigation.backstack

import android.content.Context
import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import com.ixdelia.navigation.SavableFragment

/**
 * A screen that left the container: its class, arguments, saved view state and, for a
 * SavableFragment, its snapshot, enough to build it again.
 */
class BackStackEntry(
    val fragmentClass: Class<out Fragment>,
    private val arguments: Bundle?,
    private val savedState: Fragment.SavedState?,
    private val snapshot: Any?
) {

    fun recreateFragment(context: Context): Fragment {
        val fragment = Fragment.instantiate(context, fragmentClass.name, arguments)
        fragment.setInitialSavedState(savedState)
        (fragment as? SavableFragment)?.setInitialSnapshot(snapshot)
        return fragment
    }

    companion object Factory {

        /**
         * The fragment must still be added to fragmentManager.
         */
        fun create(fragment: Fragment, fragmentManager: FragmentManager) = BackStackEntry(
            fragment::class.java,
            fragment.arguments,
            fragmentManager.saveFragmentInstanceState(fragment),
            (fragment as? SavableFragment)?.takeSnapshot()
        )
    }
}
