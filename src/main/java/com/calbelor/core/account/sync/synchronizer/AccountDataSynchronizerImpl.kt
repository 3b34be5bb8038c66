/*
 * Keeps account settings in step between the server and local profile preferences. On start, an
 * authorized user's server settings are fetched once and written into the preferences. From then
 * on, each local change to currency, dormitory and shared-bathroom visibility, price mode or unit
 * system is mapped into a partial AccountSettings and sent to the server. The shared
 * blockActualize flag ties the two directions together: it is raised while server values are being
 * written, so those writes are filtered out rather than echoed back.
 */
package com.calbelor.core.account.sync.synchronizer

import android.annotation.SuppressLint

import com.calbelor.api.AccountApi
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.AuthState
import com.calbelor.api.model.DisplayPricesMode
import com.calbelor.core.account.sync.api.synchronizer.AccountDataSynchronizer
import com.calbelor.core.profile.preferences.ProfilePreferences
import com.ixdelia.utils.distance.UnitSystem
import com.ixdelia.utils.rx.RxSchedulers

import io.pritavia.typedvalue.TypedValue
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.rxkotlin.subscribeBy

import timber.log.Timber

import java.util.concurrent.atomic.AtomicBoolean

internal class AccountDataSynchronizerImpl(
    private val accountApi: AccountApi,
    private val profilePreferences: ProfilePreferences,
    private val rxSchedulers: RxSchedulers
) : AccountDataSynchronizer {

    // Set while settings received from the server are being applied, so they are not sent back
    private val blockActualize = AtomicBoolean(false)

    @SuppressLint("CheckResult")
    override fun startSync() {
        // The initial download happens only if the user is authorized at start, and a failure is
        // only logged. It runs on the io scheduler, independently of the upload stream below.
        if (profilePreferences.authState.get() is AuthState.Authorized) {
            synchronizeInitialAccountSettings()
                .subscribeBy(onError = Timber::e)
        }
        // Each source yields an AccountSettings with just one field set. For example, switching
        // totalPricePerNight to true sends only displayPricesMode = PER_NIGHT.
        Observable.merge(
            listOf(
                profilePreferences.currency.observeSetting { AccountSettings(currency = it) },
                profilePreferences.showDormitoryRoomsAndSharedBathrooms.observeSetting { AccountSettings(dormitoryAndSharedBathroomsEnabled = it) },
                profilePreferences.totalPricePerNight.observeSetting { AccountSettings(displayPricesMode = if (it) DisplayPricesMode.PER_NIGHT else DisplayPricesMode.PER_STAY) },
                profilePreferences.unitSystem.observeSetting {
                    AccountSettings(
                        unitSystem = if (it == UnitSystem.METRIC) {
                            com.calbelor.api.model.UnitSystem.METRIC
                        } else {
                            com.calbelor.api.model.UnitSystem.NON_METRIC
                        }
                    )
                }
            )
        ).filter {
            // Auth state is read for each emission, so changes made while logged out are dropped
            // rather than queued for later.
            profilePreferences.authState.get() is AuthState.Authorized && !blockActualize.get()
        }.flatMapCompletable { accountSettings ->
            accountApi.actualizeAccountSettings(accountSettings)
                .doOnError { Timber.e(it) }
                .onErrorComplete()
        }.subscribeOn(rxSchedulers.io())
            .subscribeBy(onError = Timber::e)
    }

    private fun synchronizeInitialAccountSettings(): Completable {
        return accountApi.accountSettings()
            .subscribeOn(rxSchedulers.io())
            .flatMapCompletable { accountSettings ->
                Completable.fromCallable { updateProfilePreferences(accountSettings) }
            }
    }

    // Emits only later changes of the value, skipping the current one
    private fun <T> TypedValue<T>.observeSetting(mapper: (T) -> AccountSettings) =
        asObservable().skip(1).distinctUntilChanged().map(mapper)

    private fun updateProfilePreferences(settings: AccountSettings) {
        // Suppression only covers emissions that reach the filter before the flag is cleared at
        // the end of this method.
        blockActualize.set(true)
        settings.currency?.let(profilePreferences.currency::set)
        settings.dormitoryAndSharedBathroomsEnabled?.let(profilePreferences.showDormitoryRoomsAndSharedBathrooms::set)
        // A server value of PER_NIGHT becomes true, and any other mode, such as PER_STAY, becomes
        // false.
        settings.displayPricesMode?.let { profilePreferences.totalPricePerNight.set(it == DisplayPricesMode.PER_NIGHT) }
        settings.unitSystem?.let {
            profilePreferences.unitSystem.set(
                if (it == com.calbelor.api.model.UnitSystem.METRIC) {
                    UnitSystem.METRIC
                } else {
                    UnitSystem.NON_METRIC
                }
            )
        }
        blockActualize.set(false)
    }
}
