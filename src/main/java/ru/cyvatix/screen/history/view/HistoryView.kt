/*
 * Hosts the history list as a Mosby MVP layout. The constructor inflates the layout, attaches the
 * adapter, and then builds the dependency component that supplies the presenter. Data and removals
 * from the presenter go through the adapter. After each change, either the list or the empty view
 * is crossfaded in, depending on whether the adapter is empty. Selections of outdated items are
 * passed on to an optional callback.
 */
package ru.cyvatix.screen.history.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.recyclerview.widget.LinearLayoutManager

import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout

import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.history.SizeChangedRecyclerView
import ru.cyvatix.screen.history.dependencies.DaggerHistoryViewComponent
import ru.cyvatix.screen.history.dependencies.HistoryViewComponent
import ru.cyvatix.screen.history.model.HistoryViewModel
import ru.cyvatix.screen.history.presenter.HistoryPresenter
import ru.cyvatix.screen.history.view.list.HistoryAdapter
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AnimationUtils

class HistoryView(context: Context,
                  attrs: AttributeSet? = null)
    : MvpFrameLayout<HistoryMvpView, HistoryPresenter>(context, attrs), HistoryMvpView {

    interface Callback {
        fun onOutdatedHistoryItemSelected(position: Int)
    }

    private lateinit var component: HistoryViewComponent
    /**
     * Optional receiver for selections of outdated items; when it is null, those selections are
     * dropped.
     */
    var callback: Callback? = null

    private val adapter = HistoryAdapter()

    private val recyclerView: SizeChangedRecyclerView get() = findViewById(R.id.recyclerView)
    private val emptyView: HistoryEmptyView get() = findViewById(R.id.emptyView)

    init {
        setUp()
    }

    fun setUp() {
        // Inflation must come first, because setUpViews finds the recycler view among the inflated
        // children.
        LayoutInflater.from(context).inflate(R.layout.history_view, this, true)
        setUpViews()
        setUpComponent()
    }

    fun setUpComponent() {
        component = DaggerHistoryViewComponent.builder()
                .appComponent(AppComponent.get())
                .viewModule(ViewModule(this))
                .build()
        presenter = component.historyPresenter
    }

    fun setUpViews() {
        recyclerView.apply {
            adapter = this@HistoryView.adapter
            layoutManager = LinearLayoutManager(this@HistoryView.context)
        }
    }

    /**
     * Picks the empty view when the adapter holds no items and the list otherwise, and crossfades
     * between the two.
     */
    fun showEmptyViewIfNeeded() {
        if (adapter.isEmpty()) {
            AnimationUtils.crossfadeViews(recyclerView, emptyView)
        } else {
            AnimationUtils.crossfadeViews(emptyView, recyclerView)
        }
    }

    override fun showHistoryRemoveError() {
        Toasts.showRemoveHistoryError(context)
    }

    /**
     * Returns the presenter that setUpComponent already set during construction, rather than
     * creating a new one.
     */
    override fun createPresenter(): HistoryPresenter {
        return presenter
    }

    override fun setData(historyViewModel: HistoryViewModel) {
        adapter.setData(historyViewModel)
        // setData replaces the whole adapter content, so a full-change notification follows;
        // removeHistoryItem sends no notification from here.
        adapter.notifyDataSetChanged()
        showEmptyViewIfNeeded()
    }

    override fun removeHistoryItem(historyViewModel: HistoryViewModel, position: Int) {
        adapter.removeItem(historyViewModel, position)
        showEmptyViewIfNeeded()
    }

    override fun showNoInternetMessage() {
        Toasts.showNoInternet(context)
    }

    /**
     * Does not force the empty view to appear: it checks the adapter again and shows whichever
     * view fits the current contents.
     */
    override fun showEmptyView() {
        showEmptyViewIfNeeded()
    }

    override fun onOutdatedItemSelected(position: Int) {
        callback?.onOutdatedHistoryItemSelected(position)
    }
}
