/*
 * Hosts the profile section as one fragment that swaps custom screen views inside a single
 * container, keeping its own back stack of ScreenInfo records instead of using fragment
 * transactions. Screens arrive from menu clicks, bus events, launch arguments and router calls,
 * and all of them pass through replaceScreen or addScreen, which record the outgoing screen's
 * class name and saved state, fade it out and fade the new one in. currentScreen and
 * screenBackStack are the shared state: back navigation rebuilds the previous screen from its
 * ScreenInfo, and onSaveInstanceState writes both to the Bundle so restoreState can rebuild them.
 * On landscape tablets the home screen acts as a fixed root, a side menu item is highlighted for
 * each screen, and the header/title crossfade is skipped.
 */
package ru.cyvatix.screen.profile.view

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.core.view.isVisible

import com.ixdelia.navigation.OnRootReselectHandler
import com.squareup.otto.Subscribe

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.otto_events.AllDocumentsShowEvent
import ru.cyvatix.otto_events.SettingsShowEvent
import ru.cyvatix.otto_events.information.InformationClickedEvent
import ru.cyvatix.otto_events.information.SupportClickedEvent
import ru.cyvatix.screen.documents.view.DocumentsView
import ru.cyvatix.screen.faq.view.SupportView
import ru.cyvatix.screen.information.InformationView
import ru.cyvatix.screen.profile.backstack.ScreenInfo
import ru.cyvatix.screen.profile.dependency.ProfileComponent
import ru.cyvatix.screen.profile.dependency.ProfileComponentHolder
import ru.cyvatix.screen.profile.presenter.ProfilePresenter
import ru.cyvatix.screen.profile.router.ProfileScreenRouter
import ru.cyvatix.screen.profile.view.header.ProfileHeader
import ru.cyvatix.screen.settings.SettingsView
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.DocumentCardView
import ru.cyvatix.ui.views.ProfileMenuItemView
import ru.cyvatix.ui.views.SearchBarView
import ru.cyvatix.utils.AnimationUtils
import ru.cyvatix.utils.Hacks

class ProfileFragment : BaseMvpFragment<ProfileView, ProfilePresenter>(), ProfileScreenRouter, ProfileView, OnRootReselectHandler {

    /**
     * True while titleContainer is shown instead of the header, so setUpCurrentScreenTitle
     * crossfades only when moving between the home screen and any other screen.
     */
    private var titleVisible = false
    /**
     * Running header/title crossfade; it is cancelled before a new one starts and in
     * onDestroyView.
     */
    private var animator: Animator? = null
    /**
     * Latest screen alpha animator. showScreen ends it first, so a pending fade-out completes and
     * its end listener removes the old view from the container.
     */
    private var screenAnimator: ObjectAnimator? = null
    private var component: ProfileComponent? = null
    /**
     * Screens below the current one, with the last element being where back returns. It holds
     * class names and saved state rather than views, so it can be parcelled into the Bundle.
     */
    private val screenBackStack = ArrayList<ScreenInfo>()
    /**
     * The screen currently shown in the container. It is null between hideScreen and showScreen
     * and after onDestroyView.
     */
    private var currentScreen: BaseProfileViewCallbacks? = null
    private var selectedMenuItem: ProfileMenuItemView? = null
    /**
     * Set only in restoreState, when a DocumentCardView is restored on a landscape tablet. While
     * it is false, saveCurrentScreenState does not save a DocumentsView on landscape tablets.
     */
    private var documentsWereOpened = false

    /**
     * Looked up through requireView on every access, so it is only usable while the fragment's
     * view exists.
     */
    override val screenContainer: ViewGroup
        get() = requireView().findViewById<FrameLayout>(R.id.contentContainer)

    private val isHomeScreen: Boolean
        get() = currentScreen is ProfileHomeScreenView

