/*
 * The fragment builds its component in injectDependencies, from a dependencies component fed by
 * the three global component accessors, and gives the presenter its query and submit streams. The
 * presenter answers through bindTo with three model kinds: Initial fills the field, Search fills
 * the list, and Close hides the keyboard and goes back. The Snapshot keeps the component, and
 * restoreStateFromSnapshot puts it back.
 */
package com.calbelor.ui.screen.filters.name.picker

import android.os.Bundle
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calbelor.core.R
import com.calbelor.core.filters.di.CoreFiltersComponent
import com.calbelor.sdk.di.CalbelorSdkComponent
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.filters.name.picker.adapter.HotelNameSearchAdapter
import com.calbelor.ui.utils.kotlin.hideKeyboard
import com.calbelor.ui.utils.kotlin.showKeyboard
import com.calbelor.utils.di.CoreUtilsComponent
import com.jakewharton.rxbinding3.widget.editorActions
import com.jakewharton.rxbinding3.widget.textChanges
import io.reactivex.Observable

/**
 * Picks the hotel name filter: the query lists matching hotels of the current results; submitting
 * the query or tapping a hotel sets the filter and closes the picker.
 */
class HotelNamePickerFragment :
    BaseMvpFragment<HotelNamePickerContract.View, HotelNamePickerPresenter, HotelNamePickerFragment.Snapshot>(),
    HotelNamePickerContract.View {

    private lateinit var component: HotelNamePickerComponent

    /**
     * Created with the fragment, so it outlives view recreation and is reattached in
     * onViewCreated.
     */
    private val itemsAdapter = HotelNameSearchAdapter()

    /**
     * Looked up on every access. requireView throws IllegalStateException when there is no view,
     * so only read it while the view exists.
     */
    private val queryView: EditText
        get() = requireView().findViewById(R.id.searchInputView)

    override fun getLayoutId() = R.layout.hl_fragment_hotel_name_selector

    override fun injectDependencies() {
        component = DaggerHotelNamePickerComponent.builder()
            .hotelNamePickerDependencies(
                DaggerHotelNamePickerDependenciesComponent.builder()
                    .coreUtilsApi(CoreUtilsComponent.get())
                    .coreFiltersApi(CoreFiltersComponent.get())
                    .calbelorSdkApi(CalbelorSdkComponent.get())
                    .build()
            )
            .build()
    }

    override fun createPresenter() = component.presenter()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(context)
            adapter = itemsAdapter
        }
        // Opens the keyboard straight away so the user can type without tapping the field first.
        queryView.showKeyboard()
    }

    /**
     * textChanges emits the current text on subscribe, then once per edit.
     */
    override fun queryChanges(): Observable<String> = queryView.textChanges().map { it.toString() }

    /**
     * Two submit paths end as plain strings: the IME search action submits the typed text, and a
     * tapped item submits its name. Other editor actions are not consumed.
     */
    override fun querySubmits(): Observable<String> = Observable.merge(
        queryView.editorActions { it == EditorInfo.IME_ACTION_SEARCH }.map { queryView.text.toString() },
        itemsAdapter.observeClicks().map { it.name }
    )

    override fun bindTo(viewModel: HotelNamePickerViewModel) {
        when (viewModel) {
            is HotelNamePickerViewModel.Initial -> {
                // Setting the text also fires textChanges, so the query stream receives the
                // restored query.
                queryView.setText(viewModel.query)
                queryView.setSelection(viewModel.query.length)
            }
            is HotelNamePickerViewModel.Search -> itemsAdapter.bindTo(getString(R.string.hl_hotel_name), viewModel.items)
            HotelNamePickerViewModel.Close -> {
                queryView.hideKeyboard()
                // If the fragment is detached, activity is null and nothing happens.
                activity?.onBackPressed()
            }
        }
    }

    /**
     * Only the component is saved, so a restored fragment reuses the same graph rather than wiring
     * a new one.
     */
    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: HotelNamePickerComponent)
}
