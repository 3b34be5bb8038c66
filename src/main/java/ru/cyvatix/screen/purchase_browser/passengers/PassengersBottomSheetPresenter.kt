/*
 * Backs the passengers sheet. loadDocuments reads the documents on the io scheduler and delivers
 * them to the view on the main thread. After delivery it asks the router's modal bottom sheet
 * navigation to refresh its state for the current activity. Selection is forwarded to the
 * selected-passengers repository and closing to the router. Document creation starts only when an
 * activity is available. The load subscription is added to the inherited disposables.
 */
package ru.cyvatix.screen.purchase_browser.passengers

import com.ixdelia.navigation.AppRouter

import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.rxkotlin.addTo
import io.reactivex.schedulers.Schedulers

import timber.log.Timber

import ru.cyvatix.db.objects.PersonalInfo
import ru.cyvatix.mvp.util.BasePresenter
import ru.cyvatix.repositories.documents.DocumentsRepository
import ru.cyvatix.repositories.passengers.SelectedPassengersRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.screen.common.activityprovider.BaseActivityProvider
import ru.cyvatix.screen.documents.DocumentCreationActivity

class PassengersBottomSheetPresenter
constructor(val documentsRepository: DocumentsRepository,
            val profileStorage: ProfileStorage,
            val appRouter: AppRouter,
            val activityProvider: BaseActivityProvider,
            val selectedPassengersRepository: SelectedPassengersRepository)
    : BasePresenter<PassengersBottomSheetMvpView>() {

    fun loadDocuments() {
        val observable: Single<List<PersonalInfo>>

        // A guest has no user id to query, so an empty list is emitted instead, and the view and
        // sheet state are still updated.
        if (profileStorage.isLoggedIn()) {
            observable = documentsRepository.observeUserDocuments(profileStorage.userId)
        } else {
            observable = Single.just(emptyList())
        }

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    view.showPassengers(it)
                    // Without a current activity, or when the navigator chain yields null, the
                    // sheet refresh is skipped but the list is still shown.
                    val activity = activityProvider.activity
                    if (activity != null) {
                        appRouter.navigator?.modalBottomSheetNavigation?.updateBottomSheetState(activity)
                    }
                }, Timber::e)
                .addTo(disposables)
    }

    fun documentsSelected(passengers: List<PersonalInfo>) {
        selectedPassengersRepository.setPassengersSelected(passengers)
    }

    fun closeBottomSheet() {
        appRouter.closeModalBottomSheet()
    }

    fun createDocumentClicked() {
        activityProvider.activity?.let { DocumentCreationActivity.create(it) }
    }
}
