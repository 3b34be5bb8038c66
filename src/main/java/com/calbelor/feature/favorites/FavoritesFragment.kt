/*
 * Shows the favorites grid for an MVP presenter. It turns presenter models into adapter updates
 * and adapter clicks into view actions. create must build the Dagger component before
 * createPresenter reads it. The component and the adapter travel together in Snapshot, so a
 * restored fragment reuses both.
 */
package com.calbelor.feature.favorites

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import com.calbelor.feature.favorites.di.DaggerFavoritesFeatureComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureComponent
import com.calbelor.feature.favorites.di.FavoritesFeatureDependencies
import com.calbelor.feature.favorites.item.FavoriteItemModel
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.view.recycler.decoration.GridItemDecoration
import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_favorites.*

class FavoritesFragment :
    BaseMvpFragment<FavoritesView, FavoritesPresenter, FavoritesFragment.Snapshot>(), FavoritesView {

    override fun getLayoutId() = R.layout.hl_fragment_favorites

    private lateinit var component: FavoritesFeatureComponent

    private lateinit var citiesAdapter: FavoritesAdapter

    override fun createPresenter(): FavoritesPresenter {
        return component.presenter()
    }

    override fun injectDependencies() {
        // Each injection makes a fresh adapter; restoreStateFromSnapshot replaces it with the
        // saved one.
        citiesAdapter = FavoritesAdapter()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        cities.run {
            val span = resources.getInteger(R.integer.hl_fav_city_span)
            val layoutManager = GridLayoutManager(context, span)
            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                override fun getSpanSize(position: Int): Int {
                    // The adapter is asked for each position, so headers span the whole row and
                    // cities take one column.
                    return citiesAdapter.spanSize(position, layoutManager.spanCount)
                }
            }
            this.layoutManager = layoutManager
            adapter = citiesAdapter
            addItemDecoration(
                object : GridItemDecoration(context, 8) {
                    override fun shouldApplyOffset(position: Int): Boolean {
                        // Only city cells get grid spacing, and getOrNull keeps positions beyond
                        // items from throwing.
                        return citiesAdapter.items.getOrNull(position) is FavoriteItemModel.CityItem
                    }
                }
            )
        }
    }

    override fun onDestroyView() {
        // Index 0 is the decoration added in onViewCreated. Clearing the adapter afterwards lets
        // the RecyclerView release the adapter that Snapshot keeps.
        cities.removeItemDecorationAt(0)
        cities.adapter = null
        super.onDestroyView()
    }

    override fun bindTo(model: FavoritesView.ViewModel) = when (model) {
        FavoritesView.ViewModel.Loading -> citiesAdapter.bindToLoading()
        is FavoritesView.ViewModel.Content -> citiesAdapter.bindTo(model.items)
    }

    override fun viewActionsObservable(): Observable<FavoritesView.ViewAction> {
        // Each tapped city row becomes a CityClicked action carrying that city.
        return citiesAdapter
            .observeClicks()
            .map { click -> FavoritesView.ViewAction.CityClicked(click.city) }
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component, citiesAdapter)
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
        citiesAdapter = snapshot.adapter
    }

    data class Snapshot(
        val component: FavoritesFeatureComponent,
        val adapter: FavoritesAdapter
    )

    companion object {

        fun create(dependencies: FavoritesFeatureDependencies): FavoritesFragment {
            val fragment = FavoritesFragment()
            // The component is set before the fragment is returned, so createPresenter can read it
            // later.
            fragment.component = DaggerFavoritesFeatureComponent
                .builder()
                .favoritesFeatureDependencies(dependencies)
                .build()
            return fragment
        }
    }
}
