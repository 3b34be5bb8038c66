/*
 * Shows the settings screen as a Mosby MVP layout. It forwards taps on its rows and switches to a
 * SettingsPresenter. The presenter calls the setter methods here to fill in labels, switch states
 * and section visibility. The presenter comes from a Dagger component built during construction,
 * and createPresenter hands back that same instance. The view must be inflated from
 * settings_layout, as create does, because click wiring happens in onFinishInflate. Which sections
 * stay visible depends on the build type passed to setUpBuildTypeFeatures.
 */
package ru.cyvatix.screen.settings

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import com.ixdelia.ui.utils.getString
import com.ixdelia.utils.BuildInfo

import kotlinx.android.synthetic.main.settings_layout.view.*

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.misc.Currency
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.utils.AppBuildInfo
import ru.cyvatix.utils.Hacks

class SettingsView(context: Context, attrs: AttributeSet) :
        MvpRelativeLayout<SettingsMvpView, SettingsPresenter>(context, attrs),
        SettingsMvpView,
        BaseProfileViewCallbacks,
        View.OnClickListener {

    init {
        // The presenter is injected up front so it is available before the view is attached
        presenter = DaggerSettingsComponent.builder()
                .appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build()
                .settingsPresenter
    }

    /**
     * Returns the instance already injected in init, so Mosby reuses it instead of building a
     * second presenter.
     */
    override fun createPresenter(): SettingsPresenter = presenter

    override fun getTitle(): String? {
        return resources.getString(R.string.settings)
    }

    override fun getLandscapeMenuItemId(): Int {
        return R.id.btnSettings
    }

    /**
     * restoreState below expects the Parcelable produced here, and both go through the view's own
     * instance-state handling.
     */
    override fun saveState(): Parcelable? {
        return super.onSaveInstanceState()
    }

    override fun restoreState(savedState: Parcelable) {
        super.onRestoreInstanceState(savedState)
    }

    /**
     * The presenter answers by calling the setter methods below with fresh values.
     */
    fun updateScreen() {
        presenter.onNeedToUpdate()
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

        // The synthetic properties resolve children of the inflated layout, so this wiring cannot
        // run earlier; all ten controls share the single onClick below.
        btnCurrency.setOnClickListener(this)
        btnRegion.setOnClickListener(this)
        twTotalPricePerPassenger.setOnClickListener(this)
        twTotalPricePerNight.setOnClickListener(this)
        twUnitSystem.setOnClickListener(this)
        swAlertsAtNight.setOnClickListener(this)
        btnWidgetOrigin.setOnClickListener(this)
        swOnlyDirectFlights.setOnClickListener(this)
        btnExportProfile.setOnClickListener(this)
        btnDeleteProfile.setOnClickListener(this)
    }

    override fun onClick(v: View) {
        // Repeated taps that arrive too soon are dropped before reaching the presenter, except on
        // switches, which have already toggled.
        if (v != swAlertsAtNight && v != swOnlyDirectFlights && Hacks.needToPreventDoubleClick()) {
            return
        }

        // Each branch compares the clicked view with a known child, and a view not listed falls
        // through with no action.
        when (v) {
            btnCurrency -> presenter.onCurrencyButtonClicked()
            btnRegion -> presenter.onRegionButtonClicked()
            twTotalPricePerPassenger -> presenter.onTotalPricePerPassengerClicked()
            twTotalPricePerNight -> presenter.onTotalPricePerNightClicked()
            twUnitSystem -> presenter.onUnitSystemClicked()
            // The switch has already toggled when the click arrives, so isChecked is the new state
            // the presenter should store.
            swAlertsAtNight -> presenter.onNightPushesStateChanged(swAlertsAtNight.isChecked)
            btnWidgetOrigin -> presenter.onWidgetOriginButtonClicked()
            swOnlyDirectFlights -> presenter.onDirectFlightCheckedStateChanged(swOnlyDirectFlights.isChecked)
            btnExportProfile -> presenter.onExportProfileClick()
            btnDeleteProfile -> presenter.onDeleteProfileClick()
        }
    }

    override fun setUpForUserAuthorized(isAuthorized: Boolean) {
        // Only hides the rows: passing true leaves them as they currently are, so a later true
        // does not bring them back.
        if (!isAuthorized) {
            deleteAccountDivider.visibility = View.GONE
            btnDeleteProfile.visibility = View.GONE
        }
    }

    override fun updateCurrencyView(currency: Currency) {
        // Only the first character is uppercased, so an enum named usd shows as Usd, while USD
        // stays unchanged.
        tvCurrencyCode.text = currency.name.capitalize()
    }

    override fun setUpNightPushesCheckBox(isEnabled: Boolean) {
        swAlertsAtNight.isChecked = isEnabled
    }

    override fun setUpDirectCheckBox(isDirectOn: Boolean) {
        swOnlyDirectFlights.isChecked = isDirectOn
    }

    override fun setUpTotalPricePerPassenger(isTotalPriceDisplayed: Boolean) {
        // Joins a shared prefix, a space and a suffix; true picks the per-passenger wording and
        // false the all-passengers wording.
        twTotalPricePerPassenger.value = (getString(R.string.settings_price_display_prices) + " "
                + (if (isTotalPriceDisplayed)
            getString(R.string.settings_price_display_per_passenger)
        else
            getString(R.string.settings_price_display_per_all_passengers))
                )
    }

    override fun setUpTotalPricePerNight(isTotalPriceDisplayed: Boolean) {
        twTotalPricePerNight.value = (getString(R.string.settings_price_display_prices) + " "
                + (if (isTotalPriceDisplayed)
            getString(R.string.settings_price_display_per_night)
        else
            getString(R.string.settings_price_display_per_all_nights))
                )
    }

    override fun setUpTotalPricePerNightVisibility(isTotalPricePerNightVisible: Boolean) {
        twTotalPricePerNight.visibility = if (isTotalPricePerNightVisible) View.VISIBLE else View.GONE
        // The divider follows its row, so hiding the row leaves no stray separator.
        totalPricePerNightDivider.visibility = if (!isTotalPricePerNightVisible) View.GONE else View.VISIBLE
    }

    override fun setUpWidgetAirport(origin: String?) {
        btnWidgetOrigin.setText(origin)
    }

    override fun setUpSelectedCountry(selectedCountryName: String) {
        tvRegion.text = selectedCountryName
    }

    override fun setUpUnitSystem(unitSystemStr: String) {
        twUnitSystem.value = unitSystemStr
    }

    /**
     * Types other than IXDELIA and SDK keep the layout's default sections.
     */
    override fun setUpBuildTypeFeatures(buildInfo: AppBuildInfo) {
        // The export label is formatted with the app name from the build info.
        btnExportProfile.text = getString(R.string.export_profile_data, buildInfo.appName)
        when (buildInfo.appType) {
            BuildInfo.AppType.IXDELIA -> setUpIxdeliaFeatures()
            BuildInfo.AppType.SDK -> setUpSdkFeatures()
            else -> {
            }
        }
    }

    /**
     * SDK builds drop the profile section, the widget section, the night-alerts switch and the
     * subscriptions heading with its divider.
     */
    fun setUpSdkFeatures() {
        llProfileSection.visibility = View.GONE
        llWidgetSection.visibility = View.GONE
        swAlertsAtNight.visibility = View.GONE
        tvSubscriptionsTitle.visibility = View.GONE
        subscriptionsDivider.visibility = View.GONE
    }

    /**
     * Can show the profile section again after setUpSdkFeatures hid it, so the order of these
     * calls decides the final state.
     */
    override fun setUpProfileSectionVisibility(isVisible: Boolean) {
        llProfileSection.visibility = if (isVisible) View.VISIBLE else View.GONE
    }

    fun setUpIxdeliaFeatures() {
        llWidgetSection.visibility = View.GONE
        tvEngTitle.visibility = View.GONE
        tvTotalPriceDescription.visibility = View.GONE
    }

    /**
     * Attach and detach need no work in this view.
     */
    override fun onViewAttached(profileFragment: ProfileFragment) {
    }

    override fun onViewDetached(profileFragment: ProfileFragment) {
    }

    companion object {

        /**
         * Keep stops shrinking from removing the factory. The cast requires the root of
         * settings_layout to be a SettingsView. With attachToRoot false, the caller must add the
         * view to its parent itself.
         */
        @Keep
        @JvmStatic
        fun create(parent: ViewGroup): SettingsView = LayoutInflater.from(parent.context)
                .inflate(R.layout.settings_layout, parent, false) as SettingsView
    }
}
