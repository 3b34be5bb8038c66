package ru.cyvatix.screen.onboarding

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.viewpager.widget.ViewPager

import javax.inject.Inject

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.onboarding.di.DaggerOnboardingComponent
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.Hacks

/**
 * The general onboarding: the pages of OnboardingViewModelFactory in a pager, with next and skip.
 * Leaving it sends the tutorial event with the page it was left on.
 */
class OnboardingFragment : BaseFragment() {
    @Inject
    lateinit var statistics: OnboardingStatistics
    @Inject
    lateinit var profileStorage: ProfileStorage

    private var pager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_general_onboarding, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        DaggerOnboardingComponent.builder()
            .appComponent(AppComponent.get())
            .build()
            .inject(this)
        statistics.startTime = System.currentTimeMillis()

        val pages = OnboardingViewModelFactory(requireContext(), isTablet).createPagesList()
        val viewPager = view.findViewById<ViewPager>(R.id.viewPager)
        viewPager.adapter = OnboardingPagerAdapter(pages)
        pager = viewPager

        view.findViewById<View>(R.id.skipButton).setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) activity?.onBackPressed()
        }
        // The last page's next closes the onboarding as skip does.
        view.findViewById<View>(R.id.nextButton).setOnClickListener {
            if (viewPager.currentItem < pages.size - 1) {
                viewPager.currentItem = viewPager.currentItem + 1
            } else if (!Hacks.needToPreventDoubleClick()) {
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Returning false leaves the back press to the activity; the page is counted from 1.
     */
    override fun onBackPressed() = false.also {
        statistics.skipPage = (pager?.currentItem ?: 0) + 1
        statistics.profileCreated = profileStorage.isLoggedIn()
        statistics.sendTutorialEvent()
    }
}
