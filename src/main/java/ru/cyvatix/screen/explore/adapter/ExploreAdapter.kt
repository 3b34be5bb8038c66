/*
 * Explore list adapter that registers one delegate per row kind, all given the same relay, so taps
 * from every row arrive on one stream.
 */
package ru.cyvatix.screen.explore.adapter

import com.jakewharton.rxrelay2.PublishRelay
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter

import ru.cyvatix.screen.explore.ExploreListItem

class ExploreAdapter(
    viewActions: PublishRelay<Any>
) : ListDelegationAdapter<List<ExploreListItem>>() {
    init {
        // Each row goes to the delegate whose isForViewType claims it; the four item types are
        // disjoint, so exactly one delegate matches a given item.
        delegatesManager.addDelegate(PriceMapAdapterDelegate(viewActions))
        delegatesManager.addDelegate(DiscoveryAdapterDelegate(viewActions))
        delegatesManager.addDelegate(AnywhereSearchAdapterDelegate(viewActions))
        delegatesManager.addDelegate(SpecialOffersAdapterDelegate(viewActions))
    }
}
