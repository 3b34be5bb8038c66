/*
 * Shows the current search parameters as destination, date, guest and button labels, and turns the
 * form's clicks plus actions requested from outside into one stream of view actions for the
 * presenter. The DI component is set in create(), passed through Snapshot when state is restored,
 * and the presenter comes from it. Actions requested before anyone subscribes to that stream are
 * held in one slot and sent at the next subscription. The location button and its progress
 * indicator swap places through short fade and scale animations.
 */
package com.calbelor.ui.screen.searchform.nested

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import android.view.View
import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.calbelor.sdk.model.params.CalendarData
import com.calbelor.sdk.model.params.DestinationData
import com.calbelor.sdk.model.params.DestinationType
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.singleClicks
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.BuildInfo
import com.ixdelia.utils.kotlin.printMediumDateWithoutYear
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_search_form.*
import timber.log.Timber

class SearchFormFragment
	: BaseMvpFragment<SearchFormMvpView, SearchFormPresenter, SearchFormFragment.Snapshot>(),
		SearchFormMvpView {

	// Must be set by create() or restoreStateFromSnapshot before createPresenter runs, or lateinit
	// access throws.
	private lateinit var component: SearchFormFeatureComponent

	// An action sent while observeViewActions has no subscriber is kept and delivered once to
	// the next subscriber.
	private val externalActionRelay = PublishRelay.create<SearchFormMvpView.ViewAction>()
	private var pendingExternalAction: SearchFormMvpView.ViewAction? = null

	override fun getLayoutId() = R.layout.hl_fragment_search_form

	// Forwards actions requested from outside the form into the view action stream
	fun handleExternalAction(action: ExternalAction) {
		val viewAction = when (action) {
			ExternalAction.REQUEST_MY_LOCATION -> SearchFormMvpView.ViewAction.TonightHotelsRequested
			ExternalAction.REQUEST_DESTINATION_PICKER -> SearchFormMvpView.ViewAction.DestinationClicked
			ExternalAction.REQUEST_MAP -> SearchFormMvpView.ViewAction.MapPointPickerRequested
		}
		// PublishRelay drops values that have no observer, so the action is kept instead; there is
		// only one slot, so a second call before subscription replaces the first.
		if (externalActionRelay.hasObservers()) {
			externalActionRelay.accept(viewAction)
		} else {
			pendingExternalAction = viewAction
		}
	}

	override fun bindTo(data: SearchParams) {
		bindDestination(data.destinationData)
		bindCalendar(data.calendarData)
		bindGuests(data.guestsData)
		// The label depends only on the destination type: HOTEL gets the prices text, every other
		// type gets the hotels text.
		bindSearchButton(data.destinationData.type)
	}

	private fun bindSearchButton(type: DestinationType) {
		searchButton.text = when (type) {
			DestinationType.HOTEL -> getString(R.string.hl_search_prices)
			else -> getString(R.string.hl_search_hotels)
		}
	}

	private fun bindDestination(data: DestinationData) = when (data) {
		is DestinationData.City -> bindCityDestination(data)
		is DestinationData.Hotel -> bindHotelDestination(data)
		is DestinationData.MapPoint -> bindMapDestination(data)
		is DestinationData.Poi -> bindPoiDestination(data)
	}

	private fun bindCityDestination(city: DestinationData.City) {
		destinationIcon.setImageResource(R.drawable.hl_ic_sf_location)
		// City data is accepted only with type CITY; any other type throws
		// IllegalArgumentException.
		destinationText.text = when (city.type) {
			DestinationType.CITY -> city.city.name
			else -> throw IllegalArgumentException("invalid map destination type ${city.type}")
		}
	}

	private fun bindHotelDestination(hotel: DestinationData.Hotel) {
		destinationIcon.setImageResource(R.drawable.hl_ic_sf_hotel)
		destinationText.text = hotel.hotel.name
	}

	private fun bindMapDestination(point: DestinationData.MapPoint) {
		destinationIcon.setImageResource(R.drawable.hl_ic_sf_location)
		// MapPoint data is accepted only with USER_LOCATION or MAP_POINT; any other type throws.
		destinationText.text = when (point.type) {
			DestinationType.USER_LOCATION -> getString(R.string.hl_destination_by_location)
			DestinationType.MAP_POINT -> getString(R.string.hl_search_type_name_location)
			else -> throw IllegalArgumentException("invalid map destination type ${point.type}")
		}
	}

	private fun bindPoiDestination(poi: DestinationData.Poi) {
		destinationIcon.setImageResource(R.drawable.hl_ic_sf_location)
		// A null location name leaves the text empty.
		destinationText.text = poi.locationName.orEmpty()
	}

	private fun bindCalendar(data: CalendarData) {
		checkInText.text = data.checkIn.printMediumDateWithoutYear(requireContext())
		checkOutText.text = data.checkOut.printMediumDateWithoutYear(requireContext())
	}

	private fun bindGuests(data: GuestsData) {
		// The count both picks the plural form and fills the format argument. With 2 adults and 1
		// kid the text is the adult string, a comma, then the kid string; with 0 kids only the
		// adult string is shown.
		val adults = resources.getQuantityString(R.plurals.hl_adult_count, data.adults, data.adults)
		val kids = data.kids.size
		val kidsString = resources.getQuantityString(R.plurals.hl_kids_count, kids, kids)
		val text = if (kids > 0) {
			"$adults, $kidsString"
		} else {
			adults
		}
		guestsText.text = text
	}

	override fun showLocationLoading(show: Boolean) {
		Timber.d("location loading show: $show")
		// Stops animations still running from an earlier call so they don't keep changing alpha or
		// scale under the new state.
		locationProgress.animate().cancel()
		locationButton.animate().cancel()
		if (show) {
			locationButton.animate()
					.alpha(0f)
					.setDuration(100)
					.setListener(object : AnimatorListenerAdapter() {
						override fun onAnimationEnd(animation: Animator) {
							locationButton.visibility = View.INVISIBLE
						}
					})
			locationProgress.visibility = View.VISIBLE
			locationProgress.alpha = 1f
			locationProgress.reset()
		} else {
			locationProgress.animate()
					.alpha(0f)
					.scaleX(0f)
					.scaleY(0f)
					.setDuration(300)
					.setListener(object : AnimatorListenerAdapter() {
						override fun onAnimationEnd(animation: Animator) {
							locationProgress.visibility = View.GONE
							// Scale is reset after hiding because the show branch sets only
							// visibility and alpha.
							locationProgress.scaleX = 1f
							locationProgress.scaleY = 1f
						}
					})
			locationButton.visibility = View.VISIBLE
			// The button starts at zero scale so it grows to full size while it fades in.
			locationButton.scaleX = 0f
			locationButton.scaleY = 0f
			// ViewPropertyAnimator keeps its listener between animate() calls, so clearing it
			// stops the show branch's listener from making the button INVISIBLE at the end of this
			// fade-in.
			locationButton.animate()
					.alpha(1f)
					.scaleX(1f)
					.scaleY(1f)
					.setDuration(300)
					.setListener(null)
		}
	}

	override fun showLocationPermissionDialog(buildInfo: BuildInfo) {
		// The app's settings page opens when the dialog is dismissed.
		Dialogs.showLocationPermissionDialog(requireActivity(), buildInfo, onDismissListener = OnDismissDialogListener {
			openAppDetailsSettings()
		})
	}

	private fun openAppDetailsSettings() {
		val intent = Intent()
				.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
				.setData(Uri.fromParts("package", requireContext().packageName, null))
		startActivity(intent)
	}

	override fun showError(error: Throwable) {
		Timber.w(error, "Failed to request location")
		Toasts.showErrorFindLocation(requireContext())
		// The loading state is cleared so the location button comes back after a failure.
		showLocationLoading(false)
	}

	override fun observeViewActions(): Observable<SearchFormMvpView.ViewAction> {
		return Observable.merge(listOf(
				searchFormDestination.singleClicks().map { SearchFormMvpView.ViewAction.DestinationClicked },
				checkInContainer.singleClicks().map { SearchFormMvpView.ViewAction.CalendarCheckInClicked },
				checkOutContainer.singleClicks().map { SearchFormMvpView.ViewAction.CalendarCheckOutClicked },
				searchFormGuests.singleClicks().map { SearchFormMvpView.ViewAction.GuestsClicked },
				searchButton.singleClicks().map { SearchFormMvpView.ViewAction.SearchClicked },
				locationButton.singleClicks().map { SearchFormMvpView.ViewAction.MyLocationClicked },
				externalActionRelay.startWith(Observable.defer<SearchFormMvpView.ViewAction> {
					val pending = pendingExternalAction
					pendingExternalAction = null
					if (pending != null) Observable.just(pending) else Observable.empty()
				})
		))
	}

	override fun createPresenter(): SearchFormPresenter = component.presenter()

	// The component travels in the snapshot so a recreated fragment can rebuild its presenter from
	// the same component instance.
	override fun takeSnapshot() = Snapshot(component)

	override fun restoreStateFromSnapshot(snapshot: Snapshot) {
		component = snapshot.component
	}

	enum class ExternalAction {
		REQUEST_MY_LOCATION,
		REQUEST_DESTINATION_PICKER,
		REQUEST_MAP
	}

	companion object {

		fun create(dependencies: SearchFormFeatureDependencies): SearchFormFragment {
			return SearchFormFragment().apply {
				// Sets the component on a new instance; a fragment made with the bare constructor
				// has no component until a snapshot is restored.
				component = DaggerSearchFormFeatureComponent.builder()
						.searchFormFeatureDependencies(dependencies)
						.build()
			}
		}
	}

	data class Snapshot(val component: SearchFormFeatureComponent)
}
