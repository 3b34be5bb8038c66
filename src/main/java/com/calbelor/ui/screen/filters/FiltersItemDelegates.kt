/*
 * Maps each kind of filter-screen list item to the view that shows it. Each nested class pairs one
 * FiltersItemModel case with one view type. It answers whether a given item is its case and builds
 * a fresh view for it. Views that need the screen's FiltersComponent or a ValueAnimator for
 * shimmering get them through the delegate's constructor, and the delegate passes those same held
 * instances to every view it creates. GroupTitleDelegate matches items by type, and every other
 * delegate matches by equality with a single FiltersItemModel value.
 */
package com.calbelor.ui.screen.filters

import android.animation.ValueAnimator
import android.view.ViewGroup

import com.calbelor.ui.screen.filters.agencies.AgenciesFilterView
import com.calbelor.ui.screen.filters.amenities.hotel.HotelAmenitiesFilterView
import com.calbelor.ui.screen.filters.amenities.room.RoomAmenitiesFilterView
import com.calbelor.ui.screen.filters.chain.ChainsFilterView
import com.calbelor.ui.screen.filters.distance.DistanceFilterView
import com.calbelor.ui.screen.filters.districts.DistrictsFilterView
import com.calbelor.ui.screen.filters.mealspayment.MealsPaymentFilterView
import com.calbelor.ui.screen.filters.name.HotelNameFilterView
import com.calbelor.ui.screen.filters.price.PriceFilterView
import com.calbelor.ui.screen.filters.properties.PropertyTypesFilterView
import com.calbelor.ui.screen.filters.rating.RatingFilterView
import com.calbelor.ui.screen.filters.restore.RestoreFiltersView
import com.calbelor.ui.screen.filters.reviewscount.ReviewsCountFilterView
import com.calbelor.ui.screen.filters.sort.SortItemView
import com.calbelor.ui.screen.filters.stars.StarRatingFilterView
import com.calbelor.ui.screen.filters.userlanguage.UserLanguageFilterView
import com.calbelor.ui.screen.filters.vibe.VibeFilterView
import com.calbelor.ui.screen.filters.widget.title.GroupTitleView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate

// Adapter delegates that create the filter screen's item views
object FiltersItemDelegates {

