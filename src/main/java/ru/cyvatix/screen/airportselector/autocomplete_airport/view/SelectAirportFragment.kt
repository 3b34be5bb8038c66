/*
 * Fragment for an autocomplete picker that lists airports, cities or countries. In onCreate it
 * builds the presenter through Dagger and then reads the picker type, search types and request
 * code from the arguments that newInstance packs. In onViewCreated it picks the tablet or phone
 * header view, sets its hint and, on tablets, its title, then wires the result list. The presenter
 * then sends lists back through the two update methods. The soft keyboard is hidden on pause, on
 * view teardown and on destroy.
 */
package ru.cyvatix.screen.airportselector.autocomplete_airport.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.WindowManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.select_airport_fragment.*
import ru.cyvatix.api.places.entity.AutocompleteItem
import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.airportselector.autocomplete_airport.dependency.DaggerSelectAirportComponent
import ru.cyvatix.screen.airportselector.autocomplete_airport.presenter.SelectAirportPresenter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.SelectAirportAdapter
import ru.cyvatix.screen.airportselector.autocomplete_airport.view.adapter.ZoneDecorator
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.toast.Toasts
import ru.cyvatix.utils.AndroidUtils

class SelectAirportFragment : BaseMvpFragment<SelectAirportMvpView, SelectAirportPresenter>(), SelectAirportMvpView{
    /**
     * Holds PICKER_TYPE_ORIGIN or PICKER_TYPE_DESTINATION when arguments supply one; stays 0 when
     * they don't, which chooseTitle and createPlacesTypesString treat as their fallback case.
     */
    private var pickerType: Int = 0
    private lateinit var autocompleteView: AutocompleteView

    private lateinit var selectAirportAdapter: SelectAirportAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A retained instance keeps the injected presenter and pickerType across configuration
        // changes, because onCreate is not called again for it.
        retainInstance = true
        // ADJUST_NOTHING stops the window from resizing or panning when the soft keyboard opens.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_NOTHING)

