/*
 * Shows guest counts in a recycler list and reports the user's edits to the presenter as view
 * actions. The presenter comes from a component that must be set before use, either through create
 * or from a restored snapshot. The adapter is created in onCreateView, so bindTo and
 * observeActions rely on that step having run. Edits from the adapter and single clicks on the
 * apply button are merged into one action stream.
 */
package com.calbelor.ui.screen.searchform.nested.guests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import com.calbelor.core.R
import com.calbelor.sdk.model.params.GuestsData
import com.calbelor.ui.screen.searchform.nested.guests.GuestsPickerMvpView.Action
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.singleClicks
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_guests_picker.*

class GuestsPickerFragment : BaseMvpFragment<GuestsPickerMvpView, GuestsPickerPresenter,
        GuestsPickerFragment.Snapshot>(), GuestsPickerMvpView {

    override fun getLayoutId(): Int =
        R.layout.hl_fragment_guests_picker

    private lateinit var component: GuestsPickerComponent
    private lateinit var adapter: GuestsDataAdapter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Created here, before the view is inflated, so bindTo and observeActions have an adapter
        // to use.
        adapter = GuestsDataAdapter(resources)
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        guests.layoutManager = LinearLayoutManager(context)
        // With no item animator, count changes redraw in place without change animations.
        guests.itemAnimator = null
        guests.setHasFixedSize(false)
    }

    override fun bindTo(data: GuestsData) {
        adapter.setData(data)
        // The adapter is attached only on the first bind, when it already holds data; later binds
        // only refresh its contents.
        if (guests.adapter == null) {
            guests.adapter = adapter
        }
    }

    override fun observeActions(): Observable<Action> {
        return Observable.merge(
            adapter.observeData().map { data -> Action.GuestsDataChanged(data) },
            applyGuests.singleClicks().map { Action.ApplyClicked }
        )
    }

    override fun createPresenter() = component.presenter()

    // The snapshot carries the component rather than any presenter state, so a restored fragment
    // can build its presenter again from the same component.
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        this.component = snapshot.component
    }

    data class Snapshot(val component: GuestsPickerComponent)

    companion object {
        fun create(component: GuestsPickerComponent): GuestsPickerFragment {
            return GuestsPickerFragment().apply {
                this.component = component
            }
        }
    }

}
