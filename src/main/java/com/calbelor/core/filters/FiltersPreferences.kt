/*
 * Declares one typed value that holds a filter snapshot as a string-keyed map of arbitrary values.
 */
package com.calbelor.core.filters

import io.pritavia.typedvalue.TypedValue

interface FiltersPreferences {

    val filtersSnapshot: TypedValue<Map<String, @JvmSuppressWildcards Any>>
}
