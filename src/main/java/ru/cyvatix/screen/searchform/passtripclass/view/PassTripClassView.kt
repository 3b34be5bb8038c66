/*
 * Frame layout that hosts three passenger counters, a trip-class picker and a close button, and
 * forwards each tap to PassTripClassPresenter. On construction it sets the presenter, inflates the
 * layout and wires listeners. updateView hands the presenter its data, and the presenter pushes
 * counts and trip class back through the PassTripClassMvpView methods. If the presenter is
 * attached before updateView has run, attachView reads unset lateinit fields and throws. Saved
 * state is delegated to the presenter through PassTripClassSavedState.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import com.hannesdorfmann.mosby.mvp.layout.MvpFrameLayout

import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.passtripclass.model.PassengerModel
import ru.cyvatix.screen.searchform.passtripclass.presenter.PassTripClassPresenter
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.Hacks

class PassTripClassView(context: Context) : MvpFrameLayout<PassTripClassMvpView, PassTripClassPresenter>(context),
        PassTripClassMvpView {
    
    init {
        setUp()
    }
    
    override fun createPresenter() = PassTripClassPresenter()

    fun setUp() {
        // The presenter is set before inflation, so it exists before any listener can fire.
        setPresenter(createPresenter())
        // Attaching to root puts the children directly in this layout, which is why findViewById
        // on this view finds them.
        LayoutInflater.from(context).inflate(R.layout.pass_trip_class_view, this, true)
        setUpListeners()
    }

    fun setUpListeners() {
        // Each counter's plus and minus taps go to the presenter handler for the same row.
        findViewById<PassengerCountChangeView>(R.id.countAdults).setPassCountChangeListener(object : PassengerCountChangeView.PassCountChangeListener {
            override fun onIncrementClicked() {
                presenter.onAdultsIncremented()
            }

            override fun onDecrementClicked() {
                presenter.onAdultsDecremented()
            }
        })

        findViewById<PassengerCountChangeView>(R.id.countChild).setPassCountChangeListener(object : PassengerCountChangeView.PassCountChangeListener {
            override fun onIncrementClicked() {
                presenter.onChildrenIncremented()
            }

            override fun onDecrementClicked() {
                presenter.onChildrenDecremented()
            }
        })

        findViewById<PassengerCountChangeView>(R.id.countInfants).setPassCountChangeListener(object : PassengerCountChangeView.PassCountChangeListener {
            override fun onIncrementClicked() {
                presenter.onInfantsIncremented()
            }

            override fun onDecrementClicked() {
                presenter.onInfantsDecremented()
            }
        })

        (findViewById<View>(R.id.tripClassContainer) as BaseTripClassView)
                .setOnTripClassChangedListener(object : BaseTripClassView.TripClassListener {
                    // The tripClassContainer view must implement BaseTripClassView, or the cast
                    // above throws ClassCastException.
                    override fun onTripClassSelected(tripClass: String) {
                        presenter.onTripClassChanged(tripClass)
                    }
                })

        findViewById<Button>(R.id.btnClosePassengers).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                // The close event is posted only when the double-click guard returns false.
                if (!Hacks.needToPreventDoubleClick()) {
                    presenter.onCloseButtonClicked()
                }
            }
        })
    }

    /**
     * Only feeds the presenter; nothing is drawn until the presenter is attached.
     */
    fun updateView(passengersAndTripClassModel: PassengersAndTripClassModel) {
        presenter.setUp(passengersAndTripClassModel)
    }

    /**
     * Wraps the parent's state and lets the presenter copy its trip class and passengers into it.
     */
    override fun onSaveInstanceState(): Parcelable {
        val parcelable = super.onSaveInstanceState()
        val state = PassTripClassSavedState(parcelable)
        presenter.onSaveInstanceState(state)
        return state
    }

    override fun onRestoreInstanceState(parcelable: Parcelable?) {
        // Any other parcelable goes to the parent unchanged and leaves the presenter untouched.
        if (parcelable is PassTripClassSavedState) {
            super.onRestoreInstanceState(parcelable.superState)
            presenter.onRestoreInstanceState(parcelable)
        } else {
            super.onRestoreInstanceState(parcelable)
        }
    }

    /**
     * Relies on the same BaseTripClassView cast as the listener setup.
     */
    override fun updateTripClass(tripClass: String) {
        (findViewById<View>(R.id.tripClassContainer) as BaseTripClassView).setTripClass(tripClass)
    }

    override fun showToastInfantsNumberExceeded() {
        Toasts.Search.showInfantsNumberExceeded(context)
    }

    override fun onDetachedFromWindow() {
        // The presenter is detached before the parent's own detach, with false passed as the
        // retain-instance flag.
        presenter.detachView(false)
        super.onDetachedFromWindow()
    }

    /**
     * Each model goes to the counter with the matching id, and that counter redraws its value and
     * button states.
     */
    override fun updatePassengersViewModel(adultsModel: PassengerModel, childrenModel: PassengerModel,
                                           infantsModel: PassengerModel) {
        findViewById<PassengerCountChangeView>(R.id.countAdults).updateView(adultsModel)
        findViewById<PassengerCountChangeView>(R.id.countChild).updateView(childrenModel)
        findViewById<PassengerCountChangeView>(R.id.countInfants).updateView(infantsModel)
    }
}
