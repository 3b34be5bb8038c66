/*
 * Stateless divider row; every use is the same object instance.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.model

import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

object DividerListItem : AnywhereDirectionListItem
