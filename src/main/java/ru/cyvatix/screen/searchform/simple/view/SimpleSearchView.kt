/*
 * Hosts the simple search form as a Mosby MVP frame layout. It inflates the places, dates,
 * passengers and search-button children, relays their taps to one SimpleSearchViewListener, and
 * draws the state that SimpleSearchFormPresenter pushes to it. The presenter comes from the
 * injected SearchFormViewComponent and is told when this view leaves the window. Passenger taps
 * skip the listener and go to the constructor lambda. The child callbacks read the lateinit
 * listener only when a tap happens, so setSimpleSearchViewListener may run after setup but must
 * run before the first tap.
 */
package ru.cyvatix.screen.searchform.simple.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.Toast
import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout
import kotlinx.android.synthetic.main.simple_search_view.view.*
import ru.cyvatix.api.places.entity.PlaceAutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.repositories.searching.models.simple.SimpleSearchFormViewModel
import ru.cyvatix.screen.searchform.rootsearchform.BaseSearchViewListener
import ru.cyvatix.screen.searchform.rootsearchform.di.SearchFormViewComponent
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchDateViewContainer
import ru.cyvatix.screen.searchform.rootsearchform.view.SearchPassengersAndTripClassView
import ru.cyvatix.screen.searchform.simple.presenter.SimpleSearchFormPresenter
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils
import ru.cyvatix.utils.Hacks

/**
 * There is only a programmatic constructor with extra arguments, so this view cannot be inflated
 * from XML and the lint warning is suppressed.
 */
@SuppressLint("ViewConstructor")
class SimpleSearchView(
    context: Context,
    private val component: SearchFormViewComponent,
    private val centerSimpleSearch: Boolean,
    private val passClickedListener: () -> Unit
) : MvpFrameLayout<SimpleSearchMvpView, SimpleSearchFormPresenter>(context), SimpleSearchMvpView {

    lateinit var listener: SimpleSearchViewListener

    init {
        setUp()
    }

    private fun setUp() {
        (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater)
                .inflate(R.layout.simple_search_view, this, true) as SimpleSearchView
        setUpLayoutGravity()
        setUpCallbacks()
    }

    private fun setUpLayoutGravity() {
        val layoutParams = mainContainer.layoutParams as FrameLayout.LayoutParams
        // The OR adds a vertical flag and keeps any horizontal gravity already set in the layout.
        layoutParams.gravity = layoutParams.gravity or getVerticalGravityForView(centerSimpleSearch)
    }

    override fun createPresenter(): SimpleSearchFormPresenter {
        return component.simpleSearchFormPresenter
    }

    /**
     * For example, centering on a tablet gives BOTTOM and on a phone gives CENTER_VERTICAL, while
     * no centering gives NO_GRAVITY (0), which leaves the gravity unchanged after the OR.
     */
    private fun getVerticalGravityForView(center: Boolean): Int {
        return if (center) {
            if (AndroidUtils.isTablet(context)) Gravity.BOTTOM else Gravity.CENTER_VERTICAL
        } else {
            Gravity.NO_GRAVITY
        }
    }

    private fun setUpCallbacks() {
        placesView.setSimpleSearchPlacesViewListener(object : SimpleSearchPlacesView.SimpleSearchPlacesViewListener {
            override fun onDepartureClicked() {
                listener.onDepartureClicked()
            }

            override fun onArrivalClicked() {
                listener.onArrivalClicked()
            }

            override fun onSwitchDirectionsClicked() {
                listener.onSwitchDirectionsClicked()
            }
        })
        // Passenger taps use the constructor lambda, not SimpleSearchViewListener.
        passengersView.setOnClickListener {
            if (!Hacks.needToPreventDoubleClick()) passClickedListener()
        }
        returnDatesLayout.listener = object : SearchDateViewContainer.ReturnSearchViewCallback {
            override fun onDepartureClicked() {
                // The date container's departure callback is reported as a direct-date tap.
                listener.onDirectDateClicked()
            }

            override fun onReturnClicked() {
                listener.onReturnDateClicked()
            }

            override fun onRemoveReturnClicked() {
                listener.onRemoveReturnClicked()
            }
        }
        setUpSearchButton()
    }

    private fun setUpSearchButton() {
        // onSearchButtonClicked is not declared in SimpleSearchViewListener, so it comes from
        // BaseSearchViewListener.
        searchButton.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) listener.onSearchButtonClicked() }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // The presenter is notified after the framework's own detach handling has run.
        presenter.onDetachedFromWindow()
    }

    override fun setSimpleSearchViewListener(listener: SimpleSearchViewListener) {
        this.listener = listener
    }

    override fun showNoInternetToast() {
        Toasts.showNoInternet(context)
    }

    override fun updateView(viewModel: SimpleSearchFormViewModel) {
        (passengersView as SearchPassengersAndTripClassView).updateView(viewModel.passengers, viewModel.tripClass)
        // returnEnabled decides whether the return slot shows a date with a remove button or the
        // disabled text.
        returnDatesLayout.updateView(viewModel.departDate,
                viewModel.returnDate, viewModel.returnEnabled)
        placesView.updateView(viewModel.departurePlace, viewModel.arrivalPlace)
    }

    override fun showErrorToast(errorMessage: String) {
        Toast.makeText(context, errorMessage, Toast.LENGTH_LONG).show()
    }

    override fun switchSimpleSearchDirections(departurePlace: PlaceAutocompleteItem, arrivalPlace: PlaceAutocompleteItem) {
        // The places already come swapped from the presenter, and the swap is animated instead of
        // redrawn at once through updateView.
        animateDirectionChange(departurePlace, arrivalPlace)
    }

    private fun animateDirectionChange(newDeparturePlace: PlaceAutocompleteItem, newArrivalPlace: PlaceAutocompleteItem) {
        placesView.animateDirectionChange(newDeparturePlace, newArrivalPlace)
    }

    /**
     * The date, place and swap callbacks are called only from the child-view callbacks wired in
     * setUpCallbacks.
     */
    interface SimpleSearchViewListener : BaseSearchViewListener {
        fun onDirectDateClicked()

        fun onReturnDateClicked()

        fun onRemoveReturnClicked()

        fun onDepartureClicked()

        fun onArrivalClicked()

        fun onSwitchDirectionsClicked()
    }
}
