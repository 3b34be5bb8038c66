/*
 * Tracks which screen the user sees, from navigation events and view callbacks, so statistics can
 * name the referring screen. It keeps three layers: a view screen, an overlay screen, and a
 * current screen backed by a per-tab stack of opened screens. getCurrentReferringScreen takes the
 * topmost non-null layer and maps its class to a fixed label, or to null for unlisted classes.
 * handleNavigationEvent sends each event to a handler that updates these fields, then logs the
 * resulting state.
 */
package ru.cyvatix.statistics

import android.view.View

import com.facebook.stetho.inspector.elements.DocumentView
import com.ixdelia.navigation.CloseOverlayEvent
import com.ixdelia.navigation.CloseScreenEvent
import com.ixdelia.navigation.NavigationEvent
import com.ixdelia.navigation.OpenOverlayEvent
import com.ixdelia.navigation.OpenScreenEvent
import com.ixdelia.navigation.SwitchTabEvent
import com.ixdelia.navigation.Tab

import java.util.LinkedList

import ru.cyvatix.screen.agencies.fragment.AgenciesFragment
import ru.cyvatix.screen.airportselector.country_selector.view.CountrySelectorFragment
import ru.cyvatix.screen.filters.ui.FiltersFragment
import ru.cyvatix.screen.information.InformationView
import ru.cyvatix.screen.journeys.JourneysFragment
import ru.cyvatix.screen.journeys.JourneysView
import ru.cyvatix.screen.pricecalendar.PriceCalendarFragment
import ru.cyvatix.screen.pricemap.map.PriceMapFragment
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.screen.purchase_browser.PurchaseBrowserFragment
import ru.cyvatix.screen.results.ResultsFragment
import ru.cyvatix.screen.searchform.SearchFormFragment
import ru.cyvatix.screen.searching.SearchingFragment
import ru.cyvatix.screen.settings.SettingsView
import ru.cyvatix.screen.subscriptions.view.DirectionSubscriptionsFragment
import ru.cyvatix.screen.subscriptions.view.TicketSubscriptionsFragment
import ru.cyvatix.screen.ticketdetails.view.SubscriptionTicketFragment
import ru.cyvatix.screen.ticketdetails.view.TicketDetailsFragment

import timber.log.Timber

class ReferringScreenRepositoryImpl : ReferringScreenRepositoryInterface {
    companion object {
        private val TAG = ReferringScreenRepositoryImpl::class.java.simpleName
    }

    /**
     * Set by tab switches; onScreenClosed reads it to choose the new current screen.
     */
    private var currentTab: Tab? = null
    /**
     * Not filtered, so it may hold a class with no label, which makes the reported screen null.
     */
    private var currentScreen: Class<*>? = null
    /**
     * Replaced only by listed overlay classes; any overlay close clears it.
     */
    private var overlayScreen: Class<*>? = null
    /**
     * Top priority layer, holding only DocumentView, SettingsView or InformationView; cleared on a
     * tab switch or by clearViewScreen.
     */
    private var currentViewScreen: Class<*>? = null
    /**
     * Per-tab stacks in opening order without duplicates; the last element counts as the top.
     */
    private var screens: MutableMap<Tab, LinkedList<Class<*>>> = mutableMapOf()

    override fun getCurrentReferringScreen(): String? {
        // Priority is view, then overlay, then screen. For example, a ResultsFragment overlay
        // above a SearchFormFragment screen reports "results" until the overlay closes.
        val screen = currentViewScreen ?: overlayScreen ?: currentScreen
        return convertToReferringScreen(screen)
    }

    /**
     * Events of any other type match no branch and change nothing, but the state is still logged.
     */
    override fun handleNavigationEvent(event: NavigationEvent) {
        Timber.tag(TAG).d("handle event: " + event.javaClass)
        when (event) {
            is OpenOverlayEvent -> onOverlayOpened(event.fragment)
            is CloseOverlayEvent -> onOverlayClosed(event.fragment)
            is SwitchTabEvent -> onTabSwitched(event.tab)
            is OpenScreenEvent -> onScreenOpened(event.fragment, event.tab)
            is CloseScreenEvent -> onScreenClosed(event.fragment, event.tab)
        }
        Timber.tag(TAG).d("current tab: " + currentTab?.tag + " , current screen : " + currentScreen?.name +
                " , overlay screen: " + overlayScreen?.simpleName + ", view screen: " + currentViewScreen?.simpleName)
        Timber.tag(TAG).d(composeLogMessage())
    }

