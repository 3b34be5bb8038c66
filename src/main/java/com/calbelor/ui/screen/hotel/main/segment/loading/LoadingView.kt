/*
 * Provides the view for the LoadingModel row; this class adds no binding of its own and only
 * inflates the loading layout.
 */
package com.calbelor.ui.screen.hotel.main.segment.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.model.LoadingModel
import com.calbelor.ui.view.recycler.ItemView

class LoadingView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs), ItemView<LoadingModel> {

    companion object {
        fun create(parent: ViewGroup): LoadingView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The layout root must be LoadingView for this cast. The parent only supplies layout
            // params, and the view is not attached here.
            return inflater.inflate(R.layout.hl_loading_view, parent, false) as LoadingView
        }
    }
}
