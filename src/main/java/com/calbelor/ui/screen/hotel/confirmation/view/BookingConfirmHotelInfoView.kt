/*
 * Shows a hotel's rating, stars or property type, name, address, optional hint and a map preview
 * on the booking confirmation screen. bindTo pushes each model into a BehaviorRelay. While the
 * view is attached, one subscription fills the text and badge views from that relay, and another
 * pairs the latest map from HotelMapController with the latest model to place the marker and
 * camera. Taps on the map overlay are forwarded as OnMapClick through viewActions, which create
 * sets before returning the view.
 */
package com.calbelor.ui.screen.hotel.confirmation.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelMapController
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmView
import com.calbelor.ui.screen.hotel.confirmation.BookingConfirmViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.HotelLocationModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.RatingScoreView
import com.calbelor.ui.view.badge.BadgeView
import com.calbelor.ui.view.badge.StarsBadgeView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.JetMap

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class BookingConfirmHotelInfoView(
    context: Context,
    attrs: AttributeSet?
) : ConstraintLayout(context, attrs), ItemView<BookingConfirmViewModel.HotelInfoViewModel> {

    /**
     * Read only in the map click handler; if the view is inflated without create, a tap before
     * this is set throws UninitializedPropertyAccessException.
     */
    lateinit var viewActions: PublishRelay<BookingConfirmView.Action>

    /**
     * Keeps the last model, so subscriptions made on a later attach replay it and redraw without a
     * new bindTo.
     */
    private val modelStream = BehaviorRelay.create<BookingConfirmViewModel.HotelInfoViewModel>()

    private val disposables = CompositeDisposable()

    private val hotelMapController = HotelMapController(
            MAP_ZOOM,
            AndroidUtils.dpToPx(context, 8)
    )

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Skipped in the layout editor preview, where the map is not created.
        if (isInEditMode) return
        initMapView()
    }

    fun initMapView() {
        val mapContainer = findViewById<FrameLayout>(R.id.mapContainer)
        hotelMapController.addMapTo(mapContainer)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return
        hotelMapController.onAttachedToWindow()
        // Subscriptions start on attach and are cleared on detach, so a recycled view does not
        // keep updating while off screen.
        modelStream.subscribeBy(
                onNext = { fillHotelData(it) }
        ).addTo(disposables)
        // combineLatest emits only after both the map and a model exist; after that, each new
        // model or map runs fillMap again. A model bound before the map is ready waits for the
        // map.
        Observables.combineLatest(
                hotelMapController.observeMapStream(),
                modelStream
        ) { map, model -> map to model }
                .subscribeBy(
                        onError = Timber::w,
                        onNext = { (map, model) -> fillMap(map, model.hotelLocationModel) }
                ).addTo(disposables)
        findViewById<View>(R.id.mapClickOverlay)
                .singleClicks()
                .subscribeBy(
                        onError = Timber::w,
                        onNext = {
                            viewActions.accept(BookingConfirmView.Action.OnMapClick)
                        }
                ).addTo(disposables)
    }

    override fun bindTo(model: BookingConfirmViewModel.HotelInfoViewModel) {
        // An equal model is ignored, which avoids a redraw and re-adding the marker.
        if (modelStream.hasValue() && modelStream.value == model) return
        modelStream.accept(model)
    }

    fun fillMap(map: JetMap, model: HotelLocationModel) {
        // Only a marker at exactly the hotel's location is added; if none matches, the camera
        // still moves.
        val marker = model.mapMarkers.firstOrNull { it.location == model.location }
        if (marker != null) {
            hotelMapController.addMarker(map, marker)
        }
        hotelMapController.moveCamera(model.location)
    }

    fun fillHotelData(model: BookingConfirmViewModel.HotelInfoViewModel) {
        findViewById<RatingScoreView>(R.id.ratingScoreView).bindTo(model.rating)

        findViewById<StarsBadgeView>(R.id.starsView).apply {
            // Zero stars hides the star badge.
            visibility = when (model.stars) {
                0 -> View.GONE
                else -> View.VISIBLE
            }
        }.bindTo(model.stars)

        // The property type badge is shown only when stars are 0 and a type exists. For example, 3
        // stars hides it even when a type is set.
        findViewById<BadgeView>(R.id.propertyTypeView).apply {
            visibility = when {
                model.stars != 0 || model.propertyType == null -> View.GONE
                else -> View.VISIBLE
            }
        }.run { model.propertyType?.let { bindPropertyType(it) } }

        findViewById<TextView>(R.id.hotelNameTextView).text = model.hotelLocationModel.hotelName

        findViewById<TextView>(R.id.addressTextView).text = model.hotelLocationModel.address

        val hotelHintLayout = findViewById<View>(R.id.hotelHintLayout)
        val hotelHintModel = model.hotelLocationModel.hotelHintModel

        hotelHintLayout.visibility = when {
            hotelHintModel == null -> View.GONE
            else -> View.VISIBLE
        }

        // With no hint, the text is set to null while the layout is already hidden.
        hotelHintLayout.findViewById<TextView>(R.id.hintDescription).text = hotelHintModel?.text
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // clear, not dispose, so the same container accepts new subscriptions on the next attach.
        disposables.clear()
        hotelMapController.onDetachedFromWindow()
    }

    companion object {
        private const val MAP_ZOOM = 16f
        fun create(
            parent: ViewGroup,
            viewActions: PublishRelay<BookingConfirmView.Action>
        ): BookingConfirmHotelInfoView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // attachToRoot is false because the parent adds the view itself. The cast requires the
            // layout's root to be this class.
            val view = inflater.inflate(
                    R.layout.hl_booking_confirm_hotel_info_view,
                    parent,
                    false
            ) as BookingConfirmHotelInfoView
            view.viewActions = viewActions
            return view
        }
    }

}
