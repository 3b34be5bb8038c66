/*
 * Adapter delegate for HotelsPromoViewModel items in the results list. Each bind sets up the map
 * view, wires the search button to post HotelsPromoSearchClickedEvent on the shared bus, and
 * subscribes the holder to the model's loading stream so progress shows on the main thread.
 * Recycling disposes that subscription and the view, so a recycled holder stops listening to the
 * model it showed.
 */
package ru.cyvatix.screen.results.adapters.delegates

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.events.HotelsPromoSearchClickedEvent
import ru.cyvatix.screen.results.viewmodel.ResultItem
import ru.cyvatix.screen.results.viewmodel.ResultItem.HotelsPromoViewModel
import ru.cyvatix.ui.views.HotelsPromoView

/**
 * The hotels card of the destination city: a map and a search button that shows progress while
 * the hotels search starts.
 */
class HotelsPromoDelegate : AbsListItemAdapterDelegate<HotelsPromoViewModel, ResultItem, HotelsPromoDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.li_results_hotels_promo, parent, false) as HotelsPromoView)

    override fun isForViewType(item: ResultItem, items: MutableList<ResultItem>, position: Int) = item is HotelsPromoViewModel

    override fun onBindViewHolder(viewModel: HotelsPromoViewModel, viewHolder: ViewHolder, payloads: MutableList<Any>) {
        viewHolder.bind(viewModel)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.unbind()
    }

    class ViewHolder(private val view: HotelsPromoView) : RecyclerView.ViewHolder(view) {
        /**
         * Holds the subscription to the bound model's loading stream; it is null before the first
         * bind.
         */
        private var loading: Disposable? = null

        fun bind(viewModel: HotelsPromoViewModel) {
            view.setUp(viewModel.centerCoordinates, viewModel.cityName)
            view.onSearchButtonClick { BusProvider.getInstance().post(HotelsPromoSearchClickedEvent(viewModel)) }
            // Disposed before subscribing again, because a holder can be bound twice without being
            // recycled, and the old model's progress would otherwise keep reaching this view.
            loading?.dispose()
            loading = viewModel.loadingObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe { view.showProgress(it) }
        }

        fun unbind() {
            loading?.dispose()
            // The view's own dispose also runs here; the next bind calls setUp again before the
            // view is reused.
            view.dispose()
        }
    }
}
