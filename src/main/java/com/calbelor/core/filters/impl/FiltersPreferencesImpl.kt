/*
 * Gives FiltersPreferences its filter snapshot, stored in the app's default shared preferences
 * under the key "FILTERS_SNAPSHOT".
 */
package com.calbelor.core.filters.impl

import android.app.Application
import android.preference.PreferenceManager
import com.calbelor.core.filters.FiltersPreferences
import io.pritavia.typedvalue.delegate.PreferenceDelegate

class FiltersPreferencesImpl(app: Application) : FiltersPreferences {

    val delegate = PreferenceDelegate(PreferenceManager.getDefaultSharedPreferences(app))

    override val filtersSnapshot = FiltersSnapshotValue(delegate, "FILTERS_SNAPSHOT")

    companion object

}
