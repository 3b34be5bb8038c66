/*
 * Drives the currency picker screen. On attach it loads the currency list and listens to the
 * view's actions. It combines the repository list with the stored currency preference into a
 * Content model, and binds Loading and Error states around that load. Retry reloads the list, and
 * picking an item stores its code and navigates back.
 */
package com.calbelor.feature.profile.currency

import com.calbelor.api.model.Currency
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewAction.ItemSelected
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewAction.RetryClicked
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewModel.Content
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewModel.Error
import com.calbelor.feature.profile.currency.CurrencyMvpView.ViewModel.Loading
import com.calbelor.feature.profile.currency.item.CurrencyItemModel
import com.calbelor.sdk.CurrencyRepository
import com.ixdelia.mvp.presenter.BasePresenter
import com.ixdelia.navigation.AppRouter
import com.ixdelia.utils.rx.RxSchedulers

import timber.log.Timber

class CurrencyPresenter(
    private val appRouter: AppRouter,
    private val currencyRepository: CurrencyRepository,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : BasePresenter<CurrencyMvpView>() {

    override fun attachView(view: CurrencyMvpView) {
        super.attachView(view)
        loadCurrencies()
        subscribeUntilDetach(view.observeViewActions(), ::handleViewActions, Timber::w)
    }

    private fun handleViewActions(action: CurrencyMvpView.ViewAction) = when (action) {
        is RetryClicked -> loadCurrencies()
        is ItemSelected -> handleItemSelection(action.item)
    }

    private fun loadCurrencies() {
        // The stored code is read inside map, so each emitted list is marked against the
        // preference value at that moment; work runs on the io scheduler and results arrive on ui.
        val currenciesStream = currencyRepository.observeCurrencies()
            .map { currencies ->
                toContentModel(currencies, profilePreferences.currency.get())
            }
            .subscribeOn(rxSchedulers.io())
            .observeOn(rxSchedulers.ui())
            .doOnSubscribe { view?.bindTo(Loading) }
        subscribeUntilDetach(
            observable = currenciesStream.toObservable(),
            onNext = { model -> view?.bindTo(model) },
            onError = { error ->
                Timber.w(error, "Failed to load currencies")
                view?.bindTo(Error)
            }
        )
    }

    private fun handleItemSelection(model: CurrencyItemModel) {
        profilePreferences.currency.set(model.code)
        appRouter.back()
    }

    private fun toContentModel(currencies: List<Currency>, selectedCode: String?): CurrencyMvpView.ViewModel {
        val models = currencies.map { currency ->
            currency.toItemModel(selectedCode)
        }
        // Offset is the count of popular currencies, e.g. 3 popular among 40 gives Content(40
        // models, 3).
        val offset = currencies.count { it.popular }
        return Content(models, offset)
    }

    /**
     * Only the item whose code equals the stored code is checked; a null stored code checks none.
     */
    private fun Currency.toItemModel(selectedCode: String?) = CurrencyItemModel(
        code = code,
        name = name,
        checked = code == selectedCode
    )
}
