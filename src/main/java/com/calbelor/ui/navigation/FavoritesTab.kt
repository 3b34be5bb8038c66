/*
 * Passes the favorites id, name and root fragment class name to Tab. It creates the root fragment
 * by giving FavoritesFragment.create the favorites feature dependencies.
 */
package com.calbelor.ui.navigation

import android.content.Context
import androidx.fragment.app.Fragment
import com.calbelor.core.R
import com.calbelor.dependencies.favoritesFeatureDependencies
import com.calbelor.feature.favorites.FavoritesFragment
import com.ixdelia.navigation.Tab

object FavoritesTab : Tab(
    id = R.id.bn_favorites,
    name = "Favorites",
    rootFragment = FavoritesFragment::class.java.name
) {

    override fun createRootFragment(context: Context): Fragment {
        return FavoritesFragment.create(favoritesFeatureDependencies())
    }
}
