/*
 * A text row used as a gallery title. create inflates it from a layout resource, and bindTo shows
 * the given string.
 */
package com.calbelor.ui.screen.hotel.gallery.item

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.widget.AppCompatTextView

import com.calbelor.core.R
import com.calbelor.ui.view.recycler.ItemView

class GalleryTitleView(
    context: Context,
    attrs: AttributeSet
) : AppCompatTextView(context, attrs), ItemView<String> {

    override fun bindTo(model: String) {
        text = model
    }

    companion object {
        fun create(parent: ViewGroup): GalleryTitleView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // The cast throws unless the layout's root element is this class. Passing false lets
            // the parent supply layout params while leaving the attach step to the caller, such as
            // a recycler adapter.
            return inflater.inflate(
                R.layout.hl_view_gallery_title,
                parent,
                false
            ) as GalleryTitleView
        }
    }
}
