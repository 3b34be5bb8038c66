/*
 * A picker row holding only a check box, whose state is computed from the filter group on each
 * emission. A tap passes the opposite state to the callback and changes no filter itself. The box
 * then follows once the group emits.
 */
package ru.cyvatix.screen.filters.ui.common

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

/**
 * The picker row that selects or clears every item of a filter group. It is checked while every
 * item is selected; a tap asks for the opposite.
 */
class SelectAllItemsDelegate(
    private val callback: Callback
) : AbsListItemAdapterDelegate<FiltersListItem.SelectAllFiltersItem, FiltersListItem, SelectAllItemsDelegate.ViewHolder>() {

    /**
     * A plain type check, since this delegate handles a single item class.
     */
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        item is FiltersListItem.SelectAllFiltersItem

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filters_select_all, parent, false))

    override fun onBindViewHolder(item: FiltersListItem.SelectAllFiltersItem, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Disposing on recycle stops the old group from writing into a reused row.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        private var disposable: Disposable = Disposables.empty()

        init {
            // Wired once at creation; the box state is read at tap time, so the callback always
            // gets the opposite of what is currently shown.
            itemView.setOnClickListener {
                if (!Hacks.needToPreventDoubleClick()) callback.selectAllItemsChecked(!checkBox.isChecked)
            }
        }

        fun dispose() = disposable.dispose()

        fun bind(item: FiltersListItem.SelectAllFiltersItem) {
            // Drops the previous group's subscription before the new one is made.
            dispose()
            // With 5 of 5 items enabled the box is checked, and with 4 of 5 it is not. An empty
            // group gives 0 == 0 and shows checked.
            disposable = item.filters.observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ group -> checkBox.isChecked = group.enabledFilters().size == group.items.size }, Timber::e)
        }
    }

    /**
     * Receives the requested state only; the box follows once the group emits afterwards.
     */
    interface Callback {
        fun selectAllItemsChecked(isChecked: Boolean)
    }
}
