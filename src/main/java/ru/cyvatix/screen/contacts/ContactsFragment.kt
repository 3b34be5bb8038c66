/*
 * Shows and edits the user's email and phone. On view creation it fills the contacts view from
 * locally stored settings, then asks the server for user settings, writes them into the settings
 * repository and fills the view again. Saving compares the filled data with the snapshot from the
 * last fill and sends only changed contacts, locally first and then to the server without waiting,
 * before leaving the screen. Server sync subscriptions are held in a CompositeDisposable that is
 * cleared when the view is destroyed.
 */
package ru.cyvatix.screen.contacts

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import kotlinx.android.synthetic.main.fragment_contacts.*

import ru.cyvatix.base.R
import ru.cyvatix.repositories.profile.ProfileRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.settings.SettingsRepository
import ru.cyvatix.screen.assistedbooking.firststep.contacts.ContactsViewModel
import ru.cyvatix.screen.profile.interactor.ProfileInteractor
import ru.cyvatix.ui.fragment.BaseFragment
import ru.cyvatix.utils.Hacks
import ru.cyvatix.utils.extentions.clearFocusHack

import timber.log.Timber

class ContactsFragment : BaseFragment() {

    @Inject lateinit var profileStorage: ProfileStorage
    @Inject lateinit var profileRepository: ProfileRepository
    @Inject lateinit var settingsRepository: SettingsRepository
    @Inject lateinit var profileInteractor: ProfileInteractor

    private val compositeDisposable = CompositeDisposable()
    /**
     * Snapshot of the values last shown, set by updateContactsData; onViewCreated fills it before
     * the save button can be clicked.
     */
    private lateinit var initialContactsData: ContactsViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        appComponent().inject(this)
        // Keeps this instance, with its injected fields and snapshot, across configuration
        // changes.
        retainInstance = true
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_contacts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        vContacts.setUpForSettings()
        vContacts.setCanBeEmpty(true)

        setTitle(profileStorage.profile.name)
        btnSave.setOnClickListener { if (!Hacks.needToPreventDoubleClick()) onSaveContactsClicked() }
        updateContactsData()
        syncContactsWithServer()
    }

    override fun onDestroyView() {
        view?.clearFocusHack()
        // Disposes a pending server sync so its success callback does not touch vContacts after
        // the view is gone.
        compositeDisposable.clear()
        super.onDestroyView()
    }

    fun onSaveContactsClicked() {
        vContacts.clearFocusHack()
        try {
            val currentContactsData = vContacts.retrieveFilledData()
            // Relies on ContactsViewModel equality, so an unchanged form skips saving but still
            // navigates back.
            if (initialContactsData != currentContactsData) {
                saveContacts(currentContactsData.email, currentContactsData.phone)
            }
            activity?.onBackPressed()
        } catch (ex: IllegalArgumentException) {
            return
        }
    }

    fun syncContactsWithServer() {
        profileRepository.requestUserSettings()
            .doOnSuccess { userSettings -> settingsRepository.updateContacts(userSettings.email, userSettings.phoneNumber) }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { updateContactsData() },
                { Timber.e(it) }
            )
            .addTo(compositeDisposable)
    }

    fun updateContactsData() {
        // Missing values become empty strings in both the view and the snapshot.
        val email = settingsRepository.getEmail().orEmpty()
        val phone = settingsRepository.getPhoneNumber().orEmpty()
        initialContactsData = ContactsViewModel(email, phone)
        vContacts.setData(initialContactsData)
    }

    @SuppressLint("CheckResult")
    fun saveContacts(email: String, phone: String) {
        settingsRepository.updateContacts(email, phone)
        // This subscription is not added to compositeDisposable, so it keeps running after the
        // view is destroyed; errors are only logged, while the local value has already been
        // changed.
        profileRepository.updateContacts(email, phone)
            .subscribeOn(Schedulers.io())
            .subscribeBy(onError = { Timber.e(it) })
    }
}
