/*
 * Shows the list footer as a button naming one gate, and a tap sends OnGateReviewsClick with that
 * gate into the relay given at creation. create inflates the layout, casts its root to this class
 * and sets the relay, so views must come from create or a tap would read an uninitialised relay.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_hotel_review_item_footer.view.*

class DetailedReviewsFooterView(context: Context, attrs: AttributeSet): FrameLayout(context, attrs),
	ItemView<DetailedReviewsModel.ViewModel.Item.Footer> {

	companion object {
		fun create(parent: ViewGroup, viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>) =
			(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.hl_hotel_review_item_footer, parent, false)
				.let { it as DetailedReviewsFooterView }
				.also { it.viewActions = viewActions }
	}

	// Assigned only by create; reading it earlier throws UninitializedPropertyAccessException.
	private lateinit var viewActions: PublishRelay<DetailedReviewsModel.ScreenAction>

	// Replaces the click listener on every bind, so a recycled footer reports the gate of its
	// latest model.
	override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.Footer) {
		val gate = model.gate
		allReviewsBtn.text = context.getString(R.string.hl_all_reviews_gate_btn, gate.name)
		allReviewsBtn.setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				viewActions.accept(DetailedReviewsModel.ScreenAction.OnGateReviewsClick(gate))
			}
		})
	}
}
