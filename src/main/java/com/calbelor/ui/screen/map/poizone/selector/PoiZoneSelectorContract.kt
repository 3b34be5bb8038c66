/*
 * Defines the selector screen contract: the view renders zone titles with the selected title and
 * reports selections as actions that carry a title.
 */
package com.calbelor.ui.screen.map.poizone.selector

import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

object PoiZoneSelectorContract {

    interface View : MvpView {
        fun bindTo(viewModel: ViewModel)
        fun viewActions(): Observable<ViewAction>
    }

    data class ViewModel(
        val poiZones: List<String>,
        val selectedPoiZone: String
    )

    sealed class ViewAction {
        data class OnPoiZoneSelect(
            val poiZone: String
        ) : ViewAction()
    }
}
