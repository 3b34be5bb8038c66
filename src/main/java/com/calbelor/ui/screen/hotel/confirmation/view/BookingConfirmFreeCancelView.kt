/*
 * Shows the free-cancellation hint in the booking confirmation. create inflates the layout and
 * casts its root to this view, and bindTo writes the text of a Content model into hintDescription
 * inside freeCancelHintContainer.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.view.recycler.ItemView

class BookingConfirmFreeCancelView(
        context: Context,
        attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ItemView<BookingConfirmViewModel.FreeCancelViewModel> {

    override fun bindTo(model: BookingConfirmViewModel.FreeCancelViewModel) {
        // Only Content changes the view. Any other model leaves the text from the previous bind,
        // or the layout's own text on a fresh view.
        when (model) {
            is BookingConfirmViewModel.FreeCancelViewModel.Content -> {
                findViewById<View>(R.id.freeCancelHintContainer)
                        .findViewById<TextView>(R.id.hintDescription).text = model.text
            }
            else -> Unit
        }
    }

    companion object {
        fun create(parent: ViewGroup): BookingConfirmFreeCancelView =
                (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                        .inflate(R.layout.hl_booking_confirm_free_cancel_view, parent, false)
                        .run { this as BookingConfirmFreeCancelView }
    }
}
