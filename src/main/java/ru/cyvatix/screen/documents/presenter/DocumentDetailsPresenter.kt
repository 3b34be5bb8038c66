package ru.cyvatix.screen.documents.presenter

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.documents.DocumentDetailViewData
import ru.cyvatix.screen.documents.PersonalInfoValidator
import ru.cyvatix.screen.documents.interactor.DocumentDetailsInteractor
import ru.cyvatix.screen.documents.router.DocumentDetailsRouter
import ru.cyvatix.screen.documents.view.DocumentDetailsMvpView
import timber.log.Timber

/**
 * The passenger document form: checks every field before the data leaves the form, guesses the
 * gender from the first name, offers to swap names that look swapped, and picks the citizenship.
 */
class DocumentDetailsPresenter(
    private val interactor: DocumentDetailsInteractor,
    private val validator: PersonalInfoValidator,
    private val router: DocumentDetailsRouter
) : BasePresenter<DocumentDetailsMvpView>() {

    /**
     * Shows an error on each invalid field and tells whether the whole form is valid.
     */
    fun validate(data: DocumentDetailViewData): Boolean {
        var valid = true
        fun fail(showFieldError: DocumentDetailsMvpView.() -> Unit) {
            view.showFieldError()
            valid = false
        }
        val type = data.documentType
        if (type == PersonalInfo.DocumentType.NAN) fail { showDocumentSelectionError() }
        if (data.documentNumber.isNullOrBlank() || !validator.isDocumentValid(data.documentNumber)) fail { showDocNumberError() }
        when {
            data.surname.isNullOrBlank() -> fail { showSurnameEmpty() }
            !validator.isNameValid(data.surname, type) -> fail { showSurnameError() }
        }
        when {
            data.name.isNullOrBlank() -> fail { showNameEmpty() }
            !validator.isNameValid(data.name, type) -> fail { showNameError() }
        }
        if (data.gender == PersonalInfo.Sex.UNDEFINED) fail { showGenderNotSelectedError() }
        if (!validator.isDateValid(data.birthday, true)) fail { showBirthdayError() }
        if (!data.withoutExpirationDate && !validator.isDateValid(data.expirationDate, false)) fail { showExpirationDateError() }
        if (data.countryCode.isNullOrBlank()) fail { showCitizenshipError() }
        return valid
    }

    /**
     * Fills the gender from the first name when the form has none yet.
     */
    fun onNameEntered(name: String, currentGender: PersonalInfo.Sex) {
        if (name.isBlank() || currentGender != PersonalInfo.Sex.UNDEFINED) return
        interactor.getGender(name)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it != PersonalInfo.Sex.UNDEFINED) view.updateGender(it) }, Timber::e)
            .addTo(disposables)
    }

    /**
     * A last name that is a known first name, with the first name field still empty, was most
     * likely typed into the wrong field: the two are swapped.
     */
    fun onSurnameEntered(surname: String, name: String) {
        if (surname.isBlank() || name.isNotBlank()) return
        interactor.checkIfSurnameCanBeName(surname)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ if (it) view.swapNameWithSurname() }, Timber::e)
            .addTo(disposables)
    }

    fun onWithoutExpirationDateChecked(checked: Boolean) {
        if (checked) view.setWithoutExpirationDate()
    }

    fun onCitizenshipClicked() {
        router.showCountryPicker { country ->
            view.setCountry(country.name, country.code)
            view.focusOnDocumentNumber()
        }
    }
}
