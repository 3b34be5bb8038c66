/*
 * Passes the hotels id and name to Tab, with the root search form's class name as the root and
 * SearchFragment's class name in allFragments. It creates the root fragment from the root search
 * form feature dependencies.
 */
package com.calbelor.ui.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import com.calbelor.core.R
import com.calbelor.dependencies.rootSearchFormFeatureDependencies
import com.calbelor.ui.screen.search.SearchFragment
import com.calbelor.ui.screen.searchform.root.RootSearchFormFragment
import com.ixdelia.navigation.Tab

object HotelsTab : Tab(
    id = R.id.bn_hotels,
    name = "Hotels",
    rootFragment = RootSearchFormFragment::class.java.name,
    allFragments = arrayOf(
        SearchFragment::class.java.name,
    )
) {

    override fun createRootFragment(context: Context): Fragment {
        return RootSearchFormFragment.create(rootSearchFormFeatureDependencies())
    }
}
