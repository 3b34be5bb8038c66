/*
 * Holds the four adapter delegates that ItemsAdapter registers, one for each row kind of
 * DistanceTargetPickerItemModel. Each delegate claims an item with a type check in isForViewType
 * and builds its row view in createView, while binding is left to BaseAdapterDelegate. The user
 * location, destination point and POI delegates pass the fragment's viewActions relay into their
 * views, so those rows can publish actions that reach the fragment's view interface.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import android.view.ViewGroup
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.DestinationPoint
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.GroupTitle
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.Poi
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemModel.UserLocation
import com.calbelor.ui.screen.filters.distance.targetpicker.item.DestinationPointView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.GroupTitleView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.PoiView
import com.calbelor.ui.screen.filters.distance.targetpicker.item.UserLocationView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object DistanceTargetPickerItemDelegates {

    /**
     * Takes no relay, so title rows cannot publish any view action.
     */
    class GroupTitleDelegate :
        BaseAdapterDelegate<GroupTitle, GroupTitleView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is GroupTitle
        }

        override fun createView(parent: ViewGroup): GroupTitleView {
            return GroupTitleView.create(parent)
        }
    }

    /**
     * Matches any DestinationPoint, so both the SearchPoint and the MapPoint subtypes render with
     * DestinationPointView.
     */
    class MapPointDelegate(
        private val viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
    ) : BaseAdapterDelegate<DestinationPoint, DestinationPointView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is DestinationPoint
        }

        override fun createView(parent: ViewGroup): DestinationPointView {
            return DestinationPointView.create(parent, viewActions)
        }
    }

    /**
     * Claims Poi items whatever DistanceTarget they wrap and gives each PoiView the shared relay.
     */
    class PoiDelegate(
        private val viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
    ) : BaseAdapterDelegate<Poi, PoiView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is Poi
        }

        override fun createView(parent: ViewGroup): PoiView {
            return PoiView.create(parent, viewActions)
        }
    }

    /**
     * UserLocation is a singleton object, so the is check matches that one instance.
     */
    class UserLocationDelegate(
        private val viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
    ) : BaseAdapterDelegate<UserLocation, UserLocationView>() {

        override fun isForViewType(item: Any): Boolean {
            return item is UserLocation
        }

        override fun createView(parent: ViewGroup): UserLocationView {
            return UserLocationView.create(parent, viewActions)
        }
    }
}
