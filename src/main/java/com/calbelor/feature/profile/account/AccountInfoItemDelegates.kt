/*
 * Maps each account-screen list model to the item view that draws it. Every nested delegate checks
 * whether an item belongs to it with an `is` test on one model type, and builds its view with that
 * view's `create` factory. The three GDPR states each have their own delegate, so moving the GDPR
 * model between Initial, Progress and Result picks a different view. Delegates for clickable rows
 * take a PublishRelay of ViewAction and pass it to each view they create, so all those views push
 * user actions into the one stream held by whoever supplied the relay.
 */
package com.calbelor.feature.profile.account

import android.view.ViewGroup
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewAction
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.AvatarModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.DeleteAccountModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel.Initial
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel.Progress
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.GdprModel.Result
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.LogoutModel
import com.calbelor.feature.profile.account.AccountInfoMvpView.ViewModel.SectionTitleModel
import com.calbelor.feature.profile.account.item.AccountAvatarItemView
import com.calbelor.feature.profile.account.item.AccountLogoutItemView
import com.calbelor.feature.profile.account.item.AccountSectionTitleItemView
import com.calbelor.feature.profile.account.item.DeleteAccountItemView
import com.calbelor.feature.profile.account.item.GdprInitialItemView
import com.calbelor.feature.profile.account.item.GdprProgressItemView
import com.calbelor.feature.profile.account.item.GdprResultItemView
import com.calbelor.ui.view.recycler.delegate.BaseAdapterDelegate
import com.jakewharton.rxrelay2.PublishRelay

/**
 * Only groups the delegates; it has no state of its own, and the nested classes are built directly
 * without an instance of it.
 */
internal class AccountInfoItemDelegates {

    /**
     * Title and avatar delegates take no relay, so their views get only the parent and have no way
     * to emit a ViewAction.
     */
    class SectionTitleDelegate : BaseAdapterDelegate<SectionTitleModel, AccountSectionTitleItemView>() {

        override fun isForViewType(item: Any): Boolean = item is SectionTitleModel

        override fun createView(parent: ViewGroup): AccountSectionTitleItemView {
            return AccountSectionTitleItemView.create(parent)
        }
    }

    class AvatarDelegate : BaseAdapterDelegate<AvatarModel, AccountAvatarItemView>() {

        override fun isForViewType(item: Any): Boolean = item is AvatarModel

        override fun createView(parent: ViewGroup): AccountAvatarItemView {
            return AccountAvatarItemView.create(parent)
        }
    }

    class GdprInitialDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<Initial, GdprInitialItemView>() {

        /**
         * Initial is an object, so this test matches only its single instance.
         */
        override fun isForViewType(item: Any): Boolean = item is Initial

        override fun createView(parent: ViewGroup): GdprInitialItemView {
            // The same relay instance goes to every view this delegate creates, so clicks from any
            // recycled row land in one stream.
            return GdprInitialItemView.create(parent, viewActions)
        }
    }

    class GdprProgressDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<Progress, GdprProgressItemView>() {

        /**
         * Matches every Progress whatever its retryAvailable value, so both cases are drawn by the
         * same view type.
         */
        override fun isForViewType(item: Any): Boolean = item is Progress

        override fun createView(parent: ViewGroup): GdprProgressItemView {
            return GdprProgressItemView.create(parent, viewActions)
        }
    }

    class GdprResultDelegate(
        private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<Result, GdprResultItemView>() {

        override fun isForViewType(item: Any): Boolean = item is Result

        override fun createView(parent: ViewGroup): GdprResultItemView {
            return GdprResultItemView.create(parent, viewActions)
        }
    }

    class LogoutDelegate(
            private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<LogoutModel, AccountLogoutItemView>() {

        override fun isForViewType(item: Any): Boolean = item is LogoutModel

        override fun createView(parent: ViewGroup): AccountLogoutItemView {
            return AccountLogoutItemView.create(parent, viewActions)
        }
    }

    class DeleteAccountDelegate(
            private val viewActions: PublishRelay<ViewAction>
    ) : BaseAdapterDelegate<DeleteAccountModel, DeleteAccountItemView>() {

        /**
         * DeleteAccountModel is an object, so this delegate matches only that one instance, like
         * LogoutDelegate does for LogoutModel.
         */
        override fun isForViewType(item: Any): Boolean = item is DeleteAccountModel

        override fun createView(parent: ViewGroup): DeleteAccountItemView {
            return DeleteAccountItemView.create(parent, viewActions)
        }
    }
}