        // Injection has to come first because loadArgs writes into the presenter.
        inject()
        loadArgs()
    }

    fun inject() {
        DaggerSelectAirportComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
                .apply {
                    // The presenter is taken from the built component; createPresenter later hands
                    // this same instance back.
                    presenter = selectAirportPresenter
                }
    }

    override fun createPresenter() = presenter

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? = inflater.inflate(R.layout.select_airport_fragment, group, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Only the tablet header gets a background keyed by picker type and a screen title; the
        // phone view only gets a hint.
        if (isTablet) {
            autocompleteView = view.findViewById(R.id.select_airport_tablet_header)
            autocompleteView.initBackground(pickerType)
            setTitle(chooseTitle())
        } else {
            autocompleteView = view.findViewById(R.id.autocompletePhoneView)
        }

        autocompleteView.setHintText(makeHintText())

        setUpViews(view)
    }

    /**
     * Maps 302 to the origin string and 301 to the destination string; any other value, including
     * the default 0, gives the price-map city string.
     */
    private fun chooseTitle(): String {
        return when(pickerType){
            PICKER_TYPE_ORIGIN -> getString(R.string.hint_text_origin)
            PICKER_TYPE_DESTINATION -> getString(R.string.hint_text_destination)
            else -> getString(R.string.hint_text_price_map_city)
        }
    }

    private fun makeHintText(): String {
        // On a tablet the hint lists the place types: for a destination picker,
        // createPlacesTypesString yields airport, city and country strings, which are formatted
        // into hint_text_tablet.
        return if (AndroidUtils.isTablet(activity)) {
            getString(R.string.hint_text_tablet, createPlacesTypesString(getString(R.string.hint_text_country_vi)))
        } else {
            chooseTitle()
        }
    }

    override fun showErrorLoadingToast(throwable: Throwable) {
        Toasts.showErrorLoading(activity, throwable)
    }

    override fun onPause() {
        hideKeyboard()
        super.onPause()
    }

    override fun onDestroyView() {
        hideKeyboard()
        super.onDestroyView()
    }

    override fun onDestroy() {
        hideKeyboard()
        super.onDestroy()
    }

    override fun hideKeyboard() {
        // Does nothing while the fragment has no activity.
        activity?.let {
            AndroidUtils.hideSoftKeyboard(it)
            autocompleteView.removeFocus()
        }
    }

    override fun updateItemsWithAnimation(autocompleteItems: List<AutocompleteItem>, animate: Boolean) =
            selectAirportAdapter.run {
                // Clears any highlight, swaps the list in (animated if asked) and scrolls to
                // position 0 so the first result shows.
                setHighlightedString("")
                swapItems(autocompleteItems, animate)
                view!!.findViewById<RecyclerView>(R.id.rvSelectedAirport).scrollToPosition(0)
            }

    override fun updateItemsWithoutAnimation(autocompleteItems: List<AutocompleteItem>, text: String) =
             selectAirportAdapter.run {
                // Replaces the items outright and redraws the whole list with the query text
                // highlighted, with no animation or scroll.
                items = autocompleteItems
                setHighlightedString(text)
                notifyDataSetChanged()
            }

    override fun onBackPressed(): Boolean {
        // An open dialog takes the back press and consumes it; only without one does the base
        // class handle it.
        if (dialogIsVisible()) {
            dismissDialog()
            return true
        }
        return super.onBackPressed()
    }

    private fun loadArgs() {
        arguments?.let {
            // getInt returns 0 when the key is absent; without any arguments at all the presenter
            // is never configured.
            pickerType = it.getInt(EXTRA_PICKER_TYPE)
            presenter.setPickerType(pickerType)
            presenter.setPlacesType(it.getStringArray(EXTRA_SEARCH_TYPES))
            presenter.requestCode = it.getString(EXTRA_REQUEST_CODE)
        }
    }

    private fun createPlacesTypesString(countryString: String): String {
        // Origin gives two types, destination three, and anything else only city.
        val logicTypes = when (pickerType) {
            PICKER_TYPE_ORIGIN -> listOf(TYPE_AIRPORT, TYPE_LOCATION)
            PICKER_TYPE_DESTINATION -> listOf(TYPE_AIRPORT, TYPE_LOCATION, TYPE_COUNTRY)
            else -> listOf(TYPE_LOCATION)
        }

        val stringBuilder = StringBuilder()
        val types = ArrayList<Any>(logicTypes.size)

        // Turns each type key into display text; the country entry uses the string passed in by
        // the caller.
        logicTypes.mapTo(types) {
            when (it) {
                TYPE_COUNTRY -> countryString
                TYPE_LOCATION -> getString(R.string.hint_text_city)
                else -> getString(R.string.hint_text_airport)
            }
        }

        // Joins with commas except before the last item, which gets " or_separator ": three items
        // give "A, B or C", two give "A or B", one gives just "A".
        types.forEachIndexed { index, o ->
            stringBuilder.append(o)
            if (index != types.size - 1) {
                if (index == types.size - 2) {
                    stringBuilder.append(" ")
                            .append(getString(R.string.or_separator))
                            .append(" ")
                } else {
                    stringBuilder.append(getString(R.string.symbol_comma))
                            .append(" ")
                }
            }
        }

        return stringBuilder.toString()
    }

    private fun setUpViews(view: View) {
        rvSelectedAirport.run {
            setHasFixedSize(false)
            activity?.let {
                addItemDecoration(ZoneDecorator(it))
            }
            layoutManager = LinearLayoutManager(context)
            // Any touch on the list takes focus off the input field.
            setOnTouchListener(
                    object : View.OnTouchListener {
                        override fun onTouch(view: View, event: MotionEvent): Boolean {
                            autocompleteView.removeFocus()
                            // Returning false lets the RecyclerView still handle the touch, so
                            // scrolling keeps working.
                            return false
                        }
                    })
        }

        view.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                // The listener removes itself on its first call, so focus is requested just once,
                // after the first layout.
                view.viewTreeObserver.removeOnGlobalLayoutListener(this)
                autocompleteView.focusOnEditText()
            }
        })

        createRecyclerViewAdapter()
    }

    private fun createRecyclerViewAdapter() {
        // The presenter must also implement the adapter Callback; otherwise this cast throws
        // ClassCastException.
        selectAirportAdapter = SelectAirportAdapter(presenter as SelectAirportAdapter.Callback)
        view!!.findViewById<RecyclerView>(R.id.rvSelectedAirport)
                .adapter = selectAirportAdapter
    }

    companion object {
        /**
         * Picker type codes passed to newInstance and read back in loadArgs.
         */
        private const val PICKER_TYPE_DESTINATION = 301
        private const val PICKER_TYPE_ORIGIN = 302

        private const val EXTRA_PICKER_TYPE = "extra_picker_type"
        private const val EXTRA_REQUEST_CODE = "extra_request_code"
        private const val EXTRA_SEARCH_TYPES = "extra_search_types"

        private const val TYPE_AIRPORT = "airport"
        private const val TYPE_LOCATION = "city"
        private const val TYPE_COUNTRY = "country"

        /**
         * Packs the arguments that loadArgs reads in onCreate; requestCode may be null.
         */
        fun newInstance(type: Int, searchTypes: Array<String>, requestCode: String?): SelectAirportFragment {
            val fragmentArgs = Bundle().apply {
                putInt(EXTRA_PICKER_TYPE, type)
                putString(EXTRA_REQUEST_CODE, requestCode)
                putStringArray(EXTRA_SEARCH_TYPES, searchTypes)
            }

            return SelectAirportFragment().apply {
                arguments = fragmentArgs
            }
        }
    }

}
