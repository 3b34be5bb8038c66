/*
 * Runs the search results screen as the MVP view for SearchPresenter. It hosts child fragments for
 * gates, result list, result map, filters and an optional side panel, and shows only the ones that
 * fit the current state. Taps become ViewAction values in a PublishRelay that the presenter reads
 * through observeViewActions. The presenter pushes data back through the bind and show methods.
 * Snapshot keeps the component, state, filter-panel visibility, the activity's persistent bottom
 * sheet and child snapshots, and onViewCreated replays any state already set. The fragment
 * registers as the router's tablet navigator while its view exists.
 */
package com.calbelor.ui.screen.search

import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.DialogInterface
import android.os.Bundle
import android.os.Parcelable
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.calbelor.analytics.app.di.AppAnalyticsComponent
import com.calbelor.api.error.ApiRequestError
import com.calbelor.core.R
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.Dialogs
import com.calbelor.ui.Toasts
import com.calbelor.ui.dialog.OnDismissDialogListener
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.FiltersFragment
import com.calbelor.ui.screen.search.SearchScreenView.State
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction.OnBackPressed
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction.OnDismissSearch
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction.OnFiltersClicked
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction.OnSearchFormRequested
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction.OnSortClicked
import com.calbelor.ui.screen.search.SearchScreenView.ViewAction.OnStateSwitchClicked
import com.calbelor.ui.screen.search.gates.GatesFragment
import com.calbelor.ui.screen.search.list.ResultsListFragment
import com.calbelor.ui.screen.search.map.ResultsMapFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormAppBarView
import com.calbelor.ui.view.CheckableLinearLayout
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.removeFragment
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.OnBackPressHandler
import com.ixdelia.navigation.OnRootReselectHandler
import com.ixdelia.navigation.backstack.BackStackEntry
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.Observable

