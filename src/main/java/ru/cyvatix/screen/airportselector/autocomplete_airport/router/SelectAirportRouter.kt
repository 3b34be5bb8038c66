/*
 * Navigation for the airport picker: it closes the picker by triggering a back press on the
 * current activity, opens a country selector overlay, and switches to a countries screen in the
 * discovery tab.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.router

import androidx.fragment.app.FragmentActivity
import com.ixdelia.navigation.AppRouter
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.DiscoveryTab
import ru.cyvatix.screen.airportselector.country_selector.view.CountrySelectorFragment
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.explore.anywheresearch.countries.AnywhereCountriesFragment
import ru.cyvatix.utils.AndroidUtils

class SelectAirportRouter(
    activityProvider: BaseActivityProvider,
    val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

    fun closeAirportsPicker() {
        // Does nothing when activity() returns null.
        activity()?.onBackPressed()
    }

    fun openCountrySelector(countryCode: String, name: String, requestCode: String) {
        val activity: FragmentActivity? = activity()
        AndroidUtils.hideSoftKeyboard(activity)
        appRouter.openOverlay(CountrySelectorFragment.newInstance(countryCode, name, requestCode))
    }

    fun openDiscover(originCity: PlaceAutocompleteItem) {
        // The picker is closed and the search form dismissed first, then the countries screen
        // opens in the discovery tab using the origin city's name and code.
        closeAirportsPicker()
        appRouter.closeSearchForm(false)
        val screen = AnywhereCountriesFragment.create(originCity.name, originCity.code)
        appRouter.openScreen(screen, DiscoveryTab)
    }
}
