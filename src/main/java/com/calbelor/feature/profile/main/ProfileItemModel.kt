/*
 * Describes every kind of row the profile screen can list, as a sealed hierarchy so a `when` over
 * a row can cover all kinds without an else branch. Rows group into the auth header, a spacer, the
 * app version, text-valued preferences, on/off preferences and action buttons. The preference
 * subclasses override the parent's open property, so code holding any `PreferenceItemModel` or
 * `CheckablePreferenceItemModel` can read `value` or `isEnabled` without knowing the concrete row.
 */
package com.calbelor.feature.profile.main

import com.calbelor.ui.view.avatar.ProfileAvatarViewModel

sealed class ProfileItemModel {

    /**
     * Header row state: the authorized subtype carries the avatar view model, and the unauthorized
     * one carries no data.
     */
    sealed class AuthStateItemModel : ProfileItemModel() {
        data class AuthorizedItemModel(val avatarViewModel: ProfileAvatarViewModel) : AuthStateItemModel()
        object UnauthorizedItemModel : AuthStateItemModel()
    }

    object SpaceItemModel : ProfileItemModel()

    data class AppVersionItemModel(val value: String) : ProfileItemModel()

    sealed class PreferenceItemModel(open val value: String) : ProfileItemModel() {
        data class CurrencyItemModel(override val value: String) : PreferenceItemModel(value)
        data class UnitSystemItemModel(override val value: String) : PreferenceItemModel(value)
        data class TotalPricePerNightItemModel(override val value: String) : PreferenceItemModel(value)
    }

    sealed class CheckablePreferenceItemModel(open val isEnabled: Boolean) : ProfileItemModel() {
        data class ShowDormitoryRoomsAndSharedBathroomsItemModel(override val isEnabled: Boolean) : CheckablePreferenceItemModel(isEnabled)
    }

    /**
     * Buttons carry no data, so each is a singleton object and can be matched by identity.
     */
    sealed class ActionButtonItemModel : ProfileItemModel() {
        object OpenRateUsItemModel : ActionButtonItemModel()
        object OpenFeedbackItemModel : ActionButtonItemModel()
        object OpenAboutUsItemModel : ActionButtonItemModel()
        object OpenDevSettingsItemModel : ActionButtonItemModel()
    }
}
