/*
 * Stores a RegionalSettingsRequestState in a KeyValueDelegate as one fixed string tag per enum
 * constant. set writes the tag that getTag returns. get reads the string back, using the default
 * value's tag when the key is absent, and maps the tag to its constant.
 */
package ru.cyvatix.preferences.value

import io.pritavia.typedvalue.KeyValueDelegate
import io.pritavia.typedvalue.TypedValue

class RegionalSettingsRequestStateValue(delegate: KeyValueDelegate, key: String, defaultValue: RegionalSettingsRequestState) : TypedValue<RegionalSettingsRequestState>(delegate, key, defaultValue) {

    override fun set(value: RegionalSettingsRequestState) = delegate.putString(key, getTag(value))

    override fun get(): RegionalSettingsRequestState {
        // Any stored string that matches none of the three tags falls back to defaultValue instead
        // of failing.
        return when (delegate.getString(key, getTag(defaultValue))) {
            TAG_NOT_REQUESTED -> RegionalSettingsRequestState.NOT_REQUESTED
            TAG_REQUESTED -> RegionalSettingsRequestState.REQUESTED
            TAG_SKIPPED -> RegionalSettingsRequestState.SKIPPED

            else -> defaultValue
        }
    }

    /**
     * The when must cover every constant, so a new enum constant will not compile until it gets a
     * tag here. The matching branch in get has to be added by hand.
     */
    fun getTag(state: RegionalSettingsRequestState): String {
        return when (state) {
            RegionalSettingsRequestState.NOT_REQUESTED -> TAG_NOT_REQUESTED
            RegionalSettingsRequestState.REQUESTED -> TAG_REQUESTED
            RegionalSettingsRequestState.SKIPPED -> TAG_SKIPPED
        }
    }

    private companion object {
        // Stored preference values for each state
        const val TAG_NOT_REQUESTED = ".REGIONAL_SETTINGS_NOT_REQUESTED"
        const val TAG_REQUESTED = ".REGIONAL_SETTINGS_REQUESTED"
        const val TAG_SKIPPED = ".REGIONAL_SETTINGS_SKIPPED"
    }
}
