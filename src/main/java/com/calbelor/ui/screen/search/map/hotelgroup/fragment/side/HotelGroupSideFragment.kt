/*
 * Hosts the hotel group view in a side panel as the MVP view of HotelGroupPresenter. The presenter
 * comes from an injected HotelGroupComponent, and the snapshot carries that component across
 * recreation. bindTo pushes presenter state into groupView. User input flows back as one merged
 * stream of view actions. The remove-from-favorites dialog feeds its confirmation into the same
 * stream through a relay.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.side

import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupContract
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction.OnCloseButtonClicked
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction.OnRemoveFromFavoritesConfirm
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_side.*

class HotelGroupSideFragment :
    BaseMvpFragment<HotelGroupContract.View, HotelGroupPresenter, HotelGroupSideFragment.Snapshot>(),
    HotelGroupContract.View {

    // Must be assigned before createPresenter runs, either by create or by
    // restoreStateFromSnapshot, or the lateinit access throws.
    lateinit var component: HotelGroupComponent

    // Carries actions raised from callbacks that have no observable of their own, such as the
    // dialog confirmation, so the presenter sees them in the merged stream.
    private val viewActions = PublishRelay.create<HotelGroupModel.ViewAction>()

    override fun getLayoutId(): Int =
        R.layout.hl_fragment_results_map_hotel_group_side

    override fun bindTo(model: HotelGroupModel.ViewModel) {
        groupView.bindTo(model)
    }

    override fun observeViewActions(): Observable<HotelGroupModel.ViewAction> {
        // Subscribers receive actions from all three sources in arrival order, and the stream only
        // completes once every source has completed.
        return Observable.merge(
            viewActions,
            groupView.observeViewActions(),
            closeButton.singleClicks().map<HotelGroupModel.ViewAction> { OnCloseButtonClicked }
        )
    }

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        // When the fragment is detached, activity is null, so no dialog is shown and no
        // confirmation can be emitted.
        activity?.let {
            Dialogs.showDeleteFromFavoritesDialog(it, model.hotel.hotel.name) {
                // Only the confirm callback emits, so cancelling the dialog sends nothing to the
                // presenter.
                viewActions.accept(OnRemoveFromFavoritesConfirm(model))
            }
        }
    }

    override fun createPresenter(): HotelGroupPresenter {
        return component.presenter()
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    // Restores the component so that a recreated fragment builds its presenter from the same
    // component.
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    class Snapshot(
        val component: HotelGroupComponent
    )

    companion object {
        /**
         * Construct the fragment through this factory so the component is set before the presenter
         * is created.
         */
        fun create(component: HotelGroupComponent): HotelGroupSideFragment {
            return HotelGroupSideFragment().apply { this.component = component }
        }
    }
}
