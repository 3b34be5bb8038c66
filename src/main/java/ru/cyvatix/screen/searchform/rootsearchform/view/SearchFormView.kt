/*
 * Inflates the tab bar and pager, builds its own Dagger component, takes the presenter from it and
 * fills the pager with an adapter of the three pages. Page changes, whether by swipe or tab, are
 * reported to the presenter, which keeps the current page and calls back into this view to switch
 * page, build the other pages or open a calendar. The shown page is saved in a
 * SearchViewSavedState and, on restore, given to both the presenter and the pager.
 */
package ru.cyvatix.screen.searchform.rootsearchform.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.searchform.rootsearchform.adapter.SearchFormPagerAdapter
import ru.cyvatix.screen.searchform.rootsearchform.di.DaggerSearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.presenter.SearchFormViewPresenter

/**
 * The search form: tabs over a pager of the history, one-way and round-trip, and multi-city
 * pages.
 */
class SearchFormView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    MvpFrameLayout<SearchFormMvpView, SearchFormViewPresenter>(context, attrs), SearchFormMvpView {

    /**
     * Declared before init, so it is already built when init asks it for the presenter.
     */
    private val component: SearchFormViewComponent = DaggerSearchFormViewComponent.builder()
        .appComponent(AppComponent.get())
        .viewModule(ViewModule(this))
        .build()

    /**
     * Looked up on each access instead of being held in a field.
     */
    private val viewPager: ViewPager get() = findViewById(R.id.viewPagerSearchForm)
    private val tabLayout: TabLayout get() = findViewById(R.id.tabLayout)

    private val adapter: SearchFormPagerAdapter

    init {
        // Inflated first, since the pager and tab getters search these children.
        LayoutInflater.from(context).inflate(R.layout.search_form, this, true)
        // Set before the adapter, whose callbacks call the presenter.
        presenter = createPresenter()
        // The stored number of multi-city segments is read once, here; the trailing lambda answers
        // a tap on passengers.
        adapter = SearchFormPagerAdapter(context, component, true,
            AppComponent.get().searchParamsStorage().openJawSegmentsCount,
            object : SearchFormPagerAdapter.Callback {
                override fun onOutdatedHistoryItemSelected(position: Int) {
                    presenter.onOutdatedHistoryItemSelected(position)
                }
            }) { presenter.onPassengersClicked() }
        viewPager.adapter = adapter
        // The tabs take their entries from the pager's adapter.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                // Keeps the presenter's page in step with the pager, so saved state holds the page
                // shown.
                presenter.onPageSelected(position)
            }
        })
    }

    /**
     * Per the component, each call gives a new presenter.
     */
    override fun createPresenter(): SearchFormViewPresenter = component.searchFormViewPresenter

    override fun openOpenJawCalendar() {
        // Opens the first segment's calendar the way a tap on its date does; nothing happens while
        // the page has no listener.
        adapter.getOpenJawView().listener?.onOpenJawDateClicked(0)
    }

    override fun openSimpleSearchCalendar() {
        adapter.getSimpleSearchView().listener.onDirectDateClicked()
    }

    override fun onSearchStarted() {
        // Runs when search params are stored for a new search.
        clearFocus()
    }

    override fun switchToPage(item: Int, smoothScroll: Boolean) {
        viewPager.setCurrentItem(item, smoothScroll)
    }

    /**
     * Builds every page, so the one asked for exists whichever page is shown.
     */
    override fun loadViews(position: Int) {
        // With three pages the limit is 2, so from any page the other two stay built.
        viewPager.offscreenPageLimit = adapter.count - 1
    }

    fun hideSeparator() {
        findViewById<View>(R.id.separator).visibility = View.GONE
    }

    fun setIndicatorColor(colorRes: Int) {
        tabLayout.setSelectedTabIndicatorColor(ContextCompat.getColor(context, colorRes))
    }

    override fun onSaveInstanceState(): Parcelable {
        val state = SearchViewSavedState(super.onSaveInstanceState())
        state.currentPage = presenter.currentPage
        return state
    }

    override fun onRestoreInstanceState(state: Parcelable?) {
        // Any other state is passed to the superclass unchanged.
        if (state is SearchViewSavedState) {
            super.onRestoreInstanceState(state.superState)
            // Both the presenter and the pager are set, so they agree on the page.
            presenter.currentPage = state.currentPage
            switchToPage(state.currentPage, false)
        } else {
            super.onRestoreInstanceState(state)
        }
    }
}
