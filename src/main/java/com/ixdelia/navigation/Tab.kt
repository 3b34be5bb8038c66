package com.ixdelia.navigation

import android.content.Context
import androidx.fragment.app.Fragment

abstract class Tab(

    /**
     * Id of the tab.
     */
    val id: Int,


    /**
     * Tab tag.
     */
    val tag: String,


    /**
     * The fully qualified class name of the first tab's root fragment.
     */
    private val mainRootFragment: String,


    /**
     * The fully qualified class names of additional tab's root fragments.
     */
    private val additionalRootFragments: Array<String> = arrayOf()

) {
    /**
     * All root fragments of the tab (includes both additional and main root fragments).
     */
    val rootFragments = additionalRootFragments + mainRootFragment

    /**
     * Always builds the main root fragment, never an additional one; override to supply arguments
     * or another fragment.
     */
    open fun createRootFragment(context: Context): Fragment {
        // Instantiated reflectively by class name, so the fragment needs a public no-argument
        // constructor.
        return Fragment.instantiate(context, mainRootFragment)
    }
}
