/*
 * Shows a hotel and its points of interest on a map, sends user taps to subscribers of eventStream
 * as actions, and draws whatever view model is bound back to it. The map loads asynchronously, so
 * all map work goes through executeOnMapReady. That method runs a block at once if the map exists,
 * or queues it until onMapReady drains the queue in order. setUp creates the renderer, so the
 * render blocks queued by bindTo and showPoiZone depend on it having run first. The component is
 * lateinit and travels through MapScreenSnapshot, so it is set either by create or by the snapshot
 * restore in onCreateView.
 */
package com.calbelor.ui.screen.hotel.map

import android.annotation.SuppressLint
import android.content.Intent
import android.location.Location
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.AppCompatImageButton
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group

import com.calbelor.api.model.PoiZone
import com.calbelor.core.R
import com.calbelor.core.location.kotlin.simpleDistanceTo
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.screen.map.BaseMapMvpFragment
import com.calbelor.ui.screen.map.MapOverlay
import com.calbelor.ui.screen.search.map.rendering.annotation.AnnotationProvider
import com.calbelor.ui.screen.search.map.rendering.annotation.ViewPool
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.toBoundsWithRadius
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.model.Marker
import com.ixdelia.maps.utils.toLatLng
import com.ixdelia.utils.AppsOnDevice
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.MonkeySafeClickListener

import java.util.LinkedList

