/*
 * Shows a map screen where the user picks a location, either as a distance-filter center inside a
 * fixed on-screen circle or as a sort point marked by a pin icon, depending on the open source
 * stored in the fragment arguments. The presenter pushes ViewModel values through bindTo, and the
 * fragment sends camera changes and the apply click back as ViewAction values on viewActions. Any
 * work that needs the map goes through executeOnMapReady, which queues lambdas until onMapReady
 * runs them in order. When the fragment is recreated, a Snapshot carries the Dagger component and
 * the last camera position, so the component is reused rather than rebuilt and the camera returns
 * to where it was.
 */
package com.calbelor.ui.screen.filters.distance.locationpicker

import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.ShapeDrawable
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.MapItem
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewAction
import com.calbelor.ui.screen.filters.distance.locationpicker.LocationPickerView.ViewModel
import com.calbelor.ui.screen.filters.distance.locationpicker.item.LocationPickerItemView
import com.calbelor.ui.screen.map.BaseMapMvpFragment
import com.calbelor.utils.di.CoreUtilsComponent
import com.calbelor.utils.kotlin.withArguments
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.maps.CameraUpdateFactory
import com.ixdelia.maps.JetMap
import com.ixdelia.maps.JetMapView
import com.ixdelia.maps.Projection
import com.ixdelia.maps.model.BitmapDescriptorFactory
import com.ixdelia.maps.model.CameraPosition
import com.ixdelia.maps.utils.setDefaultUiMode
import com.ixdelia.utils.MonkeySafeClickListener

import java.util.LinkedList

