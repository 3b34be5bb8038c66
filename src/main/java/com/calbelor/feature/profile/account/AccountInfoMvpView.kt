/*
 * Sets out the contract between the account screen and its presenter. The view gives out user
 * clicks as an Observable of ViewAction and takes a list of ViewModel items to draw, plus calls to
 * show a GDPR error and to start an Intent. The sealed ViewModel and ViewAction classes fix the
 * full set of row types and click types.
 */
package com.calbelor.feature.profile.account

import android.content.Intent
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.mvp.MvpView
import io.reactivex.Observable

interface AccountInfoMvpView : MvpView {

    fun observeViewActions(): Observable<ViewAction>

    fun bindTo(viewModels: List<ViewModel>)

    fun showGdprError()

    fun startIntent(intent: Intent)

    sealed class ViewModel {

        data class SectionTitleModel(
            val text: String
        ) : ViewModel()

        data class AvatarModel(
            val avatarViewModel: ProfileAvatarViewModel
        ) : ViewModel()

        // Sealed, so a GDPR row is exactly one of Initial, Progress or Result.
        sealed class GdprModel : ViewModel() {

            object Initial : GdprModel()

            data class Progress(
                val retryAvailable: Boolean
            ) : GdprModel()

            data class Result(
                val fileId: String
            ) : GdprModel()
        }

        object LogoutModel : ViewModel()

        object DeleteAccountModel : ViewModel()
    }

    sealed class ViewAction {

        object RequestGdprReportClicked : ViewAction()

        object RestartGdprReportClicked : ViewAction()

        /**
         * Carries a fileId of the same type as Result.fileId.
         */
        data class DownloadGdprReportClicked(val fileId: String) : ViewAction()

        object LogoutClicked : ViewAction()

        object DeleteAccountClicked : ViewAction()
    }
}
