/*
 * Custom layout for the information screen, hosted in the profile container. create inflates it,
 * and onFinishInflate runs during that inflation to fill the version label, wire five buttons to
 * one click handler and hide rows that IxdeLia builds leave out. create then builds the Dagger
 * component and hands its presenter to Mosby. createPresenter only returns the presenter already
 * set, so setUpComponent must run before the view is attached. Clicks are throttled and dispatched
 * by identity to presenter methods, which answer through showNoInternetMessage.
 */
package ru.cyvatix.screen.information

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.Keep

import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout

import kotlinx.android.synthetic.main.information_view_layout.view.*

import ru.cyvatix.BuildManager
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.profile.dependency.ProfileModule
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.ui.views.ProfileMenuItemView
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.disappear

class InformationView(context: Context, attrs: AttributeSet) :
    MvpRelativeLayout<InformationMvpView, InformationPresenter>(context, attrs), BaseProfileViewCallbacks, InformationMvpView, View.OnClickListener {

    /**
     * Set only by setUpComponent, so reading it before create has finished throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var component: InformationComponent

    override fun onFinishInflate() {
        super.onFinishInflate()
        val buildInfo = CyvatixDependencies.get().appBuildInfo()
        val versionCode = buildInfo.versionCode
        val versionName = buildInfo.versionName
        // For example, versionName 3.1 with versionCode 42 shows as 3.1(42).
        tvVersion.text = "$versionName($versionCode)"
        btnAirlines.setOnClickListener(this)
        btnLicense.setOnClickListener(this)
        btnTechnologyPartners.setOnClickListener(this)
        btnRate.setOnClickListener(this)
        btnRecommend.setOnClickListener(this)
        // Unlike the five rows above, the dev settings row is hidden and is not given this click
        // listener.
        btnDevSettings.visibility = View.GONE
        setUpIxdeliaFeatures()
    }

    /**
     * Nothing is needed here, because the presenter follows Mosby's window attach and detach
     * instead.
     */
    override fun onViewAttached(profileFragment: ProfileFragment) {}

    override fun onViewDetached(profileFragment: ProfileFragment) {}

    override fun showNoInternetMessage() {
        Toasts.showNoInternet(context)
    }

    override fun onClick(view: View) {
        // Drops taps that Hacks marks as too close to the previous one, so a double tap cannot
        // trigger two navigations.
        if (Hacks.needToPreventDoubleClick()) {
            return
        }
        // Compares against the synthetic view references by identity, and a view not listed here
        // is ignored.
        if (view === btnAirlines) {
            presenter.onAirlinesClicked()
        } else if (view === btnLicense) {
            presenter.onLicenceClicked()
        } else if (view === btnTechnologyPartners) {
            presenter.onTechnologyPartnersClicked()
        } else if (view === btnRate) {
            presenter.onRateClicked()
        } else if (view === btnRecommend) {
            presenter.onRecommendClicked()
        } else if (view === btnDevSettings) {
            presenter.onDevSettingsClicked()
        }
    }

    override fun createPresenter(): InformationPresenter = presenter

    override fun getTitle(): String = resources.getString(R.string.label_information)

    override fun getLandscapeMenuItemId(): Int = R.id.btnInformation

    /**
     * Delegates to the RelativeLayout's own state handling so the profile container can save and
     * restore this screen.
     */
    override fun saveState(): Parcelable? = super.onSaveInstanceState()

    override fun restoreState(parcelable: Parcelable?) = super.onRestoreInstanceState(parcelable)

    /**
     * Builds the graph from the app component, the profile router and this view. Its presenter is
     * set before the view attaches, so Mosby finds it ready.
     */
    private fun setUpComponent(router: ProfileScreenRouter) {
        component = DaggerInformationComponent.builder()
            .appComponent(AppComponent.get())
            .profileModule(ProfileModule(router))
            .viewModule(ViewModule(this))
            .build()
        setPresenter(component.presenter)
    }

    /**
     * IxdeLia builds hide these rows together with their dividers so no stray separators remain.
     */
    fun setUpIxdeliaFeatures() {
        if (BuildManager.isIxdeLiaApp()) {
            btnAirlines.disappear()
            airlinesDivider.disappear()
            btnTechnologyPartners.disappear()
            technologyPartnersDivider.disappear()
        }
    }

    companion object {

        @JvmStatic
        @Keep
        fun create(parent: ViewGroup, screenRouter: ProfileScreenRouter): ViewGroup {
            // Inflates with attachToRoot false so the caller decides where to add the view. The
            // cast requires the layout root to be InformationView.
            return ((parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.information_view_layout, parent, false) as InformationView)
                .apply {
                    setUpComponent(screenRouter)
                }
        }
    }
}
