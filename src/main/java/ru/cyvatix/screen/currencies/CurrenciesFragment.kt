/*
 * Currency picker screen: a search field above a list whose items the presenter pushes through
 * displayItems. create stores a callback, and tapping a row passes the currency code to it and
 * then asks the presenter to go back. onCreate builds a Dagger component and takes the presenter
 * from it, and createPresenter returns that same instance.
 */
package ru.cyvatix.screen.currencies

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.LinearLayoutManager

import kotlinx.android.synthetic.main.fragment_currencies.*

import ru.cyvatix.base.R
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.screen.currencies.adapter.CurrenciesListAdapter
import ru.cyvatix.screen.currencies.di.CurrenciesComponent
import ru.cyvatix.screen.currencies.di.DaggerCurrenciesComponent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.LeftMarginDividerItemDecoration
import ru.cyvatix.utils.AndroidUtils

class CurrenciesFragment : BaseMvpFragment<CurrenciesMvpView, CurrenciesPresenter>(), CurrenciesMvpView {

    companion object {
        fun create(callback: (currencyCode: String) -> Unit): CurrenciesFragment {
            // The callback is held only in this field, not in arguments; retainInstance keeps the
            // instance across configuration changes.
            return CurrenciesFragment().apply { onCurrencySelect = callback }
        }
    }

    private var onCurrencySelect: ((String) -> Unit)? = null

    /**
     * The caller receives the code before goBack runs; with no callback set, a tap only navigates
     * back.
     */
    private val currenciesAdapter = CurrenciesListAdapter { currency ->
        onCurrencySelect?.invoke(currency)
        presenter.goBack()
    }

    private var component: CurrenciesComponent? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        retainInstance = true
        component = createComponent()
        presenter = component?.presenter
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the component reference is dropped; the presenter field keeps its value.
        component = null
        // Hides the keyboard that focusOnEditText may have opened.
        AndroidUtils.hideSoftKeyboard(activity)
    }

    override fun createPresenter(): CurrenciesPresenter = presenter

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_currencies, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        searchView.setHintText(getString(R.string.hint_text_currency))
        searchView.focusOnEditText()

        setUp()
    }

    override fun onBackPressed(): Boolean {
        // Focus is removed before the base class handles back.
        searchView.removeFocus()
        return super.onBackPressed()
    }

    fun createComponent(): CurrenciesComponent {
        return DaggerCurrenciesComponent.builder()
            .appComponent(appComponent())
            .fragmentModule(FragmentModule(this))
            .build()
    }

    override fun displayItems(items: List<CurrencyListItem>) {
        currenciesAdapter.setItems(items)
    }

    fun setUp() {
        rvCurrencies.apply {
            layoutManager = LinearLayoutManager(context)
            addItemDecoration(LeftMarginDividerItemDecoration(context))
            adapter = currenciesAdapter
        }
    }
}
