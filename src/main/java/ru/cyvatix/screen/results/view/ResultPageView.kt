/*
 * Shows one page of results in a RecyclerView whose adapter, layout manager and item animator are
 * made by setUpView when inflation finishes. setPageData fills an empty list in one step, and on
 * later calls it reports removed, inserted and changed row ranges so that the animator runs only
 * for rows past the PageData's itemsWithoutAnimation. A scroll position saved in PageData is
 * restored once with animations off, and the flag is then cleared.
 */
package ru.cyvatix.screen.results.view

import android.content.Context
import android.os.Parcelable
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ru.cyvatix.adapters.animations.CustomListItemAnimator
import ru.cyvatix.base.R
import ru.cyvatix.screen.results.adapters.ResultsAdapter
import ru.cyvatix.screen.results.viewmodel.ResultItem

class ResultPageView @JvmOverloads constructor(
		context: Context,
		attrs: AttributeSet
) : FrameLayout(context, attrs) {

	var adapter: RecyclerView.Adapter<*>?
		get() = findViewById<RecyclerView>(R.id.recyclerView).adapter
		set(value) {
			findViewById<RecyclerView>(R.id.recyclerView).adapter = value
		}

	/**
	 * Both fields stay null until setUpView runs, and calls made before that do nothing.
	 */
	private var animator: CustomListItemAnimator? = null
	private var resultsAdapter: ResultsAdapter? = null

	fun setPageData(pageData: PageData) {
		// Read before the items are replaced, so this is the old row count.
		val itemCount = adapter?.itemCount ?: 0
		if (itemCount > 0) {
			// Called only once rows already exist, so the first fill keeps the animator's
			// first-add state.
			animator?.finishFirstAdd()
		}
		val list = ArrayList<ResultItem>()
		list.addAll(pageData.items)
		// The adapter gets a fresh copy, so later changes to pageData.items do not reach it.
		resultsAdapter?.items = list
		if (itemCount == 0) {
			resultsAdapter?.notifyDataSetChanged()
		} else {
			// For example, 10 old rows with itemsWithoutAnimation of 3 report 7 rows removed from
			// position 3, the new rows after position 3 inserted, and rows 0..2 changed.
			resultsAdapter?.notifyItemRangeRemoved(pageData.itemsWithoutAnimation, itemCount - pageData.itemsWithoutAnimation)
			resultsAdapter?.notifyItemRangeInserted(pageData.itemsWithoutAnimation, list.size - pageData.itemsWithoutAnimation)
			resultsAdapter?.notifyItemRangeChanged(0, pageData.itemsWithoutAnimation)
		}
		if (pageData.hasSavedState) {
			animator?.setAnimationsEnabled(false)
			findViewById<RecyclerView>(R.id.recyclerView)?.layoutManager?.onRestoreInstanceState(pageData.savedState)
			// Cleared so that the same PageData restores the position only once.
			pageData.hasSavedState = false
		} else {
			animator?.setAnimationsEnabled(true)
		}
	}

	fun updatePageData(items: List<ResultItem>) {
		// Replaces every row with no range animation.
		resultsAdapter?.items = ArrayList(items)
		resultsAdapter?.notifyDataSetChanged()
	}

	fun notifyDataSetChanged() {
		adapter?.notifyDataSetChanged()
	}

	fun scrollToPosition(position: Int, smooth: Boolean = false) {
		if (smooth) {
			findViewById<RecyclerView>(R.id.recyclerView).smoothScrollToPosition(position)
		} else {
			findViewById<RecyclerView>(R.id.recyclerView).scrollToPosition(position)
		}
	}

	fun saveState(): Parcelable? = findViewById<RecyclerView>(R.id.recyclerView).layoutManager?.onSaveInstanceState()

	override fun canScrollVertically(direction: Int): Boolean = findViewById<RecyclerView>(R.id.recyclerView).canScrollVertically(direction)

	override fun onFinishInflate() {
		super.onFinishInflate()
		setUpView()
	}

	fun setUpView() {
		resultsAdapter = ResultsAdapter()
		animator = CustomListItemAnimator()
		val recyclerView = findViewById<RecyclerView>(R.id.recyclerView)
		recyclerView.layoutManager = LinearLayoutManager(context)
		recyclerView.itemAnimator = animator
		recyclerView.adapter = resultsAdapter
	}

	class PageData {
		val items: MutableList<ResultItem> = ArrayList()
		/**
		 * Count of leading rows reported as changed rather than removed and re-inserted.
		 */
		var itemsWithoutAnimation: Int = 0

		var savedState: Parcelable? = null
		var hasSavedState = false
	}
}
