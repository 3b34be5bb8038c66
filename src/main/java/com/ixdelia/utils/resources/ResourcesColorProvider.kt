/*
 * Implements ColorProvider over Android Resources. Passing a null theme to
 * ResourcesCompat.getColor leaves theme attributes in color state lists unresolved.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources
import androidx.annotation.ColorRes
import androidx.core.content.res.ResourcesCompat

class ResourcesColorProvider(
    private val resources: Resources
) : ColorProvider {

    override fun getColor(@ColorRes colorRes: Int): Int =
        ResourcesCompat.getColor(resources, colorRes, null)
}
