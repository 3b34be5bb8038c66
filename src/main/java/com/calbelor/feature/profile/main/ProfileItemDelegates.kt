/*
 * Maps each profile item model class to the view that draws it, with one delegate per class for
 * ProfileAdapter to register. isForViewType is an is-check on a single model class, and createView
 * builds the row view. Delegates for interactive rows hand the adapter's relay to their view,
 * which is how row events reach the fragment.
 */
package com.calbelor.feature.profile.main

import android.view.ViewGroup
import com.calbelor.feature.profile.main.item.ProfileActionButtonItemView
import com.calbelor.feature.profile.main.item.ProfileAppVersionItemView
import com.calbelor.feature.profile.main.item.ProfileSpaceItemView
import com.calbelor.feature.profile.main.item.auth.ProfileAuthorizedItemView
import com.calbelor.feature.profile.main.item.auth.ProfileUnauthorizedItemView
import com.calbelor.feature.profile.main.item.preference.ProfileCheckablePreferenceItemView
import com.calbelor.feature.profile.main.item.preference.ProfilePreferenceItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.Relay

object ProfileItemDelegates {

    /**
     * Button rows: the view is given the relay so its presses can be emitted as view actions.
     */
    class ActionItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<ProfileItemModel.ActionButtonItemModel, ProfileActionButtonItemView>() {

        override fun createView(parent: ViewGroup): ProfileActionButtonItemView =
            ProfileActionButtonItemView.create(parent, viewActions)

        override fun isForViewType(item: Any): Boolean = item is ProfileItemModel.ActionButtonItemModel
    }

    /**
     * Takes no relay, so its rows only display and send no actions.
     */
    class AppVersionItemDelegate : BaseAdapterDelegate<ProfileItemModel.AppVersionItemModel, ProfileAppVersionItemView>() {

        override fun createView(parent: ViewGroup): ProfileAppVersionItemView = ProfileAppVersionItemView.create(parent)

        override fun isForViewType(item: Any): Boolean = item is ProfileItemModel.AppVersionItemModel
    }

    /**
     * Authorized and unauthorized states are separate subclasses of AuthStateItemModel, and each
     * has its own delegate and view.
     */
    class AuthorizedItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<ProfileItemModel.AuthStateItemModel.AuthorizedItemModel, ProfileAuthorizedItemView>() {

        override fun createView(parent: ViewGroup): ProfileAuthorizedItemView = ProfileAuthorizedItemView.create(parent, viewActions)

        override fun isForViewType(item: Any): Boolean = item is ProfileItemModel.AuthStateItemModel.AuthorizedItemModel
    }

    /**
     * Checkable preference rows have their own delegate and view, which is created with the relay
     * so the row can emit actions.
     */
    class CheckablePreferenceItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<ProfileItemModel.CheckablePreferenceItemModel, ProfileCheckablePreferenceItemView>() {

        override fun createView(parent: ViewGroup): ProfileCheckablePreferenceItemView =
            ProfileCheckablePreferenceItemView.create(parent, viewActions)

        override fun isForViewType(item: Any): Boolean = item is ProfileItemModel.CheckablePreferenceItemModel
    }

    /**
     * Plain preference rows, also built with the shared relay.
     */
    class PreferenceItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<ProfileItemModel.PreferenceItemModel, ProfilePreferenceItemView>() {

        override fun createView(parent: ViewGroup): ProfilePreferenceItemView = ProfilePreferenceItemView.create(parent, viewActions)

        override fun isForViewType(item: Any): Boolean = item is ProfileItemModel.PreferenceItemModel
    }

    /**
     * Spacer rows: like the app version delegate, it passes no relay.
     */
    class SpaceItemDelegate : BaseAdapterDelegate<ProfileItemModel.SpaceItemModel, ProfileSpaceItemView>() {

        override fun createView(parent: ViewGroup): ProfileSpaceItemView = ProfileSpaceItemView.create(parent)

        override fun isForViewType(item: Any): Boolean = item is ProfileItemModel.SpaceItemModel
    }

    /**
     * Signed-out state row. Its view receives the relay like the authorized one, so either auth
     * state can emit actions.
     */
    class UnauthorizedItemDelegate(
        private val viewActions: Relay<ProfileMvpView.ViewAction>
    ) : BaseAdapterDelegate<ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel, ProfileUnauthorizedItemView>() {

        override fun createView(parent: ViewGroup): ProfileUnauthorizedItemView = ProfileUnauthorizedItemView.create(parent, viewActions)

        override fun isForViewType(item: Any): Boolean = item is ProfileItemModel.AuthStateItemModel.UnauthorizedItemModel
    }
}
