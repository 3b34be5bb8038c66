/*
 * Adapter delegate for same-airports filter rows inflated from view_filter_same_airports. A click
 * on the row toggles the item's filter, but the checkbox is set only from the filter's observe()
 * emissions on the main thread, so the display follows the filter state, not the click itself.
 * bind disposes any earlier subscription before subscribing. Recycling disposes the subscription
 * and clears the item, so clicks on a recycled row do nothing.
 */
package ru.cyvatix.screen.filters.ui.sameairports

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox

import androidx.recyclerview.widget.RecyclerView

import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables

import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks

import timber.log.Timber

class SameAirportsFiltersDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.SameAirportsFilterItem, FiltersListItem, SameAirportsFiltersDelegate.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        // attachToRoot is false because the RecyclerView attaches the view itself.
        return ViewHolder(inflater.inflate(R.layout.view_filter_same_airports, parent, false))
    }

    override fun isForViewType(item: FiltersListItem, items: MutableList<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SameAirportsFilterItem

    override fun onBindViewHolder(
        item: FiltersListItem.SameAirportsFilterItem,
        viewHolder: ViewHolder,
        payloads: MutableList<Any>
    ) {
        // Payloads are ignored; each bind re-subscribes from scratch.
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        var item: FiltersListItem.SameAirportsFilterItem? = null
        /**
         * This is looked up once per holder. If the layout has no view with id checkBox, assigning
         * to this non-null field throws.
         */
        val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        private var disposable: Disposable = Disposables.empty()

        init {
            // The listener is set once per holder and reads item when clicked, so it acts on
            // whatever item is bound at that moment.
            itemView.setOnClickListener {
                // The toggle is skipped when Hacks.needToPreventDoubleClick() returns true.
                if (!Hacks.needToPreventDoubleClick()) {
                    item?.filter?.toggle()
                }
            }
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }

        fun bind(item: FiltersListItem.SameAirportsFilterItem) {
            dispose()
            this.item = item
            // There is no subscribeOn here, so the subscription starts on the thread that calls
            // bind.
            disposable =
                item.filter.observe().observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ filterParams ->
                        checkBox.isChecked = filterParams.isEnabled()
                    }, { error ->
                        Timber.e(error)
                    })
        }
    }
}
