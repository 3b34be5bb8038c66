/*
 * Implements ValueProvider by reading integer, boolean and dimension resources straight from
 * Android Resources.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources
import androidx.annotation.BoolRes
import androidx.annotation.DimenRes
import androidx.annotation.IntegerRes

class ResourcesValueProvider(
    private val resources: Resources
) : ValueProvider {

    override fun getInteger(@IntegerRes intRes: Int): Int =
        resources.getInteger(intRes)

    override fun getBoolean(@BoolRes boolRes: Int): Boolean =
        resources.getBoolean(boolRes)

    /**
     * Converts the dimension to whole pixels for the current display density and rounds it, so any
     * non-zero size becomes at least one pixel.
     */
    override fun getDimensionPixelSize(@DimenRes dimenRes: Int): Int =
        resources.getDimensionPixelSize(dimenRes)
}
