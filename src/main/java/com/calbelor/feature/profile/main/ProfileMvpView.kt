/*
 * Defines the contract between the profile view and whatever drives it. The view reports user
 * input as a stream of `ViewAction` values and renders a whole `ProfileViewModel` list at once. It
 * also takes one-off commands: show a notification, go to the store page or send a feedback email
 * intent.
 */
package com.calbelor.feature.profile.main

import android.content.Intent

import com.ixdelia.mvp.MvpView

import io.reactivex.Observable

interface ProfileMvpView : MvpView {

    fun viewActions(): Observable<ViewAction>

    fun bindTo(viewModel: ProfileViewModel)

    fun showSearchPrefsChangedNotification()

    fun toGooglePlay()

    fun sendFeedbackEmail(intent: Intent)

    data class ProfileViewModel(val items: List<ProfileItemModel>)

    /**
     * The click actions carry the clicked item model itself, so a handler can branch on its
     * subtype without looking it up again.
     */
    sealed class ViewAction {
        object OnLoginClicked : ViewAction()
        object OnProfileSettingsClicked : ViewAction()
        object OnRestartSearchRequested : ViewAction()
        data class OnPreferenceItemClicked(val item: ProfileItemModel.PreferenceItemModel) : ViewAction()
        data class OnCheckablePreferenceItemClicked(val item: ProfileItemModel.CheckablePreferenceItemModel) : ViewAction()
        data class OnActionButtonItemClicked(val item: ProfileItemModel.ActionButtonItemModel) : ViewAction()
    }
}