    /**
     * A view class outside the listed three leaves the previous view screen in place instead of
     * clearing it.
     */
    override fun setViewScreen(screen: View) {
        currentViewScreen = getAvailableViewScreen(screen.javaClass, currentViewScreen)
    }

    override fun clearViewScreen() {
        currentViewScreen = null
    }

    private fun composeLogMessage(): String {
        val builder = StringBuilder()
        screens.forEach {
            builder.append(it.key.tag + " : ")
            builder.append(it.value.map { it.simpleName })
        }
        return builder.toString()
    }

    private fun onOverlayOpened(screen: Class<*>) {
        Timber.tag(TAG).d("onOverlayOpened: " + screen.name)
        overlayScreen = getAvailableOverlayScreen(screen, overlayScreen)
    }

    // Only tracked screens replace the current one; any other screen keeps it
    private fun getAvailableOverlayScreen(screen: Class<*>, current: Class<*>?): Class<*>? =
            when (screen) {
                SearchFormFragment::class.java,
                SearchingFragment::class.java,
                ResultsFragment::class.java,
                FiltersFragment::class.java,
                PriceMapFragment::class.java,
                DirectionSubscriptionsFragment::class.java,
                TicketSubscriptionsFragment::class.java,
                PriceCalendarFragment::class.java,
                PurchaseBrowserFragment::class.java,
                TicketDetailsFragment::class.java,
                ProfileFragment::class.java,
                CountrySelectorFragment::class.java,
                JourneysView::class.java,
                AgenciesFragment::class.java -> screen
                else -> current
            }

    private fun getAvailableViewScreen(screen: Class<*>, current: Class<*>?): Class<*>? =
            when (screen) {
                DocumentView::class.java,
                SettingsView::class.java,
                InformationView::class.java -> screen
                else -> current
            }

    /**
     * Two classes can share a label: PriceMapFragment and JourneysFragment both give "discover".
     * JourneysFragment and SubscriptionTicketFragment are missing from the overlay list, so they
     * can only arrive through the current screen.
     */
    private fun convertToReferringScreen(screen: Class<*>?): String? =
            when (screen) {
                SearchFormFragment::class.java -> "search"
                SearchingFragment::class.java -> "waiting"
                ResultsFragment::class.java -> "results"
                FiltersFragment::class.java -> "filters"
                PriceMapFragment::class.java,
                JourneysFragment::class.java -> "discover"
                DirectionSubscriptionsFragment::class.java,
                TicketSubscriptionsFragment::class.java,
                SubscriptionTicketFragment::class.java -> "favourites"
                PriceCalendarFragment::class.java -> "price calendar"
                DocumentView::class.java -> "passengers"
                PurchaseBrowserFragment::class.java -> "browser"
                SettingsView::class.java -> "settings"
                InformationView::class.java -> "information"
                TicketDetailsFragment::class.java -> "ticket"
                ProfileFragment::class.java -> "profile"
                CountrySelectorFragment::class.java -> "country"
                JourneysView::class.java -> "trips list"
                AgenciesFragment::class.java -> "agency list"
                else -> null
            }

    /**
     * Clears the overlay whichever fragment closed, even one that was never stored.
     */
    private fun onOverlayClosed(screen: Class<*>) {
        Timber.tag(TAG).d("onOverlayClosed: " + screen.name)
        overlayScreen = null
    }

    /**
     * currentScreen is left alone, so it keeps the previous tab's screen until a screen on the new
     * tab opens or closes.
     */
    private fun onTabSwitched(tab: Tab) {
        Timber.tag(TAG).d("onTabSwitched: " + tab.tag)
        currentTab = tab
        currentViewScreen = null
    }

    /**
     * A class already in the stack becomes current but stays where it is. For example, with stack
     * [A, B], reopening A makes A current, yet B is still the top that a later close falls back
     * to.
     */
    private fun onScreenOpened(screen: Class<*>, tab: Tab) {
        Timber.tag(TAG).d("onScreenOpened: " + screen.name)
        currentScreen = screen
        val currentStack = screens[tab]
        if (currentStack != null) {
            if (!currentStack.contains(screen)) {
                currentStack.add(screen)
            }
        } else {
            screens[tab] = LinkedList<Class<*>>().apply { add(screen) }
        }
    }

    /**
     * LinkedList.remove drops the first match from the event's tab. The fallback, though, comes
     * from currentTab's stack, and it is null when that tab is unset, has no stack, or has an
     * empty one.
     */
    private fun onScreenClosed(screen: Class<*>, tab: Tab) {
        Timber.tag(TAG).d("onScreenClosed: " + screen.name)
        screens[tab]?.remove(screen)
        currentScreen = screens[currentTab]?.lastOrNull()
    }
}
