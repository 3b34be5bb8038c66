/*
 * Tells DiffUtil how two DocumentsItem lists relate: items of the same kind are one item,
 * Documents also need equal ids, and equal items need no rebind.
 */
package ru.cyvatix.screen.documents.view.documents_list

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.documents.view.DocumentsItem

class DocumentsDiffUtilCallback(
    val oldList: List<DocumentsItem>,
    val newList: List<DocumentsItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        // Non-Document kinds match by class alone, so an old Help and a new Help at any positions
        // count as the same item.
        return oldItem::class == newItem::class && if (oldItem is DocumentsItem.Document && newItem is DocumentsItem.Document) {
            oldItem.id == newItem.id
        } else {
            true
        }
    }

    override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
        val oldItem = oldList[oldItemPosition]
        val newItem = newList[newItemPosition]

        return oldItem.equals(newItem)
    }
}
