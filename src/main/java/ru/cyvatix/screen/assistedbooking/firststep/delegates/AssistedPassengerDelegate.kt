/*
 * Adapter delegate for one passenger's form in the first-step list. The form has text fields, an
 * expiry checkbox and a gender radio group, all tied to the DocumentDetailViewData inside an
 * AssistedPassengerViewModel. The ViewHolder wires each control once in init through watch and
 * change; these write into whatever passenger data is bound at the moment and then notify the
 * listener. bind first unbinds that data, then fills every control from the new passenger and
 * marks errors from errorStates. Only after that does it bind the data, so its own fills are not
 * taken as user edits.
 */
package ru.cyvatix.screen.assistedbooking.firststep.delegates

import android.text.Editable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.adapterdelegates4.AbsListItemAdapterDelegate
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentDetailViewData
import ru.cyvatix.screen.assistedbooking.firststep.AssistedBookingFirstStepItem
import ru.cyvatix.screen.assistedbooking.firststep.models.AssistedPassengerViewModel
import ru.cyvatix.screen.common.view.TextWatcherAdapter
import ru.cyvatix.screen.documents.view.DocumentDetailsView

/**
 * One passenger's name, birthday, gender and document; each edit goes into the bound model and
 * is reported, and the fields that failed the last check are marked.
 */
class AssistedPassengerDelegate(private val listener: AssistedPassengersListener) :
    AbsListItemAdapterDelegate<AssistedPassengerViewModel, AssistedBookingFirstStepItem, AssistedPassengerDelegate.ViewHolder>() {

    override fun isForViewType(item: AssistedBookingFirstStepItem, items: MutableList<AssistedBookingFirstStepItem>, position: Int) =
        item is AssistedPassengerViewModel

    override fun onCreateViewHolder(parent: ViewGroup) =
        ViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.view_assisted_first_step_passenger, parent, false))

    override fun onBindViewHolder(item: AssistedPassengerViewModel, holder: ViewHolder, payloads: MutableList<Any>) = holder.bind(item)

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val etName: EditText = itemView.findViewById(R.id.etName)
        private val etSurname: EditText = itemView.findViewById(R.id.etSurname)
        private val etBirthday: EditText = itemView.findViewById(R.id.etBirthday)
        private val etDocumentNumber: EditText = itemView.findViewById(R.id.etDocumentNumber)
        private val etExpirationDate: EditText = itemView.findViewById(R.id.etExpirationDate)
        private val etCitizenship: EditText = itemView.findViewById(R.id.etCitizenship)
        private val cbWithoutExpirationDate: CheckBox = itemView.findViewById(R.id.cbWithoutExpirationDate)
        private val rgGender: RadioGroup = itemView.findViewById(R.id.rgGender)
        // The passenger data that edits go to. It is null during bind, and that is how change
        // tells a fill from a user edit.
        private var data: DocumentDetailViewData? = null

        init {
            watch(etName) { name = it }
            watch(etSurname) { surname = it }
            watch(etBirthday) { birthday = it }
            watch(etDocumentNumber) { documentNumber = it }
            watch(etExpirationDate) { expirationDate = it }
            // Stored upper-cased after trimming, so "ru " becomes "RU", while the field keeps what
            // was typed.
            watch(etCitizenship) { countryCode = it.toUpperCase() }
            // Also fires when bind sets isChecked. That call is dropped because data is null at
            // that point.
            cbWithoutExpirationDate.setOnCheckedChangeListener { _, checked -> change { withoutExpirationDate = checked } }
            rgGender.setOnCheckedChangeListener { _, checkedId ->
                change {
                    // Any checked id other than the two buttons maps to UNDEFINED, including the
                    // -1 that RadioGroup sends on clearCheck.
                    gender = when (checkedId) {
                        R.id.rbMale -> PersonalInfo.Sex.MALE
                        R.id.rbFemale -> PersonalInfo.Sex.FEMALE
                        else -> PersonalInfo.Sex.UNDEFINED
                    }
                }
            }
        }

        fun bind(item: AssistedPassengerViewModel) {
            // Cleared first because every setText, isChecked, check and clearCheck call below
            // triggers the listeners from init. While data is null, change drops them. So neither
            // this passenger nor the one the recycled holder showed before is modified, and
            // onPassengerChanged is not sent for a fill.
            data = null
            val passenger = item.passengerData
            // Used as an expression, this when must cover every case of PassengerType, so a new
            // type will not compile until it gets a string here.
            itemView.findViewById<TextView>(R.id.tvPassengerType).setText(
                when (item.passengerType) {
                    DocumentDetailsView.PassengerType.ADULT -> R.string.assisted_passenger_adult
                    DocumentDetailsView.PassengerType.CHILDREN -> R.string.assisted_passenger_child
                    DocumentDetailsView.PassengerType.INFANT -> R.string.assisted_passenger_infant
                }
            )
            etName.setText(passenger.name)
            etSurname.setText(passenger.surname)
            etBirthday.setText(passenger.birthday)
            etDocumentNumber.setText(passenger.documentNumber)
            etExpirationDate.setText(passenger.expirationDate)
            etCitizenship.setText(passenger.countryCode)
            cbWithoutExpirationDate.isChecked = passenger.withoutExpirationDate
            // A gender that is neither MALE nor FEMALE clears the group, so a recycled row does
            // not keep the previous passenger's choice.
            when (passenger.gender) {
                PersonalInfo.Sex.MALE -> rgGender.check(R.id.rbMale)
                PersonalInfo.Sex.FEMALE -> rgGender.check(R.id.rbFemale)
                else -> rgGender.clearCheck()
            }
            with(item.errorStates) {
                mark(etName, nameError)
                mark(etSurname, surnameError)
                mark(etBirthday, birthdayError)
                mark(etCitizenship, countryError)
                mark(etDocumentNumber, documentError)
                mark(etExpirationDate, expirationDateError)
                // Gender has no text field to carry an error hint, so a separate label is shown or
                // removed instead.
                itemView.findViewById<TextView>(R.id.tvGenderError).visibility = if (genderError) View.VISIBLE else View.GONE
            }
            // Bound last, after all the fills, so only later user input reaches change.
            data = passenger
        }

        // With true, sets the shared field error text. With false, clears any hint left from an
        // earlier bind.
        private fun mark(field: EditText, error: Boolean) {
            field.error = if (error) itemView.resources.getString(R.string.assisted_passenger_field_error) else null
        }

        // Installs a watcher that trims the text and applies set to the bound data through change.
        // Because set has DocumentDetailViewData as its receiver, watch(etName) { name = it }
        // assigns the passenger's name.
        private fun watch(field: EditText, set: DocumentDetailViewData.(String) -> Unit) {
            field.addTextChangedListener(object : TextWatcherAdapter() {
                override fun afterTextChanged(s: Editable) = change { set(s.toString().trim()) }
            })
        }

        /** Changes the bound passenger; nothing happens while a bind fills the fields. */
        private fun change(change: DocumentDetailViewData.() -> Unit) {
            val data = data ?: return
            data.change()
            // The listener is told after the edit is applied, so it already finds the new value in
            // the model.
            listener.onPassengerChanged()
        }
    }

    interface AssistedPassengersListener {
        fun onPassengerChanged()
    }
}