class LocationPickerFragment :
    BaseMapMvpFragment<LocationPickerView, LocationPickerPresenter, LocationPickerFragment.Snapshot>(),
    LocationPickerView {

    /**
     * Read from the arguments on every access; checkNotNull throws if the fragment was built
     * without arguments, so instances must come from create.
     */
    private val openSource: LocationPickerOpenSource
        get() = checkNotNull(arguments).getSerializable(ARG_OPEN_SOURCE) as LocationPickerOpenSource
    private lateinit var component: LocationPickerComponent

    /**
     * Assigned in setUp once the map exists; bindMapItems depends on setUp having run first, and
     * both go through the same map-ready queue.
     */
    private lateinit var renderer: LocationPickerItemRenderer<MapItem>
    /**
     * Set only when restoring from a Snapshot; when non-null it overrides the bounds the presenter
     * sends in bindCameraPosition.
     */
    private var initialCameraPosition: CameraPosition? = null

    /**
     * Lambdas that wait for the map, kept in FIFO order so binds run in the order they arrived.
     */
    private val mapActionsQueue = LinkedList<JetMap.() -> Unit>()

    override val viewActions: PublishRelay<ViewAction> = PublishRelay.create()

    override fun injectDependencies() {
        component = DaggerLocationPickerComponent.builder()
            .bindOpenSource(openSource)
            .locationPickerDependencies(
                DaggerLocationPickerDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreProfileApi(CoreProfileComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .build()
            )
            .build()
    }

    override fun createPresenter(): LocationPickerPresenter = component.presenter()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // With a snapshot, the saved component is reused; otherwise a new graph is built. Either
        // way, the lateinit component is set before createPresenter reads it.
        snapshot?.let { restoreStateFromSnapshot(it) } ?: run {
            injectDependencies()
        }
        return inflater.inflate(R.layout.hl_fragment_filters_location_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setMapView(requireView().findViewById<JetMapView>(R.id.jetMapView))
        super.onViewCreated(view, savedInstanceState)

        setUpOuterCircleBgColor()
        setUpMapDependentUi()

        requireView().findViewById<Button>(R.id.applyBtn)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActions.accept(ViewAction.OnApplyButtonClick)
                }
            })

        // Queued after the click listener is set, so the renderer and camera listeners exist
        // before any later queued bind runs.
        executeOnMapReady { setUp(this) }

        // The when has no else branch, so adding a new open source value forces a title choice
        // here.
        requireView().findViewById<TextView>(R.id.title).text = getString(
            when (openSource) {
                LocationPickerOpenSource.FILTERS -> R.string.hl_filters_select_on_map
                LocationPickerOpenSource.SORT -> R.string.hl_location_chooser_title
            }
        )
    }

    fun setUpOuterCircleBgColor() {
        val outerCircle = requireView().findViewById<View>(R.id.outerCircle)
        val background = outerCircle.background
        // Alpha 38 on the 0–255 scale gives a faint tint of the accent color for the circle fill.
        val color = ColorUtils.setAlphaComponent(
            ContextCompat.getColor(
                requireContext(),
                R.color.hl_accent
            ), 38
        )
        // Other drawable types are left untouched and keep their own color.
        when (background) {
            is ShapeDrawable -> background.paint.color = color
            is GradientDrawable -> background.setColor(color)
            is ColorDrawable -> background.color = color
        }
        outerCircle.background = background
    }

    override fun bindTo(model: ViewModel) {
        // Every model is deferred until the map exists, because each bind either moves the camera
        // or draws on the map.
        executeOnMapReady {
            when (model) {
                is ViewModel.CameraPosition -> bindCameraPosition(model)
                is ViewModel.MapItems -> bindMapItems(model)
                is ViewModel.RadiusLabel -> bindRadiusLabel(model)
                is ViewModel.FilteredHotelsCount -> bindFilteredHotelsCount(model)
            }
        }
    }

    fun bindCameraPosition(model: ViewModel.CameraPosition) {
        // A camera restored from a snapshot takes priority, so rotating the screen keeps the
        // user's view rather than refitting to the presenter's bounds.
        initialCameraPosition?.let { initialCameraPosition ->
            executeOnMapReady { moveCamera(CameraUpdateFactory.newCameraPosition(initialCameraPosition)) }
        } ?: run {
            executeOnMapReady {
                if (openSource == LocationPickerOpenSource.SORT) {
                    // In sort mode the bounds are fitted to the whole map view with zero padding.
                    moveCamera(CameraUpdateFactory.newLatLngBounds(model.bounds, 0))
                } else {
                    val outerCircle = requireView().findViewById<View>(R.id.outerCircle)
                    // Posted so the circle has been laid out; the bounds are then fitted into a
                    // box the size of the circle, so the chosen area fills it.
                    outerCircle.post {
                        moveCamera(
                            CameraUpdateFactory.newLatLngBounds(
                                model.bounds,
                                outerCircle.width,
                                outerCircle.height,
                                0
                            )
                        )
                    }
                }
            }
        }
    }

    fun bindMapItems(model: ViewModel.MapItems) {
        renderer.render(model.items)
    }

    fun bindRadiusLabel(model: ViewModel.RadiusLabel) {
        requireView().findViewById<TextView>(R.id.radiusLabel).text =
            getString(R.string.hl_up_to_num, model.radius)
    }

    fun bindFilteredHotelsCount(model: ViewModel.FilteredHotelsCount) {
        // Sort mode ignores the count and always allows applying.
        if (openSource == LocationPickerOpenSource.SORT) {
            requireView().findViewById<Button>(R.id.applyBtn).apply {
                text = getString(R.string.hl_apply)
                isEnabled = true
            }
        } else {
            // For example, numHotels 0 disables the button with a no-hotels label, while 3 puts
            // the plural text for 3 into the select format and enables it.
            if (model.numHotels == 0) {
                requireView().findViewById<Button>(R.id.applyBtn).apply {
                    text = getString(R.string.hl_no_hotels)
                    isEnabled = false
                }
            } else {
                requireView().findViewById<Button>(R.id.applyBtn).apply {
                    text = getString(
                        R.string.hl_select_hotels_format,
                        resources.getQuantityString(
                            R.plurals.hl_hotel_num,
                            model.numHotels,
                            model.numHotels
                        )
                    )
                    isEnabled = true
                }
            }
        }
    }

    override fun onMapReady(map: JetMap) {
        super.onMapReady(map)
        // Drains the actions queued before the map existed, after the base class has handled the
        // map.
        executePendingActions(map)
    }

    override fun takeSnapshot(): Snapshot = Snapshot(
        component,
        cameraPosition = map()?.cameraPosition?.takeIf {
            // A camera target of exactly 0,0 is stored as null, so a restore then falls back to
            // the presenter's bounds.
            !(it.target.latitude == 0.0 && it.target.longitude == 0.0)
        }
    )

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        initialCameraPosition = snapshot.cameraPosition
    }

    override fun onMapAvailabilityChanged(available: Boolean) {
        super.onMapAvailabilityChanged(available)
        setUpMapDependentUi()
    }

    fun setUp(map: JetMap) {
        val itemIcon = BitmapDescriptorFactory.fromBitmap(
            LocationPickerItemView.create(requireContext()).createBitmap()
        )
        renderer = LocationPickerItemRenderer(
            { itemIcon },
            map
        )

        setUpMapDependentUi()
        map.setDefaultUiMode()

        map.setOnCameraChangeListener(object : JetMap.OnCameraChangeListener {
            // Fires when the camera settles and reports the circle radius, the visible bounds and
            // the zoom, which gives the presenter enough to recount results.
            override fun onCameraChange(position: CameraPosition) = with(map) {
                val projection = this.projection
                val zoom = cameraPosition.zoom
                viewActions.accept(
                    ViewAction.OnCameraChange(
                        projection.calculateCircleRadius(),
                        projection.visibleRegion.latLngBounds,
                        zoom
                    )
                )
            }

        })
        // Fires repeatedly while the camera moves and sends only the radius, so the radius label
        // can follow the gesture.
        map.setOnCameraMoveListener(object : JetMap.OnCameraMoveListener {
            override fun onCameraMove() {
                viewActions.accept(
                    ViewAction.OnCameraMove(map.projection.calculateCircleRadius())
                )
            }
        })
    }

    fun setUpMapDependentUi() {
        // Called from onViewCreated, when map availability changes, and from setUp, so the
        // controls stay hidden until a map is both available and created.
        val mapAvailable = isMapAvailable() && map() != null
        requireView().findViewById<Button>(R.id.applyBtn).visibility =
            if (mapAvailable) View.VISIBLE else View.GONE
        requireView().findViewById<Group>(R.id.circleGroup).visibility =
            if (mapAvailable && openSource == LocationPickerOpenSource.FILTERS) View.VISIBLE else View.GONE
        requireView().findViewById<ImageView>(R.id.locationIcon).visibility =
            if (mapAvailable && openSource == LocationPickerOpenSource.SORT) View.VISIBLE else View.GONE
    }

    /**
     * Returns meters from the center of the visible region to the screen point at the circle's
     * left edge, halfway down, keeping the center latitude so only longitude differs. For example,
     * a 0.01 degree longitude gap at the equator gives about 1113 m.
     */
    fun Projection.calculateCircleRadius(): Float {
        val center = visibleRegion.latLngBounds.center
        val centerLocation = Location("center").apply {
            latitude = center.latitude
            longitude = center.longitude
        }
        val circle = requireView().findViewById<View>(R.id.outerCircle)
        val bottomLeftCornerOfTheCircle = fromScreenLocation(
            Point(
                circle.left,
                (circle.top + circle.bottom) / 2
            )
        )
        val middleLeftOfTheCircle = Location("middle_left").apply {
            latitude = center.latitude
            longitude = bottomLeftCornerOfTheCircle.longitude
        }
        return middleLeftOfTheCircle.distanceTo(centerLocation)
    }

    // Runs the action right away if the map is ready, otherwise queues it until onMapReady.
    fun executeOnMapReady(action: JetMap.() -> Unit) {
        // action returns Unit, so the queue is used only when map() is null.
        map()?.action() ?: mapActionsQueue.add(action)
    }

    fun executePendingActions(map: JetMap) {
        // Runs the actions in the order they were queued and removes each one first, so an action
        // that throws is not run again.
        while (mapActionsQueue.isNotEmpty()) {
            val action = mapActionsQueue.removeFirst()
            map.run(action)
        }
    }

    /**
     * Survives fragment recreation and holds the injected component together with the optional
     * camera to restore.
     */
    data class Snapshot(
        val component: LocationPickerComponent,
        val cameraPosition: @JvmSuppressWildcards CameraPosition?
    )

    companion object {
        /**
         * Key for the Serializable open source in the arguments bundle, read back by openSource.
         */
        private const val ARG_OPEN_SOURCE = "open_source"

        /**
         * openSource is kept in the arguments, so a fragment the system recreates still has it.
         */
        fun create(openSource: LocationPickerOpenSource): LocationPickerFragment {
            return LocationPickerFragment()
                .withArguments(ARG_OPEN_SOURCE to openSource)
        }
    }

}
