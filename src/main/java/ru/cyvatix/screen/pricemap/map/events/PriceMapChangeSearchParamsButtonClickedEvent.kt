package ru.cyvatix.screen.pricemap.map.events

import ru.cyvatix.screen.pricemap.city.PriceMapDirectionModel

/**
 * Posted on the bus when the change-dates button of a price map city is tapped.
 */
class PriceMapChangeSearchParamsButtonClickedEvent(val originIata: String, val direction: PriceMapDirectionModel)
