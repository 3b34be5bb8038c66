/*
 * Shows OvernightFilterItem rows inflated from a layout that contains a checkbox. Each ViewHolder
 * keeps the bound item and one subscription to its filter. A tap on the row toggles the filter.
 * Every emission from the filter's observe stream sets the checkbox to the emitted isEnabled value
 * on the main thread. The enabled state is taken from getState only at bind time and is not
 * refreshed by later emissions. Recycling disposes the subscription and clears the item.
 */
package ru.cyvatix.screen.filters.ui.overnight

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlinx.android.extensions.LayoutContainer
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

class OvernightFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.OvernightFilterItem, FiltersListItem, OvernightFilterDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        LayoutInflater.from(parent.context).inflate(R.layout.view_filter_overnight, parent, false).run(::ViewHolder)

    override fun isForViewType(
        item: FiltersListItem,
        items: MutableList<FiltersListItem>,
        position: Int
    ): Boolean = item is FiltersListItem.OvernightFilterItem

    /**
     * Payloads are ignored, and every bind resubscribes from scratch.
     */
    override fun onBindViewHolder(item: FiltersListItem.OvernightFilterItem, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.bind(item)
    }

    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        super.onViewRecycled(holder)
        (holder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view), LayoutContainer {

        override val containerView: View
            get() = itemView

        /**
         * This is null until the first bind, hence the null-aware dispose.
         */
        private var disposable: Disposable? = null
        private var data: FiltersListItem.OvernightFilterItem? = null

        init {
            // The listener is installed once and reads the current data on each click, so it
            // toggles whichever item is bound. Once dispose has cleared data, clicks do nothing.
            // Clicks are also skipped whenever Hacks.needToPreventDoubleClick() returns true.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) {
                    data?.filter?.toggle()
                }
            }
        }

        fun dispose() {
            disposable?.dispose()
            data = null
        }

        fun bind(data: FiltersListItem.OvernightFilterItem) {
            // The old subscription is dropped before the new item is stored, so emissions from a
            // previously bound filter cannot reach this row.
            dispose()
            this.data = data

            setEnabled(data.filter.getState() == Filter.State.AVAILABLE)

            disposable = data.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // The checkbox is looked up on each emission. Its checked state mirrors
                        // the emitted isEnabled, not the click itself.
                        containerView.findViewById<CheckBox>(R.id.cbOvernight).isChecked = it.isEnabled()
                    },
                    {
                        Timber.e(it)
                    }
                )
        }

        /**
         * Both the row and the checkbox are switched, so the row rejects clicks and the checkbox
         * looks disabled when the state is not AVAILABLE.
         */
        fun setEnabled(enabled: Boolean) {
            itemView.isEnabled = enabled
            containerView.findViewById<CheckBox>(R.id.cbOvernight).isEnabled = enabled
        }
    }
}
