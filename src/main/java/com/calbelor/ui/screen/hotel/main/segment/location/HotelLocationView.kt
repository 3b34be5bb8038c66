/*
 * Shows a hotel's address, nearby points of interest and a map, and turns taps into Action values
 * pushed into uiEvents. bindTo stores the model in modelStream. Once the view is attached, it
 * combines that model with the map stream from hotelMapController and places markers and the
 * camera whenever either side emits. The map stays invisible from inflation until the camera has
 * been moved. Every Rx subscription made while attached goes into disposables, which is cleared on
 * detach, and create() inflates the view and swaps in the caller's relay as uiEvents.
 */
package com.calbelor.ui.screen.hotel.main.segment.location

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.calbelor.api.model.Coordinates
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelMapController
import com.calbelor.ui.screen.hotel.main.segment.location.poi.DistancePoiItemViewModel
import com.calbelor.ui.screen.hotel.main.segment.location.poiscore.HotelPoiScoresViewModel
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.utils.kotlin.toLatLng
import com.jakewharton.rxrelay2.BehaviorRelay
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.model.LatLngBounds
import com.ixdelia.utils.MonkeySafeClickListener

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.Observables
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class HotelLocationView(context: Context, attributeSet: AttributeSet)
    : ConstraintLayout(context, attributeSet), ItemView<HotelLocationModel> {

    /**
     * Replaced by create() with the caller's relay; the click listeners read this property at
     * click time, so they emit into whichever relay is set then.
     */
    var uiEvents = PublishRelay.create<Any>()
    /**
     * Keeps the last bound model and replays it to new subscribers, so a model bound before attach
     * still reaches fillMap once the map is ready.
     */
    var modelStream = BehaviorRelay.create<HotelLocationModel>()

    /**
     * Lazy so the guideline is looked up after the children are inflated, when findViewById can
     * find it; its height becomes the map's bottom padding.
     */
    private val hotelMapController by lazy {
        HotelMapController(
            bottomPadding = findViewById<View>(R.id.poiScoresContainerTopGuideline).layoutParams.height
        )
    }
    /**
     * Cleared rather than disposed on detach, so the same container still accepts subscriptions
     * after a later re-attach.
     */
    var disposables = CompositeDisposable()

    override fun onFinishInflate() {
        super.onFinishInflate()
        // No map is set up in the layout editor preview.
        if (isInEditMode) return
        initMapView()
    }

    fun initMapView() {
        val mapView = hotelMapController.addMapTo(mapViewContainer = findViewById<FrameLayout>(R.id.mapContainer))

        // When the map is available it stays hidden until the camera has been positioned
        if (mapView.isMapAvailable()) {
            findViewById<ImageButton>(R.id.streetViewBtn).visibility = View.VISIBLE
            mapView.visibility = View.INVISIBLE
        } else {
            // With no map available the view is shown at once, the click overlay is hidden so taps
            // send no OnMapClick, and the street view button takes no space.
            mapView.visibility = View.VISIBLE
            findViewById<View>(R.id.mapClickOverlay).visibility = View.INVISIBLE
            findViewById<ImageButton>(R.id.streetViewBtn).visibility = View.GONE
        }
    }

    override fun bindTo(model: HotelLocationModel) {
        // Rebinding a model equal by equals() does nothing, which avoids resetting listeners and
        // re-emitting into modelStream, since that emission would run fillMap again.
        if (modelStream.hasValue() && modelStream.value == model) return

        fillLocationData(model)
        // Emitted after the views are filled; while attached, this emission reaches fillMap
        // through the combineLatest in onAttachedToWindow.
        modelStream.accept(model)
    }

    fun fillLocationData(model: HotelLocationModel) {
        findViewById<TextView>(R.id.hotelAddressView).run {
            text = model.address
            setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    // model is captured when the listener is set, so the event carries that
                    // binding's address; a later bindTo replaces the listener.
                    uiEvents.accept(Action.OnAddressClick(model.address))
                }
            })
        }

        findViewById<ImageButton>(R.id.streetViewBtn).setOnClickListener(
            object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    uiEvents.accept(
                        Action.OnStreetViewClick(
                            model.hotelName,
                            model.location
                        )
                    )
                }
            }
        )

        setUpPois(model.distancePois, model.poiScores)
    }

    fun setUpPois(pois: List<DistancePoiItemViewModel>, poiScores: HotelPoiScoresViewModel?) {
        // Non-empty scores win and show the scored view, which also gets the pois; otherwise any
        // pois show the plain list; otherwise both are hidden. For example, null scores with 3
        // pois take the second branch.
        if (poiScores != null && poiScores.scores.isNotEmpty()) {
            findViewById<HotelPoisWithScoresView>(R.id.hotelPoisWithScoresView).visibility =
                View.VISIBLE
            findViewById<HotelPoisWithoutScoresView>(R.id.hotelPoisWithoutScoresView).visibility =
                View.GONE
            findViewById<HotelPoisWithScoresView>(R.id.hotelPoisWithScoresView).bindTo(pois, poiScores)
            // This subscription goes into disposables, so it lasts until the next detach.
            observeMorePoisClicks()
        } else if (pois.isNotEmpty()) {
            findViewById<HotelPoisWithScoresView>(R.id.hotelPoisWithScoresView).visibility =
                View.GONE
            findViewById<HotelPoisWithoutScoresView>(R.id.hotelPoisWithoutScoresView).run {
                visibility = View.VISIBLE
                bindTo(pois)
            }
        } else {
            findViewById<HotelPoisWithScoresView>(R.id.hotelPoisWithScoresView).visibility =
                View.GONE
            findViewById<HotelPoisWithoutScoresView>(R.id.hotelPoisWithoutScoresView).visibility =
                View.GONE
        }
    }

    fun fillMap(map: JetMap, model: HotelLocationModel) {
        // The overlay over the map is made visible so that map taps turn into OnMapClick through
        // observeMapClicks.
        findViewById<View>(R.id.mapClickOverlay).visibility = View.VISIBLE

        for (mapMarker in model.mapMarkers) {
            hotelMapController.addMarker(map, mapMarker)
        }

        // With 0 or 1 marker the camera goes to the hotel location; with 2 or more it fits the
        // hotel and every marker.
        if (model.mapMarkers.size < 2) {
            moveCameraToHotel(model.location)
        } else {
            moveCameraToHotelAndPois(map, model)
        }
    }

    fun moveCameraToHotel(hotelLocation: Coordinates) {
        hotelMapController.moveCamera(hotelLocation)
        // Showing the map here ends the hidden state set in initMapView.
        hotelMapController.mapView().visibility = View.VISIBLE
    }

    fun moveCameraToHotelAndPois(map: JetMap, model: HotelLocationModel) {
        var latLngBounds = LatLngBounds.Builder()
            .include(model.location.toLatLng()).apply {
                // map is used only for its side effect of adding each marker's location to the
                // builder.
                model.mapMarkers.map { include(it.location.toLatLng()) }
            }
            .build()
        // Padding 0 fits the bounds edge to edge; the zoomOut that follows steps back one zoom
        // level, so the outermost points sit inside the frame rather than on its border.
        map.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBounds, 0))
        map.moveCamera(CameraUpdateFactory.zoomOut())
        hotelMapController.mapView().visibility = View.VISIBLE
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        if (isInEditMode) return

        // Sent on every attach, not only the first.
        uiEvents.accept(Action.OnDistancesShown)
        hotelMapController.onAttachedToWindow()
        observeMapClicks()
        observeMorePoisClicks()

        // combineLatest waits until both a map and a model have arrived, then calls fillMap again
        // each time either one emits.
        Observables.combineLatest(
            hotelMapController.observeMapStream(),
            modelStream,
            { jetMap: JetMap, hotelLocationModel: HotelLocationModel ->
                jetMap to hotelLocationModel
            }
        )
            .subscribeBy(
                onError = Timber::e,
                onNext = { (map, model) ->
                    fillMap(map, model)
                }
            )
            .addTo(disposables)
    }

    fun observeMapClicks() {
        findViewById<View>(R.id.mapClickOverlay).singleClicks()
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    uiEvents.accept(Action.OnMapClick)
                }
            )
            .addTo(disposables)
    }

    fun observeMorePoisClicks() {
        findViewById<HotelPoisWithScoresView>(R.id.hotelPoisWithScoresView).observeMorePoisClicks()
            .subscribeBy(
                onError = Timber::e,
                onNext = {
                    uiEvents.accept(Action.OnMorePoisClick)
                }
            )
            .addTo(disposables)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

        disposables.clear()
        // Runs after the subscriptions are cleared, so no fillMap call is left reacting to the map
        // stream.
        hotelMapController.onDetachedFromWindow()
    }

    /**
     * The values emitted into uiEvents; the data classes carry the address, or the hotel name and
     * location, taken from the model bound when the listener was set.
     */
    sealed class Action {
        object OnDistancesShown : Action()
        data class OnAddressClick(val address: String) : Action()
        object OnMorePoisClick : Action()
        object OnMapClick : Action()
        data class OnStreetViewClick(val hotelName: String, val hotelLocation: Coordinates) : Action()
    }

    companion object {

        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): HotelLocationView {
            val layoutInflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)
                    as LayoutInflater
            // With attachToRoot false the view is not added to parent; parent only supplies its
            // layout params.
            return (layoutInflater.inflate(
                R.layout.hl_hotel_segment_location, parent, false
            ) as HotelLocationView).apply {
                // Swaps in the caller's relay so Actions reach the caller; onFinishInflate has
                // already run during inflate, but it uses no uiEvents.
                uiEvents = uiActions
            }
        }
    }
}
