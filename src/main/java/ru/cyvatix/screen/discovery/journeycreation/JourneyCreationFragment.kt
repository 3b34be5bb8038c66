/*
 * Screen for creating a journey or editing an existing one, split between a view and a presenter.
 * In onCreate the fragment builds its Dagger component, takes the presenter from it and forwards
 * any Bundle arguments to the presenter before a view exists. After the view is created, a
 * JourneySettingsAdapter gets the presenter as its callbacks. The presenter then pushes
 * JourneyCreationModel snapshots through update, which sets the title and rebinds the adapter. The
 * companion factories attach argument bundles under the same keys that onCreate reads.
 */
package ru.cyvatix.screen.discovery.journeycreation

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_journey_creation.*

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.repositories.pricemap.PriceMapFilters
import ru.cyvatix.ui.dialogs.ProgressDialogWindow
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks

class JourneyCreationFragment :
	BaseMvpFragment<JourneyCreationView, JourneyCreationPresenter>(), JourneyCreationView {

	override val closeOverlayWhenBgClicked: Boolean = false

	private lateinit var component: JourneyCreationComponent

	private lateinit var journeySettingsAdapter: JourneySettingsAdapter

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// With the instance retained, onCreate runs once, so the arguments reach the presenter
		// only once, not after every rotation.
		retainInstance = true
		setHasOptionsMenu(true)

		// Must run before setPresenter, because component is lateinit and reading it earlier
		// throws.
		createComponent()
		setPresenter(component.journeyCreationPresenter)

		arguments?.apply {
			getString(ARG_JOURNEY_ID)?.run { presenter.setInitialJourneyId(this) }
			getString(ARG_JOURNEY_START_DATE)?.run { presenter.setJourneyStartDate(this) }
			getString(ARG_JOURNEY_END_DATE)?.run { presenter.setJourneyEndDate(this) }
			getParcelableArrayList<JourneyPlaceParcelable>(ARG_JOURNEY_DESTINATIONS)?.run {
				presenter.setJourneyDestinations(
					this
				)
			}
			getStringArrayList(ARG_JOURNEY_CATEGORIES)?.run { presenter.setJourneyCategories(this) }
			getStringArrayList(ARG_JOURNEY_DIAGNOSTIC_PAIRS)?.run {
				presenter.setJourneyDiagnosticResults(
					this
				)
			}
			getString(ARG_JOURNEY_NAME)?.run { presenter.setJourneyName(this) }
			// getInt returns 0 for a missing key, so a duration is forwarded only when both bounds
			// are positive. With min 3 and max 7 the presenter gets (3, 7); a fragment from
			// createNewJourney has 0 and 0 and skips the call.
			getInt(ARG_JOURNEY_DURATION_MIN).let { min ->
				getInt(ARG_JOURNEY_DURATION_MAX).let { max ->
					if (min > 0 && max > 0) presenter.setJourneyDuration(
						min,
						max
					)
				}
			}
			getParcelable<PriceMapFilters>(ARG_PRICE_MAP_FILTERS)?.run {
				presenter.setPriceMapFilters(
					this
				)
			}
		}
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View? {
		return inflater.inflate(R.layout.fragment_journey_creation, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		// The presenter also serves as the adapter's callback target, and this cast throws at
		// runtime if the injected presenter does not implement JourneyCreationCallbacks.
		journeySettingsAdapter = JourneySettingsAdapter(presenter as JourneyCreationCallbacks)
		rvJourneySettings.layoutManager = LinearLayoutManager(context)
		rvJourneySettings.adapter = journeySettingsAdapter

		btnNewTrip.setOnClickListener {
			// Guards against rapid repeated taps starting the create action more than once.
			if (!Hacks.needToPreventDoubleClick()) {
				presenter.onCreateButtonClicked()
			}
		}
	}

	/**
	 * Returns the presenter already given to setPresenter in onCreate rather than building a new
	 * one.
	 */
	override fun createPresenter(): JourneyCreationPresenter {
		return getPresenter()
	}

	/**
	 * Needs onViewCreated to have run first, because journeySettingsAdapter is lateinit.
	 */
	override fun update(model: JourneyCreationModel) {
		setTitle(getString(if (model.isNewJourney) R.string.label_new_journey else R.string.settings))
		journeySettingsAdapter.bindModel(model)
	}

	/**
	 * The progress dialog is shown through the base class, and hideProgress closes it with
	 * dismissDialog.
	 */
	override fun showProgress() {
		createDialog(ProgressDialogWindow())
	}

	override fun hideProgress() {
		dismissDialog()
	}

	override fun showDefaultErrorMessage(error: Throwable) {
		Toasts.Discover.showJourneyCreationError(
			context,
			error
		)
	}

	override fun showDuplicateJourneyErrorMessage() {
		Toasts.Discover.showDuplicateJourneyError(context)
	}

	override fun showDatesErrorMessage() {
		Toasts.Discover.showDatesError(context)
	}

	override fun showDestinationsErrorMessage() {
		Toasts.Discover.showJourneyCreationDestinationsError(context)
	}

	override fun showJourneyCreatedMessage() {
		Toasts.Discover.showJourneyCreated(context)
	}

	override fun showJourneyUpdatedMessage() {
		Toasts.Discover.showJourneyUpdated(context)
	}

	override fun onPrepareOptionsMenu(menu: Menu) {
		super.onPrepareOptionsMenu(menu)
		// Removes every menu item on this screen, including items added by other parts of the
		// host.
		menu.clear()
	}

	/**
	 * Builds the graph from the app-wide component plus a FragmentModule bound to this fragment.
	 */
	fun createComponent() {
		component = DaggerJourneyCreationComponent.builder()
			.appComponent(appComponent())
			.fragmentModule(FragmentModule(this))
			.build()
	}

	override fun onDestroyView() {
		super.onDestroyView()
	}

	companion object {

		/**
		 * Keys shared by the factories below and the reads in onCreate; an argument is picked up
		 * only if both sides use the same constant.
		 */
		private const val ARG_JOURNEY_ID = "journey_id"
		private const val ARG_JOURNEY_START_DATE = "journey_start_date"
		private const val ARG_JOURNEY_END_DATE = "journey_end_date"
		private const val ARG_JOURNEY_DESTINATIONS = "journey_destinations"
		private const val ARG_JOURNEY_CATEGORIES = "journey_categories"
		private const val ARG_JOURNEY_DIAGNOSTIC_PAIRS = "journey_diagnostic_params"
		private const val ARG_JOURNEY_NAME = "journey_name"
		private const val ARG_JOURNEY_DURATION_MIN = "param_journey_duration_min"
		private const val ARG_JOURNEY_DURATION_MAX = "param_journey_duration_max"
		private const val ARG_PRICE_MAP_FILTERS = "price_map_filters"

		/**
		 * Has no arguments, so onCreate skips the arguments block and the presenter keeps its
		 * defaults.
		 */
		fun createNewJourney() = JourneyCreationFragment()

		/**
		 * Edit mode: only the journey id is passed, and the presenter is expected to load the
		 * rest.
		 */
		fun updateJourney(journeyId: String) = JourneyCreationFragment().apply {
			arguments = Bundle().apply {
				putString(ARG_JOURNEY_ID, journeyId)
			}
		}

		/**
		 * Passes only destinations and dates; the name, categories and duration keys stay absent,
		 * so onCreate skips them.
		 */
		fun createNewJourneyWithParams(
			journeyDestinations: ArrayList<JourneyPlaceParcelable>,
			journeyStartDate: String,
			journeyEndDate: String?
		) =
			JourneyCreationFragment().apply {
				arguments = Bundle().apply {
					putSerializable(ARG_JOURNEY_DESTINATIONS, journeyDestinations)
					putString(ARG_JOURNEY_START_DATE, journeyStartDate)
					putString(ARG_JOURNEY_END_DATE, journeyEndDate)
				}
			}

		/**
		 * The duration ints are always put, so 0 or negative bounds mean no duration reaches the
		 * presenter. Null strings and lists are stored as null, read back as null, and skipped by
		 * ?.run.
		 */
		fun createNewJourneyWithParams(
			journeyName: String?,
			journeyDestinations: ArrayList<JourneyPlaceParcelable>?,
			journeyCategories: ArrayList<String>?,
			journeyStartDate: String?,
			journeyEndDate: String?,
			journeyDurationMin: Int,
			journeyDurationMax: Int,
			diagnosticResponse: ArrayList<String>
		) =
			JourneyCreationFragment().apply {
				arguments = Bundle().apply {
					putString(ARG_JOURNEY_NAME, journeyName)
					putParcelableArrayList(ARG_JOURNEY_DESTINATIONS, journeyDestinations)
					putStringArrayList(ARG_JOURNEY_CATEGORIES, journeyCategories)
					putString(ARG_JOURNEY_START_DATE, journeyStartDate)
					putString(ARG_JOURNEY_END_DATE, journeyEndDate)
					putStringArrayList(ARG_JOURNEY_DIAGNOSTIC_PAIRS, diagnosticResponse)
					putInt(ARG_JOURNEY_DURATION_MIN, journeyDurationMin)
					putInt(ARG_JOURNEY_DURATION_MAX, journeyDurationMax)
				}
			}
	}
}
