/*
 * Hosts the hotel filter screen: it builds a Dagger component, hands it to the presenter and the
 * adapter, exposes button clicks as Rx streams through FiltersContract.View, and renders each
 * FiltersViewModel the presenter pushes back. Phone and tablet layouts diverge throughout,
 * changing which reset stream is live, whether the show-hotels button appears and where the hotel
 * count is written. A Snapshot carries the component and the list's scroll state across view
 * recreation. The saved scroll state is read only in setUpFilterList, so it takes effect only if
 * restoreStateFromSnapshot has run before onViewCreated.
 */
package com.calbelor.ui.screen.filters

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.analytics.filters.di.FiltersAnalyticsComponent
import com.calbelor.analytics.search.di.SearchAnalyticsComponent
import com.calbelor.app.di.ApplicationComponent
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.core.profile.di.CoreProfileComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.utils.kotlin.addBottomPadding
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.ui.utils.kotlin.bottomMargin
import com.calbelor.ui.utils.kotlin.singleClicks
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy
import timber.log.Timber
import java.text.NumberFormat

class FiltersFragment : BaseMvpFragment<FiltersContract.View, FiltersPresenter, FiltersFragment.Snapshot>(),
        FiltersContract.View {

    /**
     * Set either in injectDependencies or from a Snapshot, and filtersAdapter is always rebuilt
     * from whichever instance is current.
     */
    private lateinit var filtersComponent: FiltersComponent

    private lateinit var filtersAdapter: FiltersAdapter
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Holds scroll position taken from a Snapshot. It is never cleared after use, so every later
     * call to setUpFilterList restores the same position until another snapshot replaces it.
     */
    private var layoutManagerState: Parcelable? = null

    /**
     * Bridges the base-class navigation callback into an Observable for the presenter. A
     * PublishRelay keeps no value, so clicks made before the presenter subscribes are not
     * delivered.
     */
    private val navigationIconClicksStream = PublishRelay.create<Unit>()

    override fun getLayoutId() = R.layout.hl_fragment_filters

    /**
     * The support action bar is used only on phones, which matches the phone-only navigation setup
     * in setUpAppBar.
     */
    override fun hasSupportActionBar(): Boolean = AndroidUtils.isPhone(requireContext())

    override fun injectDependencies() {
        filtersComponent = DaggerFiltersComponent.builder().filtersDependencies(
                DaggerFiltersDependenciesComponent.builder()
                        .applicationApi(ApplicationComponent.get())
                        .coreProfileApi(CoreProfileComponent.get())
                        .coreUtilsApi(CoreUtilsComponent.get())
                        .filtersAnalyticsApi(FiltersAnalyticsComponent.get())
                        .coreFiltersApi(CoreFiltersComponent.get())
                        .calbelorSdkApi(CalbelorSdkComponent.get())
                        .searchAnalyticsApi(SearchAnalyticsComponent.get())
                        .build()
        ).build()
        // The adapter needs the component, so it can only be created after the component exists.
        filtersAdapter = FiltersAdapter(filtersComponent)
    }

    override fun createPresenter(): FiltersPresenter {
        return filtersComponent.presenter()
    }

    /**
     * Both reset streams read the same button, but on a given device exactly one of them is
     * non-empty. On a tablet a click means "reset filters only".
     */
    override fun resetFiltersClicks(): Observable<Unit> {
        return if (!AndroidUtils.isPhone(requireContext())) {
            requireView().findViewById<TextView>(R.id.resetFiltersButton).singleClicks()
        } else {
            Observable.empty()
        }
    }

    /**
     * On a phone the same button resets both filters and sort, which matches bindFiltersState
     * enabling it for sort changes only on phones.
     */
    override fun resetFiltersAndSortClicks(): Observable<Unit> {
        return if (AndroidUtils.isPhone(requireContext())) {
            requireView().findViewById<TextView>(R.id.resetFiltersButton).singleClicks()
        } else {
            Observable.empty()
        }
    }

    override fun showHotelsClicks(): Observable<Unit> {
        return requireView().findViewById<Button>(R.id.showHotelsButton).singleClicks()
    }

    override fun navigationIconClicks(): Observable<Unit> {
        return navigationIconClicksStream
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpAppBar()
        adjustOffsets()
        setUpFilterList()
    }

    private fun setUpAppBar() {
        // The show-hotels button is made visible only here, and adjustOffsets runs next and
        // depends on this visibility.
        if (AndroidUtils.isPhone(requireContext())) {
            requireView().findViewById<Button>(R.id.showHotelsButton).visibility = View.VISIBLE
            appBar?.setNavigationMode(2)
        } else {
            appBar?.run {
                setContentInsetsAbsolute(0, 0)
                setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Pads the list so its last rows can scroll clear of the show-hotels button. The button's
     * height is known only after layout, so the padding is added once afterMeasured completes. For
     * example, a height of 48 px plus a bottom margin of 16 px gives 64 px of padding.
     */
    private fun adjustOffsets() {
        if (requireView().findViewById<Button>(R.id.showHotelsButton).visibility == View.VISIBLE) {
            requireView().findViewById<Button>(R.id.showHotelsButton).afterMeasured()
                    .subscribeBy(
                            onError = { Timber.w(it) },
                            onComplete = {
                                val showHotelsButton = requireView().findViewById<Button>(R.id.showHotelsButton)
                                requireView().findViewById<RecyclerView>(R.id.filterList).addBottomPadding(
                                        showHotelsButton.height + showHotelsButton.bottomMargin
                                )
                            }
                    ).keepUntilDestroy()
        }
    }

    private fun setUpFilterList() {
        layoutManager = LinearLayoutManager(context)
        requireView().findViewById<RecyclerView>(R.id.filterList).layoutManager = layoutManager
        requireView().findViewById<RecyclerView>(R.id.filterList).setHasFixedSize(true)
        requireView().findViewById<RecyclerView>(R.id.filterList).adapter = filtersAdapter
        // Restoring is posted rather than done immediately, so it runs after the RecyclerView has
        // been attached with its adapter.
        layoutManagerState?.let { restoredState ->
            requireView().findViewById<RecyclerView>(R.id.filterList).postDelayed({
                layoutManager.onRestoreInstanceState(restoredState)
            }, 10)
        }
    }

    override fun bindTo(viewModel: FiltersViewModel) {
        return when (viewModel) {
            is FiltersViewModel.Content -> bindContent(viewModel)
            is FiltersViewModel.FiltersState -> bindFiltersState(viewModel)
            is FiltersViewModel.FiltersResult -> bindFiltersResult(viewModel)
        }
    }

    private fun bindContent(content: FiltersViewModel.Content) {
        filtersAdapter.items = content.items
        filtersAdapter.notifyDataSetChanged()
    }

    private fun bindFiltersState(filtersState: FiltersViewModel.FiltersState) {
        // Enabled when any filter differs from its initial state, or, on phones only, when the
        // sort does. For example, filters untouched with sort changed gives enabled on a phone and
        // disabled on a tablet.
        requireView().findViewById<TextView>(R.id.resetFiltersButton).isEnabled = !filtersState.isFiltersInInitialState
                || AndroidUtils.isPhone(requireContext()) && !filtersState.isSortInInitialState
    }

    private fun bindFiltersResult(result: FiltersViewModel.FiltersResult) {
        return when (result) {
            is FiltersViewModel.FiltersResult.FiltersNotAvailable -> {
                bindFiltersNotAvailable()
            }
            is FiltersViewModel.FiltersResult.FilteredHotelsCount -> {
                bindFilteredHotelsCount(result)
            }
        }
    }

    private fun bindFiltersNotAvailable() {
        // The nullable lookup tolerates a layout that has no subtitle view.
        requireView().findViewById<TextView?>(R.id.appBarSubtitleView)?.text = getString(R.string.hl_filters_unavailable_message)
    }

    @SuppressLint("StringFormatInvalid")
    private fun bindFilteredHotelsCount(result: FiltersViewModel.FiltersResult.FilteredHotelsCount) {
        // Phones show the count on the show-hotels button, and other devices show it in the
        // app-bar subtitle.
        if (AndroidUtils.isPhone(requireContext())) {
            requireView().findViewById<Button>(R.id.showHotelsButton).text = numFilteredHotelsText(
                    result.numFilteredHotels, result.numHotels
            )
        } else {
            requireView().findViewById<TextView?>(R.id.appBarSubtitleView)?.text = numFilteredHotelsText(
                    result.numFilteredHotels, result.numHotels
            )
        }
        // A zero count disables the button, so the user cannot open an empty result.
        requireView().findViewById<Button>(R.id.showHotelsButton).isEnabled = result.numFilteredHotels > 0
    }

    @SuppressLint("StringFormatInvalid")
    private fun numFilteredHotelsText(numFilteredHotels: Int, numHotels: Int): String {
        // Zero always yields the no-hotels text on every device. On phones the plural form is
        // picked by the filtered count and wrapped in the show-hotels format. Elsewhere the plural
        // takes both counts, formatted with grouping, such as 1234 of 5678 in an English locale
        // giving "1,234" and "5,678".
        return when (numFilteredHotels) {
            0 -> resources.getString(R.string.hl_no_hotels)
            else -> when {
                AndroidUtils.isPhone(requireContext()) -> resources.run {
                    getString(
                            R.string.hl_show_hotels_format,
                            getQuantityString(R.plurals.hl_hotel_num, numFilteredHotels, numFilteredHotels)
                    )
                }
                else -> resources.run {
                    getQuantityString(
                            R.plurals.hl_filters_hotels,
                            numFilteredHotels,
                            numFilteredHotels.toStringWithDelimeter(),
                            numHotels.toStringWithDelimeter()
                    )
                }
            }
        }
    }

    private fun Int.toStringWithDelimeter(): String {
        // Uses the device's default locale, so separators follow the user's settings.
        return NumberFormat.getNumberInstance().format(this)
    }

    override fun onNavigationIconClicked() {
        // Emits to the presenter before the base class handles the click.
        navigationIconClicksStream.accept(Unit)
        super.onNavigationIconClicked()
    }

    override fun takeSnapshot(): Snapshot {
        // layoutManager is lateinit, so this requires setUpFilterList to have run first. The
        // component is passed on as the same instance, which keeps the presenter's dependencies
        // across recreation.
        return Snapshot(filtersComponent, layoutManager.onSaveInstanceState())
    }

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        filtersComponent = snapshot.filtersComponent
        filtersAdapter = FiltersAdapter(filtersComponent)
        layoutManagerState = snapshot.layoutManagerState
    }

    /**
     * Holds live object references instead of parcelled data, so it survives only as long as the
     * process that holds it.
     */
    class Snapshot(
            val filtersComponent: FiltersComponent,
            val layoutManagerState: Parcelable?
    )
}
