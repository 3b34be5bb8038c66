/*
 * Bottom sheet fragment that lists share target apps and turns user clicks into ViewAction events
 * for its presenter. Copy, more and per-app clicks are pushed into a relay that the presenter
 * reads through getViewActions, and the presenter calls back into bindTo and the toast method. The
 * presenter comes from the injected component, which create or a restored Snapshot must set before
 * createPresenter runs.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import com.calbelor.core.R
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.AppInfo
import com.calbelor.ui.screen.hotel.sharing.custom.SharingBottomSheetMvpView.ViewAction
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable

class SharingBottomSheetFragment :
    BaseMvpFragment<SharingBottomSheetMvpView, SharingBottomSheetPresenter, SharingBottomSheetFragment.Snapshot>(),
    SharingBottomSheetMvpView {

    /**
     * A PublishRelay never errors or completes and only delivers to current subscribers, so clicks
     * made before the presenter subscribes are dropped.
     */
    private val viewActions: PublishRelay<ViewAction> = PublishRelay.create()

    override fun getViewActions(): Observable<ViewAction> = viewActions
    override fun getLayoutId() = R.layout.hl_bottom_sheet_sharing_hotel
    /**
     * Set by create or restoreStateFromSnapshot; reading it before either throws
     * UninitializedPropertyAccessException.
     */
    lateinit var component: SharingBottomSheetComponent

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requireView().findViewById<TextView>(R.id.copyShareUrl).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.CopyToClipboardClicked)
            }
        })
        requireView().findViewById<TextView>(R.id.moreApps).setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(ViewAction.MoreClicked)
            }
        })
    }

    override fun bindTo(apps: List<AppInfo>) {
        // Clearing first makes a repeated bind replace the rows instead of appending to them.
        requireView().findViewById<LinearLayout>(R.id.appsContainer).removeAllViews()
        for (info in apps) {
            // The container is passed only for inflation layout params; the row is added
            // explicitly below.
            val view = SharingAppItemView.create(requireView().findViewById<LinearLayout>(R.id.appsContainer))
            view.bindTo(info)
            view.setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // Each row's listener captures its own AppInfo, so the action names the
                    // package of the tapped row.
                    viewActions.accept(ViewAction.AppClicked(info.packageName))
                }
            })
            requireView().findViewById<LinearLayout>(R.id.appsContainer).addView(view)
        }
    }

    override fun showHotelLinkCopiedToClipboardToast() {
        Toasts.showHotelLinkCopiedToClipboardToast(requireContext())
    }

    override fun createPresenter(): SharingBottomSheetPresenter = component.presenter()

    /**
     * The snapshot keeps the component so that a recreated fragment builds its presenter from the
     * same source.
     */
    override fun takeSnapshot(): Snapshot = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: SharingBottomSheetComponent)

    companion object {
        /**
         * A fragment built without this factory has no component until restoreStateFromSnapshot
         * sets one.
         */
        fun create(component: SharingBottomSheetComponent): SharingBottomSheetFragment {
            val fragment = SharingBottomSheetFragment()
            fragment.component = component
            return fragment
        }
    }
}
