/*
 * Supplies one adapter delegate for each kind of search-results card. Each delegate builds its
 * card through that view's create factory and claims an item when the item matches its model. Most
 * kinds are matched by equality with a single model value, so only that exact value is claimed,
 * while group titles are matched by type. Three delegates take an object in their constructor and
 * hand the same instance to every view they create.
 */
package com.calbelor.ui.screen.search.list.card

import android.animation.ValueAnimator
import android.view.ViewGroup
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.screen.search.list.card.distancefilter.DistanceFilterCardView
import com.calbelor.ui.screen.search.list.card.distancetarget.DistanceTargetCardView
import com.calbelor.ui.screen.search.list.card.price.PriceFilterCardPlaceholderView
import com.calbelor.ui.screen.search.list.card.price.PriceFilterCardView
import com.calbelor.ui.screen.search.list.card.rating.RatingFilterCardView
import com.calbelor.ui.screen.search.list.card.tough.AdjustFiltersCardView
import com.calbelor.ui.screen.search.list.card.tough.ToughFiltersCardView
import com.calbelor.ui.screen.search.list.card.title.GroupTitleCardView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Holds no state of its own and only groups the delegate classes.
 */
class ResultsItemDelegates {

    class ToughFilters : BaseAdapterDelegate<ResultsItemModel.ToughFilters, ToughFiltersCardView>() {

        override fun createView(parent: ViewGroup): ToughFiltersCardView {
            return ToughFiltersCardView.create(parent)
        }

        override fun isForViewType(item: Any): Boolean = item == ResultsItemModel.ToughFilters
    }

    class AdjustFilters : BaseAdapterDelegate<ResultsItemModel.AdjustFilters, AdjustFiltersCardView>() {

        override fun createView(parent: ViewGroup): AdjustFiltersCardView {
            return AdjustFiltersCardView.create(parent)
        }

        override fun isForViewType(item: Any): Boolean = item == ResultsItemModel.AdjustFilters
    }

    class GroupTitle : BaseAdapterDelegate<ResultsItemModel.GroupTitle, GroupTitleCardView>() {

        override fun createView(parent: ViewGroup): GroupTitleCardView {
            return GroupTitleCardView.create(parent)
        }

        /**
         * This is a type check rather than an equality check, so every GroupTitle instance matches
         * whatever its contents are.
         */
        override fun isForViewType(item: Any): Boolean = item is ResultsItemModel.GroupTitle
    }

    class DistanceFilter : BaseAdapterDelegate<ResultsItemModel.DistanceFilter, DistanceFilterCardView>() {

        override fun createView(parent: ViewGroup): DistanceFilterCardView {
            return DistanceFilterCardView.create(parent)
        }

        override fun isForViewType(item: Any): Boolean = item == ResultsItemModel.DistanceFilter
    }

    class RatingFilter : BaseAdapterDelegate<ResultsItemModel.RatingFilter, RatingFilterCardView>() {

        override fun createView(parent: ViewGroup): RatingFilterCardView {
            return RatingFilterCardView.create(parent)
        }

        override fun isForViewType(item: Any): Boolean = item == ResultsItemModel.RatingFilter
    }

    /**
     * Every price card created by this delegate receives this same animator instance, so all of
     * them are driven by one animator.
     */
    class PriceFilter(private val shimmerAnimator: ValueAnimator) : BaseAdapterDelegate<ResultsItemModel.PriceFilter, PriceFilterCardView>() {

        override fun createView(parent: ViewGroup): PriceFilterCardView {
            return PriceFilterCardView.create(parent, shimmerAnimator)
        }

        override fun isForViewType(item: Any): Boolean = item == ResultsItemModel.PriceFilter
    }

    /**
     * Claims only the placeholder value and passes its own animator to each placeholder view, in
     * the same way as PriceFilter.
     */
    class PriceFilterPlaceholder(private val shimmerAnimator: ValueAnimator) : BaseAdapterDelegate<ResultsItemModel.PriceFilterPlaceholder, PriceFilterCardPlaceholderView>() {

        override fun createView(parent: ViewGroup): PriceFilterCardPlaceholderView {
            return PriceFilterCardPlaceholderView.create(parent, shimmerAnimator)
        }

        override fun isForViewType(item: Any): Boolean = item == ResultsItemModel.PriceFilterPlaceholder
    }

    /**
     * Every card created here gets the same relay, so one subscriber receives the actions of all
     * of these cards. The model type is ClosableDistanceFilter while the view type is
     * DistanceTargetCardView.
     */
    class ClosableDistanceFilter(private val viewActions: PublishRelay<Any>) : BaseAdapterDelegate<ResultsItemModel.ClosableDistanceFilter, DistanceTargetCardView>() {

        override fun createView(parent: ViewGroup): DistanceTargetCardView {
            return DistanceTargetCardView.create(parent, viewActions)
        }

        override fun isForViewType(item: Any): Boolean = item == ResultsItemModel.ClosableDistanceFilter
    }
}
