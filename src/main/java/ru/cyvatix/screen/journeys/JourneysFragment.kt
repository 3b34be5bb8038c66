/*
 * Hosts the trips layout and injects ProfileStorage in onCreate. On each resume it compares the
 * sign-in state with the one seen at the previous resume; when they differ, it asks the
 * JourneysView's presenter to reload. Reselecting the tab sends that view back to its root.
 */
package ru.cyvatix.screen.journeys

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixdelia.navigation.OnRootReselectHandler
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.ui.fragment.BaseFragment
import javax.inject.Inject

/**
 * The trips tab. The list is a self-contained view with its own presenter; the fragment reloads it
 * when the user signed in or out meanwhile.
 */
class JourneysFragment : BaseFragment(), OnRootReselectHandler {

    @Inject
    lateinit var profileStorage: ProfileStorage

    /**
     * Null until the first resume, so that resume only records the state and triggers no reload.
     */
    private var wasLoggedIn: Boolean? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AppComponent.get().inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_trips_list, container, false)

    override fun onResume() {
        super.onResume()
        val loggedIn = profileStorage.isLoggedIn()
        if (wasLoggedIn != null && wasLoggedIn != loggedIn) {
            view?.findViewById<JourneysView>(R.id.journeysView)?.getPresenter()?.loadJourneys()
        }
        wasLoggedIn = loggedIn
    }

    override fun onReselect(): Boolean {
        view?.findViewById<JourneysView>(R.id.journeysView)?.backToRoot()
        // Returning true marks the reselect as handled.
        return true
    }
}
