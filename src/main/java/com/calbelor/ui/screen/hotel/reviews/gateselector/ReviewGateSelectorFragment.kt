/*
 * Runs the gate selector screen as a fragment-based MVP view. A component is handed in through
 * create or restored from a snapshot, and the presenter is taken from it. Gate data from the
 * presenter is turned into item models with a selected flag and sent to the adapter, and the
 * adapter's picks are passed back through observeSelections.
 */
package com.calbelor.ui.screen.hotel.reviews.gateselector

import android.os.Bundle
import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager

import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsModel.ViewModel.Item.GateSelector
import com.calbelor.ui.screen.hotel.reviews.gateselector.item.ReviewGateItemModel

import io.reactivex.Observable

import kotlinx.android.synthetic.main.hl_fragment_review_gate_selector.*

class ReviewGateSelectorFragment :
    BaseMvpFragment<ReviewGateSelectorMvpView, ReviewGateSelectorPresenter, ReviewGateSelectorFragment.Snapshot>(),
    ReviewGateSelectorMvpView {

    override fun getLayoutId(): Int {
        return R.layout.hl_fragment_review_gate_selector
    }

    // Set only in create or restoreStateFromSnapshot; createPresenter reads it, so a fragment
    // built any other way fails with UninitializedPropertyAccessException.
    private lateinit var component: ReviewGateSelectorComponent

    // Built with the fragment, so its selection stream exists before the view or presenter attach.
    private val adapter = ReviewGateSelectorAdapter()

    override fun observeSelections(): Observable<ReviewGateItemModel> {
        return adapter.observeSelections()
    }

    override fun createPresenter(): ReviewGateSelectorPresenter {
        return component.presenter()
    }

    // Marks a row selected when its id equals the selected gate's id; for ids 1, 2, 3 with 2
    // selected, the flags are false, true, false.
    override fun bindTo(model: GateSelector) {
        adapter.updateData(model.gates.map {
            ReviewGateItemModel(it, it.id == model.selectedGate.id)
        })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        gatesList.layoutManager = LinearLayoutManager(context)
        gatesList.adapter = adapter
    }

    // Keeps the component so a recreated fragment can still build its presenter.
    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: ReviewGateSelectorComponent)

    companion object {

        fun create(component: ReviewGateSelectorComponent): ReviewGateSelectorFragment {
            return ReviewGateSelectorFragment().also {
                it.component = component
            }
        }
    }
}
