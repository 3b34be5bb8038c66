/*
 * A screen of developer switches. Dagger injects the fields in onCreate. onViewCreated then ties
 * each of four switches to one boolean dev setting. Each switch starts at the stored value and
 * writes every toggle straight back to it.
 */
package ru.cyvatix.screen.dev.ui

import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import com.ixdelia.core.featureflags.FeatureFlagsDefaultValueStorage
import com.ixdelia.core.featureflags.FeatureFlagsOverriddenValueStorage
import io.pritavia.typedvalue.common.BoolValue
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.abtests.AbTestsRepository
import ru.cyvatix.repositories.filters.FiltersRepository
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences
import ru.cyvatix.screen.auth.interactor.LoginInteractor
import ru.cyvatix.screen.dev.di.DaggerDevSettingsComponent
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.AppBuildInfo

/**
 * Developer switches, opened from the information screen of development builds. Each switch
 * shows and changes one of the dev settings.
 */
class DevSettingsFragment : BaseFragment() {

    /**
     * These fields are lateinit and are filled by the Dagger component in onCreate. Reading any of
     * them before that throws UninitializedPropertyAccessException.
     */
    lateinit var loginInteractor: LoginInteractor
    lateinit var subscriptionsPreferences: SubscriptionsPreferences
    lateinit var sharedPreferences: SharedPreferences
    lateinit var searchDataRepository: SearchDataRepository
    lateinit var abTestsRepository: AbTestsRepository
    lateinit var devSettings: DevSettings
    lateinit var filtersRepository: FiltersRepository
    lateinit var appBuildInfo: AppBuildInfo
    lateinit var featureFlagsOverriddenValueStorage: FeatureFlagsOverriddenValueStorage
    lateinit var featureFlagsDefaultValueStorage: FeatureFlagsDefaultValueStorage

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs in onCreate, before the view exists, so devSettings is ready by the time
        // onViewCreated reads it.
        DaggerDevSettingsComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_dev_settings, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Each switch is bound by its view id to one BoolValue. Changing which setting a switch
        // controls only means changing the pair here.
        bind(view, R.id.scNetworkBodyLogs, devSettings.showBodyInNetworkLogs)
        bind(view, R.id.scAirlinesFilter, devSettings.showOneProposalForEachAirline)
        bind(view, R.id.scCharter, devSettings.isCharter)
        bind(view, R.id.scShowHotelsTab, devSettings.hotelsTabEnabled)
    }

    private fun bind(view: View, switchId: Int, setting: BoolValue) {
        view.findViewById<CompoundButton>(switchId).apply {
            // The stored value is read before the listener is attached, so this initial isChecked
            // does not write back to the setting.
            isChecked = setting.get()
            // Every toggle writes the new value at once through BoolValue.set. Nothing is batched,
            // and nothing is undone when the screen closes.
            setOnCheckedChangeListener { _, isChecked -> setting.set(isChecked) }
        }
    }
}
