/*
 * Shows the destinations for one country. The country code comes from the fragment arguments and
 * is passed to a presenter built by a Dagger component, and the list the presenter pushes through
 * setDirections is rendered. The instance is retained, so the component, presenter and adapter
 * survive configuration changes while the RecyclerView is rebuilt. The scroll position is saved
 * with the layout manager state and restored only after fresh items arrive.
 */
package ru.cyvatix.screen.explore.anywheresearch.directions

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import kotlinx.android.synthetic.main.fragment_anywhere_directions.*
import ru.cyvatix.base.R
import ru.cyvatix.screen.explore.anywheresearch.directions.adapter.AnywhereDirectionsAdapter
import ru.cyvatix.screen.explore.anywheresearch.directions.model.AnywhereDirectionListItem
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.utils.extentions.disappear

class AnywhereDirectionsFragment : BaseMvpFragment<AnywhereDirectionsView, AnywhereDirectionsPresenter>(),
    AnywhereDirectionsView {

    private lateinit var component: AnywhereDirectionsComponent

    /**
     * Lazy so it is built after onCreate has assigned presenter; row clicks flow into the
     * presenter's viewActions relay.
     */
    private val adapter: AnywhereDirectionsAdapter by lazy {
        AnywhereDirectionsAdapter(presenter.viewActions)
    }

    /**
     * Pending layout manager state, kept until the next setDirections call so it is applied to a
     * list that already holds its items.
     */
    private var listSavedState: Parcelable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true

        createComponent()

        presenter = component.presenter

        // A missing country code throws; create() supplies it.
        val countryCode = arguments?.getString(KEY_COUNTRY_CODE)
            ?: throw IllegalArgumentException("countryCode must be not null")
        presenter.setCountryCode(countryCode)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fragment_anywhere_directions, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        listSavedState = savedInstanceState?.getParcelable(KEY_SAVED_STATE)

        progress.disappear()

        rvDirections.layoutManager = LinearLayoutManager(context)
        rvDirections.adapter = adapter
    }

    override fun onSaveInstanceState(outState: Bundle) {
        // Safe call because the view may no longer exist when state is saved.
        val layoutManager = rvDirections?.layoutManager
        if (layoutManager != null) {
            val view = layoutManager.onSaveInstanceState()
            if (view != null) {
                outState.putParcelable(KEY_SAVED_STATE, view)
            }
        }
        super.onSaveInstanceState(outState)
    }

    /**
     * Returns the presenter taken from the component in onCreate, so onCreate must have run first.
     */
    override fun createPresenter(): AnywhereDirectionsPresenter = presenter

    override fun setDirections(directions: List<AnywhereDirectionListItem>) {
        adapter.items = directions
        adapter.notifyDataSetChanged()

        listSavedState?.let {
            rvDirections.layoutManager?.onRestoreInstanceState(it)
            // Cleared so later list updates keep the current scroll position instead of jumping
            // back.
            listSavedState = null
        }
    }

    private fun createComponent() {
        component = DaggerAnywhereDirectionsComponent.builder()
            .appComponent(appComponent())
            .build()
    }

    override fun onDestroyView() {
        // The retained adapter outlives the view, so it is detached here to stop it referencing
        // the destroyed RecyclerView.
        rvDirections.adapter = null
        super.onDestroyView()
    }

    companion object {

        private const val KEY_COUNTRY_CODE = "countryCode"
        private const val KEY_SAVED_STATE = "listSavedState"

        fun create(countryCode: String): AnywhereDirectionsFragment {
            return AnywhereDirectionsFragment().apply {
                arguments = Bundle().apply {
                    putString(KEY_COUNTRY_CODE, countryCode)
                }
            }
        }
    }
}
