/*
 * Binds the passenger document form both ways: setData writes a DocumentDetailViewData into the
 * fields, and buildViewDataModel reads the fields back into a new one. savedData holds the last
 * set or saved state, and isDataChanged compares the current form against it. The presenter
 * validates and posts field errors back through the DocumentDetailsMvpView methods. It can also
 * fill the gender, swap the names or set the citizenship when the user leaves a field or picks a
 * country.
 */
package ru.cyvatix.screen.documents.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.core.view.isVisible
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.mvp.view.MvpScrollView
import ru.cyvatix.repositories.documents.DocumentDetailViewData
import ru.cyvatix.screen.documents.dependencies.DaggerDocumentDetailsComponent
import ru.cyvatix.screen.documents.presenter.DocumentDetailsPresenter

/**
 * The passenger document form. It is filled from a DocumentDetailViewData and gives back a new
 * one; retrieveFilledData throws IllegalArgumentException while a field is invalid, with the
 * errors shown on the fields.
 */
class DocumentDetailsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : MvpScrollView<DocumentDetailsMvpView, DocumentDetailsPresenter>(context, attrs), DocumentDetailsMvpView {

    enum class PassengerType { ADULT, CHILDREN, INFANT }

    private val etDocumentNumber: EditText
    private val etName: EditText
    private val etSurname: EditText
    private val etBirthday: EditText
    private val etExpirationDate: EditText
    private val cbWithoutExpirationDate: CheckBox
    private val tvCitizenship: TextView