class HotelMapFragment :
    BaseMapMvpFragment<HotelMapView, HotelMapPresenter, HotelMapFragment.MapScreenSnapshot>(),
    HotelMapView {

    companion object {
        // Up to this distance the camera fits both the user and the hotel; beyond it, it only centers on the user
        private const val WORLD_DISTANCE = 1_000_000.0
        /**
         * Zoom level used when the hotel is farther than WORLD_DISTANCE from the user, so the
         * camera shows only the user's surroundings.
         */
        private const val DEFAULT_ONLY_MY_LOCATION_ZOOM = 5f

        /**
         * The component must be assigned before createPresenter or onViewCreated read it, because
         * reading an unset lateinit throws.
         */
        fun create(component: HotelMapComponent): HotelMapFragment {
            return HotelMapFragment().also {
                it.component = component
            }
        }
    }

    /**
     * Clicks, selection clears and navigation requests all leave the fragment through this relay.
     */
    override val eventStream: PublishRelay<HotelMapView.Action> = PublishRelay.create()
    /**
     * Blocks waiting for the map, kept in FIFO order so they run in the order they were requested.
     */
    private val mapActionsQueue = LinkedList<(JetMap) -> Unit>()
    /**
     * Pixel padding applied around the bounds that showUserLocation fits to.
     */
    val mapBoundsPadding by lazy {
        resources.getDimensionPixelOffset(R.dimen.hl_map_poi_bounds_padding)
    }

    /**
     * Null until the first bindTo, so the route menu item and the camera fit in showUserLocation
     * do nothing before then.
     */
    private var model: HotelMapViewModel? = null
    private lateinit var component: HotelMapComponent
    private lateinit var annotationProvider: AnnotationProvider
    private lateinit var renderer: HotelMapRenderer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setHasOptionsMenu(true)
    }

    override fun createPresenter() = component.presenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Restores the component before anything in onViewCreated or createPresenter can read it.
        snapshot?.let {
            restoreStateFromSnapshot(it)
        }
        return inflater.inflate(R.layout.hl_fragment_map_poi, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The map view is registered with the base class before super.onViewCreated runs, and both
        // the map and the overlay stay hidden until bindTo reveals them.
        setMapView(requireView().findViewById<JetMapView>(R.id.map))
        requireView().findViewById<JetMapView>(R.id.map).visibility = View.INVISIBLE
        requireView().findViewById<MapOverlay>(R.id.overlay).visibility = View.INVISIBLE
        super.onViewCreated(view, savedInstanceState)

        // Paired with onActivityDestroyed in onDestroyView.
        component.router().onActivityCreated(activity)

        val context = requireView().findViewById<MapOverlay>(R.id.overlay).context
        annotationProvider = AnnotationProvider(ViewPool(context))

        executeOnMapReady(::setUp)

        // Closing the info card clears the selection the same way a camera move does.
        requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView).closeClickListener = {
            requireView().findViewById<MapOverlay>(R.id.overlay).detachMarker()
            eventStream.accept(HotelMapView.Action.OnUnselectItem)
        }
    }

    override fun onMapReady(map: JetMap) {
        super.onMapReady(map)
        executePendingActions(map)
    }

    /**
     * If bindTo arrives before the map loads, its render block is queued, and once the map exists
     * later calls run inline.
     */
    fun executeOnMapReady(block: (JetMap) -> Unit) {
        val map = map()
        if (map == null) {
            mapActionsQueue += block
        } else {
            block(map)
        }
    }

    fun executePendingActions(map: JetMap) {
        // poll removes the head before running it, so each queued block runs exactly once.
        while (mapActionsQueue.isNotEmpty()) {
            mapActionsQueue.poll()(map)
        }
    }

    fun setUp(map: JetMap) {
        with(map.uiSettings) {
            setMyLocationButtonEnabled(false)
            setCompassEnabled(true)
            setMapToolbarEnabled(false)
            setIndoorLevelPickerEnabled(false)
        }

        val overlay = requireView().findViewById<MapOverlay>(R.id.overlay)
        renderer = HotelMapRenderer(
            map,
            overlay,
            annotationProvider,
            component.initialData().showAllPois
        )

        enableMyLocation(map)

        // When the map is unavailable, the location and zone buttons are hidden entirely.
        requireView().findViewById<CardView>(R.id.mapBtnContainer).visibility =
            if (!isMapAvailable()) View.GONE else View.VISIBLE

        requireView().findViewById<AppCompatImageButton>(R.id.poiZoneBtn)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    eventStream.accept(HotelMapView.Action.OnPoiZoneClick)
                }
            })
        requireView().findViewById<AppCompatImageButton>(R.id.locationBtn)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    eventStream.accept(HotelMapView.Action.OnMyLocationClick)
                }
            })

        // The overlay reads the map's live projection to place its views.
        overlay.setProjectionProvider { map.projection }
        // Any camera movement detaches the shown marker and clears the selection.
        overlay.setCameraMoveListener {
            requireView().findViewById<MapOverlay>(R.id.overlay).detachMarker()
            eventStream.accept(HotelMapView.Action.OnUnselectItem)
        }
        // Returns true for every marker, including markers for which the renderer finds no view
        // model; those send no event.
        map.setOnMarkerClickListener(object : JetMap.OnMarkerClickListener {
            override fun onMarkerClick(marker: Marker): Boolean {
                renderer.findMarkerViewModel(marker)?.let { item ->
                    eventStream.accept(HotelMapView.Action.OnItemClick(item))
                }
                return true
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.router().onActivityDestroyed()
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        inflater.inflate(R.menu.hl_hotel_map_menu, menu)
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        // When the fragment has no context, the route item keeps whatever visibility the menu
        // resource gave it.
        context?.let {
            menu.findItem(R.id.route).isVisible =
                AppsOnDevice.isInstalled(it, "com.google.android.apps.maps")
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            R.id.route -> {
                model?.let { model ->
                    eventStream.accept(HotelMapView.Action.OnNavigationClick(model.hotelLocation))
                }
            }
        }
        // Reports every menu item as handled, including ids other than route.
        return true
    }

    override fun bindTo(model: HotelMapViewModel) {

        // Only rendering waits for the map; the title, visibility and info card update
        // immediately.
        executeOnMapReady {
            renderer.render(model)
        }

        this.model = model

        requireView().findViewById<TextView>(R.id.title).text = model.hotelName

        requireView().findViewById<JetMapView>(R.id.map).visibility = View.VISIBLE

        // The info card is shown only for an Item selection, and any other selection hides it.
        val selectedItem = model.selectedItem
        if (selectedItem is HotelMapView.SelectedItem.Item) {
            requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView)
                .bindTo(selectedItem.mapItem)
            requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView).visibility = View.VISIBLE
        } else {
            requireView().findViewById<PoiInfoMapView>(R.id.poiInfoView).visibility = View.GONE
        }

        ViewUtils.showView(requireView().findViewById<MapOverlay>(R.id.overlay))
    }

    override fun showPoiZone(poiZone: PoiZone) {
        executeOnMapReady {
            renderer.renderPoiZone(poiZone)
        }
        // The zone button group appears even if rendering is still queued.
        requireView().findViewById<Group>(R.id.poiZoneBtnContainer).visibility = View.VISIBLE

    }

    override fun showUserLocation(userLocation: Location) {
        // Nothing is queued here, so a location that arrives before the map loads is dropped.
        map()?.let { map ->
            if (!map.isMyLocationEnabled) {
                enableMyLocation(map)
            }
            model?.hotelLocation?.let { hotelLocation ->
                val distance = userLocation.simpleDistanceTo(hotelLocation)
                // With a distance of 300000, bounds of that radius around the user contain the
                // hotel and are fitted with padding; with 2000000, the camera centers on the user
                // at zoom 5.
                if (distance <= WORLD_DISTANCE) {
                    val bounds = userLocation.toLatLng().toBoundsWithRadius(distance)
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(bounds, mapBoundsPadding)
                    )
                } else {
                    map.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            userLocation.toLatLng(),
                            DEFAULT_ONLY_MY_LOCATION_ZOOM
                        )
                    )
                }
            }
        }
    }

    override fun showLocationPermissionDialog(buildInfo: BuildInfo) {
        // Dismissing the dialog sends the user to this app's settings page, where the permission
        // can be granted.
        Dialogs.showLocationPermissionDialog(
            requireActivity(),
            buildInfo,
            onDismissListener = OnDismissDialogListener {
                openAppDetailsSettings()
            }
        )
    }

    override fun showUserLocationUnavailable() {
        context?.let {
            Toasts.showUserLocationUnavailable(it)
        }
    }

    fun openAppDetailsSettings() {
        val intent = Intent()
            .setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
            .setData(requireContext().run {
                // A package URI naming this app makes the settings screen open on this app's
                // details.
                Uri.fromParts(
                    "package",
                    packageName,
                    null
                )
            })
        startActivity(intent)
    }

    /**
     * Lint's permission warning is suppressed because the call is guarded by
     * hasLocationPermission; without permission, nothing changes.
     */
    @SuppressLint("MissingPermission")
    fun enableMyLocation(map: JetMap) {
        if (AndroidUtils.hasLocationPermission(requireContext())) {
            map.isMyLocationEnabled = true
        }
    }

    /**
     * The only state carried across recreation is the component.
     */
    data class MapScreenSnapshot(
        val component: HotelMapComponent
    )

    override fun restoreStateFromSnapshot(snapshot: MapScreenSnapshot) {
        component = snapshot.component
    }

    override fun takeSnapshot() = MapScreenSnapshot(
        component = component
    )
}
