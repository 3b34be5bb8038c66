/*
 * A text view that shows the title of a group of results: create() inflates it from a layout, and
 * bindTo() copies the model's title into its text.
 */
package com.calbelor.ui.screen.search.list.card.title

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatTextView
import com.calbelor.core.R
import com.calbelor.ui.screen.search.list.ResultsItemModel
import com.calbelor.ui.view.recycler.ItemView

/**
 * The title of a group of results.
 */
class GroupTitleCardView(context: Context, attrs: AttributeSet?) : AppCompatTextView(context, attrs), ItemView<ResultsItemModel.GroupTitle> {

    /**
     * Replaces any earlier text, so binding the same view to another model shows only the new
     * title.
     */
    override fun bindTo(model: ResultsItemModel.GroupTitle) {
        text = model.title
    }

    companion object {
        /**
         * The layout's root must be a GroupTitleCardView, or the cast throws ClassCastException;
         * attachToRoot is false, so the caller adds the view to the parent itself.
         */
        fun create(parent: ViewGroup): GroupTitleCardView =
            LayoutInflater.from(parent.context).inflate(R.layout.hl_card_group_title, parent, false) as GroupTitleCardView
    }
}
