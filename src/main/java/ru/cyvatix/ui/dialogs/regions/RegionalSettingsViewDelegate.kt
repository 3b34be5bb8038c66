/*
 * Connects the regional settings presenter to whichever BaseActivity is attached, and turns its
 * commands into dialogs, an overlay or an activity recreate. User actions reach the presenter
 * through one PublishRelay, fed both by the settings dialog, which is handed the relay, and by the
 * region picker callback. While no activity is attached, the null-safe calls make the dialog and
 * recreate commands do nothing.
 */
package ru.cyvatix.ui.dialogs.regions

import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.AppRouter
import io.reactivex.Observable
import java.util.Locale
import ru.cyvatix.screen.regionselect.RegionSelectFragment
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.dialogs.ProgressDialogWindow

class RegionalSettingsViewDelegate constructor(
        private val appRouter: AppRouter,
        private val presenter: RegionalSettingsPresenter
) : RegionalSettingsView {
    var activity: BaseActivity? = null

    private val viewActionsStream: PublishRelay<RegionalSettingsView.ViewAction> = PublishRelay.create()

    /**
     * The activity is stored before the presenter attaches, so commands issued during attach reach
     * it.
     */
    fun attachView(activity: BaseActivity) {
        this.activity = activity
        presenter.attachView(this)
    }

    fun detachView() {
        presenter.detachView(false)
        activity = null
    }

    override fun viewActions(): Observable<RegionalSettingsView.ViewAction> = viewActionsStream

    override fun openRegionalSettingsDialog(currentLocale: Locale, recommendedLocale: Locale) {
        // RegionalSettingsDialog.create takes the recommended locale first, the reverse of this
        // method's parameter order.
        activity?.dialogDelegate?.createDialog(RegionalSettingsDialog.create(
                recommendedLocale, currentLocale, viewActionsStream
        ))
    }

    override fun openCountryPickerDialog() {
        appRouter.openOverlay(RegionSelectFragment.create { locale ->
            viewActionsStream.accept(RegionalSettingsView.ViewAction.OnRegionSelected(locale))
        })
    }

    override fun recreateActivity() {
        activity?.recreate()
    }

    override fun dismissDialog() {
        activity?.dialogDelegate?.dismissDialog()
    }

    override fun openProgressDialog() {
        activity?.dialogDelegate?.createDialog(ProgressDialogWindow())
    }
}
