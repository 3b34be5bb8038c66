/*
 * Renders one gate row whose layout root must be this class; bindTo copies the model's checked
 * flag onto the radio button and the gate name into the label, looking both views up on each call.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class ReviewGateItemView(
    context: Context,
    attrs: AttributeSet
) : ConstraintLayout(context, attrs), ItemView<ReviewGateItemModel> {

    companion object {
        /**
         * The cast fails at runtime if the layout's root is not a ReviewGateItemView; passing
         * false leaves attaching the row to the caller.
         */
        fun create(parent: ViewGroup): ReviewGateItemView =
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_view_review_gate_item, parent, false) as ReviewGateItemView
    }

    override fun bindTo(model: ReviewGateItemModel) {
        findViewById<RadioButton>(R.id.radioBtn).apply {
            isChecked = model.checked
        }
        findViewById<TextView>(R.id.gateName).apply {
            text = model.gate.name
        }
    }
}
