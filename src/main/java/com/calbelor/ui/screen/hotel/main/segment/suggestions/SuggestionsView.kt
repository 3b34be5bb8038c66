/*
 * Shows a horizontal strip of hotel suggestions that switches between a list, a loading indicator
 * and an error panel. After inflation, onFinishInflate builds the adapter, sets up the horizontal
 * RecyclerView with a snap helper and wires the retry button. Each bindTo call first hides all
 * three states, then shows the one that matches the model. Hotel item events and the retry action
 * go into the uiActions relay. The factory replaces that relay with the caller's relay.
 */
package com.calbelor.ui.screen.hotel.main.segment.suggestions

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.calbelor.core.R
import com.calbelor.ui.screen.hotel.main.adapter.HotelScreenOffsetDecoration
import com.calbelor.ui.utils.kotlin.snapToPosition
import com.calbelor.ui.view.hotel.HotelListItemDelegate
import com.calbelor.ui.view.hotel.SimpleHotelListAdapter
import com.calbelor.ui.view.hotel.item.HotelListItemView
import com.calbelor.ui.view.recycler.ItemView
import com.calbelor.ui.view.recycler.decoration.DividerItemDecoration
import com.calbelor.utils.AndroidUtils
import com.calbelor.utils.CompositeDisposableComponent
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.ui.utils.getDrawable
import com.ixdelia.utils.MonkeySafeClickListener
import kotlinx.android.synthetic.main.hl_hotel_segment_suggestions.view.*

class SuggestionsView(
    context: Context,
    attributeSet: AttributeSet
) : LinearLayout(context, attributeSet),
    HotelScreenOffsetDecoration.HorizontalRecyclerViewSegment,
    ItemView<SuggestionsModel>,
    CompositeDisposableComponent by CompositeDisposableComponent.Impl() {

    // Assigned in onFinishInflate and skipped in edit mode, so bindTo and showSuggestions must not
    // run in a layout preview.
    lateinit var adapter: SimpleHotelListAdapter

    // Mutable so that create can swap in the caller's relay after inflation; the retry listener
    // reads this property at click time, so it emits into the swapped relay.
    var uiActions: PublishRelay<Any> = PublishRelay.create()

    // Chosen per device in onFinishInflate and reused by showSuggestions when scrolling to the
    // last opened hotel.
    lateinit var snapHelper: SnapHelper

    override fun onFinishInflate() {
        super.onFinishInflate()
        // In layout previews nothing is wired, which leaves adapter and snapHelper uninitialized.
        if (isInEditMode) {
            return
        }

        adapter = object : SimpleHotelListAdapter() {
            override fun createHotelItemDelegate(): HotelListItemDelegate = object : HotelListItemDelegate(this@SuggestionsView.uiActions) {
                // itemCount is the adapter's count when the view is created. With one hotel no
                // width is passed and the item keeps its own height. With, say, three hotels each
                // item gets the fixed list item width and height dimensions.
                override fun createView(parent: ViewGroup): HotelListItemView =
                    HotelListItemView.create(parent,
                        this@SuggestionsView.uiActions,
                        if (itemCount == 1) null else this@SuggestionsView.resources.getDimension(R.dimen.hl_hotel_segment_list_item_width).toInt())
                        .apply {
                            layoutParams = if (itemCount == 1) {
                                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, layoutParams.height)
                            } else {
                                ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, resources.getDimensionPixelSize(R.dimen.hl_hotel_segment_list_item_height))
                            }
                        }
            }
        }
        suggestionsRecyclerView.run {
            // Without an item animator, rebinding new items shows no change animations.
            itemAnimator = null
            layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
            setHasFixedSize(true)
            addItemDecoration(DividerItemDecoration(0, getDrawable(R.drawable.hl_hotel_segment_divider)))
            // On tablets LinearSnapHelper lets a fling pass several items before snapping, while
            // PagerSnapHelper on phones moves one item per fling.
            snapHelper = if (AndroidUtils.isTablet(context)) LinearSnapHelper() else PagerSnapHelper()
            snapHelper.attachToRecyclerView(suggestionsRecyclerView)
            adapter = this@SuggestionsView.adapter
        }
        // Starts with the base 16dp insets until the offset decoration supplies a real offset.
        setHorizontalOffsets(0)

        button.setOnClickListener(object : MonkeySafeClickListener() {
            override fun onSafeClick(v: View) {
                uiActions.accept(Actions.OnRetryAfterError)
            }
        })

        message.setText(R.string.hl_hotel_suggestions_error)
        button.setText(R.string.hl_dialog_repeat)
    }

    override fun setHorizontalOffsets(offset: Int) {
        // Adds the offset to a 16dp base; on a density-2 screen with offset 8 this gives 32 + 8 =
        // 40 px for both the header margins and the list padding.
        val headerPadding = AndroidUtils.dpToPx(context, 16) + offset
        (header.layoutParams as ViewGroup.MarginLayoutParams).marginStart = headerPadding
        (header.layoutParams as ViewGroup.MarginLayoutParams).marginEnd = headerPadding
        val listPadding = AndroidUtils.dpToPx(context, 16) + offset
        // Relative padding makes start and end follow the layout direction, and the top and bottom
        // padding are kept as they are.
        suggestionsRecyclerView.setPaddingRelative(
            listPadding,
            suggestionsRecyclerView.paddingTop,
            listPadding,
            suggestionsRecyclerView.paddingBottom
        )
    }

    override fun bindTo(model: SuggestionsModel) {
        // Hiding everything first leaves exactly one state visible, or none for any other model
        // type.
        hideViews()
        when (model) {
            is SuggestionsModel.SuggestionsLoaded -> showSuggestions(model)
            is SuggestionsModel.Loading -> showLoading()
            is SuggestionsModel.Error -> showError()
            else -> Unit
        }
    }

    fun showSuggestions(loaded: SuggestionsModel.SuggestionsLoaded) {
        suggestionsRecyclerView.visibility = View.VISIBLE
        adapter.bindTo(loaded.items)
        // Scroll to the last opened hotel unless it is already the first item
        loaded.items.indexOfFirst { item ->
            item.hotel.hotel.id == loaded.lastOpenedHotel
        }.takeIf { it > 0 }?.let {
            // takeIf also drops the -1 that indexOfFirst returns when the last opened hotel is not
            // in the list, so no scroll happens in that case.
            suggestionsRecyclerView.snapToPosition(it, snapHelper)
        }
    }

    fun showLoading() {
        loadingView.visibility = View.VISIBLE
    }

    fun showError() {
        errorView.visibility = View.VISIBLE
    }

    fun hideViews() {
        suggestionsRecyclerView.visibility = View.GONE
        loadingView.visibility = View.GONE
        errorView.visibility = View.GONE
    }

    // The retry button emits the only action defined here.
    sealed class Actions {
        object OnRetryAfterError : Actions()
    }

    companion object {

        /**
         * Inflates without attaching to the parent. The root of the layout must be a
         * SuggestionsView, or the cast throws.
         */
        fun create(parent: ViewGroup, uiActions: PublishRelay<Any>): SuggestionsView =
            (LayoutInflater.from(parent.context)
                .inflate(R.layout.hl_hotel_segment_suggestions, parent, false) as SuggestionsView)
                .apply { this.uiActions = uiActions }

    }
}
