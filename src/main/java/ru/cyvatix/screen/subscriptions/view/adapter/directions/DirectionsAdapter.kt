/*
 * Holds the directions list and its sorting type, and routes view creation and binding to the
 * header, direction-item and outdated-button delegates. List swaps are animated with DiffUtil.
 * setModel picks the diff strategy by whether the sorting type changed. The removal helpers flip
 * isRemoving on items in place and then notify the adapter.
 */
package ru.cyvatix.screen.subscriptions.view.adapter.directions

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import ru.cyvatix.db.objects.subscriptions.DirectionSubscriptionDBModel
import ru.cyvatix.screen.common.model.HeaderModel
import ru.cyvatix.screen.common.model.ListItem
import ru.cyvatix.screen.subscriptions.model.legacy.DirectionListItem
import ru.cyvatix.screen.subscriptions.model.legacy.OutdatedDirectionHeaderItem

internal class DirectionsAdapter: RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var sortingType: Int = 0

    private var items: List<ListItem> = ArrayList()

    private val delegatesManager = AdapterDelegatesManager<List<ListItem>>()

    /**
     * Both delegates are built with the initial sorting type 0; later changes reach them only
     * through setSortingType.
     */
    private val directionItemDelegate = DirectionItemDelegate(sortingType)
    private val outdatedButtonDelegate = OutdatedButtonDelegate(sortingType)

    init {
        delegatesManager
            .addDelegate(DirectionHeaderDelegate())
            .addDelegate(directionItemDelegate)
            .addDelegate(outdatedButtonDelegate)
    }

    fun setModel(items: List<ListItem>, sortingType: Int) {
        // With an unchanged sorting type, rows are matched by identity. A changed type uses
        // AllItemsChangedDiffUtil instead, which removes every old row and inserts every new one.
        val diffCallback =
            if (sortingType == this.sortingType) {
                DirectionsDiffUtilCallback(this.items, items)
            } else {
                AllItemsChangedDiffUtil(this.items, items)
            }
        // The diff runs against the current list, so items must not be replaced before this call;
        // false turns move detection off.
        val diffResult = DiffUtil.calculateDiff(diffCallback, false)
        // The delegates get the new sorting type before dispatchUpdatesTo triggers rebinding.
        setSortingType(sortingType)
        this.items = items
        diffResult.dispatchUpdatesTo(this)
    }

    fun showItemRemoving(item: DirectionSubscriptionDBModel) {
        items.forEachIndexed { index, listItem ->
            if (listItem is DirectionListItem
                && listItem.direction.directionId == item.directionId) {
                listItem.direction.isRemoving = true
                notifyItemChanged(index)
            }
        }
    }

    fun hideRemoveProgressBars() {
        var directionWasChanged = false
        // Any DirectionListItem present sets the flag, whether or not it was removing, so a list
        // with at least one direction always gets a full refresh.
        items.forEach { listItem ->
            if (listItem is DirectionListItem) {
                listItem.direction.isRemoving = false
                directionWasChanged = true
            }
        }
        if (directionWasChanged) {
            notifyDataSetChanged()
        }
    }

    fun setSortingType(sortingType: Int) {
        this.sortingType = sortingType
        directionItemDelegate.setSortingType(sortingType)
        outdatedButtonDelegate.sortingType = sortingType
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return delegatesManager.onCreateViewHolder(parent, viewType)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    fun isEmpty() = items.isEmpty()

    fun isHeaderPosition(position: Int): Boolean {
        return items[position] is HeaderModel
    }

    fun isArchiveButtonPosition(position: Int): Boolean {
        return items[position] is OutdatedDirectionHeaderItem
    }
}
