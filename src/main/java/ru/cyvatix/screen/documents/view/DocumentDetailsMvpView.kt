/*
 * Operations of the document details form: marking invalid or missing fields, setting gender,
 * country and the no-expiry state, swapping name with surname, moving focus to the document
 * number, and building a DocumentDetailViewData from the entered values.
 */
package ru.cyvatix.screen.documents.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.repositories.documents.DocumentDetailViewData

interface DocumentDetailsMvpView : MvpView {

    fun updateGender(sex: PersonalInfo.Sex)

    fun showNameError()

    fun showNameEmpty()

    fun showSurnameError()

    fun showSurnameEmpty()

    fun showDocNumberError()

    fun showGenderNotSelectedError()

    fun showCitizenshipError()

    fun showBirthdayError()

    fun showExpirationDateError()

    fun showDocumentSelectionError()

    fun setWithoutExpirationDate()

    fun setCountry(countryName: String, countryCode: String)
    
    fun swapNameWithSurname()

    fun focusOnDocumentNumber()

    fun buildViewDataModel(): DocumentDetailViewData
}
