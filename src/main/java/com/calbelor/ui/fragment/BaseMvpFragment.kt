/*
 * Base MVP screen fragment that adds optional app bar handling to the same snapshot-or-inject
 * setup. onViewCreated looks up the appBar and appBarShadow views. When hasSupportActionBar allows
 * it, the bar becomes the host activity's support action bar, with its navigation icon wired to
 * onNavigationIconClicked. onDestroyView detaches the bar again and clears subscriptions, so
 * nothing outlives the view. takeSnapshot saves nothing unless a subclass overrides it.
 */
package com.calbelor.ui.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.CallSuper
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.calbelor.ui.utils.ViewUtils
import com.calbelor.ui.utils.kotlin.setTintCompat
import com.calbelor.ui.view.appbar.AppBar
import com.ixdelia.mvp.MvpPresenter
import com.ixdelia.mvp.MvpView
import com.ixdelia.mvp.view.MvpFragment
import com.ixdelia.navigation.SavableFragment

import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

abstract class BaseMvpFragment<V : MvpView, P : MvpPresenter<in V>, S> : MvpFragment<V, P>(),
    SavableFragment {

    private val disposables = CompositeDisposable()
    var snapshot: S? = null
        private set

    var appBar: AppBar? = null
        private set
    var appBarShadow: View? = null
        private set

    @CallSuper
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val state = snapshot
        // This runs before inflation, so restoreStateFromSnapshot and injectDependencies cannot
        // reach any views yet.
        if (state != null) restoreStateFromSnapshot(state) else injectDependencies()
        return inflater.inflate(getLayoutId(), container, false)
    }

    @CallSuper
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // findViewById returns null when the layout has no appBar, and the fragment then skips all
        // app bar setup.
        appBar = view.findViewById(R.id.appBar)
        appBarShadow = view.findViewById(R.id.appBarShadow)
        appBar?.takeIf { hasSupportActionBar() }?.let { bar -> setUpAppBar(bar) }
    }

    /**
     * Does nothing when the host is not an AppCompatActivity. Otherwise it hides the action bar
     * title and routes the navigation icon to onNavigationIconClicked.
     */
    open fun setUpAppBar(appBar: AppBar) {
        (activity as? AppCompatActivity)?.let { activity ->
            activity.setSupportActionBar(appBar)
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
            appBar.setNavigationOnClickListener { onNavigationIconClicked() }
            ViewUtils.addPaddingToOffsetStatusBar(appBar)
        }
    }

    /**
     * Called from onDestroyView so the activity stops holding a toolbar that belongs to a
     * destroyed view.
     */
    open fun removeAppBar() {
        (activity as? AppCompatActivity)?.setSupportActionBar(null)
        appBar = null
        appBarShadow = null
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The tint is skipped when context is null, which happens while the fragment is detached.
        context?.let { menu.setTintCompat(ContextCompat.getColor(it, R.color.hl_appbar_menu_item)) }
        super.onCreateOptionsMenu(menu, inflater)
    }

    /**
     * The return type is Unit? so the method yields null when there is no activity to go back in.
     */
    open fun onNavigationIconClicked(): Unit? = activity?.onBackPressed()

    override fun onDestroyView() {
        removeAppBar()
        disposables.clear()
        super.onDestroyView()
    }

    fun Disposable.keepUntilDestroy() {
        disposables.add(this)
    }

    fun hasInitialSnapshot() = snapshot != null

    override fun setInitialSnapshot(snapshot: Any?) {
        @Suppress("UNCHECKED_CAST")
        this.snapshot = snapshot as S?
    }

    override fun takeSnapshot(): S? {
        return null
    }

    @LayoutRes
    open fun getLayoutId(): Int = 0

    open fun hasSupportActionBar(): Boolean = true

    open fun injectDependencies() {}

    open fun restoreStateFromSnapshot(snapshot: S) {}
}