    /**
     * The last data set or saved; isDataChanged compares the form against it.
     */
    private var savedData: DocumentDetailViewData? = null
    /**
     * Null rather than empty when no country is set, so validate reports the citizenship as
     * missing.
     */
    private var countryCode: String? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.view_document_details, this, true)
        etDocumentNumber = findViewById(R.id.etDocumentNumber)
        etName = findViewById(R.id.etName)
        etSurname = findViewById(R.id.etSurname)
        etBirthday = findViewById(R.id.etBirthday)
        etExpirationDate = findViewById(R.id.etExpirationDate)
        cbWithoutExpirationDate = findViewById(R.id.cbWithoutExpirationDate)
        tvCitizenship = findViewById(R.id.tvCitizenship)
        // Set before the listeners below, which all call the presenter.
        setPresenter(createPresenter())
        // Leaving the name field asks for a gender guess, and the presenter skips it when a gender
        // is already checked.
        etName.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onNameEntered(etName.text.toString(), gender())
        }
        // The current name text is passed along, so the swap is offered only while that field is
        // still empty.
        etSurname.setOnFocusChangeListener { _, hasFocus ->
            if (!hasFocus) presenter.onSurnameEntered(etSurname.text.toString(), etName.text.toString())
        }
        // Only checking the box clears the date. Unchecking leaves the field empty for the user to
        // fill.
        cbWithoutExpirationDate.setOnCheckedChangeListener { _, checked -> presenter.onWithoutExpirationDateChecked(checked) }
        tvCitizenship.setOnClickListener { presenter.onCitizenshipClicked() }
    }

    override fun createPresenter(): DocumentDetailsPresenter =
        DaggerDocumentDetailsComponent.builder()
            .appComponent(AppComponent.get())
            .viewModule(ViewModule(this))
            .build()
            .documentDetailsPresenter

    fun setData(data: DocumentDetailViewData) {
        // Assigned first so buildViewDataModel can fall back to this document type when no radio
        // button matches it.
        savedData = data
        check(R.id.rbPassport, data.documentType == PersonalInfo.DocumentType.PASSPORT)
        check(R.id.rbTravelPassport, data.documentType == PersonalInfo.DocumentType.TRAVEL_PASSPORT)
        check(R.id.rbBirthCertificate, data.documentType == PersonalInfo.DocumentType.BIRTH_CERTIFICATE)
        etDocumentNumber.setText(data.documentNumber)
        etName.setText(data.name)
        etSurname.setText(data.surname)
        updateGender(data.gender)
        etBirthday.setText(data.birthday)
        etExpirationDate.setText(data.expirationDate)
        cbWithoutExpirationDate.isChecked = data.withoutExpirationDate
        setCountry(data.countryName.orEmpty(), data.countryCode.orEmpty())
        // Stored again as the form reads it back, so trimming and the hidden date don't count as
        // changes. Given " 123 " with the box checked and a date set, this keeps "123" and a null
        // date.
        savedData = buildViewDataModel()
    }

    /**
     * Any difference between the current fields and savedData, by equality of the two models,
     * counts as a change.
     */
    fun isDataChanged(): Boolean = buildViewDataModel() != savedData

    fun dataSaved() {
        savedData = buildViewDataModel()
    }

    fun retrieveFilledData(): DocumentDetailViewData {
        // Errors from an earlier attempt are cleared first, so only the ones from this check
        // remain on screen.
        hideErrors()
        val data = buildViewDataModel()
        // validate has already marked the failing fields when this throws.
        require(presenter.validate(data)) { "The document form has errors" }
        return data
    }

    override fun buildViewDataModel() = DocumentDetailViewData(
        etDocumentNumber.text.toString().trim(),
        when {
            isChecked(R.id.rbPassport) -> PersonalInfo.DocumentType.PASSPORT
            isChecked(R.id.rbTravelPassport) -> PersonalInfo.DocumentType.TRAVEL_PASSPORT
            isChecked(R.id.rbBirthCertificate) -> PersonalInfo.DocumentType.BIRTH_CERTIFICATE
            else -> savedData?.documentType?.takeIf { it !in FORM_TYPES } ?: PersonalInfo.DocumentType.NAN
        },
        etName.text.toString().trim(),
        etSurname.text.toString().trim(),
        etBirthday.text.toString().trim(),
        etExpirationDate.text.toString().trim().takeUnless { cbWithoutExpirationDate.isChecked },
        cbWithoutExpirationDate.isChecked,
        gender(),
        tvCitizenship.text.toString(),
        countryCode
    )

    /**
     * UNDEFINED when neither button is checked, which validate reports as a missing gender.
     */
    private fun gender() = when {
        isChecked(R.id.rbMale) -> PersonalInfo.Sex.MALE
        isChecked(R.id.rbFemale) -> PersonalInfo.Sex.FEMALE
        else -> PersonalInfo.Sex.UNDEFINED
    }

    /**
     * Looked up on each call, since the radio buttons are not kept in fields.
     */
    private fun isChecked(id: Int) = findViewById<RadioButton>(id).isChecked

    private fun check(id: Int, checked: Boolean) {
        findViewById<RadioButton>(id).isChecked = checked
    }

    private fun hideErrors() {
        // Clears every error that the show methods below can set.
        listOf(etDocumentNumber, etName, etSurname, etBirthday, etExpirationDate).forEach { it.error = null }
        tvCitizenship.error = null
        findViewById<View>(R.id.tvDocumentTypeError).isVisible = false
        findViewById<View>(R.id.tvGenderError).isVisible = false
    }

    /**
     * Any other sex, UNDEFINED included, unchecks both buttons.
     */
    override fun updateGender(sex: PersonalInfo.Sex) {
        check(R.id.rbMale, sex == PersonalInfo.Sex.MALE)
        check(R.id.rbFemale, sex == PersonalInfo.Sex.FEMALE)
    }

    override fun showNameError() = etName.setError(context.getString(R.string.incorrect_name))

    override fun showNameEmpty() = etName.setError(context.getString(R.string.empty_name))

    override fun showSurnameError() = etSurname.setError(context.getString(R.string.incorrect_surname))

    override fun showSurnameEmpty() = etSurname.setError(context.getString(R.string.empty_surname))

    override fun showDocNumberError() = etDocumentNumber.setError(context.getString(R.string.document_details_number_error))

    override fun showGenderNotSelectedError() {
        findViewById<View>(R.id.tvGenderError).isVisible = true
    }

    override fun showCitizenshipError() = tvCitizenship.setError(context.getString(R.string.document_details_citizenship_error))

    override fun showBirthdayError() = etBirthday.setError(context.getString(R.string.document_details_date_error))

    override fun showExpirationDateError() = etExpirationDate.setError(context.getString(R.string.document_details_date_error))

    override fun showDocumentSelectionError() {
        findViewById<View>(R.id.tvDocumentTypeError).isVisible = true
    }

    override fun setWithoutExpirationDate() {
        // The error goes too, since an empty date no longer needs one.
        etExpirationDate.setText("")
        etExpirationDate.error = null
    }

    override fun setCountry(countryName: String, countryCode: String) {
        tvCitizenship.text = countryName
        // An empty code is stored as null, matching how buildViewDataModel reports "no country".
        this.countryCode = countryCode.takeIf { it.isNotEmpty() }
    }

    override fun swapNameWithSurname() {
        // The surname is copied to a String before its field is overwritten, otherwise both fields
        // would end up with the name.
        val surname = etSurname.text.toString()
        etSurname.setText(etName.text)
        etName.setText(surname)
    }

    override fun focusOnDocumentNumber() {
        etDocumentNumber.requestFocus()
    }

    private companion object {
        /**
         * The document types that have a radio button, and so can be read back from the form.
         */
        val FORM_TYPES = setOf(
            PersonalInfo.DocumentType.PASSPORT,
            PersonalInfo.DocumentType.TRAVEL_PASSPORT,
            PersonalInfo.DocumentType.BIRTH_CERTIFICATE
        )
    }
}
