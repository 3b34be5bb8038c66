/*
 * Carries the promo result item whose search action was clicked.
 */
package ru.cyvatix.screen.results.events

import ru.cyvatix.screen.results.viewmodel.ResultItem

class HotelsPromoSearchClickedEvent(
        val item: ResultItem.HotelsPromoViewModel
)
