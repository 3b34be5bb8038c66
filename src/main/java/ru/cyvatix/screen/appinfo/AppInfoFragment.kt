/*
 * Shows the app info screen: the app icon, name and information text, plus buttons for rating,
 * privacy policy and settings. The fragment builds its component and takes its presenter in init.
 * Each button click is forwarded to that presenter, which fills the name back through setAppName.
 */
package ru.cyvatix.screen.appinfo

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.fragment_app_info.*

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks

class AppInfoFragment : BaseMvpFragment<AppInfoView, AppInfoPresenter>(), AppInfoView {
    private var component: AppInfoComponent

    /**
     * The component is built from the shared AppComponent and a FragmentModule around this
     * fragment, before any lifecycle callback runs.
     */
    init {
        this.component = DaggerAppInfoComponent.builder()
                .appComponent(AppComponent.get())
                .fragmentModule(FragmentModule(this))
                .build()

        presenter = component.providePresenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_app_info, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        context?.let {
            logo.setImageDrawable(application.applicationInfo.loadIcon(application.packageManager))
        }
        btnRate.setOnClickListener {
            // Clicks for which Hacks.needToPreventDoubleClick returns true are dropped, so the
            // same action is not started twice.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onRateButtonClicked()
            }
        }
        btnPrivacyPolicy.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onPrivacyPolicyButtonClicked()
            }
        }
        btnSettings.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onSettingsButtonClicked()
            }
        }
    }

    /**
     * Writes to views from the inflated layout, so it must run only after onCreateView; the
     * presenter calls it from attachView.
     */
    override fun setAppName(appName: String) {
        tvTitle.text = appName
        tvInfo.text = getString(R.string.about_information_text, appName)
    }

    /**
     * Returns the presenter already set in init instead of building another.
     */
    override fun createPresenter() = presenter as AppInfoPresenter

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
