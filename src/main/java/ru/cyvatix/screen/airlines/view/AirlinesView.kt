/*
 * Search-list view that shows airlines in a RecyclerView with a divider and a fast scroller, and
 * gets its presenter from a Dagger component built during construction. The presenter pushes rows
 * through showAirlines into the adapter made in setUpAdapter, and row taps go back to the
 * presenter's onAirlineClicked. Saved state puts the base view's state inside a bundle that the
 * presenter fills and later reads back.
 */
package ru.cyvatix.screen.airlines.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.base.R
import ru.cyvatix.di.AppComponent
import ru.cyvatix.di.ViewModule
import ru.cyvatix.screen.airlines.base.BaseSearchView
import ru.cyvatix.screen.airlines.dependency.AirlinesComponent
import ru.cyvatix.screen.airlines.dependency.DaggerAirlinesComponent
import ru.cyvatix.screen.airlines.model.AirlineViewModel
import ru.cyvatix.screen.airlines.presenter.AirlinesPresenter
import ru.cyvatix.ui.views.FastScroller
import ru.cyvatix.utils.data.BundleSavedState

class AirlinesView : BaseSearchView<AirlinesMvpView, AirlinesPresenter>, AirlinesMvpView {

    /**
     * Assigned only in setUpAdapter, so calling showAirlines before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var airlinesAdapter: AirlinesAdapter

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs)

    init {
        // Runs as part of construction, so the presenter is already set when inflation finishes;
        // ViewModule receives this view instance.
        val airlinesComponent: AirlinesComponent =
            DaggerAirlinesComponent.builder().appComponent(AppComponent.get()).viewModule(ViewModule(this)).build()
        setPresenter(airlinesComponent.airlinesPresenter())
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        findViewById<TextView>(R.id.tvTitle)?.text = getTitle()

        val divider = DividerItemDecoration(context, DividerItemDecoration.VERTICAL)
        // If this resource lookup returns null, the divider keeps its default drawable.
        ContextCompat.getDrawable(context, R.drawable.divider_with_margins_bg)?.let(divider::setDrawable)
        findViewById<RecyclerView>(R.id.recyclerView).addItemDecoration(divider)
    }

    override fun recyclerView(): RecyclerView = findViewById(R.id.recyclerView)

    override fun fastScroller(): FastScroller = findViewById(R.id.fastscroller)

    /**
     * Returns the presenter injected in init instead of building a new one.
     */
    override fun createPresenter(): AirlinesPresenter {
        return getPresenter()
    }

    override fun showAirlines(airlineInfoList: List<AirlineViewModel>) {
        airlinesAdapter.setAirlines(airlineInfoList)
    }

    override fun setUpAdapter(): RecyclerView.Adapter<out RecyclerView.ViewHolder> {
        // Keeps a typed reference to the adapter so showAirlines can hand it new lists, and
        // forwards each clicked item to the presenter.
        return AirlinesAdapter { presenter.onAirlineClicked(it) }.also {
            airlinesAdapter = it
        }
    }

    override fun saveState(): Parcelable {
        // The base view's bundle state is passed to the presenter, and whatever Parcelable it
        // returns is what gets saved.
        return presenter.saveState(super.bundleSavedState())
    }

    override fun restoreState(parcelable: Parcelable?) {
        // Any state that is not a BundleSavedState, including null, goes straight to the default
        // restore and leaves the presenter untouched.
        val bundleSavedState = parcelable as? BundleSavedState
            ?: return super.onRestoreInstanceState(parcelable)

        // Base state is restored first, then the presenter reads its own part of the same bundle.
        super.onRestoreInstanceState(bundleSavedState.superState)
        presenter.restoreState(bundleSavedState)
    }

    override fun getTitle(): String = resources.getString(R.string.ab_title_airlines)

    override fun getLandscapeMenuItemId(): Int {
        return R.id.btnInformation
    }

    override fun onDetachedFromWindow() {
        removeFocus()
        super.onDetachedFromWindow()
    }

    companion object {
        @Keep
        @JvmStatic
        fun create(parent: ViewGroup): AirlinesView {
            val inflater = parent.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            // Not attached to parent, so the caller must add the view; the cast throws
            // ClassCastException unless the layout's root is an AirlinesView.
            return inflater.inflate(
                R.layout.airlines_view_layout,
                parent, false
            ) as AirlinesView
        }
    }
}
