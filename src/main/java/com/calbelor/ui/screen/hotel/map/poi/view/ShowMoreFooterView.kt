/*
 * Shows a show-more button at the end of a list section and passes the section's id to a callback
 * when pressed. create inflates the footer and stores the callback. bindTo sets the button text
 * and a listener that captures the bound model's segmentId.
 */
package com.calbelor.ui.screen.hotel.map.poi.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.constraintlayout.widget.ConstraintLayout
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.map.poi.ShowMoreListItem
import com.calbelor.ui.view.recycler.ItemView
import com.ixdelia.utils.MonkeySafeClickListener

class ShowMoreFooterView(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context, attributeSet), ItemView<ShowMoreListItem> {

    /**
     * This is assigned only in create. The id it receives is the model's segmentId unchanged, so
     * it can be null.
     */
    private lateinit var onClick: (segmentId: String?) -> Unit

    override fun bindTo(model: ShowMoreListItem) {
        findViewById<Button>(R.id.showMoreBtn).text = model.text
        // The listener is replaced on every bind, so a reused footer reports the segment it is
        // showing now, not one bound earlier.
        findViewById<Button>(R.id.showMoreBtn).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                onClick.invoke(model.segmentId)
            }
        })
    }

    companion object {
        fun create(parent: ViewGroup, onClick: (segmentId: String?) -> Unit) =
            ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.hl_item_view_show_more_footer, parent, false) as ShowMoreFooterView).apply {
                this.onClick = onClick
            }
    }
}
