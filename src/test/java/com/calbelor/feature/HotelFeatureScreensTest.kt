/*
 * UI tests that run MainActivity in HotelServer's application and reach the favourites and profile
 * screens through the app router. opened waits until a fragment of the given type is shown and has
 * a view. row waits for an attached RecyclerView child whose texts contain the given text. On
 * timeout, both rethrow with what was on screen. Sign-in is simulated by writing an authorized
 * state into the profile preferences. Because row only sees attached children, the tall screen
 * qualifier lets more rows be laid out at once.
 */
package com.calbelor.feature

import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.HotelServer
import com.calbelor.api.model.AccountInfo
import com.calbelor.api.model.AuthState
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.feature.favorites.FavoritesFragment
import com.calbelor.feature.favorites.city.CityFavoritesFragment
import com.calbelor.feature.profile.aboutus.AboutUsFragment
import com.calbelor.feature.profile.account.AccountInfoFragment
import com.calbelor.feature.profile.currency.CurrencyFragment
import com.calbelor.feature.profile.license.LicenseFragment
import com.calbelor.feature.profile.main.ProfileFragment
import com.calbelor.feature.profile.main.ProfileMvpView
import com.calbelor.ui.navigation.FavoritesTab
import com.calbelor.ui.navigation.ProfileTab
import com.calbelor.ui.screen.hotel.main.HotelFragment
import com.calbelor.ui.screen.search.list.ResultsAdapter
import com.calbelor.ui.view.hotel.HotelListItemViewModel
import com.quaberen.travel.sdk.AppDriver
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import ru.cyvatix.ui.activity.MainActivity

/**
 * The hotel side's favourites and profile, against the stand-in server (HotelServer). This app's
 * tabs don't hold them: they open as the hotel side opens them, through the app router's launch
 * of their tabs (FavoritesTab, ProfileTab), then by taps.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HotelServer.App::class, qualifiers = "w360dp-h2400dp")
class HotelFeatureScreensTest {

    /**
     * The reified type supplies the class name for the wait message, and the view check skips a
     * fragment that is shown but has not created its view yet.
     */
    private inline fun <reified T : Fragment> opened(activity: MainActivity): T = try {
        HotelServer.waitFor("${T::class.simpleName}") { AppDriver.shown<T>(activity)?.takeIf { it.view != null } }
    } catch (e: AssertionError) {
        // The rethrown error adds the shown fragments and visible texts to the timeout message.
        throw AssertionError("${e.message}; shown: ${AppDriver.shownFragments(activity)}; ${AppDriver.texts(activity)}")
    }

    /** The row of [list] that shows [text]. */
    private fun row(list: RecyclerView, text: String): View = try {
        // Only attached children are searched, not every adapter item, so a row scrolled out of
        // view is never found.
        HotelServer.waitFor("a row showing $text") { (0 until list.childCount).map(list::getChildAt).firstOrNull { text in AppDriver.texts(it) } }
    } catch (e: AssertionError) {
        throw AssertionError("${e.message}: ${list.childCount} rows ${list.isShown} ${(0 until list.childCount).map { list.getChildAt(it).javaClass.simpleName + AppDriver.texts(list.getChildAt(it)) }}")
    }

    /** A signed-in user, as an earlier sign-in leaves the profile (the sign-in services aren't here). */
    private fun signIn() = CoreProfileComponent.get().profilePreferences().authState
        .set(AuthState.Authorized(AccountInfo("user-1", "Ann Traveller", null), "google"))

    @Test
    fun aHotelMadeFavouriteIsListedUnderItsCityInTheFavourites() {
        signIn()
        val (activity, list) = HotelServer.search("barcelona")
        val row = HotelServer.hotelRow(list)!!
        // The model behind the row is read through its adapter position, so its city and name can
        // be checked later.
        val hotel = ((list.adapter as ResultsAdapter).items!![list.getChildAdapterPosition(row)] as HotelListItemViewModel).hotel.hotel
        // The hotel opens from its first photo, or from the no-photo container when the photo
        // pager has no child.
        AppDriver.click(row.findViewById<RecyclerView>(R.id.photosViewPager).getChildAt(0) ?: row.findViewById<View>(R.id.noPhotoContainer))
        val page = opened<HotelFragment>(activity)
        AppDriver.click(HotelServer.waitFor("the favourite button") { page.view?.findViewById<View>(R.id.favoritesBtn)?.takeIf(View::isShown) })
        // stored once the server answers: leaving the page before that drops the request
        HotelServer.waitFor("the hotel made a favourite") { page.view?.findViewById<View>(R.id.favoritesBtn)?.takeIf(View::isSelected) }

        // FavoritesTab is opened through the router, the same way the hotel side opens it.
        ApplicationComponent.get().appRouter().launch(FavoritesTab)
        val favorites = opened<FavoritesFragment>(activity)
        // Favourites are grouped by city: the hotel's city row opens the city list.
        AppDriver.click(row(favorites.requireView().findViewById(R.id.cities), hotel.city.name))
        val city = opened<CityFavoritesFragment>(activity)
        HotelServer.waitFor("${hotel.name} in the city's favourites") { AppDriver.texts(city.requireView()).takeIf { hotel.name in it } }
    }

    @Test
    fun theProfileOpensTheCurrenciesAboutWithItsLicenceAndTheAccount() {
        val activity = AppDriver.launch<MainActivity>()
        ApplicationComponent.get().appRouter().launch(ProfileTab)
        val profile = opened<ProfileFragment>(activity)
        val items = profile.requireView().findViewById<RecyclerView>(R.id.recyclerView)

        // Rows are matched by their localized titles.
        AppDriver.click(row(items, activity.getString(R.string.hl_info_item_currency_select)))
        opened<CurrencyFragment>(activity)
        // Going back returns to the same profile view, so items is still the live list.
        ApplicationComponent.get().appRouter().back()

        AppDriver.click(row(items, activity.getString(R.string.hl_title_about_us)))
        AppDriver.click(opened<AboutUsFragment>(activity).requireView().findViewById(R.id.licenseView))
        opened<LicenseFragment>(activity)

        // The account row shows only where sign-in is available; its settings button sends this.
        signIn()
        // signIn has already stored an authorized state, which the presenter acts on here.
        profile.presenter.handleViewAction(ProfileMvpView.ViewAction.OnProfileSettingsClicked)
        opened<AccountInfoFragment>(activity)
    }
}
