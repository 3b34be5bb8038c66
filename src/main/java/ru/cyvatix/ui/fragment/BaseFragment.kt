/*
 * Base fragment that logs lifecycle events, wires an optional toolbar from the layout, and makes
 * its root view behave as an overlay when the caller flags it so. The overlay flag is set through
 * setOverlay, saved in onSaveInstanceState and read back in onViewCreated. That flag decides two
 * things: how a tap on the root view is handled, and which navigation mode setUpToolbar picks.
 * Dialog and status bar helpers pass their calls on to the hosting BaseActivity and to
 * AndroidUtils.
 */
package ru.cyvatix.ui.fragment

import android.app.Application
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import ru.cyvatix.base.R
import ru.cyvatix.dependencies.CyvatixDependencies
import ru.cyvatix.di.AppComponent
import ru.cyvatix.screen.common.OverlayListener
import ru.cyvatix.ui.BaseDialogFragment
import ru.cyvatix.ui.LaunchTypeHandlerDelegate
import ru.cyvatix.ui.activity.BaseActivity
import ru.cyvatix.ui.activity.MainActivity
import ru.cyvatix.ui.toolbar.AsToolbar
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.BackPressable
import ru.cyvatix.utils.Hacks
import timber.log.Timber

open class BaseFragment : Fragment(), BackPressable, OverlayListener {

	/**
	 * Subclasses override this with false to keep a tapped background from closing a non-phone
	 * overlay.
	 */
	open val closeOverlayWhenBgClicked = true
	var toolbar: AsToolbar? = null
		private set
	var toolbarShadow: View? = null
		private set
	private var isOverlay = false

	val isPhone: Boolean
		get() = baseActivity.isPhone

	val isTablet: Boolean
		get() = baseActivity.isTablet

	val isLandscapeTablet: Boolean
		get() = baseActivity.isLandscapeTablet

	val application: Application
		get() = CyvatixDependencies.get().application()

	/**
	 * Throws when the fragment is detached, and fails the cast when the host is not a
	 * BaseActivity, so isPhone, isTablet and isLandscapeTablet throw in those cases too.
	 */
	val baseActivity: BaseActivity
		get() {
			if (activity == null) {
				throw NullPointerException("Activity is null. Maybe you are trying to get activity from the wrong place.")
			}
			return activity as BaseActivity
		}

	fun setOverlay(isOverlay: Boolean) {
		this.isOverlay = isOverlay
	}

	/**
	 * Returns null when the host is not a MainActivity.
	 */
	fun launchTypeHandlerDelegate(): LaunchTypeHandlerDelegate? =
		(activity as? MainActivity)?.launchTypeHandlerDelegate

	override fun onCreate(savedInstanceState: Bundle?) {
		Timber.i("%s onCreate()", this.javaClass.simpleName)
		super.onCreate(savedInstanceState)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		Timber.i("%s onViewCreated()", this.javaClass.simpleName)
		super.onViewCreated(view, savedInstanceState)
		attachToolbar(view)
		// A non-null bundle means the fragment is being recreated, so the saved flag replaces
		// whatever setOverlay set.
		if (savedInstanceState != null) {
			isOverlay = savedInstanceState.getBoolean(SAVED_STATE_IS_OVERLAY)
		}

		// On phones the overlay root only swallows taps so they don't reach views beneath it. On
		// other devices a background tap acts as a back press unless the double-click guard or
		// closeOverlayWhenBgClicked stops it.
		if (isPhone && isOverlay) {
			view.isClickable = true
		} else if (isOverlay) {
			view.setOnClickListener {
				if (!Hacks.needToPreventDoubleClick() && closeOverlayWhenBgClicked) {
					activity?.onBackPressed()
				}
			}
		}
		// onOverlayOpened fires here only on recreation, whether or not the fragment is an
		// overlay.
		if (savedInstanceState != null) {
			onOverlayOpened()
		}
	}

