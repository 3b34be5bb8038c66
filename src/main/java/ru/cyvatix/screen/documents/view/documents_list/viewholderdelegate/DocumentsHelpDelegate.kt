/*
 * Supplies the row for DocumentsItem.Help: a fixed layout inflated once per holder, with nothing
 * bound per item.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentsItem

class DocumentsHelpDelegate :
    AbsListItemAdapterDelegate<DocumentsItem.Help, DocumentsItem, RecyclerView.ViewHolder>() {

    override fun isForViewType(item: DocumentsItem, items: MutableList<DocumentsItem>, position: Int): Boolean =
        item is DocumentsItem.Help

    /**
     * Left empty because the inflated layout shows no item data, so a rebind after a content
     * change does nothing.
     */
    override fun onBindViewHolder(
        item: DocumentsItem.Help,
        holder: RecyclerView.ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder =
        object : RecyclerView.ViewHolder(
            (parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.profile_documents_empty_view, parent, false)
        ) {}
}
