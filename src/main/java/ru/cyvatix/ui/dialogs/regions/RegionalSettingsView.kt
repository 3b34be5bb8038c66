/*
 * Links the presenter with the screen hosting the region dialog: commands to open and close
 * dialogs, plus a stream of the user's choices.
 */
package ru.cyvatix.ui.dialogs.regions

import com.hannesdorfmann.mosby.mvp.MvpView
import io.reactivex.Observable
import java.util.Locale

interface RegionalSettingsView : MvpView {
    fun openRegionalSettingsDialog(currentLocale: Locale, recommendedLocale: Locale)
    fun openCountryPickerDialog()
    fun openProgressDialog()
    fun dismissDialog()
    fun recreateActivity()

    fun viewActions(): Observable<ViewAction>

    /**
     * Two kinds of choice: a chosen locale, or a request to pick another region.
     */
    sealed class ViewAction {
        data class OnRegionSelected(val locale: Locale) : ViewAction()
        object OnOtherRegionButtonClick : ViewAction()
    }
}
