/*
 * Stateless loading row, shared as a single object instance.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

object ProgressListItem : AnywhereDirectionListItem
