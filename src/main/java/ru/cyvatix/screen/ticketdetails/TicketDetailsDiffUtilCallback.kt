/*
 * Tells DiffUtil how two TicketDetailsItem lists differ, matching rows by item class and comparing
 * their contents with equals.
 */
package ru.cyvatix.screen.ticketdetails

import androidx.recyclerview.widget.DiffUtil
import ru.cyvatix.screen.ticketdetails.model.adapteritem.TicketDetailsItem

class TicketDetailsDiffUtilCallback(
    @JvmField val oldList: List<TicketDetailsItem>,
    @JvmField val newList: List<TicketDetailsItem>
) : DiffUtil.Callback() {

    override fun getOldListSize(): Int = oldList.size

    override fun getNewListSize(): Int = newList.size

    /**
     * Class alone decides identity, so two flight items at different positions count as the same
     * row and only their contents are compared.
     */
    override fun areItemsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldList[oldItemPosition]::class.java == newList[newItemPosition]::class.java

    override fun areContentsTheSame(
        oldItemPosition: Int,
        newItemPosition: Int
    ): Boolean = oldList[oldItemPosition] == newList[newItemPosition]
}