    override fun createPresenter(): ProfilePresenter = getPresenter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The component must exist before the presenter is taken from it on the next line.
        createComponent()
        component?.let { setPresenter(it.getProfilePresenter()) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.profile_fragment, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bus registration lasts from here to onDestroyView, so the @Subscribe handlers run only
        // while the view exists.
        BusProvider.getInstance().register(this)

        if (isLandscapeTablet) {
            addMarginForStatusBar(view.findViewById<ProfileHeader>(R.id.header))
        }
        // With saved state, the back stack and current screen are rebuilt from the Bundle.
        // Otherwise the home screen is shown.
        if (savedInstanceState != null) {
            restoreState(savedInstanceState)
        } else {
            setUpStartView()
        }
        // Runs after restore or start-up, so launch arguments can push screens on top of whatever
        // screen is already showing.
        performManageLaunchType()

        // Menu buttons go through replaceScreenToRoot, so each menu choice clears history instead
        // of stacking. The safe calls skip layouts that lack these views.
        view.findViewById<ProfileMenuItemView?>(R.id.btnProfile)?.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                replaceScreenToRoot(ProfileHomeScreenView.create(screenContainer))
            }
        }
        view.findViewById<ProfileMenuItemView?>(R.id.btnInformation)?.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                replaceScreenToRoot(InformationView.create(screenContainer, this))
            }
        }
        view.findViewById<ProfileMenuItemView?>(R.id.btnSupport)?.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                replaceScreenToRoot(SupportView.create(screenContainer))
            }
        }
        view.findViewById<ProfileMenuItemView?>(R.id.btnSettings)?.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                replaceScreenToRoot(SettingsView.create(screenContainer))
            }
        }
        view.findViewById<ImageView?>(R.id.ivBackArrow)?.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) {
                onBackPressed()
            }
        }
    }

    override fun onDestroyView() {
        BusProvider.getInstance().unregister(this)
        currentScreen = null
        // Cancelling the screen animator also fires its end listener. That removes a fading view
        // while the view still exists, because super.onDestroyView runs afterwards.
        animator?.cancel()
        screenAnimator?.cancel()
        super.onDestroyView()
    }

    override fun onDestroy() {
        // Releases the component that createComponent built in onCreate.
        ProfileComponentHolder.destroyComponent()
        super.onDestroy()
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // When no screen is showing, nothing is saved, so restoreState finds no class name and
        // falls back to setUpStartView.
        if (currentScreen != null) {
            outState.putParcelableArrayList(BACK_STACK_KEY, screenBackStack)
            saveCurrentScreenState(outState)
        }
        super.onSaveInstanceState(outState)
    }

    override fun onOverlayClosed() {
        super.onOverlayClosed()
        presenter.onOverlayClosed()
    }

    override fun onBackPressed(): Boolean {
        // On a phone with an empty stack away from home (for example Settings opened from a menu
        // button), this shows home without stacking and returns true. With an empty stack
        // otherwise, or on a landscape tablet whose top entry is home, it returns false so the
        // caller handles back. In all other cases it pops.
        return if (screenBackStack.isEmpty() && !isHomeScreen && !isLandscapeTablet) {
            replaceScreen(ProfileHomeScreenView.create(screenContainer), false)
            presenter.clearViewReferringScreen()
            true
        } else {
            if (screenBackStack.isEmpty()) {
                false
            } else {
                val screenInfo = screenBackStack[screenBackStack.size - 1]
                if (ProfileHomeScreenView::class.java.name == screenInfo.screenClassName && isLandscapeTablet) {
                    false
                } else {
                    popBackStack()
                }
            }
        }
    }

    /**
     * Shows the custom view in place of the landscape title. A null layoutParams uses addView's
     * default parameters.
     */
    fun setTabletCustomView(customView: View, layoutParams: ViewGroup.LayoutParams?) {
        if (layoutParams != null) {
            view?.findViewById<FrameLayout?>(R.id.customViewContainer)?.addView(customView, layoutParams)
        } else {
            view?.findViewById<FrameLayout?>(R.id.customViewContainer)?.addView(customView)
        }
        view?.findViewById<TextView?>(R.id.tvLandscapeTitle)?.isVisible = false
        view?.findViewById<FrameLayout?>(R.id.customViewContainer)?.isVisible = true
    }

    /**
     * Reverses setTabletCustomView: removes the view, hides its container and shows the title
     * again.
     */
    fun removeTabletCustomView(customView: SearchBarView) {
        view?.findViewById<FrameLayout?>(R.id.customViewContainer)?.removeView(customView)
        view?.findViewById<FrameLayout?>(R.id.customViewContainer)?.isVisible = false
        view?.findViewById<TextView?>(R.id.tvLandscapeTitle)?.isVisible = true
    }

    fun performManageLaunchType() {
        // Posted to the view's queue, so it runs after onViewCreated and any state restore have
        // finished.
        view?.post { manageLaunchType() }
    }

    /**
     * Bus events use replaceScreen, which stacks the current screen so back can return to it,
     * unlike the menu buttons.
     */
    @Subscribe
    fun onAllDocumentsShowEvent(event: AllDocumentsShowEvent) {
        replaceScreen(DocumentsView.create(screenContainer))
    }

    @Subscribe
    fun onSettingsShowEvent(event: SettingsShowEvent) {
        replaceScreen(SettingsView.create(screenContainer))
    }

    @Subscribe
    fun onSupportClickedEvent(event: SupportClickedEvent) {
        replaceScreen(SupportView.create(screenContainer))
    }

    @Subscribe
    fun onInformationClickedEvent(event: InformationClickedEvent) {
        replaceScreen(InformationView.create(screenContainer, this))
    }

    override fun replaceScreen(screen: View) {
        replaceScreen(screen, true)
    }

    override fun replaceScreenToRoot(screen: View) {
        // Clearing first and passing false drops the outgoing screen instead of stacking it.
        screenBackStack.clear()
        replaceScreen(screen, false)
    }

    override fun onReselect(): Boolean {
        // On phones and portrait tablets away from home, reselecting the tab jumps to home and
        // consumes the event. Otherwise it returns false.
        if (!isLandscapeTablet && !isHomeScreen) {
            replaceScreenToRoot(ProfileHomeScreenView.create(screenContainer))
            return true
        }
        return false
    }

    override fun updateCurrentScreen(isWasLogin: Boolean) {
        // Documents and home screens are rebuilt as a new root, Settings refreshes in place, and
        // any other screen is left unchanged.
        when (currentScreen) {
            is DocumentsView -> replaceScreenToRoot(DocumentsView.create(screenContainer))
            is ProfileHomeScreenView -> replaceScreenToRoot(ProfileHomeScreenView.create(screenContainer))
            is SettingsView -> (currentScreen as SettingsView).updateScreen()
        }
    }

    private fun createComponent() {
        // The holder owns the component. The field reads it back after creation, and inject fills
        // this fragment's injected members.
        ProfileComponentHolder.createComponent(appComponent(), this)
        component = ProfileComponentHolder.profileComponent
        component?.inject(this)
    }

    private fun restoreState(savedInstanceState: Bundle) {
        val stack = savedInstanceState.getParcelableArrayList<ScreenInfo>(BACK_STACK_KEY)
        if (stack != null) {
            // The stack is filled before addScreen runs. Because currentScreen is still null then,
            // addScreen adds nothing to it.
            screenBackStack.addAll(stack)
        }
        var screenClassName: String? = null
        var screenSavedState: Parcelable? = null
        val originalStateInfo: ScreenInfo? = savedInstanceState.getParcelable(CURRENT_SCREEN_SAVED_STATE_KEY)
        if (originalStateInfo != null) {
            screenClassName = originalStateInfo.screenClassName
            screenSavedState = originalStateInfo.screenSavedState
        }
        if (DocumentCardView::class.java.name == screenClassName && isLandscapeTablet) {
            documentsWereOpened = true
        }
        // For example, a saved home screen on a landscape tablet cannot be restored, so
        // setUpStartView builds a fresh home screen with the profile item selected. Any other
        // saved screen is instantiated and given its saved state.
        if (canRestoreCurrentScreen(screenClassName)) {
            originalStateInfo?.let { addScreen(it.instantiate(screenContainer, this)) }
            screenSavedState?.let { currentScreen?.restoreState(it) }
        } else {
            setUpStartView()
        }
    }

    private fun manageLaunchType() {
        val launchTypeHandlerDelegate = launchTypeHandlerDelegate()
        launchTypeHandlerDelegate?.let {
            val arguments = it.fragmentAdditionalParams
            // Settings and FAQ are exclusive. For FAQ, InformationView is pushed first unless
            // already showing, so back from Support lands on Information. The airport and login
            // flags are checked independently of these.
            if (arguments.getBoolean("show_settings", false)) {
                if (currentScreen !is SettingsView) {
                    replaceScreen(SettingsView.create(screenContainer))
                }
            } else if (arguments.getBoolean("show_faq", false)) {
                if (currentScreen !is SupportView) {
                    if (currentScreen !is InformationView) {
                        replaceScreen(InformationView.create(screenContainer, this))
                    }
                    replaceScreen(SupportView.create(screenContainer))
                }
            }
            if (arguments.getBoolean("show_airport_selector", false)) {
                presenter.showAirportsSelector()
            } else if (arguments.getBoolean("show_login_screen", false)) {
                presenter.showLoginScreen()
            }
        }
    }

    /**
     * True for any named class except home on a landscape tablet. For example, SettingsView
     * restores everywhere, while home restores only off landscape tablets.
     */
    private fun canRestoreCurrentScreen(currentScreenClassName: String?) =
            currentScreenClassName != null && (!isLandscapeTablet || ProfileHomeScreenView::class.java.name != currentScreenClassName)

    private fun saveCurrentScreenState(bundle: Bundle) {
        // Skipping leaves the current screen key absent, so on restore the start view is shown,
        // though the back stack is still saved.
        if (currentScreen is DocumentsView && isLandscapeTablet && !documentsWereOpened) {
            return
        }
        currentScreen?.let { view ->
            val currentScreenInfo = ScreenInfo(view.javaClass.name, view.saveState())
            bundle.putParcelable(CURRENT_SCREEN_SAVED_STATE_KEY, currentScreenInfo)
        }
    }

    private fun setUpStartView() {
        // Both branches add the home screen; landscape tablets also highlight the profile menu
        // item.
        if (isLandscapeTablet) {
            addScreen(ProfileHomeScreenView.create(screenContainer))
            selectMenuItem(view?.findViewById<ProfileMenuItemView?>(R.id.btnProfile))
        } else {
            addScreen(ProfileHomeScreenView.create(screenContainer))
        }
    }

    private fun selectMenuItem(menuItem: ProfileMenuItemView?) {
        // Reselecting the same item does nothing. Otherwise the previous item is deactivated
        // before the new one is activated.
        if (menuItem == selectedMenuItem) {
            return
        }
        selectedMenuItem?.setActive(false)
        menuItem?.setActive(true)
        selectedMenuItem = menuItem
    }

    private fun replaceScreen(view: View, saveCurrent: Boolean) {
        currentScreen?.let {
            // The outgoing state must be captured before hideScreen, because hideScreen nulls
            // currentScreen. The presenter learns of the new screen before it is shown.
            if (saveCurrent) {
                screenBackStack.add(ScreenInfo(it.javaClass.name, it.saveState()))
            }
            hideScreen(it as View)
        }
        presenter.changeViewReferringScreen(view)
        showScreen(view)
    }

    private fun addScreen(view: View, addCurrentToBackStack: Boolean = true) {
        // Used at start-up and restore. Unlike replaceScreen, it neither hides an existing screen
        // nor notifies the presenter.
        if (currentScreen != null && addCurrentToBackStack) {
            screenBackStack.add(ScreenInfo(currentScreen!!.javaClass.name, currentScreen!!.saveState()))
        }
        showScreen(view)
    }

    private fun popBackStack(): Boolean {
        if (screenBackStack.isEmpty()) {
            return false
        }
        // The top entry is removed and rebuilt with its saved state. It then replaces the current
        // screen with saveCurrent false, so the screen being left is discarded rather than
        // stacked. The cast requires every stacked class to implement BaseProfileViewCallbacks.
        val screenInfo = screenBackStack.removeAt(screenBackStack.size - 1)
        val restoredView = screenInfo.instantiate(screenContainer, this)
        (restoredView as BaseProfileViewCallbacks).restoreState(screenInfo.screenSavedState)
        replaceScreen(restoredView, false)
        return true
    }

    private fun hideScreen(view: View) {
        // The view fades to transparent and is removed from the container only when the fade ends.
        // It is detached and unset as currentScreen immediately.
        screenAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 0f)
        screenAnimator?.addListener(object : Animator.AnimatorListener {
            override fun onAnimationCancel(animation: Animator) {}

            override fun onAnimationEnd(animation: Animator) {
                screenContainer.removeView(view)
            }

            override fun onAnimationRepeat(animation: Animator) {}

            override fun onAnimationStart(animation: Animator) {}
        })
        screenAnimator?.start()
        currentScreen?.let {
            it.onViewDetached(this)
            currentScreen = null
        }
    }

    private fun showScreen(view: View) {
        attachToolbar(view)
        // The new screen starts transparent. Ending the previous animator first finishes any
        // fade-out, which removes the old view, before the fade-in starts. Titles are updated only
        // on tablets.
        view.alpha = 0f
        screenAnimator?.end()
        screenAnimator = ObjectAnimator.ofFloat(view, View.ALPHA, 1f)
        screenAnimator?.start()
        screenContainer.addView(view)
        currentScreen = view as BaseProfileViewCallbacks
        currentScreen?.onViewAttached(this)
        if (isTablet) {
            setUpCurrentScreenTitle()
        }
    }

    private fun setUpCurrentScreenTitle() {
        // On landscape tablets, the menu item whose id the screen reports is highlighted. The
        // title text and back arrow are set on every tablet, and only non-landscape tablets reach
        // the 150 ms header/title crossfade.
        if (isLandscapeTablet) {
            currentScreen?.let {
                val menuItemId = it.landscapeMenuItemId
                val fragmentView = requireView() as ViewGroup
                val navView = fragmentView.findViewById<ProfileMenuItemView?>(menuItemId)
                selectMenuItem(navView)
            }
        }
        view?.findViewById<TextView?>(R.id.tvLandscapeTitle)?.text = currentScreen?.title
        view?.findViewById<ImageView?>(R.id.ivBackArrow)?.isVisible = canNavigateBack()
        if (isLandscapeTablet) {
            return
        }
        if (isHomeScreen && titleVisible) {
            animator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            animator = AnimationUtils.crossfadeViews(view?.findViewById<LinearLayout?>(R.id.titleContainer),
                    view?.findViewById<ProfileHeader?>(R.id.header), 150)
            titleVisible = false
        } else if (!isHomeScreen && !titleVisible) {
            animator?.let {
                if (it.isRunning) {
                    it.cancel()
                }
            }
            animator = AnimationUtils.crossfadeViews(view?.findViewById<ProfileHeader?>(R.id.header),
                    view?.findViewById<LinearLayout?>(R.id.titleContainer), 150)
            titleVisible = true
        }
    }

    private fun canNavigateBack(): Boolean {
        // With an empty stack, it is true only on a phone or portrait tablet away from home.
        // Otherwise it is true unless a landscape tablet would return to the home screen.
        return if (screenBackStack.isEmpty()) {
            if (isHomeScreen || isLandscapeTablet) {
                return false
            }
            true
        } else {
            val previousScreenInfo = screenBackStack[screenBackStack.size - 1]
            if (ProfileHomeScreenView::class.java.name == previousScreenInfo.screenClassName && isLandscapeTablet) {
                return false
            }
            true
        }
    }

    companion object {
        /**
         * Bundle keys: one for the parcelled back stack and one for the current screen's
         * ScreenInfo.
         */
        const val BACK_STACK_KEY = "back_stack"
        const val CURRENT_SCREEN_SAVED_STATE_KEY = "screen_saved_state"
    }
}
