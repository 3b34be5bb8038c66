/*
 * Runs the onboarding flow. On a fresh start it shows the general onboarding or the hotels
 * tutorial, or finishes at once, depending on two preference flags. A fragment that survived
 * recreation is reused instead. Each open method sets its flags right after adding its fragment,
 * so that screen is not chosen again. The shown fragment is kept in currentFragment, which the
 * back handling relies on.
 */
package ru.cyvatix.screen.onboarding

import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Bundle
import androidx.fragment.app.Fragment
import javax.inject.Inject
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.AndroidUtils

class OnboardingActivity : BaseActivity() {

    @Inject lateinit var prefs: AppPreferences

    lateinit var currentFragment: BaseFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        if (AndroidUtils.isPhone(this)) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_onboarding)
        // Injection has to come before the prefs flags are read below.
        AppComponent.get().inject(this)

        // Restored after recreation: reuse the fragment already in the container
        supportFragmentManager.findFragmentById(R.id.container)?.let {
            currentFragment = it as BaseFragment
        } ?: if (!prefs.onboardingShown.get()) {
            openGeneralOnboarding()
        } else if (!prefs.hotelsOnboardingShown.get()) {
            openHotelsTutorial()
        } else {
            // Both flags are already set, so there is nothing to show.
            finish()
        }
    }

    override fun onBackPressed() {
        supportFragmentManager.let {
            // Fragment back-stack entries are popped first; only with an empty stack does the
            // current fragment see the press before the activity's default handling.
            if (it.backStackEntryCount > 0) {
                it.popBackStack()
            } else {
                currentFragment.onBackPressed()
                super.onBackPressed()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // A fragment in the overlay container receives the result; without one, the activity
        // handles it the default way.
        val overlayFragment = supportFragmentManager.findFragmentById(R.id.overlayContainer)
        overlayFragment?.onActivityResult(requestCode, resultCode, data)
            ?: super.onActivityResult(requestCode, resultCode, data)
    }

    fun openGeneralOnboarding() {
        openFragment(OnboardingFragment())
        prefs.onboardingShown.set(true)
        // The general flow also marks the hotels tutorial as shown, so it is never offered after
        // the general onboarding.
        prefs.hotelsOnboardingShown.set(true)
    }

    fun openHotelsTutorial() {
        openFragment(HotelsOnboardingFragment())
        prefs.hotelsOnboardingShown.set(true)
    }

    fun openFragment(fragment: BaseFragment) {
        supportFragmentManager.beginTransaction()
            .apply {
                currentFragment = fragment
                // The fragment is added, not replaced, and tagged with its simple class name.
                add(R.id.container, fragment, fragment.javaClass.simpleName)
                // This commit also goes through after the activity state has been saved.
                commitAllowingStateLoss()
            }
    }
}
