package ru.cyvatix.screen.explore.offers

import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.explore.offers.model.SpecialOfferListItem

/**
 * The special offers list; SpecialOfferAdapterDelegate draws the offers.
 */
class SpecialOffersAdapter : ListDelegationAdapter<List<SpecialOfferListItem>>() {
    init {
        delegatesManager.addDelegate(SpecialOfferAdapterDelegate())
    }
}
