/*
 * Shows a bottom sheet dialog that lists point-of-interest scores, driven by an MVP presenter
 * taken from a PoiScoresComponent. The component must be set by create() or restored from a
 * Snapshot before createPresenter() runs. Once the view is measured, the activity's overlay
 * persistent bottom sheet is held collapsed and cannot be hidden. bindTo from PoiScoresView fills
 * the title and a delegation adapter. The adapter's delegates send user actions back through
 * viewActions.
 */
package com.calbelor.ui.screen.hotel.map.poi

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.hannesdorfmann.adapterdelegates4.ListDelegationAdapter
import com.calbelor.core.R
import com.calbelor.ui.fragment.BaseMvpDialogFragment
import com.calbelor.ui.utils.UiMetrics
import com.calbelor.ui.utils.kotlin.afterMeasured
import com.calbelor.utils.AndroidUtils
import com.jakewharton.rxrelay2.PublishRelay
import com.ixdelia.navigation.view.PersistentBottomSheetLayout

import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

class PoiScoresBottomSheetDialogFragment :
    BaseMvpDialogFragment<PoiScoresView, PoiScoresPresenter, PoiScoresBottomSheetDialogFragment.Snapshot>(),
    PoiScoresView {

    companion object {
        /**
         * Only sets the lateinit component, so createPresenter() throws unless this factory or a
         * snapshot restore supplied it first.
         */
        fun create(component: PoiScoresComponent): PoiScoresBottomSheetDialogFragment {
            return PoiScoresBottomSheetDialogFragment().also {
                it.component = component
            }
        }
    }

    /**
     * A PublishRelay buffers nothing, so actions from rows reach only observers subscribed at that
     * moment.
     */
    override val viewActions = PublishRelay.create<Any>()
    val adapter: PoiScoresAdapter by lazy { PoiScoresAdapter() }
    lateinit var component: PoiScoresComponent

    override fun getLayoutId() = R.layout.hl_fragment_poi_scores_bottom_sheet_dialog

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        BottomSheetDialog(checkNotNull(context))

    /**
     * Peek height is 63dp plus the status bar, for example 126px at density 2 plus a 48px status
     * bar gives 174px.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Configure the persistent bottom sheet once the view has been measured
        view.afterMeasured()
            .subscribeBy(
                onError = { Timber.w(it) },
                onComplete = {
                    val overlayRoot =
                        requireActivity().findViewById<View>(R.id.overlay_persistent_bottom_sheet_frame) as PersistentBottomSheetLayout
                    val sheetBehavior = BottomSheetBehavior.from(overlayRoot)
                    sheetBehavior.isHideable = false
                    sheetBehavior.peekHeight =
                        AndroidUtils.dpToPx(view.context, 63) + UiMetrics.from(view).statusBarHeight
                    sheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
                }
            )
            .keepUntilDestroy()
        // Attached right away, while the sheet setup above waits until measurement completes.
        requireView()
            .findViewById<RecyclerView>(R.id.recyclerView)
            .adapter = adapter
    }

    override fun createPresenter(): PoiScoresPresenter = component.presenter()

    /**
     * locationsCounter picks the plural form and is also the number formatted into the title.
     */
    override fun bindTo(items: List<Any>, locationsCounter: Int) {
        requireView()
            .findViewById<TextView>(R.id.titleTextView)
            .text = resources.getQuantityString(
            R.plurals.hl_nearby_locations_count,
            locationsCounter,
            locationsCounter
        )
        adapter.items = items
        // Without a diff, every visible row is rebound after each call.
        adapter.notifyDataSetChanged()
    }

    override fun collapse() {
        // Uses the same overlay sheet as onViewCreated, and the cast throws if the activity lacks
        // that view.
        val overlayRoot = requireActivity()
            .findViewById<View>(R.id.overlay_persistent_bottom_sheet_frame) as FrameLayout
        BottomSheetBehavior.from(overlayRoot).state = BottomSheetBehavior.STATE_COLLAPSED
    }

    override fun takeSnapshot(): Snapshot {
        return Snapshot(component)
    }

    /**
     * Restoring the component lets a recreated fragment build its presenter again.
     */
    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    /**
     * Inner, so the delegates can share the fragment's viewActions relay.
     */
    inner class PoiScoresAdapter : ListDelegationAdapter<List<Any>>() {
        init {
            delegatesManager.apply {
                addDelegate(PoiScoresDelegates.HeaderDelegate())
                addDelegate(PoiScoresDelegates.PoiScoreDelegate())
                addDelegate(PoiScoresDelegates.DistancePoiDelegate(viewActions))
                addDelegate(
                    PoiScoresDelegates.ShowMoreFooterDelegate {
                        viewActions.accept(PoiScoresView.Action.OnToggleExpandClick(it))
                    }
                )
            }
        }
    }

    class Snapshot(
        val component: PoiScoresComponent,
    )
}
