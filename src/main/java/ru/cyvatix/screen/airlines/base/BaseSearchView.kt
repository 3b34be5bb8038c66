/*
 * Base layout for searchable list screens. Once inflated, it sets up the subclass's RecyclerView
 * with its adapter, a layout manager that shows or hides a FastScroller, and touch listeners that
 * hide the soft keyboard. Subclasses supply the list, the adapter and the scroller. On tablets,
 * the profile fragment's attach and detach callbacks add and remove an inflated SearchBarView as
 * the fragment's tablet custom view.
 */
package ru.cyvatix.screen.airlines.base

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hannesdorfmann.mosby.mvp.MvpPresenter
import com.hannesdorfmann.mosby.mvp.MvpView
import com.hannesdorfmann.mosby.mvp.layout.MvpRelativeLayout
import ru.cyvatix.base.R
import ru.cyvatix.extensions.hideSoftInputFromWindow
import ru.cyvatix.screen.profile.view.BaseProfileViewCallbacks
import ru.cyvatix.screen.profile.view.ProfileFragment
import ru.cyvatix.ui.views.FastScroller
import ru.cyvatix.ui.views.SearchBarView
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.data.BundleSavedState

abstract class BaseSearchView<V : MvpView, P : MvpPresenter<V>>(
    context: Context,
    attrs: AttributeSet
) : MvpRelativeLayout<V, P>(context, attrs), BaseProfileViewCallbacks {

    /**
     * Assigned only in setUpTabletToolbar, on tablets; onViewDetached reads it under the same
     * tablet check, so it expects an earlier attach.
     */
    lateinit var customView: SearchBarView

    abstract fun recyclerView(): RecyclerView
    abstract fun setUpAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder>
    abstract fun fastScroller(): FastScroller

    /**
     * Order matters: setUpRecyclerView installs the adapter and a plain layout manager, and
     * setUpFastScroller then replaces that layout manager with its own.
     */
    override fun onFinishInflate() {
        super.onFinishInflate()
        setUpRecyclerView()
        setUpFastScroller()
    }

    fun setUpFastScroller() {
        // Visibility is decided after each layout pass. An empty list (NO_POSITION) hides the
        // scroller. When the top item is on screen, the scroller shows only if there are more
        // items than fit: for example, 30 items with positions 0–9 visible gives 10 visible items,
        // so it shows. Any other first position leaves visibility unchanged.
        recyclerView().layoutManager = object : LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false) {
            override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State?) {
                super.onLayoutChildren(recycler, state)
                val firstVisibleItem = findFirstVisibleItemPosition()
                // The fast scroller is only shown when the list does not fit on screen
                when (firstVisibleItem) {
                    RecyclerView.NO_POSITION -> fastScroller().visibility = View.GONE
                    0 -> {
                        val visibleItems = findLastVisibleItemPosition() - firstVisibleItem + 1
                        // A null adapter counts as zero items, so the scroller stays hidden.
                        fastScroller().visibility = if ((recyclerView().adapter?.itemCount ?: 0) > visibleItems) {
                            View.VISIBLE
                        } else {
                            View.GONE
                        }
                    }
                }
            }
        }
        // Returning false never intercepts, so touches still reach the list and only hide the
        // keyboard; setUpRecyclerView adds a second listener doing the same.
        recyclerView().addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                removeFocus()
                return false
            }
        })

        fastScroller().setRecyclerView(recyclerView())
        fastScroller().setViewsToUse(R.layout.recycler_view_fast_scroller, R.id.fastscroller_bubble,
                R.id.fastscroller_handle)
    }

    fun setUpRecyclerView() {
        recyclerView().setHasFixedSize(false)
        recyclerView().layoutManager = LinearLayoutManager(context)
        recyclerView().addOnItemTouchListener(object : RecyclerView.OnItemTouchListener {
            override fun onTouchEvent(rv: RecyclerView, e: MotionEvent) {
            }

            override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                removeFocus()
                return false
            }

            override fun onRequestDisallowInterceptTouchEvent(disallowIntercept: Boolean) {
            }
        })
        recyclerView().adapter = setUpAdapter()
    }

    override fun onViewAttached(profileFragment: ProfileFragment) {
        if (AndroidUtils.isTablet(context)) {
            setUpTabletToolbar(profileFragment)
        }
    }

    override fun onViewDetached(profileFragment: ProfileFragment) {
        if (AndroidUtils.isTablet(context)) {
            profileFragment.removeTabletCustomView(customView)
        }
    }

    /**
     * Wraps the state from the parent layout's onSaveInstanceState in a BundleSavedState; this
     * class does not override onSaveInstanceState itself.
     */
    fun bundleSavedState(): BundleSavedState = BundleSavedState(super.onSaveInstanceState())

    private fun setUpTabletToolbar(fragment: ProfileFragment) {
        // Inflated with no parent, so MATCH_PARENT params are passed explicitly when handing the
        // view to the fragment; a new view is created on each attach.
        customView = LayoutInflater.from(context).inflate(R.layout.view_search_bar, null) as SearchBarView
        customView.setTitle(title)
        val params = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        fragment.setTabletCustomView(customView, params)
    }

    fun removeFocus() {
        // Hides the soft keyboard for this view's window; focus itself is not cleared here.
        context.hideSoftInputFromWindow(windowToken)
    }
}
