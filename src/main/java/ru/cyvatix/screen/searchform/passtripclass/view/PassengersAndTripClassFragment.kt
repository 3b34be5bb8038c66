/*
 * A fragment that builds a PassTripClassView in code and fills it from a model passed through
 * create. The model is kept only in a field, not in arguments, and retainInstance keeps this same
 * instance and its model across configuration changes.
 */
package ru.cyvatix.screen.searchform.passtripclass.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import ru.cyvatix.base.R
import ru.cyvatix.screen.searchform.rootsearchform.model.PassengersAndTripClassModel
import ru.cyvatix.ui.fragment.BaseFragment

class PassengersAndTripClassFragment : BaseFragment() {

    private var model: PassengersAndTripClassModel? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // No view is built without a context, and the model is applied only when both the view and
        // the model exist.
        val view = if (context != null) {
            val view = PassTripClassView(context as Context)
            view.id = R.id.passTripPickerId
            view
        } else {
            null
        }

        val model = this.model
        if (model != null && view != null) {
            view.updateView(model)
        }

        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        /**
         * The model is set as a field, so a fragment the system recreates without this factory has
         * a null model and shows an unfilled view.
         */
        fun create(model: PassengersAndTripClassModel): PassengersAndTripClassFragment {
            val fragment = PassengersAndTripClassFragment()
            fragment.model = model
            return fragment
        }
    }
}
