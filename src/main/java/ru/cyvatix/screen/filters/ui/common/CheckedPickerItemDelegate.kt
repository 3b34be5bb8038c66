/*
 * A base for picker rows: subclasses supply the title and filter and can add an icon or their own
 * check rule, plus the click action. The view holder binds these and keeps the check box in line
 * with isChecked by subscribing to the filter's changes on the main thread. Each bind disposes the
 * previous subscription, and recycling disposes it too, so a reused holder follows only its
 * current item. A tap passes the inverse of the box's current state, and the box itself changes
 * only when the filter emits.
 */
package ru.cyvatix.screen.filters.ui.common

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.facebook.drawee.view.SimpleDraweeView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.filters.base.Filter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import ru.cyvatix.base.R
import ru.cyvatix.screen.filters.ui.FiltersListItem
import ru.cyvatix.utils.Hacks
import timber.log.Timber

/**
 * A row of a filter picker (an agency, aircraft, airline, alliance...): its title, an optional
 * logo and a check box that follows the row's filter; a tap goes to [onClick].
 */
abstract class CheckedPickerItemDelegate<I : FiltersListItem>(
    private val itemClass: Class<I>
) : AbsListItemAdapterDelegate<I, FiltersListItem, CheckedPickerItemDelegate<I>.ViewHolder>() {

    /**
     * A null title is set as is, which leaves the text view empty.
     */
    abstract fun title(item: I, res: Resources): String?

    abstract fun filter(item: I): Filter<*>

    /**
     * Returning null hides the logo view entirely.
     */
    open fun iconUrl(item: I, res: Resources): String? = null

    /**
     * The default reads the filter's enabled state; subclasses override it when the state is
     * derived, as SelectLowcostersDelegate does.
     */
    open fun isChecked(item: I): Boolean = filter(item).isEnabled()

    abstract fun onClick(item: I, isChecked: Boolean)

    /**
     * isInstance also accepts subclasses of the item class.
     */
    override fun isForViewType(item: FiltersListItem, items: List<FiltersListItem>, position: Int): Boolean =
        itemClass.isInstance(item)

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_filters_checked, parent, false))

    override fun onBindViewHolder(item: I, viewHolder: ViewHolder, payloads: List<Any>) {
        viewHolder.bind(item)
    }

    /**
     * Disposing here stops a recycled holder from being updated by the filter it no longer shows.
     */
    override fun onViewRecycled(viewHolder: RecyclerView.ViewHolder) {
        super.onViewRecycled(viewHolder)
        (viewHolder as? CheckedPickerItemDelegate<*>.ViewHolder)?.dispose()
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val tvTitle: TextView = itemView.findViewById(R.id.tvTitle)
        private val ivIcon: SimpleDraweeView = itemView.findViewById(R.id.ivIcon)
        private val checkBox: CheckBox = itemView.findViewById(R.id.checkBox)
        /**
         * Starts as an empty disposable, so the dispose call in the first bind has something to
         * dispose.
         */
        private var disposable: Disposable = Disposables.empty()

        fun dispose() = disposable.dispose()

        fun bind(item: I) {
            // Drops the previous item's subscription before the holder is rebound to a new item.
            dispose()
            tvTitle.text = title(item, itemView.resources)
            val icon = iconUrl(item, itemView.resources)
            // GONE leaves no space for the logo, so the title takes the full row.
            ivIcon.visibility = if (icon == null) View.GONE else View.VISIBLE
            if (icon != null) ivIcon.setImageURI(icon)
            itemView.setOnClickListener {
                // The current box state is read at tap time, and the opposite is requested.
                if (!Hacks.needToPreventDoubleClick()) onClick(item, !checkBox.isChecked)
            }
            // On each filter emission, isChecked is evaluated on the main thread and written to
            // the box.
            disposable = filter(item).observe()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ checkBox.isChecked = isChecked(item) }, Timber::e)
        }
    }
}
