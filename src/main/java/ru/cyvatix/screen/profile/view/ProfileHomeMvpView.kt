package ru.cyvatix.screen.profile.view

import com.hannesdorfmann.mosby.mvp.MvpView

import ru.cyvatix.db.objects.PersonalInfo

/**
 * The profile home screen as its presenter drives it: profile card, documents, sign-in stubs,
 * the free-ticket promo button and logout progress.
 */
interface ProfileHomeMvpView : MvpView {
    fun showProfileInfo(name: String?, surname: String?, socialNet: String?, isSocial: Boolean)
    fun setDocuments(documents: List<PersonalInfo>)
    fun showEmptyDocumentsView()
    fun showUserNotAuthorizedView()
    fun showUserNotRegisteredView()
    fun setBoomerangPromoSignedUpState(signedUp: Boolean)
    fun setBoomerangPromoBtnEnabled(enabled: Boolean)
    fun hideStubViews()
    fun hideDocuments()
    fun showDocuments()
    fun showNoInternetToast()
    fun showLogoutProgress()
    fun hideLogoutProgress()
    fun setAuthorized(authorized: Boolean)
}
