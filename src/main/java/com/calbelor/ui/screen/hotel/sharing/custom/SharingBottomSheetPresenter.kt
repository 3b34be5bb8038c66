/*
 * Drives the share bottom sheet. On attach, it finds installed activities that accept the image
 * share intent, keeps only approved packages, sorts them by label and binds them to the view. Each
 * later view action writes the share type and custom-menu flag, sends OnHotelShare and closes the
 * sheet. It then starts a share to one app, copies the link, or opens a system chooser.
 */
package com.calbelor.ui.screen.hotel.sharing.custom

import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.HotelScreenRouter
import com.calbelor.ui.screen.hotel.analytics.HotelAnalytics
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsData
import com.calbelor.ui.screen.hotel.analytics.HotelAnalyticsEvent
import com.calbelor.ui.screen.hotel.sharing.SharingData
import com.calbelor.ui.screen.hotel.sharing.SharingIntents
import com.calbelor.utils.Clipboard
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.utils.resources.StringProvider
import timber.log.Timber

class SharingBottomSheetPresenter(
    private val application: Application,
    private val router: HotelScreenRouter,
    private val intents: SharingIntents,
    private val analyticsData: HotelAnalyticsData,
    private val analytics: HotelAnalytics,
    private val stringProvider: StringProvider
) : BasePresenter<SharingBottomSheetMvpView>() {

    override fun attachView(view: SharingBottomSheetMvpView) {
        super.attachView(view)

        val packageManager = application.packageManager
        // If no approved app is installed, the view is given an empty list.
        val apps = packageManager
            .queryIntentActivities(intents.imageIntent, 0)
            .asSequence()
            .filter { SharingData.APPROVED_APPS.contains(it.activityInfo.packageName) }
            .sortedWith(ResolveInfoByLabelComparator(packageManager))
            .map { SharingBottomSheetMvpView.AppInfo(
                it.activityInfo.packageName,
                it.loadIcon(packageManager),
                it.loadLabel(packageManager)) }
            .toList()

        view.bindTo(apps)

        // Errors from the action stream are logged through Timber at warning level.
        view.getViewActions()
            .subscribeUntilDetach(this::handleViewAction, Timber::w)
    }

    fun handleViewAction(action: SharingBottomSheetMvpView.ViewAction) = when (action) {
        is SharingBottomSheetMvpView.ViewAction.AppClicked -> handleAppClicked(action.app)
        is SharingBottomSheetMvpView.ViewAction.CopyToClipboardClicked -> handleCopyToClipboardClicked()
        is SharingBottomSheetMvpView.ViewAction.MoreClicked -> handleMoreClicked()
    }

    fun handleAppClicked(app: String) {
        // Records the tapped package name as the share type and marks the custom menu as used
        // before the share event is sent.
        analyticsData.shareTypeValue.set("$app")
        analyticsData.shareCustomMenuValue.set(true)
        analytics.sendEvent(HotelAnalyticsEvent.OnHotelShare)

        router.closeModalBottomSheet()

        // setPackage changes and returns the same imageIntent object that attachView queried, so
        // later uses of intents.imageIntent stay limited to this app.
        router.showSharing(intents.imageIntent.setPackage(app))
    }

    fun handleCopyToClipboardClicked() {
        Clipboard.copyHotelUrl(application, intents.sharingUrl)
        // If view is null the toast is skipped, but the copy and analytics still run.
        view?.showHotelLinkCopiedToClipboardToast()
        analyticsData.shareTypeValue.set("clipboard")
        analyticsData.shareCustomMenuValue.set(true)
        analytics.sendEvent(HotelAnalyticsEvent.OnHotelShare)
        router.closeModalBottomSheet()
    }

    fun handleMoreClicked() {
        analyticsData.shareTypeValue.set("unknown")
        analyticsData.shareCustomMenuValue.set(false)
        analytics.sendEvent(HotelAnalyticsEvent.OnHotelShare)
        router.closeModalBottomSheet()
        // Shares the text intent, not the image intent, through a system chooser, so the share
        // type is unknown and the custom menu flag is false.
        val intent = Intent.createChooser(intents.textIntent, stringProvider.getString(R.string.hl_hotel_sharing_chooser_title))
        router.showSharing(intent)
    }

    // Orders apps by their displayed label
    class ResolveInfoByLabelComparator(
        private val packageManager: PackageManager
    ) : Comparator<ResolveInfo> {
        /**
         * Labels are compared with String.compareTo, so the order is case-sensitive and uppercase
         * letters sort before lowercase.
         */
        override fun compare(l: ResolveInfo, r: ResolveInfo): Int {
            return l.loadLabel(packageManager).toString()
                .compareTo(r.loadLabel(packageManager).toString())
        }
    }
}
