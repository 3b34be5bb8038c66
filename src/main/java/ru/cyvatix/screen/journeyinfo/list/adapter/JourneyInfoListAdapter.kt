/*
 * Backs a RecyclerView with settings and direction rows. The init block registers two adapter
 * delegates, and the adapter forwards view type, creation and binding calls to the manager along
 * with the current items. setData swaps the list and posts only the changes that DiffUtil finds.
 */
package ru.cyvatix.screen.journeyinfo.list.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AdapterDelegatesManager
import java.util.ArrayList
import ru.cyvatix.screen.journeyinfo.fragment.JourneyDirectionSelectedListener

class JourneyInfoListAdapter(
        directionSelectedListener: JourneyDirectionSelectedListener,
        journeySettingsListener: JourneySettingsListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<JourneyInfoListItem> = ArrayList()
    private val delegatesManager: AdapterDelegatesManager<List<JourneyInfoListItem>> = AdapterDelegatesManager()

    init {
        delegatesManager.addDelegate(SettingsDelegate(journeySettingsListener))
        delegatesManager.addDelegate(DirectionInfoDelegate(directionSelectedListener))
    }

    fun setData(items: List<JourneyInfoListItem>) {
        val callback = JourneyInfoListDiffUtilCallback(this.items, items)
        // With move detection off (false), a reordered row shows up as a removal plus an
        // insertion.
        val result = DiffUtil.calculateDiff(callback, false)
        // The list is replaced before dispatching, because the notify calls make the RecyclerView
        // read getItemCount and bind rows from the new list.
        this.items = items
        result.dispatchUpdatesTo(this)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        delegatesManager.onCreateViewHolder(parent, viewType)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        delegatesManager.onBindViewHolder(items, position, holder)
    }

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = delegatesManager.getItemViewType(items, position)

    fun getItemsSubList(firstVisibleItemPosition: Int, lastVisibleItemPosition: Int): List<JourneyInfoListItem> {
        if (items.isEmpty()) {
            return emptyList()
        }
        val lastItemIndex = items.lastIndex
        val fromIndex = when {
            firstVisibleItemPosition < 0 -> 0
            firstVisibleItemPosition > lastItemIndex -> lastItemIndex
            else -> firstVisibleItemPosition
        }
        // Both ends are clamped into the list, and subList's end is exclusive, hence toIndex + 1;
        // for example, with 5 items, positions -1 to 9 give indices 0 to 4.
        val toIndex = if (lastVisibleItemPosition > lastItemIndex) lastItemIndex else lastVisibleItemPosition
        return items.subList(fromIndex, toIndex + 1)
    }

}
