/*
 * Formats localized strings and plurals by resource id, so callers can build text without holding
 * a Context.
 */
package com.ixdelia.utils.resources

import androidx.annotation.PluralsRes
import androidx.annotation.StringRes

interface StringProvider {
    fun getString(@StringRes stringRes: Int, vararg formatArgs: Any?): String
    fun getQuantityString(@PluralsRes quantityStrRes: Int, quantity: Int, vararg formatArgs: Any?): String
}
