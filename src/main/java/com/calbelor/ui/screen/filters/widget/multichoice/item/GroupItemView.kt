/*
 * A placeholder list row for a group entry in a multi-choice filter: it is a plain View and
 * declares no members of its own.
 */
package com.calbelor.ui.screen.filters.widget.multichoice.item

import android.content.Context
import android.util.AttributeSet
import android.view.View

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.view.recycler.ItemView

class GroupItemView(
    context: Context,
    attributeSet: AttributeSet? = null
) : View(context, attributeSet), ItemView<MultiChoiceFilterModel.Group>
