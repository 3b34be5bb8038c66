/*
 * Map-based point picker: the fragment forwards its lifecycle to the map view, centres the camera
 * on the tracked location once the map is ready, and follows the camera target as the user pans.
 * Apply sends the live camera target to the presenter as a chosen-location action, and back press
 * sends a cancel action. The DI component and the tracked location travel through the snapshot, so
 * a recreated fragment reuses them. Apply and the pin icon are shown only while the map is
 * available.
 */
package com.calbelor.feature.locationpicker

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.OnMapReadyCallback
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.model.LatLng
import com.ixdelia.maps.utils.setDefaultUiMode
import com.ixdelia.navigation.OnBackPressHandler
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_fragment_search_form_location_picker.*

private const val MAP_START_ZOOM = 12f

internal class LocationPickerFragment :
    BaseMvpFragment<LocationPickerView, LocationPickerPresenter,
            LocationPickerFragment.Snapshot>(), LocationPickerView,
    OnBackPressHandler, OnMapReadyCallback {
    /**
     * Set either by create or by restoreStateFromSnapshot, and createPresenter reads it.
     */
    private lateinit var component: LocationPickerFeatureComponent
    /**
     * Last seen availability; it starts false, so the first onStart with an available map triggers
     * onMapAvailabilityChanged.
     */
    private var isMapAvailable: Boolean = false
    private var map: JetMap? = null
    /**
     * Camera target: first set from the initial data, then updated by camera moves and by snapshot
     * restore.
     */
    private lateinit var location: LatLng

    override fun getLayoutId() = R.layout.hl_fragment_search_form_location_picker
    override val viewActions: PublishRelay<LocationPickerView.ViewAction> = PublishRelay.create()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        mapView.onCreate(savedInstanceState)
        if (mapView.isMapAvailable()) {
            mapView.getMapAsync(this)
        }
        // Apply stays invisible until setUpMapDependentUi shows it or removes it.
        applyBtn.visibility = View.INVISIBLE
    }

    override fun bindInitialLocation(initialLocation: LatLng) {
        // An existing value, such as one from a restored snapshot, is kept rather than overwritten
        // by the initial data.
        if (!::location.isInitialized) {
            location = initialLocation
        }
    }

    override fun onStart() {
        super.onStart()
        mapView.onStart()
        // Rechecked on every start, and only a change from the last seen value does anything.
        observeMapAvailability()
    }

    override fun onResume() {
        super.onResume()
        mapView.onResume()
    }

    override fun onPause() {
        super.onPause()
        mapView.onPause()
    }

    override fun onStop() {
        super.onStop()
        mapView.onStop()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs before mapView.onDestroy, while the map reference is still held.
        disableMyLocationOnDestroyView()
        mapView.onDestroy()
    }

    override fun onBackPressedHandled(): Boolean {
        viewActions.accept(LocationPickerView.ViewAction.OnCancelled)
        // Returning false reports the press as not handled, so normal back navigation still runs
        // after the cancel action.
        return false
    }

    @SuppressLint("MissingPermission")
    private fun disableMyLocationOnDestroyView() {
        if (map?.isMyLocationEnabled == true) {
            map?.isMyLocationEnabled = false
        }
    }

    private fun observeMapAvailability() {
        val isMapAvailableNow = mapView.isMapAvailable()
        // Example: last seen false, now true, so the values differ; the map is requested again and
        // the apply button and icon appear.
        if (isMapAvailable != isMapAvailableNow) {
            isMapAvailable = isMapAvailableNow
            onMapAvailabilityChanged(isMapAvailable)
        }
    }

    private fun onMapAvailabilityChanged(isAvailable: Boolean) {
        if (isAvailable) {
            mapView.getMapAsync(this)
        } else {
            // With map cleared, apply clicks and the my-location shutdown do nothing.
            map = null
        }
        setUpMapDependentUi()
    }

    @SuppressLint("MissingPermission")
    override fun onMapReady(map: JetMap) {
        this.map = map

        setUpMap(map)
        moveCameraToInitialPoint(map)

        // The my-location layer is turned on only when permission is present, which the
        // MissingPermission suppression depends on.
        if (AndroidUtils.hasLocationPermission(requireContext())) {
            map.isMyLocationEnabled = true
        }

        setUpMapDependentUi()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        mapView.onSaveInstanceState(outState)
    }

    override fun createPresenter(): LocationPickerPresenter = component.presenter()

    override fun takeSnapshot(): Snapshot {
        // Keeping the component lets the recreated fragment build its presenter from the same
        // dependencies, including the same result emitter.
        return Snapshot(component, location)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        location = snapshot.location
    }

    private fun setUpMapDependentUi() {
        // GONE rather than INVISIBLE, so an unavailable map releases the space.
        applyBtn.visibility = if (isMapAvailable) View.VISIBLE else View.GONE
        locationIcon.visibility = if (isMapAvailable) View.VISIBLE else View.GONE
        if (isMapAvailable) {
            // setOnClickListener replaces any earlier listener, so repeated setup does not stack
            // clicks.
            setUpApplyBtnClickListener()
        }
    }

    private fun moveCameraToInitialPoint(map: JetMap) {
        // Uses the tracked location at zoom 12, so a re-obtained map reopens at the last panned
        // point.
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(location, MAP_START_ZOOM))
        map.setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {
            override fun onCameraChange(position: CameraPosition) {
                // Keeps location in step with panning, so snapshots save the current point.
                location = position.target
            }
        })
    }

    private fun setUpMap(map: JetMap) {
        setUpMapDependentUi()
        map.setDefaultUiMode()
    }

    private fun setUpApplyBtnClickListener() {
        applyBtn.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                // Sends the live camera target; with no map, the click sends nothing.
                map?.let { map ->
                    viewActions.accept(
                        LocationPickerView.ViewAction.OnLocationChosen(
                            map.cameraPosition.target
                        )
                    )
                }
            }
        })
    }

    data class Snapshot(
        val component: LocationPickerFeatureComponent,
        val location: LatLng
    )

    companion object {
        fun create(dependencies: LocationPickerFeatureDependencies): LocationPickerFragment {
            val fragment = LocationPickerFragment()
            // Apart from snapshot restore, this is the one place that sets component.
            fragment.component = DaggerLocationPickerFeatureComponent.builder()
                .locationPickerFeatureDependencies(dependencies)
                .build()
            return fragment
        }
    }
}
