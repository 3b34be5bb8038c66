/*
 * Supplies the list row that starts a new document. Its view holder is created with a click
 * listener that posts NewDocumentCreateEvent on the bus, so whoever subscribes opens the new form.
 * The row carries no data of its own.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.screen.documents.view.DocumentsItem

/**
 * The button under the documents that starts a new one through the bus.
 */
class CreateDocumentButtonDelegate :
    AbsListItemAdapterDelegate<DocumentsItem.CreateDocument, DocumentsItem, RecyclerView.ViewHolder>() {

    /**
     * Claims only the CreateDocument items of the list.
     */
    override fun isForViewType(item: DocumentsItem, items: MutableList<DocumentsItem>, position: Int): Boolean =
        item is DocumentsItem.CreateDocument

    override fun onCreateViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.create_new_document_layout, parent, false)
        // The listener is attached once, when the holder is created, because every press does the
        // same thing whatever the position.
        view.setOnClickListener { BusProvider.getInstance().post(NewDocumentCreateEvent()) }
        return object : RecyclerView.ViewHolder(view) {}
    }

    /**
     * Left empty because the row shows nothing that depends on the item.
     */
    override fun onBindViewHolder(item: DocumentsItem.CreateDocument, holder: RecyclerView.ViewHolder, payloads: MutableList<Any>) {
    }
}
