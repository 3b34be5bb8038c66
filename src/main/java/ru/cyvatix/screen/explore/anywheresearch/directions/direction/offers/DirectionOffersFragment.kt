/*
 * Shows a direction's offers in a RecyclerView, using a presenter that is built before the
 * fragment is attached. create() builds the Dagger component, takes the presenter from it and
 * gives it the direction type and offers, and createPresenter hands back that same instance. bind
 * diffs each new item list against the adapter's current items, so only changed rows animate.
 * Every adapter delegate reports user actions through the presenter's viewActions relay.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions.direction.offers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.jakewharton.rxrelay2.PublishRelay
import kotlinx.android.synthetic.main.fragment_anywhere_offers.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.DirectionView
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.AnywhereDirectionOffersFiltersDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.DirectionAdapterDelegates.DirectionInfoDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.direction.adapter.JourneyDirectionOffersFiltersDelegate
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.ui.fragment.BaseMvpFragment

class DirectionOffersFragment : BaseMvpFragment<DirectionOffersView, DirectionOffersPresenter>(), DirectionOffersView {

    /**
     * The adapter is made lazily on first use in onViewCreated, so the presenter, and with it
     * viewActions, must already be set by then.
     */
    private val adapter by lazy { DirectionOffersAdapter(presenter.viewActions) }
    private lateinit var component: DirectionOffersComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The instance is kept across configuration changes, and so is the presenter assigned in
        // create.
        retainInstance = true
        // Rebuilt after the process was killed: the offers that create handed over are gone and
        // cannot be rebuilt from the saved state. The removal runs before the view is made, so no
        // presenter is asked for.
        if (presenter == null) parentFragmentManager.beginTransaction().remove(this).commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_anywhere_offers, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        recyclerView.adapter = adapter
        recyclerView.setHasFixedSize(true)
        // Durations are in milliseconds, and removals run shorter than the other animations.
        recyclerView.itemAnimator?.apply {
            addDuration = 220
            changeDuration = 220
            moveDuration = 220
            removeDuration = 150
        }
    }

    override fun onDestroyView() {
        // The adapter lives as long as this retained fragment, so it is detached here to stop it
        // holding on to the destroyed RecyclerView.
        recyclerView.adapter = null
        super.onDestroyView()
    }

    /**
     * Must run before component is read, because reading the lateinit field earlier throws.
     */
    fun createComponent() {
        component = DaggerDirectionOffersComponent.builder()
            .appComponent(appComponent())
            .build()
    }

    /**
     * Returns the presenter assigned in create instead of building a new one.
     */
    override fun createPresenter(): DirectionOffersPresenter = presenter

    override fun bind(offers: List<AnywhereDirectionListItem>) {
        // The diff is computed against the old items before they are replaced. With move detection
        // off, a moved row shows as a removal plus an insertion. For example, old [A, B] and new
        // [A, C] dispatch one removal and one insertion at position 1.
        val diffUtil = DiffUtil.calculateDiff(DiffCallback(adapter.items, offers), false)
        adapter.items = offers
        diffUtil.dispatchUpdatesTo(adapter)
    }

    private class DirectionOffersAdapter(viewActions: PublishRelay<Any>) : ListDelegationAdapter<List<AnywhereDirectionListItem>>() {
        init {
            delegatesManager.addDelegate(DirectionInfoDelegate(viewActions))
            delegatesManager.addDelegate(JourneyDirectionOffersFiltersDelegate(viewActions))
            delegatesManager.addDelegate(AnywhereDirectionOffersFiltersDelegate(viewActions))
            // Starting empty means the first bind diffs against size zero, so every row is
            // dispatched as an insertion.
            items = emptyList()
        }
    }

    inner class DiffCallback(
        private var oldList: List<AnywhereDirectionListItem>,
        private var newList: List<AnywhereDirectionListItem>
    ) : DiffUtil.Callback() {

        override fun getOldListSize(): Int = oldList.size

        override fun getNewListSize(): Int = newList.size

        override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].isSameItem(newList[newItemPosition])

        override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
            oldList[oldItemPosition].isSameContent(newList[newItemPosition])
    }

    companion object {
        /**
         * The order matters: the component has to exist before the presenter is taken from it, and
         * the presenter needs its type and offers before the view binds.
         */
        fun create(directionType: Int, offers: List<DirectionView.Direction>): DirectionOffersFragment {
            val fragment = DirectionOffersFragment()
            fragment.createComponent()
            fragment.presenter = fragment.component.getPresenter()
            fragment.presenter.directionType = directionType
            fragment.presenter.offers = offers
            return fragment
        }
    }
}
