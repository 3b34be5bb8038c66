/*
 * Adapter delegate for the contacts row. Edits in its email and phone fields are written, trimmed,
 * into the bound ContactsViewModel, and the fields' error hints follow that model's errorStates.
 * The ViewHolder installs its watchers once in init and switches the target model on each bind.
 * Focus changes on the email field also go to the listener, with the field's current trimmed text.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsViewModel
import ru.cyvatix.screen.common.view.TextWatcherAdapter

/** The buyer's email and phone; edits go straight into the bound model. */
class AssistedContactsDelegate(private val listener: Listener) :
    AbsListItemAdapterDelegate<ContactsViewModel, AssistedBookingFirstStepItem, AssistedContactsDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is ContactsViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_user_contacts, parent, false))

    override fun onBindViewHolder(item: ContactsViewModel, holder: ViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val etEmail: EditText = itemView.findViewById(R.id.etEmail)
        private val etPhone: EditText = itemView.findViewById(R.id.etPhone)
        // The model that text edits go to. It is null while bind fills the fields, so the watcher
        // callbacks do nothing then.
        private var item: ContactsViewModel? = null

        init {
            etEmail.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    item?.email = s.toString().trim()
                }
            })
            etPhone.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) {
                    item?.phone = s.toString().trim()
                }
            })
            // Fires both when the field gains focus and when it loses it. It passes the field's
            // trimmed text, not the model's value.
            etEmail.setOnFocusChangeListener { _, hasFocus -> listener.onEmailFieldFocusChanged(etEmail.text.toString().trim(), hasFocus) }
        }

        fun bind(item: ContactsViewModel) {
            // Detached first because the setText calls below fire the watchers. If the holder were
            // still attached to the model it showed before recycling, this item's values would be
            // written into that old model.
            this.item = null
            etEmail.setText(item.email)
            etPhone.setText(item.phone)
            // A null error clears any hint left from the previous item shown in this holder.
            etEmail.error = if (item.errorStates.emailError) itemView.resources.getString(R.string.assisted_contacts_email_error) else null
            etPhone.error = if (item.errorStates.phoneError) itemView.resources.getString(R.string.assisted_contacts_phone_error) else null
            this.item = item
        }
    }

    interface Listener {
        fun onEmailFieldFocusChanged(email: String, hasFocus: Boolean)
    }
}
