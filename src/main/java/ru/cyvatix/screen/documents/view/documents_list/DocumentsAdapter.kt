/*
 * Shows DocumentsItem values in a RecyclerView, letting each registered delegate claim the items
 * of its type, and applies each new list as a diff computed by DocumentsDiffUtilCallback.
 */
package ru.cyvatix.screen.documents.view.documents_list

import androidx.recyclerview.widget.DiffUtil
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.CreateDocumentButtonDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.DocumentDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.DocumentsHelpDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.NotAuthorizedHeaderDelegate
import ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate.UserNotRegisteredHeaderDelegate

class DocumentsAdapter : ListDelegationAdapter<List<DocumentsItem>>() {

    init {
        delegatesManager.addDelegate(DocumentDelegate())
        delegatesManager.addDelegate(DocumentsHelpDelegate())
        delegatesManager.addDelegate(NotAuthorizedHeaderDelegate())
        delegatesManager.addDelegate(UserNotRegisteredHeaderDelegate())
        delegatesManager.addDelegate(CreateDocumentButtonDelegate())

        // Gives the first setItems call an empty old list to diff against, so the first items
        // arrive as insertions.
        items = emptyList()
    }

    override fun setItems(items: List<DocumentsItem>) {
        // Diffs before the swap, with move detection off, so a moved item becomes a removal plus
        // an insertion.
        val result = DiffUtil.calculateDiff(DocumentsDiffUtilCallback(this.items, items), false)

        // Swapped before dispatching, because the notify calls that follow make the delegates read
        // items.
        this.items = items
        result.dispatchUpdatesTo(this)
    }
}
