/*
 * Shows one city's favorite hotels and switches between an empty placeholder, a city-name header
 * and a hotel list as the presenter pushes view models through bindTo. User input from the
 * restart-search controls and the delete-confirm dialog goes into the viewActions relay. That
 * relay is merged with the adapter's UI actions into the single stream the presenter reads. While
 * the view exists, the router reaches this fragment as its tablet navigator to open or clear hotel
 * details in the side pane. The relay, component, search params and adapter are carried across
 * recreation in a Snapshot.
 */
package com.calbelor.feature.favorites.city

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.Group
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.api.model.City
import com.calbelor.feature.favorites.R
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.Dialogs
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.hotel.HotelLinearLayoutManager
import com.calbelor.ui.view.hotel.HotelListItemDecoration
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.utils.kotlin.removeFragment
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable
import me.zhanghai.android.materialprogressbar.MaterialProgressBar

class CityFavoritesFragment :
	BaseMvpFragment<CityFavoritesView, CityFavoritesPresenter, CityFavoritesFragment.Snapshot>(),
	CityFavoritesView,
	CityFavoritesTabletNavigator {

	/**
	 * Each getter calls findViewById on every access, so it throws outside the
	 * onViewCreated–onDestroyView window; the nullable ones may be absent from the layout, and
	 * then the calls that use them do nothing.
	 */
	private val sideContainer: CardView? get() = requireView().findViewById(R.id.sideContainer)
	private val cityName: TextView get() = requireView().findViewById(R.id.cityName)
	private val placeholderGroup: Group get() = requireView().findViewById(R.id.placeholderGroup)
	private val restartSearch: LinearLayout? get() = requireView().findViewById(R.id.restartSearch)
	private val restartSearchText: TextView? get() = requireView().findViewById(R.id.restartSearchText)
	private val hotels: RecyclerView get() = requireView().findViewById(R.id.hotels)
	private val progress: MaterialProgressBar get() = requireView().findViewById(R.id.progress)

	/**
	 * Must be set by create or by restoreStateFromSnapshot before createPresenter or onViewCreated
	 * run, or the lateinit access throws.
	 */
	lateinit var component: CityFavoritesComponent

	private lateinit var viewActions: PublishRelay<Any>
	private lateinit var hotelsAdapter: SimpleHotelListAdapter
	/**
	 * Set only by bindContent and sent, possibly null, with RestartSearchClicked.
	 */
	private var searchParams: SearchParams? = null

	companion object {
		fun create(component: CityFavoritesComponent) = CityFavoritesFragment().apply {
			this.component = component
		}
	}

	override fun injectDependencies() {
		hotelsAdapter = SimpleHotelListAdapter()
		viewActions = PublishRelay.create()
	}

	override fun getLayoutId() = R.layout.hl_fragment_favorites_city

	override fun createPresenter() = component.presenter()

	override fun takeSnapshot() = Snapshot(
		viewActions = viewActions,
		component = component,
		searchParams = searchParams,
		adapter = hotelsAdapter,
		childSnapshots = takeChildSnapshots()
	)

	/**
	 * Reuses the saved relay and adapter instances instead of the fresh ones from
	 * injectDependencies, so the bound items and the relay in the merged stream carry over.
	 */
	override fun restoreStateFromSnapshot(snapshot: Snapshot) {
		viewActions = snapshot.viewActions
		component = snapshot.component
		searchParams = snapshot.searchParams
		hotelsAdapter = snapshot.adapter
		restoreChildSnapshots(snapshot.childSnapshots)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		component.router().tabletNavigator = this
		// Only on first creation are the side pane and restart controls hidden; after recreation
		// their visibility is left as restored.
		if (savedInstanceState == null) {
			sideContainer?.isVisible = false
			setRestartSearchVisible(false)
		}
		// The container and its text both send the same RestartSearchClicked action.
		restartSearch?.setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				handleRestartSearchClick()
			}
		})
		restartSearchText?.setOnClickListener(object : MonkeySafeClickListener() {
			override fun onSafeClick(v: View) {
				handleRestartSearchClick()
			}
		})
		hotels.run {
			layoutManager = HotelLinearLayoutManager(context)
			addItemDecoration(HotelListItemDecoration(context.resources))
			itemAnimator = null
			adapter = hotelsAdapter
		}
	}

	fun handleRestartSearchClick() {
		viewActions.accept(CityFavoritesView.ViewAction.RestartSearchClicked(searchParams))
	}

	override fun onDestroyView() {
		// The adapter outlives the view inside the snapshot, so the list is detached from it here
		// before the view is torn down.
		hotels.adapter = null
		component.router().tabletNavigator = null
		super.onDestroyView()
	}

	/**
	 * The presenter gets relay events and adapter UI actions as one untyped stream and must tell
	 * them apart by type.
	 */
	override fun viewActionsObservable(): Observable<Any> {
		return Observable.merge(
			viewActions,
			hotelsAdapter.observeUiActions()
		)
	}

	override fun bindTo(model: CityFavoritesView.ViewModel) {
		when (model) {
			CityFavoritesView.ViewModel.Empty -> bindEmpty()
			is CityFavoritesView.ViewModel.Initial -> bindInitial(model.city)
			is CityFavoritesView.ViewModel.Content -> bindContent(model.items, model.searchParams)
		}
	}

	override fun selectHotel(model: HotelListItemViewModel) {
		hotelsAdapter.selectHotel(model)
	}

	override fun getSelectedHotelId(): Int? {
		return hotelsAdapter.getSelectedHotelId()
	}

	override fun showDeleteFromFavoritesDialog(model: HotelListItemViewModel) {
		// With no attached activity no dialog is shown, and no removal can be confirmed.
		activity?.let { activity ->
			Dialogs.showDeleteFromFavoritesDialog(activity, model.hotel.hotel.name) {
				viewActions.accept(CityFavoritesView.ViewAction.OnRemoveFromFavoritesConfirm(model))
			}
		}
	}

	/**
	 * Changes only the header and restart controls; placeholder, progress and list visibility stay
	 * as the last bind left them.
	 */
	fun bindInitial(city: City) {
		cityName.text = city.name
		setRestartSearchVisible(false)
	}

	fun bindEmpty() {
		placeholderGroup.visibility = View.VISIBLE
		progress.visibility = View.GONE
		setRestartSearchVisible(false)
		hotels.visibility = View.GONE
		// An empty favorites list also closes any open details pane and clears the list selection.
		clearDetails()
	}

	fun bindContent(items: List<HotelListItemViewModel>, searchParams: SearchParams?) {
		hotelsAdapter.bindTo(items)
		this.searchParams = searchParams
		placeholderGroup.visibility = View.GONE
		// The restart label is set again on every content bind.
		restartSearchText?.text = getString(R.string.hl_btn_restart_search)
		setRestartSearchVisible(true)
		progress.visibility = View.GONE
		hotels.visibility = View.VISIBLE
	}

	override fun showHotelDetails(fragment: Fragment) {
		// Without a side container, as in a single-pane layout, the details fragment is ignored.
		sideContainer?.let { sideContainer ->
			attachTo(fragment, R.id.sideContainer)
			sideContainer.visibility = View.VISIBLE
		}
	}

	override fun clearDetails() {
		// Selection is cleared only when the side container exists, matching the only case where
		// details can be shown.
		sideContainer?.let { sideContainer ->
			removeFragment(R.id.sideContainer)
			hotelsAdapter.clearSelection()
			sideContainer.isVisible = false
		}
	}

	fun attachTo(fragment: Fragment, containerId: Int) {
		// Replacing means at most one details fragment sits in the container; commit is not
		// immediate, so the fragment attaches later.
		childFragmentManager.beginTransaction()
			.replace(containerId, fragment)
			.commit()
	}

	fun setRestartSearchVisible(visible: Boolean) {
		restartSearch?.isVisible = visible
		restartSearchText?.isVisible = visible
	}

	/**
	 * Holds the same object references as the fragment fields, not copies, so shared state keeps
	 * going across view recreation.
	 */
	data class Snapshot(
		val viewActions: PublishRelay<Any>,
		val component: CityFavoritesComponent,
		val searchParams: SearchParams?,
		val adapter: SimpleHotelListAdapter,
		val childSnapshots: Map<String, Any?>
	)
}