class SearchFragment :
    BaseMvpFragment<SearchScreenView, SearchPresenter, SearchFragment.Snapshot>(),
    SearchScreenView,
    SearchTabletNavigator,
    OnBackPressHandler,
    OnRootReselectHandler {

    companion object {

        /**
         * Tag that getErrorDialog looks up in the parent fragment manager; bindEmptyResults and
         * bindError show nothing while a dialog under this tag is added.
         */
        private const val ERROR_DIALOG_TAG = "ERROR_DIALOG"

        /**
         * Builds the Dagger component before the fragment is attached, because onViewCreated and
         * createPresenter both read component.
         */
        fun create(dependencies: SearchFeatureDependencies): SearchFragment = SearchFragment().apply {
            component = DaggerSearchFeatureComponent
                .builder()
                .searchFeatureDependencies(dependencies)
                .build()
        }
    }

    /**
     * Set by create or replaced by restoreStateFromSnapshot; reading it before either has run
     * throws UninitializedPropertyAccessException.
     */
    lateinit var component: SearchFeatureComponent

    @LayoutRes
    override fun getLayoutId() = R.layout.hl_fragment_search

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Lets the router call back into showSideDetails, showFiltersDetails and closeSideDetails;
        // onDestroyView clears it so the router never reaches a destroyed view.
        component.router().tabletNavigator = this
        // Children are attached only on first creation; on recreation the child fragment manager
        // restores them, and attaching again would replace them with fresh instances.
        if (savedInstanceState == null) {
            // The side and filter cards exist only in some layout variants, so every access to
            // them is null-safe; the filter panel starts open and the side panel starts hidden.
            requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = false
            requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = true
            attachTo(GatesFragment.create(), R.id.gatesContainer)
            attachTo(ResultsListFragment.create(component.resultsListComponent()), R.id.listContainer)
            attachTo(ResultsMapFragment.create(component.resultsMapComponent()), R.id.mapContainer)
            // FiltersFragment is attached only where its card exists, since replace needs a real
            // container id.
            if (requireView().findViewById<CardView?>(R.id.filtersContainer) != null) {
                attachTo(FiltersFragment(), R.id.filtersContainer)
            }
        }
        // Both colours must be resolved before the currentState replay below, because bindState
        // uses them as tint values and animation endpoints.
        filtersControlsDisabledColor = ContextCompat.getColor(requireContext(), R.color.hl_floating_controls_disabled)
        filtersControlsEnabledColor = ContextCompat.getColor(requireContext(), android.R.color.white)
        // The floating controls are shown only on phones; the sortButton, filtersButton and
        // stateButton ids cover the other layouts and send the same actions.
        requireView().findViewById<ConstraintLayout?>(R.id.floatingButtonsContainer)?.isVisible =
            AndroidUtils.isPhone(requireContext())
        requireView().findViewById<LinearLayout?>(R.id.sortButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnSortClicked)
            }
        })
        requireView().findViewById<CheckableLinearLayout?>(R.id.floatingFilterButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnFiltersClicked)
            }
        })
        requireView().findViewById<LinearLayout?>(R.id.filtersButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnFiltersClicked)
            }
        })
        requireView().findViewById<CheckableLinearLayout?>(R.id.floatingStateButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnStateSwitchClicked)
            }
        })
        requireView().findViewById<LinearLayout?>(R.id.stateButton)?.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                viewActions.accept(OnStateSwitchClicked)
            }
        })
        // Unlike the other controls, this lookup is non-null, so every layout variant must contain
        // searchAppBarContainer or this line throws.
        requireView().findViewById<LinearLayout>(R.id.searchAppBarContainer)
            .setOnClickListener(object : MonkeySafeClickListener() {
                override fun onSafeClick(v: View) {
                    viewActions.accept(OnSearchFormRequested(false))
                }
            })
        // Records orientation and multi-window mode for analytics each time the view is created,
        // so the values change after a rotation or window change.
        AppAnalyticsComponent.get().appAnalyticsData().screenOrientation.setData(
            AndroidUtils.isPortrait(requireActivity())
        )
        AppAnalyticsComponent.get().appAnalyticsData().splitView.set(
            AndroidUtils.isInMultiWindowMode(activity)
        )
        // Replays a state bound before this view existed, such as one from
        // restoreStateFromSnapshot. Because currentState already equals it, bindState sees no
        // transition and applies static tints instead of animating.
        currentState?.let {
            requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible =
                !filtersOpened
            requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible =
                filtersOpened
            bindState(it, skipGates)
        }
    }

    override fun onDestroyView() {
        // Stops an animation in progress so its update listener, which calls requireView, cannot
        // run once the view is gone.
        filtersControlsAnimator?.apply {
            cancel()
            removeAllListeners()
            removeAllUpdateListeners()
        }
        filtersControlsAnimator = null
        requireView().findViewById<LinearLayout>(R.id.searchAppBarContainer)
            .setOnClickListener(null)
        // A visible error dialog is dismissed along with the view so it cannot outlive the screen
        // that handles its callbacks.
        getErrorDialog()?.apply {
            if (isVisible) {
                dismiss()
            }
        }
        component.router().tabletNavigator = null
        super.onDestroyView()
    }

    override fun createPresenter(): SearchPresenter = component.presenter()

    /**
     * As a PublishRelay, it replays nothing: actions sent while the presenter is not subscribed
     * are lost.
     */
    private val viewActions = PublishRelay.create<ViewAction>()
    /**
     * Last state passed to bindState; bindState compares against it to detect Progress and Results
     * transitions.
     */
    private var currentState: State? = null
    private var skipGates: Boolean = false
    /**
     * Defaults to the filter panel being open; only restoreStateFromSnapshot changes it, and
     * onViewCreated reads it to choose between the filter and side cards.
     */
    private var filtersOpened: Boolean = true

    private var filtersControlsEnabledColor: Int = 0

    private var filtersControlsDisabledColor: Int = 0
    /**
     * Kept so the next animateEnableFilterControls call or onDestroyView can cancel the running
     * animation.
     */
    private var filtersControlsAnimator: ValueAnimator? = null

    /**
     * Tints only direct children: ImageView icons get a colour filter and TextView labels get a
     * text colour, while other child types keep their colours.
     */
    fun setColorFilter(layout: CheckableLinearLayout, color: Int) {
        for (i in 0 until layout.childCount) {
            val child = layout.getChildAt(i)
            if (child is ImageView) {
                child.setColorFilter(color)
            } else if (child is TextView) {
                child.setTextColor(color)
            }
        }
    }

    /**
     * Cancels any running animation, then always starts from the full opposite colour rather than
     * the current mid-animation colour. For example, enabled=true goes from disabled to white over
     * config_shortAnimTime. ArgbEvaluator blends each colour channel separately, because
     * interpolating packed ARGB ints as plain numbers would pass through unrelated colours.
     */
    fun animateEnableFilterControls(enabled: Boolean) {
        filtersControlsAnimator?.apply {
            cancel()
            removeAllUpdateListeners()
        }
        val animator = ValueAnimator.ofInt(
            if (enabled) filtersControlsDisabledColor else filtersControlsEnabledColor,
            if (enabled) filtersControlsEnabledColor else filtersControlsDisabledColor
        )
        animator.setEvaluator(ArgbEvaluator())
        animator.duration = resources.getInteger(android.R.integer.config_shortAnimTime).toLong()
        animator.addUpdateListener { anim ->
            requireView().findViewById<CheckableLinearLayout?>(R.id.floatingFilterButton)?.let {
                setColorFilter(it, anim.animatedValue as Int)
            }
            requireView().findViewById<CheckableLinearLayout?>(R.id.floatingStateButton)?.let {
                setColorFilter(it, anim.animatedValue as Int)
            }
        }
        animator.start()
        filtersControlsAnimator = animator
    }

    /**
     * Uses replace, so any fragment already in the container is removed. commit runs
     * asynchronously and throws IllegalStateException if it is called after the host has saved its
     * state.
     */
    fun attachTo(targetFragment: Fragment, @IdRes container: Int) {
        childFragmentManager.beginTransaction()
            .replace(container, targetFragment)
            .commit()
    }

    override fun showIncompleteSearchFiltersMessage() {
        Toasts.showUncompletedSearchErrorFilters(requireContext())
    }

    override fun showIncompleteSearchSortMessage() {
        Toasts.showUncompletedSearchErrorSorting(requireContext())
    }

    override fun showIncompleteSearchMapMessage() {
        Toasts.showUncompletedSearchErrorMap(requireContext())
    }

    override fun bindSearchParams(searchParams: SearchParams) {
        requireView().findViewById<SearchFormAppBarView>(R.id.searchFormStateView).bindTo(searchParams)
    }

    /**
     * Progress is a fraction of max: with max 100, 0.42 gives 42. The bar hides only at exactly
     * 1f, so 0.999f still shows it.
     */
    override fun bindProgress(progress: Float) {
        requireView().findViewById<ProgressBar>(R.id.progressBar).progress =
            (requireView().findViewById<ProgressBar>(R.id.progressBar).max * progress).toInt()
        requireView().findViewById<ProgressBar>(R.id.progressBar).visibility =
            if (progress != 1f) View.VISIBLE else View.GONE
    }

    /**
     * Transitions are computed before currentState is overwritten. Map shows only the map
     * container, List shows the list, Progress with skipGates shows the list, and Progress without
     * it shows the gates. The state button is labelled with the mode it would switch to. Only the
     * Progress to Results or Results to Progress change animates the tints; any other change sets
     * them directly, disabled during Progress.
     */
    override fun bindState(state: SearchScreenView.State, skipGates: Boolean) {
        val progressToResults = (currentState == SearchScreenView.State.Progress && state is SearchScreenView.State.Results)
        val resultsToProgress = (currentState is SearchScreenView.State.Results && state == SearchScreenView.State.Progress)
        currentState = state
        this.skipGates = skipGates
        requireView().findViewById<TextView?>(R.id.stateButtonText)?.setText(
            if (state == SearchScreenView.State.Results.Map) {
                R.string.hl_results_state_list
            } else {
                R.string.hl_results_state_map
            }
        )
        requireView().findViewById<ImageView?>(R.id.stateButtonIcon)?.setImageResource(
            if (state == SearchScreenView.State.Results.Map) {
                R.drawable.hl_ic_results_list
            } else {
                R.drawable.hl_ic_results_map
            }
        )
        requireView().findViewById<FrameLayout>(R.id.mapContainer).visibility =
            if (state == SearchScreenView.State.Results.Map) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.listContainer).visibility =
            if (state == SearchScreenView.State.Results.List
                || (state == SearchScreenView.State.Progress && skipGates)
            ) View.VISIBLE else View.GONE
        requireView().findViewById<FrameLayout>(R.id.gatesContainer).visibility =
            if (state == SearchScreenView.State.Progress && !skipGates) View.VISIBLE else View.GONE
        requireView().findViewById<CheckableLinearLayout?>(R.id.floatingStateButton)?.isSelected =
            state == SearchScreenView.State.Results.Map
        if (progressToResults) {
            animateEnableFilterControls(true)
        } else if (resultsToProgress) {
            animateEnableFilterControls(false)
        } else {
            requireView().findViewById<CheckableLinearLayout?>(R.id.floatingFilterButton)?.let {
                setColorFilter(
                    it,
                    if (state == SearchScreenView.State.Progress) filtersControlsDisabledColor else filtersControlsEnabledColor
                )
            }
            requireView().findViewById<CheckableLinearLayout?>(R.id.floatingStateButton)?.let {
                setColorFilter(
                    it,
                    if (state == SearchScreenView.State.Progress) filtersControlsDisabledColor else filtersControlsEnabledColor
                )
            }
        }
    }

    override fun observeViewActions(): Observable<ViewAction> = viewActions

    override fun applyFiltersState(enabled: Boolean, isFiltering: Boolean) {
        requireView().findViewById<CheckableLinearLayout?>(R.id.floatingFilterButton)?.isChecked = isFiltering
    }

    /**
     * Gives the list child the first chance at a reselect, but only while the list is showing.
     * Otherwise it opens the search form. It returns true in every case, so the navigation host
     * never handles the reselect itself.
     */
    override fun onReselect(): Boolean {
        val fragment = childFragmentManager.findFragmentById(R.id.listContainer)
        val handled = (currentState == SearchScreenView.State.Results.List)
            && (fragment as? OnRootReselectHandler)?.onReselect() == true
        if (!handled) {
            viewActions.accept(OnSearchFormRequested(false))
        }
        return true
    }

    /**
     * Back is always consumed here and becomes OnBackPressed, leaving the navigation decision to
     * the presenter.
     */
    override fun onBackPressedHandled(): Boolean {
        viewActions.accept(OnBackPressed)
        return true
    }

    /**
     * Both dialog dismissal and the first back press end the search through OnDismissSearch. The
     * repeatCount check ignores auto-repeat events while the key is held.
     */
    override fun bindEmptyResults() {
        if (getErrorDialog()?.isAdded == true) return
        Dialogs.showNoHotelsDialogWithDeadEnd(
            requireActivity(),
            OnDismissDialogListener {
                viewActions.accept(OnDismissSearch())
            },
            DialogInterface.OnKeyListener { di, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    di.dismiss()
                    viewActions.accept(OnDismissSearch())
                    true
                } else {
                    false
                }
            }
        )
    }

    /**
     * Errors that are not ApiRequestError reach the dialog as null, so the dialog gets no
     * API-specific details.
     */
    override fun bindError(error: Throwable) {
        if (getErrorDialog()?.isAdded == true) return
        Dialogs.showNetworkErrorDialog(
            requireActivity(),
            error as? ApiRequestError,
            OnDismissDialogListener { viewActions.accept(OnDismissSearch()) },
            DialogInterface.OnKeyListener { di, keyCode, event ->
                if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
                    di.dismiss()
                    viewActions.accept(OnDismissSearch())
                    true
                } else {
                    false
                }
            }
        )
    }

    /**
     * The fragment is attached only where a side card exists, but the visibility swap to the side
     * panel runs in every layout, with null-safe calls.
     */
    override fun showSideDetails(fragment: Fragment) {
        if (requireView().findViewById<CardView?>(R.id.sideContainer) != null) {
            attachTo(fragment, R.id.sideContainer)
        }
        requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = false
        requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = true
    }

    override fun showFiltersDetails() {
        requireView().findViewById<CardView?>(R.id.filtersContainer)?.isVisible = true
        requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = false
    }

    /**
     * The fragment is removed only when the side card exists; the side card is then hidden, while
     * the filter card keeps its current visibility.
     */
    override fun closeSideDetails() {
        if (requireView().findViewById<CardView?>(R.id.sideContainer) != null) {
            removeFragment(R.id.sideContainer)
        }
        requireView().findViewById<CardView?>(R.id.sideContainer)?.isVisible = false
    }

    /**
     * filtersOpened is read from the filter card's real visibility; in layouts without that card
     * the comparison is null against VISIBLE, so it is stored as false.
     */
    override fun takeSnapshot(): Snapshot {
        val filtersVisible = requireView().findViewById<CardView?>(R.id.filtersContainer)?.visibility == View.VISIBLE
        val state = currentState
        val skipGates = this.skipGates
        val activity = requireActivity()
        val bottomSheetSnapshot = takeBottomSheetSnapshot(activity)
        val childSnapshots = takeChildSnapshots()
        return Snapshot(component, filtersVisible, state, skipGates, bottomSheetSnapshot, childSnapshots)
    }

    /**
     * Restores fields before the view replays them, then restores the activity bottom sheet and
     * child fragment snapshots.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        filtersOpened = snapshot.filtersOpened
        currentState = snapshot.state
        skipGates = snapshot.skipGates
        restoreBottomSheetFromSnapshot(snapshot.bottomSheetSnapshot)
        restoreChildSnapshots(snapshot.childSnapshots)
    }

    /**
     * Looks in the parent fragment manager, because the error dialog is not a child of this
     * fragment; returns null while the fragment has no manager.
     */
    fun getErrorDialog(): DialogFragment? =
        fragmentManager?.findFragmentByTag(ERROR_DIALOG_TAG) as DialogFragment?

    // region: bottom sheet state save and restore

    fun takeBottomSheetSnapshot(activity: FragmentActivity): BottomSheetSnapshot {
        // Captures the activity-level persistent bottom sheet: its current fragment as a
        // BackStackEntry (null when the frame is empty) and the saved state of its
        // BottomSheetBehavior.
        val currentBottomSheet = currentBottomSheet(activity)

        val backStackEntry = currentBottomSheet?.let { sheet ->
            BackStackEntry.create(sheet, activity.supportFragmentManager)
        }

        val bottomSheetBehavior = bottomSheetBehavior(activity)
        // Uses the CoordinatorLayout.Behavior save call, which needs both the coordinator parent
        // and the sheet view.
        val behaviorState = bottomSheetBehavior.onSaveInstanceState(activityRootContainer(requireActivity()), bottomSheetContainer(requireActivity()))

        return BottomSheetSnapshot(backStackEntry, behaviorState)
    }

    /**
     * Restores behaviour state first, so the container visibility below matches the restored
     * state: a hidden sheet becomes GONE and any other state VISIBLE. The saved sheet fragment is
     * then recreated. commitAllowingStateLoss avoids the IllegalStateException a normal commit
     * throws once the activity state has been saved.
     */
    fun restoreBottomSheetFromSnapshot(snapshot: BottomSheetSnapshot) {
        val activity = requireActivity()
        val behavior = bottomSheetBehavior(activity)
        snapshot.behaviorState?.let { state ->
            behavior.onRestoreInstanceState(activityRootContainer(requireActivity()), bottomSheetContainer(requireActivity()), state)
        }
        bottomSheetContainer(requireActivity()).visibility =
            if (behavior.state != BottomSheetBehavior.STATE_HIDDEN) View.VISIBLE else View.GONE
        snapshot.backStackEntry?.let { entry ->
            requireActivity().supportFragmentManager
                .beginTransaction()
                .replace(R.id.persistent_bottom_sheet_frame, entry.recreateFragment(requireContext()))
                .commitAllowingStateLoss()
        }
    }

    /**
     * Expects the activity root with id root to be a CoordinatorLayout, since the behaviour save
     * and restore calls take it as the parent.
     */
    fun activityRootContainer(activity: FragmentActivity) =
        activity.findViewById<CoordinatorLayout>(R.id.root)

    fun currentBottomSheet(activity: FragmentActivity) =
        activity.supportFragmentManager.findFragmentById(R.id.persistent_bottom_sheet_frame)

    /**
     * BottomSheetBehavior.from throws IllegalArgumentException unless the frame is a direct
     * CoordinatorLayout child with a BottomSheetBehavior set.
     */
    fun bottomSheetBehavior(activity: FragmentActivity) = BottomSheetBehavior.from(
        bottomSheetContainer(activity)
    )

    fun bottomSheetContainer(activity: FragmentActivity) =
        activity.findViewById<View>(R.id.persistent_bottom_sheet_frame)

    // endregion

    data class Snapshot(
        val component: SearchFeatureComponent,
        val filtersOpened: Boolean,
        val state: State?,
        val skipGates: Boolean,
        val bottomSheetSnapshot: BottomSheetSnapshot,
        val childSnapshots: Map<String, Any?>
    )

    /**
     * Either field may be null: no sheet fragment was open, or the behaviour saved no state;
     * restoreBottomSheetFromSnapshot skips each null part.
     */
    data class BottomSheetSnapshot(
        val backStackEntry: BackStackEntry?,
        val behaviorState: Parcelable?
    )
}
