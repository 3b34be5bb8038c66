package ru.cyvatix.screen.explore.anywheresearch.directions.model

/**
 * The object of [AnywhereDirectionListItem] for "Best Direction" header on the screen.
 */
object AnywhereBestDirectionHeaderListItem : AnywhereDirectionListItem
