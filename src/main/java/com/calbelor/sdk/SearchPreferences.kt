/*
 * Exposes the current and the last search parameters as stored typed values.
 */
package com.calbelor.sdk

import com.calbelor.sdk.model.SearchParams

import io.pritavia.typedvalue.TypedValue

interface SearchPreferences {

    val searchParams: TypedValue<SearchParams>
    val lastSearchSearchParams: TypedValue<SearchParams>
}
