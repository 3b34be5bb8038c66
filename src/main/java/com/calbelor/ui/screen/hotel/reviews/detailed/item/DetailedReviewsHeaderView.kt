/*
 * Renders the list header: a subtitle made of a pluralised review count followed by a fixed
 * secondary string. It emits no actions, so create takes no relay.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.ui.utils.getQuantityString
import com.ixdelia.ui.utils.getString
import kotlinx.android.synthetic.main.hl_hotel_review_item_header.view.*

class DetailedReviewsHeaderView(
	context: Context,
	attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<DetailedReviewsModel.ViewModel.Item.Header> {

	companion object {
		fun create(parent: ViewGroup) =
			(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.hl_hotel_review_item_header, parent, false)
				.let { it as DetailedReviewsHeaderView }
	}

	override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.Header) {
		// Hidden when reviewCount is zero or below; the text is still set below in that case.
		subtitle.visibility = if (model.summaryData.reviewCount > 0) View.VISIBLE else View.GONE
		// The count is passed twice, once to pick the plural form and once to fill its
		// placeholder, and the secondary string is joined after a single space.
		subtitle.text = getQuantityString(
			R.plurals.hl_hotel_reviews_detailed_header_subtitle_primary,
			model.summaryData.reviewCount,
			model.summaryData.reviewCount
		) + " " + getString(R.string.hl_hotel_reviews_detailed_header_subtitle_secondary)
	}
}
