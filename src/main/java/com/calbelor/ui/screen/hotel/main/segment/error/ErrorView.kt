/*
 * A recycler list item for an error state whose retry button sends a retry action to a shared
 * relay. create inflates the layout and injects the relay, and bindTo attaches the click listener
 * without reading the model's fields.
 */
package com.calbelor.ui.screen.hotel.main.segment.error

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.HotelScreenActions
import com.calbelor.ui.screen.hotel.main.model.ErrorModel
import com.calbelor.ui.view.recycler.ItemView
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener

class ErrorView(
    context: Context,
    attrs: AttributeSet
) : LinearLayout(context, attrs), ItemView<ErrorModel> {

    /**
     * Set only by create, so clicking a view inflated any other way throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var uiActions: PublishRelay<Any>

    override fun bindTo(model: ErrorModel) {
        findViewById<TextView>(R.id.tryAgainButton).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(HotelScreenActions.OnRetryAfterError)
            }
        })
    }

    companion object {

        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): ErrorView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast succeeds only if the layout's root element is this class; attachToRoot
            // false applies the parent's layout params without adding the view.
            val view = inflater.inflate(R.layout.hl_error_view, parent, false) as ErrorView
            view.uiActions = uiActions
            return view
        }
    }
}
