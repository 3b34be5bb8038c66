/*
 * Shows the currency list pushed by the presenter and filters it locally as the user types. bindTo
 * keeps the latest Content, and showContent filters it by the current query. The search callback
 * updates the query and filters again, so either a new model or a new query redraws the list. Row
 * taps pass through a relay into the same action stream as retry clicks. The component must come
 * from create or from a restored snapshot before createPresenter runs.
 */
package com.calbelor.feature.profile.currency

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewAction
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewModel
import com.calbelor.feature.profile.currency.item.CurrencyItemModel
import com.calbelor.feature.profile.currency.item.CurrencyItemView
import com.calbelor.feature.profile.currency.widget.AppBarSearchView
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.ui.view.recycler.SimpleViewHolder
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * The currency choice: popular currencies first, then the others; the app bar's query narrows the
 * list by code or name. Tapping a currency chooses it.
 */
class CurrencyFragment : BaseMvpFragment<CurrencyMvpView, CurrencyPresenter, CurrencyFragment.Snapshot>(), CurrencyMvpView {

    private lateinit var component: CurrencyComponent

    /**
     * Shared by every row holder. It emits the tapped item, which observeViewActions turns into
     * ItemSelected.
     */
    private val selections = PublishRelay.create<CurrencyItemModel>()

    private val itemsAdapter = CurrencyAdapter(selections)

    /**
     * The last Content from the presenter, kept so that a new query can be applied without another
     * bind. It is null until the first Content arrives.
     */
    private var content: ViewModel.Content? = null

    /**
     * Always stored trimmed. Empty means no filter.
     */
    private var query = ""

    override fun getLayoutId() = R.layout.hl_fragment_currencies

    override fun createPresenter() = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
        view.findViewById<AppBarSearchView>(R.id.searchView).apply {
            setHint(R.string.hl_search_currency)
            // Spaces at either end are dropped, so " eur " searches for "eur" and a query of only
            // spaces shows the full list.
            callback = { text ->
                query = text.trim()
                showContent()
            }
        }
    }

    override fun bindTo(model: ViewModel) {
        val view = requireView()
        // Loading and Error are singletons compared by equality, so exactly one of the three views
        // is visible for any model.
        view.findViewById<ProgressBar>(R.id.progressBar).isVisible = model == ViewModel.Loading
        view.findViewById<View>(R.id.errorContainer).isVisible = model == ViewModel.Error
        view.findViewById<RecyclerView>(R.id.recyclerView).isVisible = model is ViewModel.Content
        if (model is ViewModel.Content) {
            // Stored only for Content. A later Loading or Error hides the list but leaves this
            // value in place.
            content = model
            showContent()
        }
    }

    /**
     * Without a query the popular currencies stay on top; with one, every match is listed once.
     */
    private fun showContent() {
        // A query typed before any Content has arrived changes nothing.
        val items = content?.items ?: return
        itemsAdapter.items = if (query.isEmpty()) {
            items
        } else {
            // Matching is a case-insensitive substring test on code or name, so "us" keeps USD and
            // any currency whose name contains "us". If a code occurs more than once, only its
            // first occurrence stays, which keeps a popular currency in its place near the top.
            items.filter { it.code.contains(query, ignoreCase = true) || it.name.contains(query, ignoreCase = true) }
                .distinctBy { it.code }
        }
    }

    /**
     * requireView throws outside the view's lifetime, so this must only be called while the view
     * exists.
     */
    override fun observeViewActions(): Observable<ViewAction> = Observable.merge(
        requireView().findViewById<Button>(R.id.retryButton).singleClicks().map { ViewAction.RetryClicked },
        selections.map { ViewAction.ItemSelected(it) }
    )

    /**
     * The snapshot holds only the component. Neither the query nor the last content is part of it.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: CurrencyComponent)

    private class CurrencyAdapter(
        private val selections: PublishRelay<CurrencyItemModel>
    ) : RecyclerView.Adapter<SimpleViewHolder<CurrencyItemModel, CurrencyItemView>>() {

        var items: List<CurrencyItemModel> = emptyList()
            set(value) {
                field = value
                // Every assignment redraws the whole list, even when the same list is given again.
                notifyDataSetChanged()
            }

        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            SimpleViewHolder(CurrencyItemView.create(parent), selections)

        override fun onBindViewHolder(holder: SimpleViewHolder<CurrencyItemModel, CurrencyItemView>, position: Int) {
            holder.bindTo(items[position])
        }
    }

    companion object {
        /**
         * The component is set directly on the instance, not through the arguments bundle.
         */
        fun create(component: CurrencyComponent): CurrencyFragment = CurrencyFragment().apply { this.component = component }
    }
}
