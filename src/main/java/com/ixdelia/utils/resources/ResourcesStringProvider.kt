/*
 * Implements StringProvider by forwarding to Android Resources, spreading the vararg array so each
 * format argument reaches the platform formatter on its own.
 */
package com.ixdelia.utils.resources

import android.content.res.Resources
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

class ResourcesStringProvider(
    private val resources: Resources
) : StringProvider {

    override fun getString(@StringRes stringRes: Int, vararg formatArgs: Any?): String =
        resources.getString(stringRes, *formatArgs)

    /**
     * The quantity only picks the plural form for the current locale and is not a format argument,
     * so it must also be in formatArgs to be printed.
     */
    override fun getQuantityString(@PluralsRes quantityStrRes: Int, quantity: Int, vararg formatArgs: Any?): String =
        resources.getQuantityString(quantityStrRes, quantity, *formatArgs)
}
