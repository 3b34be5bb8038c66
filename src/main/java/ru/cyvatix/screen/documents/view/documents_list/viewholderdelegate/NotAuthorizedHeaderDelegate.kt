/*
 * Supplies the header row for DocumentsItem.NotAuthorized by inflating
 * profile_not_authorized_layout, with all setup done when the holder is built and none when it is
 * bound.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentsItem

class NotAuthorizedHeaderDelegate : AbsListItemAdapterDelegate<DocumentsItem.NotAuthorized, DocumentsItem, NotAuthorizedHeaderDelegate.ViewHolder>() {

    override fun isForViewType(item: DocumentsItem, items: MutableList<DocumentsItem>, position: Int): Boolean =
        item is DocumentsItem.NotAuthorized

    /**
     * Empty, since the row takes no data from the item.
     */
    override fun onBindViewHolder(
        item: DocumentsItem.NotAuthorized,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val itemView = inflater.inflate(R.layout.profile_not_authorized_layout, parent, false)

        return ViewHolder(itemView)
    }

    inner class ViewHolder(
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Makes tvDocumentsTitle visible once at creation, so every row of this type shows the
         * title. The layout must contain that id, because the lookup result is dereferenced at
         * once.
         */
        init {
            itemView.findViewById<TextView>(R.id.tvDocumentsTitle).visibility = View.VISIBLE
        }
    }
}
