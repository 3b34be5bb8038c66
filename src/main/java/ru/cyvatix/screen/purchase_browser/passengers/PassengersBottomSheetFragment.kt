/*
 * Hosts the passenger picker bottom sheet. onCreate builds the injection component, injects the
 * fragment and hands it the component's presenter, so createPresenter only returns that instance.
 * Once the view exists, the fragment asks the presenter to load documents and wires the picker
 * view's callback. Choosing documents stores the non-null entries through the presenter and closes
 * the sheet. The create action starts document creation, posts a NewDocumentCreateEvent on the bus
 * and closes the sheet. Loaded documents come back from the presenter through showPassengers.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import kotlinx.android.synthetic.main.passengers_data_bottom_sheet.*

import ru.cyvatix.BusProvider
import ru.cyvatix.base.R
import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.di.FragmentModule
import ru.cyvatix.otto_events.NewDocumentCreateEvent
import ru.cyvatix.ui.fragment.BaseMvpFragment
import ru.cyvatix.ui.views.PassengersBottomSheetView

class PassengersBottomSheetFragment : BaseMvpFragment<PassengersBottomSheetMvpView, PassengersBottomSheetPresenter>(), PassengersBottomSheetMvpView {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Keeps this fragment instance across configuration changes, so the presenter assigned
        // below stays with it instead of being rebuilt.
        retainInstance = true
        val component = DaggerPassengersBottomSheetComponent.builder()
                .appComponent(appComponent())
                .fragmentModule(FragmentModule(this))
                .build()
        component.inject(this)
        setPresenter(component.passengersBottomSheetPresenter())
    }

    override fun createPresenter(): PassengersBottomSheetPresenter {
        return getPresenter()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.passengers_data_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter.loadDocuments()
        passengersView.callback = object : PassengersBottomSheetView.PassengersCallback {
            override fun onDocumentsSelected(passengers: List<PersonalInfo?>) {
                presenter.documentsSelected(passengers.filterNotNull())
                closeBottomSheet()
            }

            override fun onCreateDocumentClicked() {
                presenter.createDocumentClicked()
                BusProvider.getInstance().post(NewDocumentCreateEvent())
                closeBottomSheet()
            }
        }
    }

    override fun showPassengers(items: List<PersonalInfo>) {
        passengersView?.setPassengersData(items)
    }

    fun closeBottomSheet() {
        presenter.closeBottomSheet()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
