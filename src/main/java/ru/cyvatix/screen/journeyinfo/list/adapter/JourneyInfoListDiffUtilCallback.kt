/*
 * Tells DiffUtil how the old and new journey info lists differ. Identity and content are checked
 * separately: areItemsTheSame pairs rows, and DiffUtil asks areContentsTheSame only for paired
 * rows, to decide whether a rebind is needed.
 */
package ru.cyvatix.screen.journeyinfo.list.adapter

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.journeyinfo.fragment.model.JourneyDirectionViewModel

class JourneyInfoListDiffUtilCallback(
        private val oldList: List<JourneyInfoListItem>,
        private val newList: List<JourneyInfoListItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        areItemsSame(oldList[oldPosition], newList[newPosition])

    /**
     * Directions match by id, any two settings rows count as the same row, and rows of different
     * types never match.
     */
    private fun areItemsSame(oldItem: JourneyInfoListItem, newItem: JourneyInfoListItem): Boolean =
        when {
            oldItem is JourneyDirectionViewModel
                    && newItem is JourneyDirectionViewModel -> oldItem.id == newItem.id

            oldItem is JourneyInfoSettingsViewModel
                    && newItem is JourneyInfoSettingsViewModel -> true

            else -> false
        }

    override fun areContentsTheSame(oldPosition: Int, newPosition: Int): Boolean =
        areItemsEquals(oldList[oldPosition], newList[newPosition])

    /**
     * Only name, minPrice and averageMinPrice are compared for directions, so a change to
     * coordinates or categories alone does not rebind the row.
     */
    private fun areItemsEquals(oldItem: JourneyInfoListItem, newItem: JourneyInfoListItem): Boolean =
        when {
            oldItem is JourneyDirectionViewModel && newItem is JourneyDirectionViewModel -> with(newItem) {
                name == oldItem.name
                        && minPrice == oldItem.minPrice
                        && averageMinPrice == oldItem.averageMinPrice
            }

            oldItem is JourneyInfoSettingsViewModel && newItem is JourneyInfoSettingsViewModel -> with(newItem) {
                notificationsEnabled == oldItem.notificationsEnabled
                        && showWarning == oldItem.showWarning
            }

            else -> false
        }
}
