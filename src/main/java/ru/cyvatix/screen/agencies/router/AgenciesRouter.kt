/*
 * Routes the agencies screen to other screens: back to the search form on the search tab, into the
 * searching screen, into a purchase browser, or into the assisted booking activity. The methods
 * that open an activity or the search form do nothing when activity() returns null. The methods
 * that only call appRouter run whether or not an activity is attached.
 */
package ru.cyvatix.screen.agencies.router

import com.ixdelia.navigation.AppRouter
import ru.cyvatix.mvp.router.BaseActivityRouter
import ru.cyvatix.navigation.SearchTab
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.screen.assistedbooking.AssistedBookingActivity
import ru.cyvatix.screen.browser.BrowserActivity
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment

class AgenciesRouter(
    activityProvider: BaseActivityProvider,
    private val appRouter: AppRouter
) : BaseActivityRouter(activityProvider) {

	@JvmOverloads
	fun returnToSearchForm(selectedTab: Int? = null) {
		// The order matters: switch to the search tab first, then pop it to its root and close
		// overlays, so the form opens on top of a cleared search tab.
		appRouter.switchTab(SearchTab)

		appRouter.backToRoot()
		appRouter.closeAllOverlays()

		activity()?.let {
			// The form is opened only when an activity is attached, but the tab switch and stack
			// clearing above run in either case.
			appRouter.openSearchForm(SearchFormFragment.newInstance(true, selectedTab))
		}
	}

	fun openPurchaseBrowser(url: String?) {
		activity()?.let { activity ->
			BrowserActivity.createPurchaseBrowser(activity, url ?: "", false)
		}
	}

	fun openSearchingScreen() {
		// Overlays are closed and the search tab stack is cleared before the searching screen
		// opens, so it does not sit above stale search screens.
		appRouter.closeAllOverlays()
		appRouter.clearTabBackStack(SearchTab)
		appRouter.openScreen(SearchingFragment(), false)
	}

	fun openAssistedScreen(
		searchId: String,
		gateId: Long,
		proposalId: Long,
		price: Double,
		currency: String,
		passengersCount: Int,
		host: String,
		source: String,
		proposalSign: String,
		gateKey: String,
		termsKey: String,
		agencyName: String,
		proposalTypes: List<String>,
		type: NativeAssistedType
	) {
		activity()?.let {
			// The arguments are not in the method's parameter order: gateId comes after
			// passengersCount. Keep this order when editing either signature.
			AssistedBookingActivity.create(
				it,
				searchId,
				proposalId,
				price,
				currency,
				passengersCount,
				gateId,
				host,
				source,
				proposalSign,
				gateKey,
				termsKey,
				agencyName,
				proposalTypes,
				type
			)
		}
	}

}
