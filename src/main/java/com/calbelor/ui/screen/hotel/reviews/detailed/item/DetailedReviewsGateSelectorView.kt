/*
 * Shows the selected gate's name as a label and reports taps on it as OnGateLabelClick carrying
 * the whole bound GateSelector item. The listener is attached once in onFinishInflate, while
 * bindTo only swaps the stored item, so a tap refers to the most recently bound model.
 */
package com.calbelor.ui.screen.hotel.reviews.detailed.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_hotel_review_item_gate_selector.view.*

class DetailedReviewsGateSelectorView(
	context: Context,
	attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<DetailedReviewsModel.ViewModel.Item.GateSelector> {

	// Nullable rather than lateinit, so a tap before create assigns it is dropped instead of
	// crashing.
	private var screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>? = null
	// Null until the first bindTo; taps before then send nothing.
	private var data: DetailedReviewsModel.ViewModel.Item.GateSelector? = null

	companion object {
		fun create(
			parent: ViewGroup,
			screenActions: PublishRelay<DetailedReviewsModel.ScreenAction>
		) =
			(parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
				.inflate(R.layout.hl_hotel_review_item_gate_selector, parent, false)
				.let { it as DetailedReviewsGateSelectorView }
				.also { it.screenActions = screenActions }
	}

	// Runs during inflation, before create sets screenActions, which is why the listener reads
	// both fields at click time.
	override fun onFinishInflate() {
		super.onFinishInflate()

		labelView.setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				data?.let { data ->
					screenActions?.accept(DetailedReviewsModel.ScreenAction.OnGateLabelClick(data))
				}
			}
		})
	}

	override fun bindTo(model: DetailedReviewsModel.ViewModel.Item.GateSelector) {
		data = model
		labelView.text = model.selectedGate.name
	}
}
