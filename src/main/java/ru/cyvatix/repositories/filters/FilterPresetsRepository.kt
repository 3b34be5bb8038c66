/*
 * Holds filter presets as a nullable key-to-value map, filled one entry at a time or from a URI's
 * query parameters, and reset to null on clear.
 */
package ru.cyvatix.repositories.filters

import android.net.Uri

class FilterPresetsRepository {
    var presets: MutableMap<String, String?>? = null
        private set

    fun addFilterPreset(key: String, value: String) {
        if (presets == null) {
            presets = mutableMapOf()
        }
        presets?.put(key, value)
    }

    fun saveFilterPresets(data: Uri) {
        data.let { uri ->
            if (!uri.isOpaque && uri.path?.isNotBlank() == true) {
                val names = uri.queryParameterNames
                // Replaces the earlier map outright, so presets added through addFilterPreset are
                // discarded.
                presets = names.associateWithTo(mutableMapOf()) { uri.getQueryParameter(it) }
            }
        }
    }

    fun clearPredefinedFilters() {
        presets = null
    }
}
