/*
 * Hosts a hotel group's content inside the activity's persistent bottom sheet as the MVP view for
 * HotelGroupPresenter. Touch events from the view and dialog confirmations are merged into one
 * action stream for the presenter. The fragment grows the sheet's peek height to make room for the
 * close button and resets it when the view is destroyed. The injected component is carried through
 * a Snapshot so that a recreated fragment can still build its presenter.
 */
package com.calbelor.ui.screen.search.map.hotelgroup.fragment.bottomsheet

import android.os.Bundle
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.core.R
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupComponent
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupContract
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewAction
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupModel.ViewModel
import com.calbelor.ui.screen.search.map.hotelgroup.HotelGroupPresenter
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.verticalMargins
import com.calbelor.ui.utils.kotlin.singleTouches
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_results_map_hotel_group_bottom_sheet.*
import timber.log.Timber

class HotelGroupBottomSheetFragment :
    BaseMvpFragment<HotelGroupContract.View, HotelGroupPresenter, HotelGroupBottomSheetFragment.Snapshot>(),
    HotelGroupContract.View {

    /**
     * Must be set before createPresenter runs, either through create or through
     * restoreStateFromSnapshot.
     */
    lateinit var component: HotelGroupComponent
    /**
     * Carries actions that come from dialogs rather than from views, such as a confirmed removal
     * from favorites.
     */
    private val viewActions = PublishRelay.create<ViewAction>()

    /**
     * Looked up on every access. It needs an attached activity containing
     * persistent_bottom_sheet_frame, since requireActivity throws otherwise.
     */
    val bottomSheetBehavior: BottomSheetBehavior<View>
        get() = BottomSheetBehavior.from(requireActivity().findViewById<View>(R.id.persistent_bottom_sheet_frame))

    override fun getLayoutId(): Int {
        return R.layout.hl_fragment_results_map_hotel_group_bottom_sheet
    }

    override fun bindTo(model: ViewModel) {
        groupView.bindTo(model)

        // Collapses the sheet only after groupView has been measured with the newly bound model.
        groupView
            .afterMeasured()
            .subscribeBy(
                onError = { Timber.w(it) },
                onComplete = { bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED }
            )
            .keepUntilDestroy()
    }

    override fun observeViewActions(): Observable<ViewAction> {
        val boundEvents = groupView.observeViewActions()
        val closeButtonEvents = closeButton
            .singleTouches()
            .map { ViewAction.OnCloseButtonClicked }
        // A touch on the root container closes the group as well
        val outsideClickEvents = rootContainer
            .singleTouches()
            .map { ViewAction.OnCloseButtonClicked }
        // The close button and the root container emit the same close action, so the presenter
        // cannot tell them apart.
        return Observable.merge<ViewAction>(
            viewActions,
            boundEvents,
            closeButtonEvents,
            outsideClickEvents
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        ViewUtils.addMarginToOffsetStatusBar(view)
        // The close button is shown, and the peek height extended, only when the base class holds
        // a snapshot.
        if (snapshot != null) {
            closeButton.visibility = View.VISIBLE
            closeButton
                .afterMeasured()
                .subscribeBy(
                    onError = { Timber.w(it) },
                    onComplete = { setAdditionalBottomSheetPeekHeight(closeButton.height + closeButton.verticalMargins) }
                )
                .keepUntilDestroy()
        }
    }

    override fun onDestroyView() {
        // Restores the base peek height so the sheet does not keep the button's extra space after
        // this view is gone.
        setAdditionalBottomSheetPeekHeight(0)
        super.onDestroyView()
    }

    /**
     * Computes the peek height as the base dimension plus the given extra. For example, a 200px
     * base with a 48px button and 16px of margins gives 264.
     */
    fun setAdditionalBottomSheetPeekHeight(peekHeightDiff: Int) {
        BottomSheetBehavior
            .from<View>(requireActivity().findViewById(R.id.persistent_bottom_sheet_frame))
            .peekHeight = resources.getDimensionPixelSize(R.dimen.bottom_sheet_peek_height) + peekHeightDiff
    }

    override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
        activity?.let {
            // The confirmation goes into viewActions and reaches the presenter through
            // observeViewActions. Nothing is shown if the fragment has no activity.
            Dialogs.showDeleteFromFavoritesDialog(it, model.hotel.hotel.name) {
                viewActions.accept(ViewAction.OnRemoveFromFavoritesConfirm(model))
            }
        }
    }

    override fun createPresenter(): HotelGroupPresenter {
        return component.presenter()
    }

    /**
     * Saves the component so a recreated fragment can still call createPresenter.
     */
    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    class Snapshot(val component: HotelGroupComponent)

    companion object {

        /**
         * Assigns the component before the fragment is attached, so createPresenter can use it.
         */
        fun create(component: HotelGroupComponent): HotelGroupBottomSheetFragment {
            return HotelGroupBottomSheetFragment().apply {
                this.component = component
            }
        }
    }
}
