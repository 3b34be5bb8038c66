/*
 * Shows a list of countries and reports the one the user taps through the callback given to
 * create. After injection, the fragment loads the sorted countries off the main thread and hands
 * them to update. update copies them into both the countries field and the adapter. The click
 * listener uses the countries field to turn a row position into a Country, calls the callback, and
 * then triggers a back press on the host activity.
 */
package ru.cyvatix.screen.documents.countrypicker

import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_country_picker.*

import ru.cyvatix.base.R
import ru.cyvatix.repositories.countries.CountriesRepository
import ru.cyvatix.repositories.countries.Country
import ru.cyvatix.ui.fragment.BaseFragment

import timber.log.Timber

class CountryPickerFragment : BaseFragment() {

    companion object {
        /**
         * The callback lives in a field, not in the arguments Bundle; retainInstance keeps this
         * instance, and with it the callback, across configuration changes.
         */
        fun create(onCountrySelected: (Country) -> Unit): CountryPickerFragment {
            return CountryPickerFragment().apply {
                this.onCountrySelected = onCountrySelected
            }
        }
    }

    @Inject lateinit var countriesRepository: CountriesRepository

    var onCountrySelected: (Country) -> Unit = {}

    /**
     * getOrNull ignores positions outside the list, so taps made before the data arrives do
     * nothing.
     */
    private val adapter = DocumentCountriesAdapter().apply {
        listener = {
            countries.getOrNull(it)?.let { country ->
                onCountrySelected(country)
                baseActivity.onBackPressed()
            }
        }
    }

    private var countries = emptyList<Country>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        appComponent().inject(this)
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_country_picker, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        rvCountries.layoutManager = LinearLayoutManager(context)
        rvCountries.adapter = adapter
        rvCountries.addItemDecoration(object : RecyclerView.ItemDecoration() {
            override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                val pos = parent.getChildAdapterPosition(view)
                // Converts 16 dp to pixels; for example, a density of 2.0 gives a 32 px top gap
                // above adapter positions 0 and 4 only.
                if (pos == 0 || pos == 4) outRect.top = (16f * resources.displayMetrics.density).toInt()
            }
        })

        loadCountries()
    }

    /**
     * The data is loaded on the io scheduler and update runs on the main thread; an error is only
     * logged, and the current list stays as it was.
     */
    fun loadCountries() {
        countriesRepository.loadSortedCountries()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(::update, { Timber.e(it) })
    }

    /**
     * Replaces the whole list and redraws every row.
     */
    fun update(countries: List<Country>) {
        this.countries = countries
        adapter.items = countries
        adapter.notifyDataSetChanged()
    }
}
