/*
 * Fragment that displays the explore cards as a vertical list. In onCreate it builds the component
 * and takes the presenter from it. The adapter forwards card clicks into the presenter's relay,
 * and the presenter pushes the card list back through bind. Because the fragment is retained, one
 * presenter and one adapter outlive each recreated view.
 */
package ru.cyvatix.screen.explore

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixdelia.ui.recycler.SpacesItemDecoration
import kotlinx.android.synthetic.main.fragment_explore.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.adapter.ExploreAdapter
import ru.cyvatix.ui.fragment.BaseMvpFragment

class ExploreFragment : BaseMvpFragment<ExploreView, ExplorePresenter>(), ExploreView {

    private lateinit var component: ExploreComponent
    /**
     * Lazy, so it is first built in onViewCreated, after onCreate has assigned the presenter whose
     * relay it needs.
     */
    private val adapter by lazy { ExploreAdapter(presenter.viewActions) }

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained fragment is not recreated on configuration change, so onCreate and the
        // component build run once per fragment.
        retainInstance = true
        createComponent()

        presenter = component.presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_explore, container, false)

    /**
     * Only returns the instance taken from the component in onCreate; it builds nothing new.
     */
    override fun createPresenter(): ExplorePresenter = presenter

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rvExplore.layoutManager = LinearLayoutManager(context)
        rvExplore.adapter = adapter
        rvExplore.addItemDecoration(
            SpacesItemDecoration(
                R.dimen.explore_card_side_margin,
                R.dimen.explore_card_side_margin
            )
        )
    }

    /**
     * Replaces the whole list and redraws every row, since no diff is computed.
     */
    override fun bind(listItems: List<ExploreListItem>) {
        adapter.setItems(listItems)
        adapter.notifyDataSetChanged()
    }

    private fun createComponent() {
        component = DaggerExploreComponent.builder()
            .appComponent(appComponent())
            .build()
    }

    override fun onDestroyView() {
        // The retained adapter outlives this view, so it is detached to drop its link to the old
        // RecyclerView.
        rvExplore.adapter = null
        super.onDestroyView()
    }
}
