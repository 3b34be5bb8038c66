package ru.cyvatix.screen.journeys.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.journeys.JourneysListItem

class JourneysDiffCallback(
    private val oldList: List<JourneysListItem>,
    private val newList: List<JourneysListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int =
        oldList.size

    override fun getNewListSize(): Int =
        newList.size

    // Called by the DiffUtil to decide whether two object represent the same Item.
    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        when {
            // Checked first, so rows of different kinds are never the same item and the branches
            // below compare like with like.
            oldItem::class != newItem::class -> return false
            oldItem is JourneysListItem.Journey && newItem is JourneysListItem.Journey -> {
                // Journeys are matched by id, so an edited journey is a content change rather than
                // a removal plus insertion.
                return oldItem.id == newItem.id
            }
            // The list holds one button, so any two buttons are the same item whatever their
            // expanded state.
            oldItem is JourneysListItem.OutdatedButton && newItem is JourneysListItem.OutdatedButton -> {
                //one Item
                return true
            }
            else -> return oldItem == newItem
        }
    }

    // Called by the DiffUtil when the areItemsTheSame() method returns true  to check whether two items have the same data.
    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]
        when {
            // Buttons always count as unchanged, so toggling isExpanded does not rebind the row;
            // the click handler has already switched the icon.
            oldItem is JourneysListItem.OutdatedButton && newItem is JourneysListItem.OutdatedButton -> {
                return true
            }
            else -> return oldItem == newItem
        }
    }
}
