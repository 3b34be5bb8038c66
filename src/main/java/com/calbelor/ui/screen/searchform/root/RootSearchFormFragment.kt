package com.calbelor.ui.screen.searchform.root

import android.os.Bundle
import android.view.View
import com.calbelor.core.R
import com.calbelor.dependencies.searchFormFeatureDependencies
import com.calbelor.sdk.model.SearchParams
import com.calbelor.ui.fragment.BaseMvpFragment
import com.calbelor.ui.screen.searchform.nested.SearchFormFragment
import com.jakewharton.rxrelay2.PublishRelay
import io.reactivex.Observable

/**
 * Root of the hotels tab. It holds the search form as a child; the form starts from the saved
 * search params (no explicit params), so every change it makes is saved.
 */
class RootSearchFormFragment :
    BaseMvpFragment<RootSearchFormMvpView, RootSearchFormPresenter, RootSearchFormFragment.Snapshot>(),
    RootSearchFormMvpView {

    private lateinit var component: RootSearchFormFeatureComponent

    private val viewActions = PublishRelay.create<RootSearchFormMvpView.ViewAction>()

    override fun getLayoutId() = R.layout.hl_fragment_root_search_form

    override fun createPresenter() = component.presenter()

    override fun hasSupportActionBar() = false

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewActions.accept(RootSearchFormMvpView.ViewAction.ViewCreated)
    }

    /**
     * The form is added once, when the saved params first arrive; later params reach it through
     * the saved preferences it observes itself.
     */
    override fun bindTo(searchParams: SearchParams) {
        if (childFragmentManager.findFragmentById(R.id.search_form_content) == null) {
            childFragmentManager.beginTransaction()
                .replace(R.id.search_form_content, SearchFormFragment.create(searchFormFeatureDependencies(null)))
                .commitNow()
        }
    }

    override fun observeViewActions(): Observable<RootSearchFormMvpView.ViewAction> = viewActions

    override fun takeSnapshot() = Snapshot(component)

    override fun restoreStateFromSnapshot(snapshot: Snapshot) {
        component = snapshot.component
    }

    data class Snapshot(val component: RootSearchFormFeatureComponent)

    companion object {
        fun create(dependencies: RootSearchFormFeatureDependencies): RootSearchFormFragment {
            return RootSearchFormFragment().apply {
                component = DaggerRootSearchFormFeatureComponent.builder()
                    .rootSearchFormFeatureDependencies(dependencies)
                    .build()
            }
        }
    }
}