    /**
     * Needs both the component and the shimmer animator. The animator field goes unchanged into
     * every AgenciesFilterView this delegate creates, so all of them drive from the one instance
     * given at construction.
     */
    class AgenciesFilterDelegate(
        @JvmField val component: FiltersComponent,
        @JvmField val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<FiltersItemModel.AgenciesFilter, AgenciesFilterView>() {
        /**
         * Builds a new view on each call. The parent is only passed through to
         * AgenciesFilterView.create, and nothing here binds item data to the view.
         */
        override fun createView(parent: ViewGroup): AgenciesFilterView =
            AgenciesFilterView.create(parent, component, shimmerAnimator)

        /**
         * Matches by equality, so only an item equal to FiltersItemModel.AgenciesFilter returns
         * true. Any other item, including other filter cases, returns false.
         */
        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.AgenciesFilter
    }

    /**
     * Takes only the component, so ChainsFilterView.create receives no animator from this
     * delegate.
     */
    class ChainsFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.ChainsFilter, ChainsFilterView>() {
        override fun createView(parent: ViewGroup): ChainsFilterView =
            ChainsFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.ChainsFilter
    }

    class DistanceFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.DistanceFilter, DistanceFilterView>() {
        override fun createView(parent: ViewGroup): DistanceFilterView =
            DistanceFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.DistanceFilter
    }

    class DistrictsFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.DistrictsFilter, DistrictsFilterView>() {
        override fun createView(parent: ViewGroup): DistrictsFilterView =
            DistrictsFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.DistrictsFilter
    }

    /**
     * Has no constructor values, so it holds no state and builds every title view from the parent
     * alone.
     */
    class GroupTitleDelegate : BaseAdapterDelegate<FiltersItemModel.GroupTitle, GroupTitleView>() {
        override fun createView(parent: ViewGroup): GroupTitleView =
            GroupTitleView.create(parent)

        /**
         * Unlike the other delegates, this checks the type with is rather than equality. As a
         * result, any instance of GroupTitle matches, not just one particular value.
         */
        override fun isForViewType(item: Any): Boolean = item is FiltersItemModel.GroupTitle
    }

    class HotelAmenitiesFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.HotelAmenitiesFilter, HotelAmenitiesFilterView>() {
        override fun createView(parent: ViewGroup): HotelAmenitiesFilterView =
            HotelAmenitiesFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.HotelAmenitiesFilter
    }

    /**
     * Same shape as the other component-only delegates. The hotel name view gets the component but
     * no animator.
     */
    class HotelNameFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.HotelNameFilter, HotelNameFilterView>() {
        override fun createView(parent: ViewGroup): HotelNameFilterView =
            HotelNameFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.HotelNameFilter
    }

    /**
     * Like the agencies delegate, it carries the animator so the meals and payment view can share
     * it with the other shimmering rows built from the same instance.
     */
    class MealsPaymentFilterDelegate(
        @JvmField val component: FiltersComponent,
        @JvmField val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<FiltersItemModel.MealsPaymentFilter, MealsPaymentFilterView>() {
        override fun createView(parent: ViewGroup): MealsPaymentFilterView =
            MealsPaymentFilterView.create(parent, component, shimmerAnimator)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.MealsPaymentFilter
    }

    /**
     * This is the only delegate here that takes the animator without a FiltersComponent.
     * PriceFilterView.create receives just the parent and the animator.
     */
    class PriceFilterDelegate(
        @JvmField val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<FiltersItemModel.PriceFilter, PriceFilterView>() {
        override fun createView(parent: ViewGroup): PriceFilterView =
            PriceFilterView.create(parent, shimmerAnimator)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.PriceFilter
    }

    class PropertyTypesFilterDelegate(
        @JvmField val component: FiltersComponent,
        @JvmField val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<FiltersItemModel.PropertyTypesFilter, PropertyTypesFilterView>() {
        override fun createView(parent: ViewGroup): PropertyTypesFilterView =
            PropertyTypesFilterView.create(parent, component, shimmerAnimator)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.PropertyTypesFilter
    }

    /**
     * Takes nothing, and RatingFilterView.create gets only the parent. The rating view is
     * therefore built without the component or the animator.
     */
    class RatingFilterDelegate : BaseAdapterDelegate<FiltersItemModel.RatingFilter, RatingFilterView>() {
        override fun createView(parent: ViewGroup): RatingFilterView =
            RatingFilterView.create(parent)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.RatingFilter
    }

    /**
     * The restore row is matched and built the same way as the filter rows, with both the
     * component and the animator.
     */
    class RestoreFiltersDelegate(
        @JvmField val component: FiltersComponent,
        @JvmField val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<FiltersItemModel.RestoreFilters, RestoreFiltersView>() {
        override fun createView(parent: ViewGroup): RestoreFiltersView =
            RestoreFiltersView.create(parent, component, shimmerAnimator)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.RestoreFilters
    }

    class ReviewsCountFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.ReviewsCountFilter, ReviewsCountFilterView>() {
        override fun createView(parent: ViewGroup): ReviewsCountFilterView =
            ReviewsCountFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.ReviewsCountFilter
    }

    class RoomAmenitiesFilterDelegate(
        @JvmField val component: FiltersComponent,
        @JvmField val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<FiltersItemModel.RoomAmenitiesFilter, RoomAmenitiesFilterView>() {
        override fun createView(parent: ViewGroup): RoomAmenitiesFilterView =
            RoomAmenitiesFilterView.create(parent, component, shimmerAnimator)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.RoomAmenitiesFilter
    }

    /**
     * The sort row is handled like a filter. It is matched by equality with
     * FiltersItemModel.SortItem and built with the component and the animator.
     */
    class SortItemDelegate(
        @JvmField val component: FiltersComponent,
        @JvmField val shimmerAnimator: ValueAnimator
    ) : BaseAdapterDelegate<FiltersItemModel.SortItem, SortItemView>() {
        override fun createView(parent: ViewGroup): SortItemView =
            SortItemView.create(parent, component, shimmerAnimator)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.SortItem
    }

    /**
     * Component-only, like chains and distance. The star rating view gets no animator.
     */
    class StarRatingFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.StarRatingFilter, StarRatingFilterView>() {
        override fun createView(parent: ViewGroup): StarRatingFilterView =
            StarRatingFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.StarRatingFilter
    }

    /**
     * Component-only. The user language view is built with the parent and the component.
     */
    class UserLanguageFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.UserLanguageFilter, UserLanguageFilterView>() {
        override fun createView(parent: ViewGroup): UserLanguageFilterView =
            UserLanguageFilterView.create(parent, component)

        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.UserLanguageFilter
    }

    class VibeFilterDelegate(
        @JvmField val component: FiltersComponent
    ) : BaseAdapterDelegate<FiltersItemModel.VibeFilter, VibeFilterView>() {
        override fun createView(parent: ViewGroup): VibeFilterView =
            VibeFilterView.create(parent, component)

        /**
         * An item that equals none of the values checked in this object and is not a GroupTitle
         * gets false from every isForViewType here.
         */
        override fun isForViewType(item: Any): Boolean = item == FiltersItemModel.VibeFilter
    }
}
