/*
 * A base for the filters-list rows that open a group picker. Subclasses pass the item class, the
 * title resource, a function picking the group out of the item, and the click action. The holder
 * subscribes to the group on the main thread and rewrites the chip with the count of enabled
 * filters out of all items, along with the group's enabled state. The subscription is replaced on
 * each bind and disposed when the view is recycled.
 */
package ru.cyvatix.screen.filters.ui.common

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.FilterGroup
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

/**
 * A row of the filters list that opens the picker of a filter group (airports, airlines, agencies,
 * aircrafts). The chip tells how many of the group's items are selected, and is highlighted
 * while the group filters the tickets.
 */
abstract class FilterGroupPickerDelegate<I : FiltersListItem>(
    private val itemClass: Class<I>,
    private val titleRes: Int,
    private val group: (I) -> FilterGroup<*, *>,
    private val onClick: () -> Unit
) : AbsListItemAdapterDelegate<I, FiltersListItem, FilterGroupPickerDelegate<I>.ViewHolder>() {

    /**
     * Matching by runtime class lets each subclass claim only its own group item.
     */
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        itemClass.isInstance(item)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filter_picker, parent, false))

    override fun onBindViewHolder(item: I, viewHolder: ViewHolder, payloads: List<Any>) {
        // The group function decides which filter group this row observes.
        viewHolder.bind(group(item))
    }

    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? FilterGroupPickerDelegate<*>.ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val tvChip: TextView = itemView.findViewById(R.id.tvChip)
        private var disposable: Disposable = Disposables.empty()

        init {
            // The click action does not depend on the bound item, so it is wired once when the
            // holder is created.
            itemView.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) onClick() }
        }

        fun dispose() = disposable.dispose()

        fun bind(filterGroup: FilterGroup<*, *>) {
            dispose()
            // The title is the same for every item of a delegate, but it is set on each bind.
            tvTitle.setText(titleRes)
            // With 3 of 10 items enabled, the chip's format string receives 3 and 10.
            disposable = filterGroup.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ group ->
                    tvChip.text = itemView.resources.getString(
                        R.string.filters_label_picker_selected, group.enabledFilters().size, group.items.size
                    )
                    // The chip's enabled state mirrors group.isEnabled(), which is what the chip's
                    // highlight follows.
                    tvChip.isEnabled = group.isEnabled()
                }, Timber::e)
        }
    }
}
