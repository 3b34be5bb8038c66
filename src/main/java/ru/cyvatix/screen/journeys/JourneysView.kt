/*
 * Shows a user's journeys as an MVP view. It builds its presenter through a Dagger component in
 * init, wires up the list, buttons and stub text once inflated, and switches between the stub,
 * login and list layouts when the presenter calls the show methods. Taps on buttons and list items
 * go straight to the presenter; a button tap is dropped when the double-click check fires. While
 * the list is at rest, the visible range is turned into journeys and reported to the presenter.
 * The list's scroll position is saved with the view's state and handed to the presenter on
 * restore.
 */
package ru.cyvatix.screen.journeys

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.journeys.adapter.JourneyAdapter
import ru.cyvatix.screen.journeys.di.DaggerJourneysViewComponent
import ru.cyvatix.screen.journeys.di.JourneysViewComponent
import ru.cyvatix.ui.views.ShadowButton
import ru.cyvatix.utils.Hacks

/**
 * Implements the adapter's Callback itself, so item and expand clicks arrive here and are passed
 * on to the presenter unchanged.
 */
class JourneysView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) : MvpFrameLayout<JourneysContract.View, JourneysPresenter>(context, attr), JourneysContract.View, JourneyAdapter.Callback {

    private lateinit var adapter: JourneyAdapter
    /**
     * Kept as a field because showJourneys and preloadDirections read positions from it directly.
     */
    private val layoutManager = LinearLayoutManager(context)
    /**
     * Reports the visible journeys only once scrolling has stopped, so a fling does not report
     * every row it passes.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            if (newState == RecyclerView.SCROLL_STATE_IDLE) preloadDirections()
        }

        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            // onScrolled also runs when a layout pass changes the visible range while the list is
            // idle, such as after setItems or a jump scroll; this check catches those cases, which
            // bring no state change.
            if (recyclerView.scrollState == RecyclerView.SCROLL_STATE_IDLE) preloadDirections()
        }
    }

    /**
     * Set to null on detach; the presenter keeps the reference it took from the component in init.
     */
    private var component: JourneysViewComponent?

    override fun createPresenter(): JourneysPresenter = presenter

