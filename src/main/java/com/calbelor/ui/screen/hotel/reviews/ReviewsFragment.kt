/*
 * Shows hotel reviews as a tabbed pager with summarized and detailed pages. The fragment gets its
 * component either from create() or from a restored snapshot. The component supplies the
 * presenter, the router and the components for each page. bindTo builds the pager from the model's
 * tabs. Every tab change, whether from binding or from a page swipe, is pushed into a relay
 * exposed as tabsSwitching().
 */
package com.calbelor.ui.screen.hotel.reviews

import android.os.Bundle
import android.view.View

import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.ViewPager

import com.google.android.material.tabs.TabLayout
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.hotel.reviews.detailed.DetailedReviewsFragment
import com.calbelor.ui.screen.hotel.reviews.summarized.SummarizedReviewsFragment
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.kotlin.restoreChildSnapshots
import com.calbelor.utils.kotlin.takeChildSnapshots
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.mvp.MvpView

import io.reactivex.Observable
import kotlinx.android.synthetic.main.hl_fragment_reviews.*

class ReviewsFragment : BaseMvpFragment<ReviewsView, ReviewsPresenter, ReviewsFragment.ReviewsSnapshot>(), ReviewsView {

    override fun getLayoutId(): Int =
        R.layout.hl_fragment_reviews

    // Must be set by create() or restoreStateFromSnapshot before the view or the presenter is
    // created, or access throws.
    private lateinit var component: ReviewsComponent
    private val tabsSwitchingStream = PublishRelay.create<ReviewsModel.ReviewTab>()

    override fun bindTo(model: ReviewsModel) {
        // A new adapter is built on every bind, so the pages always match the model's tab list.
        viewPager.adapter = PagerAdapter(model.availableTabs)
        // With a single tab there is nothing to switch, so the strip is hidden.
        tabLayout.visibility = if (model.availableTabs.size > 1) View.VISIBLE else View.GONE
        // The initial tab is applied only on a fresh start, so a restored screen keeps the page
        // the user left.
        if (!hasInitialSnapshot()) {
            // If the initial tab is not in the list, indexOf gives -1 and no tab is looked up to
            // select.
            tabLayout.getTabAt(model.availableTabs.indexOf(model.initialTab))?.select()
        }
        // Emits the current tab even when no page change happens, so listeners always learn the
        // tab after binding.
        tabsSwitchingStream.accept(model.availableTabs[viewPager.currentItem])
    }

    override fun tabsSwitching(): Observable<ReviewsModel.ReviewTab> {
        return tabsSwitchingStream
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Paired with onActivityDestroyed in onDestroyView, so the router is tied to the view's
        // lifetime.
        component.router().onActivityCreated(activity)

        // Tabs are centered on non-phone screens and stretched to full width on phones.
        tabLayout.tabGravity = if (!AndroidUtils.isPhone(requireContext())) {
            TabLayout.GRAVITY_CENTER
        } else {
            TabLayout.GRAVITY_FILL
        }
        // Tab titles come from the adapter's getPageTitle.
        tabLayout.setupWithViewPager(viewPager)
        viewPager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {

            override fun onPageSelected(position: Int) {
                tabsSwitchingStream.accept(ReviewsModel.ReviewTab.values()[position])
            }
        })
    }

    override fun onDestroyView() {
        // The router is released before the base class tears the view down.
        component.router().onActivityDestroyed()
        super.onDestroyView()
    }

    override fun createPresenter(): ReviewsPresenter {
        return component.presenter()
    }

    // Keeps the component and the pages' state, so a recreated fragment reuses the same graph.
    override fun takeSnapshot(): ReviewsSnapshot {
        return ReviewsSnapshot(
            component = component,
            childSnapshots = takeChildSnapshots()
        )
    }

    override fun restoreStateFromSnapshot(snapshot: ReviewsSnapshot) {
        component = snapshot.component
        // Child state is restored alongside the component, so the pages come back with their
        // earlier state.
        restoreChildSnapshots(snapshot.childSnapshots)
    }

    // Uses the child fragment manager, so the pages live and are saved under this fragment.
    private inner class PagerAdapter(private val tabs: List<ReviewsModel.ReviewTab>) :
        FragmentStatePagerAdapter(childFragmentManager) {

        override fun getCount(): Int {
            return tabs.size
        }

        /**
         * Each call builds a new page fragment from a subcomponent of this screen's component.
         */
        override fun getItem(position: Int): BaseMvpFragment<out MvpView, *, out Any> {
            return when (tabs[position]) {
                ReviewsModel.ReviewTab.SUMMARIZED -> SummarizedReviewsFragment.create(
                    component.summarizedReviewsComponent()
                )
                ReviewsModel.ReviewTab.DETAILED -> DetailedReviewsFragment.create(
                    component.detailedReviewsComponent()
                )
            }
        }

        override fun getPageTitle(position: Int): String {
            return when (tabs[position]) {
                ReviewsModel.ReviewTab.SUMMARIZED -> getString(R.string.hl_hotel_reviews_summarized)
                ReviewsModel.ReviewTab.DETAILED -> getString(R.string.hl_hotel_reviews_detailed)
            }
        }
    }

    // Holds what must survive recreation: the dependency graph and the state of the child pages.
    class ReviewsSnapshot(
        val component: ReviewsComponent,
        val childSnapshots: Map<String, Any?>
    )

    companion object {

        fun create(component: ReviewsComponent): ReviewsFragment {
            return ReviewsFragment().apply {
                this.component = component
            }
        }
    }
}
