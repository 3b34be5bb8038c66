/*
 * Shows the distance target picker as a list and forwards row actions through viewActions.
 * injectDependencies builds the screen component from openSource plus the shared upstream
 * components, and createPresenter takes the presenter from that component. bindTo then pushes each
 * view model's items into a delegation adapter, whose row views publish to the same viewActions
 * relay the view interface exposes. The component is kept in Snapshot, so restoreStateFromSnapshot
 * can reuse it across recreation instead of building a new graph.
 */
package com.calbelor.ui.screen.filters.distance.targetpicker

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegate
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemDelegates.GroupTitleDelegate
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemDelegates.MapPointDelegate
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemDelegates.PoiDelegate
import com.calbelor.ui.screen.filters.distance.targetpicker.DistanceTargetPickerItemDelegates.UserLocationDelegate
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay

class DistanceTargetPickerFragment :
    BaseMvpFragment<
        DistanceTargetPickerView,
        DistanceTargetPickerPresenter,
        DistanceTargetPickerFragment.Snapshot
        >(),
    DistanceTargetPickerView {

    // region Snapshot
    class Snapshot(
        val component: DistanceTargetPickerComponent
    )
    // endregion Snapshot

    // region Public
    companion object {
        /**
         * openSource is set only here and is a lateinit field, so a fragment not made through
         * create throws when injectDependencies reads it.
         */
        fun create(openSource: DistanceTargetPickerOpenSource): DistanceTargetPickerFragment {
            return DistanceTargetPickerFragment().also {
                it.openSource = openSource
            }
        }
    }
    // endregion

    // region Model
    override val viewActions: PublishRelay<DistanceTargetPickerView.ViewAction> = PublishRelay.create()
    // endregion Model

    // region Component
    private lateinit var openSource: DistanceTargetPickerOpenSource
    // Set either by injectDependencies or by restoreStateFromSnapshot; createPresenter and
    // takeSnapshot both read it, so one of those must run first.
    private lateinit var component: DistanceTargetPickerComponent

    // bindOpenSource puts the enum into the graph, and the dependencies component supplies the
    // repositories, router, string provider and schedulers the screen graph asks for.
    override fun injectDependencies() {
        val componentBuilder = DaggerDistanceTargetPickerComponent.builder()
            .bindOpenSource(openSource)
        componentBuilder
            .distanceTargetPickerDependencies(
                DaggerDistanceTargetPickerDependenciesComponent.builder()
                    .applicationApi(ApplicationComponent.get())
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .build()
            )
        component = componentBuilder.build()
    }

    // The presenter comes from the component, so its scoped objects, such as the Filters instance,
    // are shared with anything else that component provides.
    override fun createPresenter(): DistanceTargetPickerPresenter {
        return component.presenter()
    }
    // endregion Component

    // region Bind
    override fun getLayoutId(): Int {
        return R.layout.hl_fragment_distance_target_picker
    }

    // The whole list is replaced and every row is rebound, with no item diffing; an empty list
    // simply clears the screen.
    override fun bindTo(model: DistanceTargetPickerView.ViewModel) {
        itemsAdapter.items = model.items
        itemsAdapter.notifyDataSetChanged()
    }
    // endregion Bind

    // region View
    private val itemsAdapter = ItemsAdapter(viewActions)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The RecyclerView with id list gets a vertical linear layout and the adapter, which
        // already holds its delegates from construction.
        requireView().findViewById<RecyclerView>(R.id.list).layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.list).adapter = itemsAdapter
    }
    // endregion View

    // region Lifecycle
    override fun takeSnapshot(): Snapshot {
        // Only the component is saved; the items come back through the presenter calling bindTo
        // again.
        return Snapshot(component)
    }

    override fun restoreStateFromSnapshot(snapshot: DistanceTargetPickerFragment.Snapshot) {
        component = snapshot.component
    }
    // endregion Lifecycle

    // region Adapter
    @Suppress("UNCHECKED_CAST")
    private class ItemsAdapter(
        viewActions: PublishRelay<DistanceTargetPickerView.ViewAction>
    ) : ListDelegationAdapter<List<Any>>() {
        /**
         * Delegates are checked in the order added, and each matches a distinct item type, so
         * every model item is claimed by exactly one delegate.
         */
        init {
            // The cast is needed because each delegate is typed to its own model class while the
            // adapter holds List<Any>; the unchecked warning is suppressed at class level.
            delegatesManager.addDelegate(GroupTitleDelegate() as AdapterDelegate<List<Any>>)
            delegatesManager.addDelegate(UserLocationDelegate(viewActions) as AdapterDelegate<List<Any>>)
            delegatesManager.addDelegate(MapPointDelegate(viewActions) as AdapterDelegate<List<Any>>)
            delegatesManager.addDelegate(PoiDelegate(viewActions) as AdapterDelegate<List<Any>>)
        }

        /**
         * Equal items give equal ids; for example two GroupTitle items with the same title share
         * an id, and a null items list yields 0.
         */
        override fun getItemId(position: Int): Long {
            return items?.get(position)?.hashCode()?.toLong() ?: 0
        }
    }
    // endregion Adapter
}
