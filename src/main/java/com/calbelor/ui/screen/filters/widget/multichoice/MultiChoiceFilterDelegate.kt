/*
 * Builds the two kinds of list rows for the multi-choice filter. The adapter asks each delegate in
 * turn whether it handles a model object. The chosen delegate inflates the matching custom view
 * from its layout. Only the item delegate holds the click relay, and it passes that relay to every
 * item view it creates. Group rows get no relay, so they have no click output.
 */
package com.calbelor.ui.screen.filters.widget.multichoice

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import com.calbelor.core.R
import com.calbelor.ui.screen.filters.widget.multichoice.item.GroupItemView
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

object MultiChoiceFilterDelegate {

    class MultiChoiceFilterGroupDelegate :
        BaseAdapterDelegate<MultiChoiceFilterModel.Group, GroupItemView>() {

        /**
         * Group is a single object, so every group entry in the list is the same instance and
         * matches here.
         */
        override fun isForViewType(item: Any): Boolean = item is MultiChoiceFilterModel.Group

        override fun createView(parent: ViewGroup): GroupItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            return inflater.inflate(R.layout.hl_item_multi_choice_group, parent, false) as GroupItemView
        }
    }

    class MultiChoiceFilterItemDelegate(
        val viewActions: PublishRelay<MultiChoiceItemView.OnItemClick>
    ) : BaseAdapterDelegate<MultiChoiceFilterModel.Item, MultiChoiceItemView>() {

        /**
         * Only Item models match, so Group entries and objects of any other type never reach this
         * delegate.
         */
        override fun isForViewType(item: Any): Boolean = item is MultiChoiceFilterModel.Item

        override fun createView(parent: ViewGroup): MultiChoiceItemView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            val view = inflater.inflate(R.layout.hl_item_filter_multi_choice, parent, false) as MultiChoiceItemView
            // All item views share one relay, so a single subscriber sees clicks from every row.
            view.viewActions = viewActions
            return view
        }
    }
}
