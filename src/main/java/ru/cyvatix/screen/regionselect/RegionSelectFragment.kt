/*
 * Shows a searchable list of countries built from the JVM's available locales and hands the chosen
 * Locale back. create stores the callback, onViewCreated fills the list unfiltered and rebuilds it
 * on every search text change, and a row tap runs the callback before triggering the activity's
 * back handling.
 */
package ru.cyvatix.screen.regionselect

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import io.reactivex.disposables.Disposable
import java.util.Locale
import kotlinx.android.synthetic.main.fragment_region_select.*
import ru.cyvatix.base.R
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.ui.views.LeftMarginDividerItemDecoration
import ru.cyvatix.utils.AndroidUtils

class RegionSelectFragment : BaseFragment() {

    /**
     * Set only through create; a no-op otherwise.
     */
    private var onLocaleSelect: (Locale) -> Unit = {}
    private val regionsAdapter: RegionsAdapter = RegionsAdapter { locale ->
        onLocaleSelect(locale)
        baseActivity.onBackPressed()
    }
    private var disposable: Disposable? = null

    override fun onDestroy() {
        disposable?.dispose()
        AndroidUtils.hideSoftKeyboard(activity)
        super.onDestroy()
    }

    /**
     * Search focus is cleared before the base class decides whether the press is consumed.
     */
    override fun onBackPressed(): Boolean {
        searchView.removeFocus()
        return super.onBackPressed()
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_region_select, group, false)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        rvItemsRecycler.apply {
            layoutManager = LinearLayoutManager(activity)
            addItemDecoration(LeftMarginDividerItemDecoration(context))
            adapter = regionsAdapter
        }

        regionsAdapter.setItems(makeLocalesList())

        searchView.apply {
            setOnSearchTextChanged { searchText ->
                regionsAdapter.setItems(makeLocalesList(searchText))
            }
            val title = resources.getString(R.string.country_dialog_title)
            hintText = title
            focusOnEditText()
        }
    }

    /**
     * Keeps the first locale found for each country code and sorts by country name in the default
     * locale; with searchText "ru", Russia matches by name and code, Peru by name only.
     */
    fun makeLocalesList(searchText: String = ""): List<Locale> =
        Locale.getAvailableLocales()
            .asSequence()
            .filter { locale -> hasValidCountry(locale) }
            .filter { locale -> matchName(locale, searchText) }
            .distinctBy { it.country }
            .sortedBy { it.displayCountry }
            .toList()

    /**
     * Drops numeric region codes and countries the platform cannot name, since displayCountry
     * falls back to the code itself when no name is known.
     */
    fun hasValidCountry(locale: Locale): Boolean {
        val country = locale.country
        return !country.isNullOrBlank()
            && !TextUtils.isDigitsOnly(country)
            && country.length <= 2
            && country != locale.displayCountry
    }

    /**
     * A blank query matches everything; otherwise a case-insensitive substring of the name or the
     * code is enough.
     */
    fun matchName(locale: Locale, name: String): Boolean =
        name.isBlank() ||
            locale.displayCountry.contains(name, true) ||
            locale.country.contains(name, true)

    override fun onDestroyView() {
        super.onDestroyView()
    }

    companion object {

        fun create(callback: (Locale) -> Unit): RegionSelectFragment =
            RegionSelectFragment().apply { onLocaleSelect = callback }

    }

}
