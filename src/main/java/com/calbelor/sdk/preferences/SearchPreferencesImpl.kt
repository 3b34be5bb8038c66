/*
 * Provides two independent SearchParams stores, the current search form and the last search that
 * ran. Both are kept in the app's default shared preferences through one delegate.
 */
package com.calbelor.sdk.preferences

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.sdk.SearchPreferences
import com.calbelor.sdk.model.SearchParamsFactory
import com.ixdelia.utils.resources.StringProvider
import io.pritavia.typedvalue.delegate.PreferenceDelegate

internal class SearchPreferencesImpl(app: Application, stringProvider: StringProvider) : SearchPreferences {

    private val delegate = PreferenceDelegate(
        PreferenceManager.getDefaultSharedPreferences(app)
    )
    override val searchParams = SearchParamsValue(
        delegate,
        "search_form_1",
        SearchParamsFactory.createDefaultSearchFormData(stringProvider)
    )
    /**
     * A separate root key keeps these sub-entries apart from the form's, although both start from
     * the same factory default.
     */
    override val lastSearchSearchParams = SearchParamsValue(
        delegate,
        "LAST_SEARCH_SEARCH_PARAMS",
        SearchParamsFactory.createDefaultSearchFormData(stringProvider)
    )
}