    init {
        component = DaggerJourneysViewComponent.builder()
                .appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build()
        // createPresenter returns this field, so this assignment must happen before the presenter
        // is first requested.
        presenter = component?.journeysPresenter
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        component = null
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // The adapter exists only from here on; calling showJourneys or preloadDirections before
        // inflation finishes would hit an uninitialised lateinit.
        adapter = JourneyAdapter(this)

        findViewById<RecyclerView>(R.id.rvTripsRecycler).layoutManager = layoutManager
        findViewById<RecyclerView>(R.id.rvTripsRecycler).adapter = adapter
        findViewById<RecyclerView>(R.id.rvTripsRecycler).addOnScrollListener(scrollListener)

        findViewById<TextView>(R.id.btnLogin).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onLoginBtnClick()
            }
        }

        findViewById<ShadowButton>(R.id.btnNewTrip).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onCreateTripBtnClick()
            }
        }

        // The starting text matches the login stub, with the app's label filled into the string.
        findViewById<TextView>(R.id.tvStubText).setText(
                resources.getString(
                        R.string.label_trips_login_text,
                        context.packageManager.getApplicationLabel(
                                context.applicationInfo
                        ).toString()
                )
        )
    }

    /**
     * Hides the stub, both buttons and the list; nothing is made visible here.
     */
    override fun showProgressBar() {
        findViewById<View>(R.id.rlStubView).visibility = View.GONE
        findViewById<ShadowButton>(R.id.btnNewTrip).visibility = View.GONE
        findViewById<TextView>(R.id.btnLogin).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTripsRecycler).visibility = View.GONE
    }

    override fun showEmptyView() {
        findViewById<View>(R.id.rlStubView).visibility = View.VISIBLE
        findViewById<ShadowButton>(R.id.btnNewTrip).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btnLogin).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTripsRecycler).visibility = View.GONE

        findViewById<TextView>(R.id.tvStubTitle).text = resources.getString(R.string.label_no_trips)
        findViewById<TextView>(R.id.tvStubText).text = resources.getString(R.string.label_trip_create_hint, context.packageManager.getApplicationLabel(context.applicationInfo).toString())
    }

    override fun showLoginStub() {
        findViewById<View>(R.id.rlStubView).visibility = View.VISIBLE
        findViewById<TextView>(R.id.btnLogin).visibility = View.VISIBLE
        findViewById<ShadowButton>(R.id.btnNewTrip).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTripsRecycler).visibility = View.GONE

        findViewById<TextView>(R.id.tvStubTitle).text = resources.getString(R.string.label_trips_login_title)
        findViewById<TextView>(R.id.tvStubText).text = resources.getString(R.string.label_trips_login_text, context.packageManager.getApplicationLabel(context.applicationInfo).toString())
    }

    override fun showJourneys(journeys: List<JourneysListItem>, scrollToOutdated: Boolean) {
        findViewById<View>(R.id.rlStubView).visibility = View.GONE
        findViewById<RecyclerView>(R.id.rvTripsRecycler).visibility = View.VISIBLE
        findViewById<ShadowButton>(R.id.btnNewTrip).visibility = View.VISIBLE

        adapter.setItems(journeys)
        if (scrollToOutdated) {
            // Position of the last outdated-journeys button, or the top of the list if there is none
            var outdatedIndex = 0
            journeys.forEachIndexed { index, item ->
                if (item is JourneysListItem.OutdatedButton) outdatedIndex = index
            }
            // With an empty list the index stays 0 and 0 < 0 fails, so no scroll is attempted;
            // with a button at index 4, row 4 lands one standard margin below the top.
            if (outdatedIndex < journeys.size) {
                layoutManager.scrollToPositionWithOffset(outdatedIndex, resources.getDimensionPixelSize(R.dimen.guides_standard_margin))
            }
        }
    }

    fun backToRoot() {
        // Animates back to the first row; the scroll listener reports the visible journeys once
        // the list settles.
        findViewById<RecyclerView>(R.id.rvTripsRecycler).smoothScrollToPosition(0)
    }

    override fun onItemClick(journey: JourneysListItem.Journey) {
        presenter.onJourneyClick(journey)
    }

    override fun onItemDeleteClick(journey: JourneysListItem.Journey) {
        presenter.onJourneyRemoveClick(journey)
    }

    override fun onExpandClick() {
        presenter.onToggleOutdatedJourneysClick()
    }

    /**
     * Takes the first and last visible positions (-1 when nothing is laid out) and lets the
     * adapter pick the journeys in that range.
     */
    fun preloadDirections() {
        val start = layoutManager.findFirstVisibleItemPosition()
        val end = layoutManager.findLastVisibleItemPosition()
        val displayingJourneys = adapter.getCurrentDisplayingJourneys(start, end)
        presenter.onJourneysDisplayed(displayingJourneys)
    }

    override fun restoreScrollPosition(recyclerViewState: Parcelable) {
        findViewById<RecyclerView>(R.id.rvTripsRecycler).layoutManager?.onRestoreInstanceState(recyclerViewState)
    }

    /**
     * Wraps the parent's state and adds the layout manager's state, which is null if the list has
     * no layout manager.
     */
    override fun onSaveInstanceState(): Parcelable {
        val superState = super.onSaveInstanceState()
        val savedState = JourneysViewSavedState(superState)
        savedState.setRecyclerViewState(findViewById<RecyclerView>(R.id.rvTripsRecycler).layoutManager?.onSaveInstanceState())
        return savedState
    }

    /**
     * State from elsewhere goes to the parent untouched; this view's own state goes first to the
     * presenter, and the parent then gets back only the inner state it saved.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is JourneysViewSavedState) {
            super.onRestoreInstanceState(state)
            return
        }
        presenter.onRestoreInstanceState(state)
        super.onRestoreInstanceState(state.superState)
    }
}
