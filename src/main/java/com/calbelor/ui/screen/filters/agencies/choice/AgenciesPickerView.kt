/*
 * Contract the picker presenter relies on: it pushes Initialized filter models into bindTo and
 * reads item taps from itemsClicks.
 */
package com.calbelor.ui.screen.filters.agencies.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface AgenciesPickerView : MvpView {
    fun bindTo(model: MultiChoiceFilterModel.Initialized)
    val itemsClicks: Observable<MultiChoiceItemView.OnItemClick>
}
