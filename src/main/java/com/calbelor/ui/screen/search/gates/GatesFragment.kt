/*
 * Hosts the gates list screen: it builds the Dagger graph, gets its presenter from it, and shows
 * the presenter's gate lists through GatesAdapter. Snapshots keep the component and the adapter's
 * current rows, so a restored fragment reuses that component and redraws the last rows before
 * fresh data arrives. bind uses the adapter set in onViewCreated, so it can only work once the
 * view exists.
 */
package com.calbelor.ui.screen.search.gates

import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.developer.di.CoreDeveloperComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.search.gates.item.GateViewModel
import com.calbelor.ui.utils.ViewUtils
import com.calbelor.utils.di.CoreUtilsComponent

class GatesFragment : BaseMvpFragment<GatesView, GatesPresenter, GatesFragment.Snapshot>(),
    GatesView {

    companion object {
        fun create() = GatesFragment()
    }

    data class Snapshot(
        val component: GatesComponent,
        val gatesAdapterItems: List<Any>
    )

    /**
     * Holds only the header row at first; restoreStateFromSnapshot replaces it with the saved
     * rows, which onViewCreated then passes to the adapter.
     */
    private var initialGatesAdapterItems = listOf<Any>(Unit) // list with header delegate
    private lateinit var component: GatesComponent

    private lateinit var gatesAdapter: GatesAdapter

    @LayoutRes
    override fun getLayoutId() = R.layout.hl_fragment_search_progress

    /**
     * Reads gatesAdapter, which is set only in onViewCreated.
     */
    override fun takeSnapshot() =
        Snapshot(
            component = component,
            gatesAdapterItems = gatesAdapter.items
        )

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        initialGatesAdapterItems = snapshot.gatesAdapterItems
    }

    /**
     * Needs component, so injectDependencies or restoreStateFromSnapshot must have set it first.
     */
    override fun createPresenter() = component.presenter()

    override fun injectDependencies() {
        super.injectDependencies()
        component = DaggerGatesComponent.builder()
            .gatesDependencies(
                DaggerGatesDependenciesComponent.builder()
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreDeveloperApi(CoreDeveloperComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .applicationApi(ApplicationComponent.get())
                    .build()
            )
            .build()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = requireContext()
        gatesAdapter = GatesAdapter(context, initialGatesAdapterItems)
        requireView().findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this.context)
            // With no item animator, the inserts and removals from updateData's diff show at once.
            itemAnimator = null
            addItemDecoration(GatesItemDecoration(resources))
            adapter = gatesAdapter
            ViewUtils.addPaddingToOffsetAppBar(this)
            ViewUtils.addPaddingToOffsetStatusBar(this)
        }
    }

    /**
     * The adapter diffs the new list against the rows already on screen.
     */
    override fun bind(gates: List<GateViewModel>) = gatesAdapter.updateData(gates)
}
