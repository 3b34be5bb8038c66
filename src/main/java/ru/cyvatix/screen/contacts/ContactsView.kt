package ru.cyvatix.screen.contacts

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.EditText
import android.widget.LinearLayout

import ru.cyvatix.base.R
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsValidator
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsViewModel

/**
 * The contact form: e-mail and phone. retrieveFilledData throws IllegalArgumentException while a
 * field is invalid, with the errors shown on the fields; with setCanBeEmpty(true) an empty field
 * passes.
 */
class ContactsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val etEmail: EditText
    private val etPhone: EditText
    private var canBeEmpty = false

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.view_contacts, this, true)
        etEmail = findViewById(R.id.etEmail)
        etPhone = findViewById(R.id.etPhone)
    }

    /**
     * In the settings the form stands alone: the fields finish the input with Done.
     */
    fun setUpForSettings() {
        etPhone.imeOptions = android.view.inputmethod.EditorInfo.IME_ACTION_DONE
    }

    fun setCanBeEmpty(canBeEmpty: Boolean) {
        this.canBeEmpty = canBeEmpty
    }

    fun setData(data: ContactsViewModel) {
        etEmail.setText(data.email)
        etPhone.setText(data.phone)
    }

    fun retrieveFilledData(): ContactsViewModel {
        val email = etEmail.text.toString().trim()
        val phone = etPhone.text.toString().trim()
        val emailValid = (canBeEmpty && email.isEmpty()) || ContactsValidator.isEmailValid(email)
        val phoneValid = (canBeEmpty && phone.isEmpty()) || ContactsValidator.isPhoneValid(phone)
        etEmail.error = if (emailValid) null else context.getString(R.string.fly3_contacts_email_error)
        etPhone.error = if (phoneValid) null else context.getString(R.string.fly3_contacts_phone_error)
        require(emailValid && phoneValid) { "The contacts form has errors" }
        return ContactsViewModel(email, phone)
    }
}