	override fun onResume() {
		super.onResume()
		// Both calls run on every resume, in this order.
		Hacks.getJarCache()
		Hacks.applyJarUrlHack()
	}

	override fun onSaveInstanceState(outState: Bundle) {
		outState.putString(WORKAROUND_FOR_BUG_19917_KEY, WORKAROUND_FOR_BUG_19917_VALUE)
		outState.putBoolean(SAVED_STATE_IS_OVERLAY, isOverlay)
		super.onSaveInstanceState(outState)
	}

	override fun onDetach() {
		Timber.i("%s onDetach()", this.javaClass.simpleName)
		super.onDetach()
	}

	/**
	 * Clears the toolbar click listener before the view goes away.
	 */
	override fun onDestroyView() {
		Timber.i("%s onDestroyView()", this.javaClass.simpleName)
		toolbar?.setNavigationOnClickListener(null)
		super.onDestroyView()
	}

	override fun onDestroy() {
		Timber.i("%s onDestroy()", this.javaClass.simpleName)
		super.onDestroy()
	}

	fun addPaddingForStatusBar(view: View) {
		AndroidUtils.addStatusBarPaddingToView(view)
	}

	fun addMarginForStatusBar(view: View) {
		// The status bar height is added to the existing top margin, so a second call stacks it.
		// For example, 8 + 24 gives 32, and then 56. The layout params must be MarginLayoutParams
		// or the cast fails.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && AndroidUtils.isTranslucentStatusBar(activity)) {
			val statusBarHeight = AndroidUtils.getStatusBarHeight(view.context)
			val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
			layoutParams.topMargin += statusBarHeight
			view.requestLayout()
		}
	}

	fun createDialog(dialogFragment: BaseDialogFragment) {
		baseActivity.dialogDelegate.createDialog(dialogFragment)
	}

	fun dismissDialog() {
		baseActivity.dialogDelegate.dismissDialog()
	}

	override fun onBackPressed(): Boolean = false

	override fun onOverlayClosed() {}

	override fun onOverlayOpened() {}

	fun setTitle(title: Int) {
		toolbar?.setToolbarTitle(title)
	}

	fun setTitle(title: String?) {
		toolbar?.setToolbarTitle(title)
	}

	fun reattachToolbar() {
		setUpToolbar()
	}

	/**
	 * Either view may be missing from the layout. setUpToolbar then does nothing without a
	 * toolbar.
	 */
	fun attachToolbar(view: View) {
		toolbar = view.findViewById(R.id.toolbar)
		toolbarShadow = view.findViewById(R.id.toolbarShadow)
		setUpToolbar()
	}

	fun dialogIsVisible(): Boolean = baseActivity.dialogDelegate.isDialogVisible

	fun appComponent(): AppComponent = AppComponent.get()

	fun setUpToolbar() {
		toolbar?.let {
			baseActivity.setSupportActionBar(it)
			baseActivity.supportActionBar?.setDisplayShowTitleEnabled(false)
			// Overlay toolbars without a navigation mode get "back" (1) or "close" (2) depending on the overlay back stack
			if (isOverlay && it.navigationMode == 0) {
				it.navigationMode = if ((baseActivity as MainActivity).appRouter.overlayBackStackSize() > 0) {
					1
				} else {
					2
				}
			}
			// The separate shadow view is hidden from API 21 and shown on older devices.
			toolbarShadow?.visibility = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
				View.GONE
			} else {
				View.VISIBLE
			}
		}
	}

	companion object {
		private const val WORKAROUND_FOR_BUG_19917_KEY = "WORKAROUND_FOR_BUG_19917_KEY"
		private const val WORKAROUND_FOR_BUG_19917_VALUE = "WORKAROUND_FOR_BUG_19917_VALUE"
		private const val SAVED_STATE_IS_OVERLAY = "saved_state_is_overlay"
	}
}
