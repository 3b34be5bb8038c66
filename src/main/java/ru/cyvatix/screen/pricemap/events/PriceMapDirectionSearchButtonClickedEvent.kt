package ru.cyvatix.screen.pricemap.events

import ru.cyvatix.screen.pricemap.city.PriceMapDirectionModel

/**
 * Posted on the bus when the search button of a price map city is tapped.
 */
class PriceMapDirectionSearchButtonClickedEvent(val originIata: String, val direction: PriceMapDirectionModel)
