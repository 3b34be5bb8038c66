/*
 * The contract the picker presenter drives: it subscribes to itemsClicks for taps and calls bindTo
 * with each initialized filter model on the UI scheduler.
 */
package com.calbelor.ui.screen.filters.districts.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface DistrictsPickerView : MvpView {

    val itemsClicks: Observable<MultiChoiceItemView.OnItemClick>

    fun bindTo(model: MultiChoiceFilterModel.Initialized)
}
