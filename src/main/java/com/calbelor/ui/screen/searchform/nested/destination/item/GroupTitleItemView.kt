/*
 * Declares the text row used for a destination picker group title item, joining AppCompatTextView
 * rendering with the recycler ItemView contract for that item type.
 */
package com.calbelor.ui.screen.searchform.nested.destination.item

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.ui.screen.searchform.nested.destination.DestinationPickerAdapter
import com.calbelor.ui.view.recycler.ItemView

class GroupTitleItemView constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs), ItemView<DestinationPickerAdapter.Item.GroupTitleItem>
