/*
 * MVP contract the header presenter calls: connectivity toast, logout progress, profile data and
 * authorization state.
 */
package ru.cyvatix.screen.profile.view.header

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.api.profile.entity.Profile

interface ProfileHeaderView : MvpView {

    fun showNoInternetToast()

    fun showLogoutProgress()

    fun setProfile(profile: Profile, hasContacts: Boolean)

    fun setAuthorized(isAuthorized: Boolean, socialNetwork: String)

}
