/*
 * Hosts the hotel page. HotelScreenPresenter, from the page's own HotelComponent, renders
 * HotelScreenModel through bindTo and drives the show* calls, and user input goes back to it as
 * one merged Observable. Close clicks, back presses, dialog confirmations and segment actions go
 * through the screenActions relay. The app bar and hotel card add their own action streams to it.
 * create must build the component before the presenter is requested, and the snapshot carries that
 * component into a restored fragment.
 */
package com.calbelor.ui.screen.hotel.main

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.core.hotel.HotelExternalRouter
import com.calbelor.core.hotel.HotelScreenInitialData
import com.calbelor.dependencies.hotelFeatureDependencies
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.di.DaggerHotelComponent
import com.calbelor.ui.screen.hotel.di.HotelComponent
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenAdapter
import com.calbelor.ui.screen.hotel.main.model.HotelScreenModel
import com.calbelor.ui.screen.hotel.main.segment.appbar.HotelAppBarView
import com.calbelor.ui.screen.hotel.main.segment.hotelcard.HotelCardView
import com.calbelor.ui.screen.hotel.main.sharing.SharingViewModel
import com.calbelor.utils.kotlin.showInstallPrompt
import com.ixdelia.navigation.OnBackPressHandler
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The hotel page: the hotel card and app bar on top, the segments (best offer, location,
 * ratings, reviews, details, amenities, suggestions) in a list below.
 */
class HotelFragment : BaseMvpFragment<HotelScreenView, HotelScreenPresenter, HotelFragment.Snapshot>(),
    HotelScreenView, OnBackPressHandler {

    private lateinit var component: HotelComponent

    /**
     * A PublishRelay never completes or errors, so the merged action stream stays open. Events
     * accepted while nothing is subscribed are dropped.
     */
    private val screenActions: PublishRelay<Any> = PublishRelay.create()

    /**
     * The adapter gets the same relay, and the delegates that take it pass it to the segment views
     * they create. The list stays empty until the first bindTo.
     */
    private val screenAdapter = HotelScreenAdapter(screenActions).apply { items = emptyList() }

    override fun getLayoutId() = R.layout.hl_fragment_hotel

    override fun createPresenter() = component.hotelPresenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = screenAdapter
        }
        view.findViewById<HotelAppBarView>(R.id.appBar).setNavigationOnClickListener {
            screenActions.accept(HotelScreenActions.OnCloseClick)
        }
    }

    /**
     * Emits the same OnCloseClick as the app bar's navigation listener, so the presenter gets one
     * action for both paths.
     */
    override fun onNavigationIconClicked(): Unit? {
        screenActions.accept(HotelScreenActions.OnCloseClick)
        return Unit
    }

    /**
     * Always returns false after emitting OnCloseWithBackPressed. This action kind lets the
     * presenter tell a back press apart from OnCloseClick.
     */
    override fun onBackPressedHandled(): Boolean {
        screenActions.accept(HotelScreenActions.OnCloseWithBackPressed)
        return false
    }

    /**
     * requireView throws when there is no view, so this must be called only while the view exists.
     * The presenter receives relay, app bar and hotel card events as one stream, in the order they
     * arrive.
     */
    override fun observeViewActions(): Observable<Any> {
        val root = requireView()
        return Observable.merge(
            screenActions,
            root.findViewById<HotelAppBarView>(R.id.appBar).observeUiActions(),
            root.findViewById<HotelCardView>(R.id.hotelCard).observeUiActions()
        )
    }

    override fun bindTo(model: HotelScreenModel) {
        // When the view is gone, a late model is dropped without error. The header views get their
        // sub-models, while the adapter gets the whole model.
        val root = view ?: return
        root.findViewById<HotelAppBarView>(R.id.appBar).bindTo(model.hotelAppBarModel)
        root.findViewById<HotelCardView>(R.id.hotelCard).bindTo(model.hotelCardModel)
        screenAdapter.setData(model)
    }

    override fun showWaiting(waiting: Boolean) {
        view?.findViewById<View>(R.id.waitingView)?.isVisible = waiting
    }

    override fun showError(message: String) {
        context?.let { Toast.makeText(it, message, Toast.LENGTH_SHORT).show() }
    }

    override fun showDeleteFromFavoritesDialog(hotelName: String) {
        activity?.let {
            Dialogs.showDeleteFromFavoritesDialog(it, hotelName) {
                screenActions.accept(HotelScreenActions.OnRemoveFromFavoritesConfirm)
            }
        }
    }

    override fun showShareError() {
        context?.let(Toasts::showErrorWhileSharing)
    }

    override fun showShareChooser(sharingViewModel: SharingViewModel) {
        component.sharingDelegate().share(sharingViewModel)
    }

    override fun showInstantAppInstallPrompt() {
        activity?.showInstallPrompt()
    }

    override fun showAllOffersLiveMessage() {
        context?.let(Toasts::showAllOffersLiveMessage)
    }

    override fun showUnableBookOfferMessage() {
        context?.let(Toasts::showUnableBookOfferMessage)
    }

    override fun copyHotelAddressToClipboardAndShowToast(address: String?) {
        // The address is used as both the clip label and its text; a null address is passed
        // through as it is. The toast is shown whenever a context exists.
        val context = context ?: return
        (context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager)
            .setPrimaryClip(ClipData.newPlainText(address, address))
        Toasts.showHotelAddressCopiedToClipboardToast(context)
    }

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: HotelComponent)

    companion object {

        /**
         * Each hotel page gets its own component, so its repositories and interactors live as
         * long as the page.
         */
        fun create(initialData: HotelScreenInitialData, externalRouter: HotelExternalRouter): HotelFragment =
            HotelFragment().apply {
                // The app-level objects come from hotelFeatureDependencies(). initialData and
                // externalRouter go only to this page's component.
                component = DaggerHotelComponent.factory().create(initialData, externalRouter, hotelFeatureDependencies())
            }
    }
}
