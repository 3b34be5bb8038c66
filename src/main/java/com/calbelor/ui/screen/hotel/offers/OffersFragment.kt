/*
 * Shows the hotel offers list in a RecyclerView and sends user actions to the presenter through
 * the screenActions relay. The component must be set through create or restored from a snapshot
 * before the view is created, because the presenter and router come from it. The presenter drives
 * the view through showLoading, bindTo and resetScrollState; bindTo replaces the adapter data,
 * sets the top padding for price groups and reapplies any saved scroll position. takeSnapshot and
 * restoreStateFromSnapshot carry the component and the layout manager's scroll state when the
 * fragment is recreated.
 */
package com.calbelor.ui.screen.hotel.offers

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.offers.adapter.OffersAdapter
import com.calbelor.ui.utils.kotlin.addBottomPadding
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.bottomMargin
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.utils.MonkeySafeClickListener
import io.reactivex.rxkotlin.subscribeBy
import kotlinx.android.synthetic.main.hl_fragment_offers.*
import timber.log.Timber

class OffersFragment : BaseMvpFragment<OffersView, OffersPresenter, OffersFragment.OffersScreenSnapshot>(), OffersView {

    companion object Factory {
        fun create(component: OffersComponent): OffersFragment {
            return OffersFragment().apply {
                this.component = component
            }
        }
    }

    /**
     * Reading this before create or restoreStateFromSnapshot sets it throws, since it is lateinit.
     */
    private lateinit var component: OffersComponent

    /**
     * The adapter gets the same relay, so actions from list rows and from the filter button end up
     * in one stream.
     */
    override val screenActions: PublishRelay<OffersUiAction> = PublishRelay.create()

    private val offersAdapter = OffersAdapter(screenActions)
    /**
     * Read from the layout in onViewCreated, so bindTo can go back to it after using the
     * price-group offset.
     */
    private var defaultRecyclerViewPaddingTop: Int = 0
    private var priceGroupRecyclerViewPaddingTop: Int = 0
    /**
     * Set from the last snapshot and cleared only by resetScrollState, so every bindTo until then
     * reapplies it.
     */
    private var scrollState: Parcelable? = null

    override fun createPresenter(): OffersPresenter  = component.presenter()

    override fun getLayoutId(): Int = R.layout.hl_fragment_offers

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        priceGroupRecyclerViewPaddingTop = resources.getDimensionPixelSize(R.dimen.hl_offers_list_top_offset)
        // This is read before any bindTo call has changed the padding, so it holds the layout's
        // own value.
        defaultRecyclerViewPaddingTop = offersRecyclerView.paddingTop
        // The router gets the activity here and lets go of it in onDestroyView.
        component.router().onActivityCreated(activity)
        offersRecyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = offersAdapter
        }
        // Bottom padding is added only after the button is measured; height plus bottom margin
        // lets the last row scroll clear of it, e.g. 48 px plus 16 px adds 64 px.
        floatingFilterButton.afterMeasured()
            .subscribeBy(
                onError = Timber::w,
                onComplete = {
                    val bottomPadding = floatingFilterButton.height + floatingFilterButton.bottomMargin
                    offersRecyclerView.addBottomPadding(bottomPadding)
                }
            )
            .keepUntilDestroy()
        floatingFilterButton.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                screenActions.accept(OffersUiAction.OnFiltersClick)
            }
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        component.router().onActivityDestroyed()
    }

    override fun bindTo(items: List<ListItem>, hasPriceGroups: Boolean, isDefaultFilters: Boolean) {
        floatingFilterButton.visibility = View.VISIBLE
        progressBar.visibility = View.GONE
        // Only the top padding changes here; left, right and bottom padding are kept as they are,
        // including the bottom padding added after the button was measured.
        if (hasPriceGroups) {
            offersRecyclerView.setPadding(
                offersRecyclerView.paddingLeft,
                priceGroupRecyclerViewPaddingTop,
                offersRecyclerView.paddingRight,
                offersRecyclerView.paddingBottom
            )
        } else {
            offersRecyclerView.setPadding(
                offersRecyclerView.paddingLeft,
                defaultRecyclerViewPaddingTop,
                offersRecyclerView.paddingRight,
                offersRecyclerView.paddingBottom)
        }
        offersAdapter.setData(items)
        // The button shows as checked whenever the filters are not the defaults.
        floatingFilterButton.isChecked = !isDefaultFilters
        scrollState?.let {
            // The restore is posted with a 10 ms delay after the new data is set; the safe calls
            // let the delayed block do nothing if the view or layout manager is null by then.
            offersRecyclerView.postDelayed({
                offersRecyclerView?.layoutManager?.onRestoreInstanceState(it)
            }, 10)
        }
    }

    override fun showLoading() {
        floatingFilterButton.visibility = View.GONE
        progressBar.visibility = View.VISIBLE
    }

    override fun resetScrollState() {
        // Clearing this stops later bindTo calls from jumping back to the old position.
        scrollState = null
        offersRecyclerView.scrollToPosition(0)
    }

    override fun restoreStateFromSnapshot(snapshot: OffersScreenSnapshot) {
        this.component = snapshot.component
        this.scrollState = snapshot.scrollState
    }

    override fun takeSnapshot(): OffersScreenSnapshot {
        return OffersScreenSnapshot(
            component = component,
            scrollState = offersRecyclerView.layoutManager?.onSaveInstanceState()
        )
    }

    /**
     * Keeps the component together with the scroll state, so a recreated fragment can build its
     * presenter again.
     */
    class OffersScreenSnapshot(
        val component: OffersComponent,
        val scrollState: Parcelable?
    )
}
