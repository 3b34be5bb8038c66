/*
 * Passes the profile id, name and root fragment class name to Tab. It creates the root fragment by
 * giving ProfileFragment.create the profile feature dependencies.
 */
package com.calbelor.ui.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import com.calbelor.core.R
import com.calbelor.dependencies.profileFeatureDependencies
import com.calbelor.feature.profile.main.ProfileFragment
import com.ixdelia.navigation.Tab

object ProfileTab : Tab(
    id = R.id.bn_profile,
    name = "Profile",
    rootFragment = ProfileFragment::class.java.name
) {

    override fun createRootFragment(context: Context): Fragment {
        return ProfileFragment.create(profileFeatureDependencies())
    }
}
