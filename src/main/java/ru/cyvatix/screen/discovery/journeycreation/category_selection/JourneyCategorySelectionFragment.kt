/*
 * Hosts the category selection screen. It builds its dependency component and presenter, passes
 * the preselected category strings from its arguments to the presenter, and forwards the adapter's
 * click callbacks directly to the presenter. The presenter calls back into showProgress,
 * hideProgress, setCategories and showError. The three animation methods share one AnimatorSet and
 * cancel the running set before starting the next, so fades never overlap. The instance is
 * retained, so onCreate and its presenter outlive configuration changes, while the view and
 * adapter are rebuilt each time.
 */
package ru.cyvatix.screen.discovery.journeycreation.category_selection

import android.animation.AnimatorSet
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_travel_category_selection.*

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.fadeIn
import ru.cyvatix.utils.extentions.fadeOut

class JourneyCategorySelectionFragment : BaseMvpFragment<JourneyCategorySelectionView, JourneyCategorySelectionPresenter>(),
        JourneyCategoriesAdapter.CategoryListListener, JourneyCategorySelectionView {

    private lateinit var adapter: JourneyCategoriesAdapter
    private lateinit var component: JourneyCategorySelectionComponent
    private var animatorSet = AnimatorSet()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps the fragment, and with it the presenter and its cached categories, across
        // configuration changes. createComponent must run before the presenter is read.
        retainInstance = true
        createComponent()
        presenter = component.getJourneyCategorySelectionPresenter()
        // The list passed to create() goes to the presenter, which forwards it to the interactor.
        arguments?.getStringArrayList(SELECTED_CATEGORIES)?.let {
            presenter.selectedCategoriesIatas = it
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_travel_category_selection, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val applicationName = requireContext().run { packageManager.getApplicationLabel(applicationInfo).toString() }
        setTitle(getString(R.string.discover_categories_title, applicationName))

        // On a fresh start the list is hidden and the progress view is shown before any data
        // arrives.
        if (savedInstanceState == null) {
            rvCategories.visibility = View.GONE
            progressView.visibility = View.VISIBLE
        }

        // A new adapter is made for every new view. presenter.onViewCreated then fills it either
        // from the cache or by loading.
        adapter = JourneyCategoriesAdapter().apply {
            listener = this@JourneyCategorySelectionFragment
        }
        rvCategories.layoutManager = LinearLayoutManager(activity)
        rvCategories.adapter = adapter
        presenter.onViewCreated()
        btnSave.setOnClickListener {
            // Save reaches the presenter only when Hacks.needToPreventDoubleClick returns false.
            if (!Hacks.needToPreventDoubleClick()) {
                presenter.onSaveClicked()
            }
        }
    }

    override fun createPresenter(): JourneyCategorySelectionPresenter {
        // Returns the presenter already assigned in onCreate rather than building a new one.
        return getPresenter() as JourneyCategorySelectionPresenter
    }

    override fun onCategoryClicked(position: Int, selected: Boolean) {
        presenter.onCategoryClicked(position, selected)
    }

    override fun onAllCategoriesUnselected() {
        presenter.onAllCategoriesUnselected()
    }

    override fun showProgress() {
        // Cancelling and then replacing the set stops any fade still running from an earlier state
        // change.
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.playTogether(
                progressLayout.fadeIn(false),
                rvCategories.fadeOut(gone = false)
        )
        animatorSet.start()
    }

    override fun hideProgress() {
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.playTogether(
                progressLayout.fadeOut(gone = false),
                rvCategories.fadeIn(false)
        )
        animatorSet.start()
    }

    override fun setCategories(categories: MutableList<Category>) {
        adapter.categories = categories
    }

    /**
     * Only fades in the empty view; hideProgress, which the presenter calls first, has already
     * handled the progress layout.
     */
    override fun showError() {
        animatorSet.cancel()
        animatorSet = AnimatorSet()
        animatorSet.play(emptyView.fadeIn(false))
        animatorSet.start()
    }

    fun createComponent() {
        component = DaggerJourneyCategorySelectionComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
    }

    companion object {
        private const val SELECTED_CATEGORIES = "selected_categories"

        /**
         * Copies the list into an ArrayList because putStringArrayList needs that type.
         */
        fun create(selectedCategories: List<String>) = JourneyCategorySelectionFragment().apply {
            arguments = Bundle().also {
                it.putStringArrayList(SELECTED_CATEGORIES, ArrayList(selectedCategories))
            }
        }
    }

    override fun onDestroyView() {
        // Stops the animations before the views they target are destroyed.
        animatorSet.cancel()
        super.onDestroyView()
    }
}
