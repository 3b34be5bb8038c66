/*
 * The three states a regional-settings request can be in.
 */
package ru.cyvatix.preferences.value

enum class RegionalSettingsRequestState {
    NOT_REQUESTED,
    REQUESTED,
    SKIPPED
}
