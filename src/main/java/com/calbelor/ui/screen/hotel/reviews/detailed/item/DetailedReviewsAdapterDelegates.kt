/*
 * Groups the adapter delegates that map each item subtype of DetailedReviewsModel.ViewModel.Item
 * in the detailed reviews list to the view that shows it. Each delegate claims an item by checking
 * its concrete subtype, and builds its view through that view's own create factory. Delegates
 * whose views report taps get the shared screenActions relay and pass it to the view at creation,
 * so every such view pushes into the one stream the caller supplied.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.view.ViewGroup

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.calbelor.ui.screen.hotel.repo.entity.HotelReview
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.screen.hotel.reviews.detailed.item.review.DetailedReviewsItemView
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Serves only as a namespace for the nested delegates and holds no state.
 */
class DetailedReviewsAdapterDelegates {

	class HeaderDelegate :
		BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.Header, DetailedReviewsHeaderView>() {

		override fun isForViewType(item: Any) = item is DetailedReviewsModel.ViewModel.Item.Header

		override fun createView(parent: ViewGroup) =
			DetailedReviewsHeaderView.create(parent)
	}

	class TrustedGateDelegate :
		BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.TrustedGate, DetailedReviewsTrustedGateView>() {

		override fun isForViewType(item: Any) = item is DetailedReviewsModel.ViewModel.Item.TrustedGate

		override fun createView(parent: ViewGroup) =
			DetailedReviewsTrustedGateView.create(parent)
	}

	/**
	 * The relay is handed to each created view, which emits gate label taps into it.
	 */
	class GateSelectorDelegate(
		private val screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
	) :
		BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.GateSelector, DetailedReviewsGateSelectorView>() {

		override fun isForViewType(item: Any) = item is DetailedReviewsModel.ViewModel.Item.GateSelector

		override fun createView(parent: ViewGroup) =
			DetailedReviewsGateSelectorView.create(parent, screenActions)
	}

	/**
	 * Unlike the others this extends AbsListItemAdapterDelegate directly, so it takes the general
	 * Item type and must narrow it itself; the view is bound to the review's HotelReview rather
	 * than to the list item.
	 */
	class ItemDelegate(
		private val screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
	) :
		AbsListItemAdapterDelegate<DetailedReviewsModel.ViewModel.Item, Any,
			SimpleViewHolder<HotelReview, DetailedReviewsItemView>>() {

		/**
		 * Must stay in step with the cast in onBindViewHolder: claiming any other subtype here
		 * would make that cast throw ClassCastException.
		 */
		override fun isForViewType(item: Any, items: MutableList<Any>, position: Int) =
			item is DetailedReviewsModel.ViewModel.Item.Review

		override fun onCreateViewHolder(parent: ViewGroup) =
			SimpleViewHolder(
				DetailedReviewsItemView.create(
					parent,
					screenActions
				)
			)

		override fun onBindViewHolder(
			item: DetailedReviewsModel.ViewModel.Item,
			holder: SimpleViewHolder<HotelReview, DetailedReviewsItemView>,
			payloads: MutableList<Any>
		) {
			// The cast holds only because isForViewType accepted just Review items; payloads are
			// ignored, so every partial update rebinds the whole review.
			holder.bindTo((item as DetailedReviewsModel.ViewModel.Item.Review).review)
		}
	}

	class FooterDelegate(
		private val screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
	) :
		BaseAdapterDelegate<DetailedReviewsModel.ViewModel.Item.Footer, DetailedReviewsFooterView>() {

		override fun isForViewType(item: Any) = item is DetailedReviewsModel.ViewModel.Item.Footer

		override fun createView(parent: ViewGroup) =
			DetailedReviewsFooterView.create(parent, screenActions)
	}
}
