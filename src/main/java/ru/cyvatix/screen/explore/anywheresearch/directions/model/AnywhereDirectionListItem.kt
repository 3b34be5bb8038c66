/*
 * Diffing defaults: same content means equals is true, and same item only requires the same
 * runtime class.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.model

interface AnywhereDirectionListItem {
    fun isSameContent(other: AnywhereDirectionListItem): Boolean = this == other
    fun isSameItem(other: AnywhereDirectionListItem): Boolean = this::class == other::class
}
