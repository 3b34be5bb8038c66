/*
 * MVP contract between the picker screen and its presenter. The view exposes a stream of row taps
 * and renders each initialized filter model it is given.
 */
package com.calbelor.ui.screen.filters.chain.choice

import com.calbelor.ui.screen.filters.widget.multichoice.MultiChoiceFilterModel.Initialized
import com.calbelor.ui.screen.filters.widget.multichoice.item.MultiChoiceItemView.OnItemClick
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface ChainsPickerView : MvpView {
    val itemsClicks: Observable<OnItemClick>

    fun bindTo(model: Initialized)
}
