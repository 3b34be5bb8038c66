/*
 * Shows saved-document rows of a RecyclerView as document cards and turns a tap on a card into an
 * event on the shared bus. The adapter calls isForViewType to send an item here.
 * onCreateViewHolder inflates the card, and onBindViewHolder fills it and sets the click handler.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.otto_events.DocumentClickedEvent
import ru.cyvatix.otto_events.FakeDocumentClickedEvent
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.ui.views.DocumentCardView

/**
 * A saved document's card; a click opens it through the bus, the sample document by its own event.
 */
class DocumentDelegate :
    AbsListItemAdapterDelegate<DocumentsItem.Document, DocumentsItem, DocumentDelegate.ViewHolder>() {

    /**
     * Only Document items match; other DocumentsItem kinds are left to the adapter's other
     * delegates.
     */
    override fun isForViewType(item: DocumentsItem, items: MutableList<DocumentsItem>, position: Int): Boolean =
        item is DocumentsItem.Document

    /**
     * The inflated root must be a DocumentCardView, or the cast throws.
     */
    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.document_layout, parent, false) as DocumentCardView)

    override fun onBindViewHolder(item: DocumentsItem.Document, holder: ViewHolder, payloads: MutableList<Any>) {
        holder.card.setData(item)
        // The listener is replaced on every bind, so a recycled holder posts the event of the item
        // it shows now.
        holder.card.setOnClickListener {
            // The sample document's event carries no id; every other document type posts its own
            // id.
            val event = if (item.documentType == PersonalInfo.DocumentType.FAKE_DOCUMENT) FakeDocumentClickedEvent()
            else DocumentClickedEvent(item.id)
            BusProvider.getInstance().post(event)
        }
    }

    class ViewHolder(val card: DocumentCardView) : RecyclerView.ViewHolder(card)
}
