/*
 * Presenter for the account screen that turns the stored GDPR report state and the signed-in
 * account into a list of view models and reacts to user actions. The GDPR state in
 * profilePreferences is the shared hub: polling, report requests and restarts all write into it,
 * and attachView observes it to rebuild the list. Downloads save the report to the cache directory
 * and hand the view a share intent. Logout and account deletion leave the screen through the
 * router or an email intent.
 */
package com.calbelor.feature.profile.account

import android.app.Application
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.calbelor.api.AccountApi
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.GdprState
import com.calbelor.core.auth.processor.AuthProcessor
import com.calbelor.core.email.composer.FeedbackEmailComposer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.feature.profile.R
import com.calbelor.feature.profile.di.dependencies.ProfileFeatureExternalNavigator
import com.calbelor.ui.utils.auth.SocialNetworkStyle
import com.calbelor.ui.view.avatar.ProfileAvatarViewModel
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.resources.StringProvider
import com.ixdelia.utils.rx.RxSchedulers
import io.reactivex.Single
import org.threeten.bp.LocalDateTime
import org.threeten.bp.temporal.ChronoUnit
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.util.concurrent.TimeUnit

class AccountInfoPresenter(
    private val accountApi: AccountApi,
    private val authProcessor: AuthProcessor,
    private val application: Application,
    private val appRouter: AppRouter,
    private val externalNavigator: ProfileFeatureExternalNavigator,
    private val emailComposer: FeedbackEmailComposer,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers,
    private val stringProvider: StringProvider
) : BasePresenter<AccountInfoMvpView>() {

    /**
     * Read once at construction, so construction throws ClassCastException unless the user is
     * already Authorized, and later auth changes are not seen.
     */
    private val authState = profilePreferences.authState.get() as AuthState.Authorized

    /**
     * All three subscriptions end on detach. Polling always makes at least one request, even when
     * a Result is already stored, because the stop check runs only after each delayed response has
     * been stored. An error stops polling until the next attach.
     */
    override fun attachView(view: AccountInfoMvpView) {
        super.attachView(view)

        // Each GDPR state change rebuilds the whole list, so the handlers below only need to store
        // the new state for the view to update.
        profilePreferences.accountGdprState.asObservable()
            .map(::createViewModels)
            .subscribeUntilDetach(view::bindTo, Timber::w)

        view.observeViewActions()
            .subscribeUntilDetach(::handleViewAction, Timber::w)

        // Poll the report state until a finished report is stored
        accountApi.getGdprReportState()
            .delay(5, TimeUnit.SECONDS)
            .repeatUntil { profilePreferences.accountGdprState.get() is GdprState.Result }
            .toObservable()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.io())
            .subscribeUntilDetach(profilePreferences.accountGdprState::set, Timber::w)
    }

    private fun handleViewAction(viewAction: AccountInfoMvpView.ViewAction) {
        when (viewAction) {
            AccountInfoMvpView.ViewAction.RequestGdprReportClicked -> handleRequestGdprReportClicked()
            AccountInfoMvpView.ViewAction.RestartGdprReportClicked -> handleRestartGdprReportClicked()
            is AccountInfoMvpView.ViewAction.DownloadGdprReportClicked -> handleDownloadGdprReportClicked(viewAction.fileId)
            AccountInfoMvpView.ViewAction.LogoutClicked -> handleLogoutClicked()
            AccountInfoMvpView.ViewAction.DeleteAccountClicked -> handleDeleteAccountClicked()
        }
    }

    /**
     * The avatar always comes from the constructor-time authState, while only the GDPR item
     * depends on the emitted state.
     */
    private fun createViewModels(gdprState: GdprState) = listOf(
        prepareAvatarModel(authState),
        AccountInfoMvpView.ViewModel.SectionTitleModel(
            text = stringProvider.getString(R.string.hl_profile_account_management)
        ),
        prepareGdprModel(gdprState),
        AccountInfoMvpView.ViewModel.DeleteAccountModel,
        AccountInfoMvpView.ViewModel.LogoutModel
    )

    /**
     * The returned state replaces the stored one, and the observer set up in attachView re-renders
     * it. A failure shows the GDPR error in the view.
     */
    private fun handleRequestGdprReportClicked() {
        accountApi.createGdprReport()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(profilePreferences.accountGdprState::set, ::showError)
    }

    private fun handleRestartGdprReportClicked() {
        accountApi.restartGdprReport()
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach(profilePreferences.accountGdprState::set, ::showError)
    }

    /**
     * Writing the file runs on the io scheduler, together with the download. Only the share intent
     * is delivered on the ui scheduler.
     */
    private fun handleDownloadGdprReportClicked(fileId: String) {
        accountApi.downloadGdprReport(fileId)
            .flatMap { it.saveToFile(application) }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .subscribeUntilDetach({ intent -> view?.startIntent(intent) }, ::showError)
    }

    /**
     * Errors from the external logout request are swallowed, so the local logout in authProcessor
     * still runs before the router goes back.
     */
    private fun handleLogoutClicked() {
        externalNavigator.requestLogout(authState.socialNetworkCode)
            .onErrorComplete()
            .andThen(authProcessor.processLogout(authState.socialNetworkCode))
            .subscribeUntilDetach({ appRouter.back() }, Timber::w)
    }

    private fun showError(throwable: Throwable) {
        view?.showGdprError()
        Timber.w(throwable)
    }

    /**
     * Does nothing when no view is attached. The subject string also serves as the chooser title.
     */
    private fun handleDeleteAccountClicked() {
        view?.let { mvpView ->
            val subject = stringProvider.getString(R.string.hl_account_delete_email_subject)
            val emailIntent = emailComposer.prepareEmailIntent(
                message = stringProvider.getString(R.string.hl_account_delete_email_body),
                subject = subject,
                chooserTitle = subject
            )
            mvpView.startIntent(emailIntent)
        }
    }

    /**
     * A missing account name falls back to the default name resource.
     */
    private fun prepareAvatarModel(authState: AuthState.Authorized): AccountInfoMvpView.ViewModel.AvatarModel {
        return AccountInfoMvpView.ViewModel.AvatarModel(
            avatarViewModel = ProfileAvatarViewModel(
                name = authState.accountInfo.name
                    ?: stringProvider.getString(R.string.hl_profile_account_default_name),
                photoUrl = authState.accountInfo.photo,
                socialNetworkStyle = SocialNetworkStyle.fromCode(authState.socialNetworkCode)
            )
        )
    }

    /**
     * ChronoUnit.HOURS.between counts only whole hours. A report started 90 minutes ago gives 1,
     * which is not greater than 1, so the flag is false. After 2 hours 5 minutes it gives 2, so
     * the flag is true.
     */
    private fun prepareGdprModel(gdprState: GdprState): AccountInfoMvpView.ViewModel.GdprModel {
        return when (gdprState) {
            GdprState.Initial -> AccountInfoMvpView.ViewModel.GdprModel.Initial
            is GdprState.Progress -> AccountInfoMvpView.ViewModel.GdprModel.Progress(
                ChronoUnit.HOURS.between(gdprState.date, LocalDateTime.now()) > 1
            )
            is GdprState.Result -> AccountInfoMvpView.ViewModel.GdprModel.Result(gdprState.fileId)
        }
    }

    /**
     * Every download reuses one fixed file name in the cache directory. createNewFile does nothing
     * if the file exists, but FileOutputStream truncates it, so the old report is overwritten.
     */
    private fun ByteArray.saveToFile(context: Context): Single<Intent> {
        return Single.fromCallable {
            val file = File(context.cacheDir.toString() + File.separator + "bookings and history report.csv")
            file.createNewFile()

            val fos = FileOutputStream(file)
            fos.use {
                it.write(this)
            }

            // The stream URI names the same file name under the com.calbelor.provider authority.
            // The subject comes from the application's string resources.
            Intent(Intent.ACTION_SEND)
                .apply {
                    type = "text/*"
                    putExtra(
                        Intent.EXTRA_STREAM,
                        Uri.parse("content://com.calbelor.provider" + File.separator + "bookings and history report.csv")
                    )
                    putExtra(
                        Intent.EXTRA_SUBJECT,
                        application.getString(R.string.hl_profile_gdpr_file)
                    )
                }
        }
    }

    private companion object
}
