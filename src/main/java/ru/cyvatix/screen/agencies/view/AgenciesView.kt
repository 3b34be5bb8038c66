/*
 * Defines what the agencies screen view must support: showing either a flat agency list or
 * gate-grouped terms, reporting buy failures through toasts or a dialog, and hiding the toolbar.
 */
package ru.cyvatix.screen.agencies.view

import com.hannesdorfmann.mosby.mvp.MvpView
import ru.cyvatix.screen.agencies.model.GroupedByGateTermsViewModel
import ru.cyvatix.screen.agencies.view.adapter.simple.AgencyItemViewModel

interface AgenciesView : MvpView {
	fun setUpSimpleData(agencyItemViewModels: List<AgencyItemViewModel>)
	fun setUpGroupedByGateData(groupedByGateTermsViewModel: GroupedByGateTermsViewModel)
	fun showTicketDatePassedToast()
	fun showTicketOutdatedDialog()
	fun showNoInternetToast()
	fun showUnknownBuyError(t: Throwable)
	fun hideToolbar()
}
