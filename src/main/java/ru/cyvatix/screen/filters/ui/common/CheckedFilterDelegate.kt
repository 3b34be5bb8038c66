/*
 * Adapter delegate for CheckedFilterItem rows: it inflates the row layout, hands each item to its
 * holder and disposes the holder when the row is recycled. The holder shows the item's title and
 * icon and subscribes to the filter's observe() stream. Each emission sets the checkbox from
 * isEnabled(), so the checkbox changes only through that stream. A tap anywhere on the row calls
 * toggle on the filter, and the resulting emission then updates the checkbox.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

class CheckedFilterDelegate :
    AbsListItemAdapterDelegate<FiltersListItem.CheckedFilterItem, FiltersListItem, CheckedFilterDelegate.ViewHolder>() {

    override fun isForViewType(
        item: FiltersListItem,
        items: List<FiltersListItem>,
        position: Int
    ): Boolean = item is FiltersListItem.CheckedFilterItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val view = parent.context
            .getSystemService(Context.LAYOUT_INFLATER_SERVICE)
            .let { it as LayoutInflater }
            .inflate(R.layout.view_filters_checked, parent, false)
        return ViewHolder(view)
    }

    override fun onBindViewHolder(
        item: FiltersListItem.CheckedFilterItem,
        viewHolder: ViewHolder,
        payloads: List<Any>
    ) {
        viewHolder.bind(item)
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val ivIcon: SimpleDraweeView = itemView.findViewById(R.id.ivIcon)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)

        private var disposable: Disposable = Disposables.empty()
        private var item: FiltersListItem.CheckedFilterItem? = null

        init {
            itemView.setOnClickListener {
                // The toggle is skipped when Hacks.needToPreventDoubleClick() returns true; after
                // dispose the item is null, so a tap on a recycled row does nothing.
                if (!Hacks.needToPreventDoubleClick()) {
                    item?.filter?.toggle()
                }
            }
        }

        fun dispose() {
            disposable.dispose()
            item = null
        }

        fun bind(item: FiltersListItem.CheckedFilterItem) {
            // Clears the subscription from the previous bind, so an old filter cannot set this
            // row's checkbox.
            dispose()
            this.item = item
            tvTitle.text = itemView.resources.getString(item.titleRes)
            ivIcon.setImageResource(item.iconRes)
            disposable = item.filter.observe()
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        // Errors from the stream are only logged, and the checkbox keeps its last
                        // state.
                        checkBox.isChecked = it.isEnabled()
                    },
                    Timber::e
                )
        }
    }
}
