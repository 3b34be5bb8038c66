/*
 * Supplies the header row for DocumentsItem.NotRegistered. The inflated layout gets its
 * description text and has its login button hidden when the holder is created. Binding adds
 * nothing, so every such row looks the same.
 */
package ru.cyvatix.screen.documents.view.documents_list.viewholderdelegate

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import com.ixdelia.ui.utils.getString
import ru.cyvatix.base.R
import ru.cyvatix.screen.documents.view.DocumentsItem
import ru.cyvatix.ui.views.ShadowButton

class UserNotRegisteredHeaderDelegate : AbsListItemAdapterDelegate<DocumentsItem.NotRegistered, DocumentsItem, UserNotRegisteredHeaderDelegate.ViewHolder>() {

    override fun isForViewType(item: DocumentsItem, items: MutableList<DocumentsItem>, position: Int): Boolean =
        item is DocumentsItem.NotRegistered

    override fun onBindViewHolder(
        item: DocumentsItem.NotRegistered,
        holder: ViewHolder,
        payloads: MutableList<Any>
    ) {
    }

    override fun onCreateViewHolder(parent: ViewGroup): ViewHolder {
        val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(
            R.layout.profile_not_registered_layout,
            parent,
            false
        ).apply {
            // Reads the app's own label from the package manager so the description names the app.
            val appName = context.packageManager
                .getApplicationLabel(context.applicationInfo).toString()
            // Filled at creation rather than in onBindViewHolder because the text depends only on
            // the app, not on the item.
            findViewById<TextView>(R.id.tvThirdDescription).text = getString(
                R.string.profile_fourth_description,
                appName
            )
        }

        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Hides the login button on each holder. The layout must contain btnLogin, because the
            // lookup result is dereferenced at once.
            itemView.findViewById<ShadowButton>(R.id.btnLogin).visibility = View.GONE
        }
    }
}
