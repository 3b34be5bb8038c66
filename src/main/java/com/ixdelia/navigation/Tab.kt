package com.ixdelia.navigation

import android.content.Context
import androidx.fragment.app.Fragment

abstract class Tab(

    /**
     * Id of the tab.
     */
    val id: Int,


    /**
     * Tab name, its tag.
     */
    name: String,


    /**
     * The fully qualified class name of the first tab's root fragment.
     */
    private val rootFragment: String,


    /**
     * The fully qualified class names of additional tab's root fragments.
     */
    private val allFragments: Array<String> = arrayOf(),

    /**
     * Root fragments too: screens that open as the tab's only screen, such as a search flow.
     */
    private val dialogRoots: Array<String> = arrayOf()

) {
    val tag: String = name

    /**
     * All root fragments of the tab (includes both additional and main root fragments).
     */
    val rootFragments = allFragments + dialogRoots + rootFragment

    /**
     * Always builds the main root fragment, never an additional one; override to supply arguments
     * or another fragment.
     */
    open fun createRootFragment(context: Context): Fragment {
        // Instantiated reflectively by class name, so the fragment needs a public no-argument
        // constructor.
        return Fragment.instantiate(context, rootFragment)
    }
}
