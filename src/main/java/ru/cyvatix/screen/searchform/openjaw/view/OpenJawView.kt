/*
 * Hosts an open-jaw search form with one segment view per route leg, forwarding user clicks to an
 * external listener. The presenter comes from the DI component and pushes view models into
 * updateView. updateView reconciles the segments container with the model: it drops extra
 * children, adds missing ones with animation, then refreshes each segment, the count controls and
 * the passengers row. Saved state wraps the superclass state in OpenJawViewSavedState and passes
 * it through the presenter, and restore unwraps it the same way. The listener may be null, and
 * clicks are dropped until one is set.
 */
package ru.cyvatix.screen.searchform.openjaw.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.Toast

import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout

import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.openjaw.OpenJawSearchFormViewModel
import ru.cyvatix.screen.searchform.openjaw.presenter.OpenJawSearchFormPresenter
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchButton
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchPassengersAndTripClassView
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks

class OpenJawView constructor(
    context: Context,
    private val component: SearchFormViewComponent,
    segmentsCount: Int,
    private val passClickedListener: () -> Unit
) : MvpFrameLayout<OpenJawMvpView, OpenJawSearchFormPresenter>(context), OpenJawMvpView {

    var listener: OpenJawSearchViewListener? = null
    /**
     * Scroll offset captured when an animated insert starts; each animation callback adds its
     * value to this base.
     */
    private var scrollViewStartPosition: Int = 0

    /**
     * Runs in the constructor, so the layout is inflated and the initial empty segments exist
     * before any updateView call looks them up by id.
     */
    init {
        presenter = createPresenter()
        setUp(segmentsCount)
    }

    override fun createPresenter(): OpenJawSearchFormPresenter =
        component.openJawSearchFormPresenter

    /**
     * Trimming comes before updating because updateSegmentsView addresses children by index.
     * Example: with 4 children and 2 model segments, children 3 and 2 are removed, then 0 and 1
     * are refreshed.
     */
    override fun updateView(viewModel: OpenJawSearchFormViewModel) {
        val segmentsCount = viewModel.segments.size

        removeRedundantViews(segmentsCount)

        updateSegmentsView(segmentsCount, viewModel)

        (findViewById(R.id.segmentsCountView) as OpenJawSegmentCountView)
            .updateView(viewModel.enableAddSegmentButton, viewModel.enableRemoveSegmentButton)

        (findViewById(R.id.passengersAndTripClassView) as SearchPassengersAndTripClassView)
            .updateView(viewModel.passengers, viewModel.tripClass)
    }

    fun updateSegmentsView(
        segmentsCount: Int,
        viewModel: OpenJawSearchFormViewModel
    ) {
        // For a count of 0 this range is empty and nothing is touched.
        for (segmentNumber in 0..segmentsCount - 1) {
            var segmentView: OpenJawSegmentView
            val child = (findViewById(R.id.segmentsLayout) as OpenJawSegmentsContainer)
                .getChildAt(segmentNumber)

            // getChildAt returns null past the last child. Example: with 2 children and 3 model
            // segments, index 2 gets a new animated view.
            if (child == null) {
                segmentView = OpenJawSegmentView(context)
                addSegmentView(segmentView, segmentNumber, animate = true)
            } else {
                segmentView = child as OpenJawSegmentView
            }

            segmentView.updateView(viewModel.segments[segmentNumber])
        }
    }

    override fun showErrorToast(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun setOpenJawSearchViewListener(listener: OpenJawSearchViewListener) {
        this.listener = listener
    }

    override fun showNoInternetToast() = Toasts.showNoInternet(context)

    /**
     * The presenter receives the wrapper holding the superclass state and returns what is
     * persisted.
     */
    override fun onSaveInstanceState(): Parcelable {
        val viewSavedState = OpenJawViewSavedState(super.onSaveInstanceState())
        return presenter.onSaveInstanceState(viewSavedState)
    }

    override fun onRestoreInstanceState(state: Parcelable) {
        // States of any other type go straight to the superclass.
        when (state) {
            is OpenJawViewSavedState -> {
                super.onRestoreInstanceState(state.superState)
                presenter.onRestoreInstanceState(state)
            }
            else -> super.onRestoreInstanceState(state)
        }
    }

    /**
     * Initial segments are added without animation or scrolling.
     */
    fun createEmptySegments(segmentsCount: Int) {
        for (segmentNumber in 0..segmentsCount - 1) {
            addSegmentView(OpenJawSegmentView(context), segmentNumber, animate = false)
        }
    }

    /**
     * Inflation attaches the layout to this view, so the findViewById lookups in setUpListeners
     * and createEmptySegments only work after it.
     */
    private fun setUp(segmentsCount: Int) {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
            .inflate(R.layout.open_jaw_search_view, this, true) as OpenJawView

        setUpListeners()

        createEmptySegments(segmentsCount)
    }

    /**
     * Count-view buttons map to add/remove requests. The passengers row and search button react
     * only when Hacks.needToPreventDoubleClick returns false.
     */
    fun setUpListeners() {
        (findViewById(R.id.segmentsCountView) as OpenJawSegmentCountView)
            .setOpenJawSegmentCountViewListener(
                object : OpenJawSegmentCountView.OpenJawSegmentCountViewListener {
                    override fun onIncreaseSegmentsClicked() {
                        listener?.onAddOpenJawSegmentClicked()
                    }

                    override fun onDecreaseSegmentsClicked() {
                        listener?.onRemoveOpenJawSegmentClicked()
                    }
                })

        val searchPassView = findViewById(R.id.passengersAndTripClassView) as SearchPassengersAndTripClassView
        searchPassView.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!Hacks.needToPreventDoubleClick()) {
                    passClickedListener()
                }
            }
        })

        val searchButton = findViewById(R.id.openJawSearchButton) as SearchButton
        searchButton.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!Hacks.needToPreventDoubleClick()) {
                    listener?.onSearchButtonClicked()
                }
            }
        })
    }

    /**
     * The segment's callbacks close over segmentNumber, so the index reported to the listener is
     * fixed at the moment the view is added.
     */
    fun addSegmentView(view: OpenJawSegmentView, segmentNumber: Int, animate: Boolean) {
        view.setSegmentViewListener(object : OpenJawSegmentView.OpenJawSegmentViewListener {
            override fun onDepartureClicked() {
                listener?.onOpenJawDepartPlaceClicked(segmentNumber)
            }

            override fun onArrivalClicked() {
                listener?.onOpenJawArrivalPlaceClicked(segmentNumber)
            }

            override fun onDateClicked() {
                listener?.onOpenJawDateClicked(segmentNumber)
            }
        })

        if (animate) {
            // Example: scrollY is 120 and the animation reports 40, so the scroll view moves to
            // 160.
            scrollViewStartPosition = (findViewById(R.id.svMainContainer) as ScrollView).scrollY
            // Scrolls relative to the position saved before the animation started
            (findViewById(R.id.segmentsLayout) as OpenJawSegmentsContainer)
                .addViewWithAnimation(view, segmentNumber) {
                    val scrollView = findViewById(R.id.svMainContainer) as ScrollView
                    scrollView.scrollTo(scrollView.scrollX, scrollViewStartPosition + it)
                }
        } else {
            (findViewById(R.id.segmentsLayout) as OpenJawSegmentsContainer)
                .addView(view, segmentNumber)
        }
    }

    fun removeRedundantViews(segmentsCount: Int) {
        // Removal happens only when the model has at least one segment and fewer segments than
        // there are children. A count of 0 leaves all children in place. Children are taken from
        // the last index down to segmentsCount, and each has its listener cleared before its
        // animated removal.
        if ((findViewById(R.id.segmentsLayout) as LinearLayout).childCount > segmentsCount && segmentsCount > 0) {
            for (child in ((findViewById(R.id.segmentsLayout) as LinearLayout).childCount - 1)
                downTo segmentsCount) {
                (findViewById(R.id.segmentsLayout) as OpenJawSegmentsContainer)
                    .getChildAt(child).let {
                        (it as OpenJawSegmentView).setSegmentViewListener(null)
                    }

                (findViewById(R.id.segmentsLayout) as OpenJawSegmentsContainer)
                    .removeViewAtWithAnimation(child)
            }
        }
    }

    /**
     * Segment callbacks carry the zero-based index of the segment that was tapped.
     */
    interface OpenJawSearchViewListener {
        fun onOpenJawDepartPlaceClicked(segmentNumber: Int)
        fun onOpenJawArrivalPlaceClicked(segmentNumber: Int)
        fun onOpenJawDateClicked(segmentNumber: Int)
        fun onAddOpenJawSegmentClicked()
        fun onRemoveOpenJawSegmentClicked()
        fun onSearchButtonClicked()
    }
}
