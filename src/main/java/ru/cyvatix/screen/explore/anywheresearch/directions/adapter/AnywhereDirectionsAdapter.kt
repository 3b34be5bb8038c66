/*
 * Delegation adapter over a list of direction rows, registering one delegate per row type; only
 * the direction item delegate receives the click relay.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.adapter

import com.jakewharton.rxrelay2.PublishRelay
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem

class AnywhereDirectionsAdapter(viewActions: PublishRelay<Any>) :
    ListDelegationAdapter<List<AnywhereDirectionListItem>>() {

    init {
        delegatesManager.addDelegate(AnywhereDirectionItemAdapterDelegate(viewActions))
        delegatesManager.addDelegate(AnywhereDirectionsHeaderAdapterDelegate())
        delegatesManager.addDelegate(AnywhereBestDirectionHeaderAdapterDelegate())
    }
}
