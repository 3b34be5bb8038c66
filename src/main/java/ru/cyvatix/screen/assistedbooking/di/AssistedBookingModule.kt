package ru.cyvatix.screen.assistedbooking.di

import android.app.Application
import android.content.SharedPreferences
import ru.cyvatix.api.assistedbooking.AssistedBookingService
import ru.cyvatix.api.assistedbooking.aeroflot.AeroflotService
import ru.cyvatix.api.assistedbooking.kiwi.KiwiService
import ru.cyvatix.core.identification.UserIdentificationPrefs
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.repositories.assistedbooking.AeroflotAssistedBookingRepository
import ru.cyvatix.repositories.assistedbooking.AssistedBookingRepository
import ru.cyvatix.repositories.assistedbooking.KiwiAssistedBookingRepository
import ru.cyvatix.repositories.assistedbooking.NativeAssistedType
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.screen.assistedbooking.payment.PaymentInteractor
import ru.cyvatix.source.DeviceDataProvider

/**
 * Binds the booking flow's repository and payment to the agency it books with.
 */
class AssistedBookingModule(private val type: NativeAssistedType) {

    fun provideAssistedBookingRepository(
        application: Application,
        appPreferences: AppPreferences,
        assistedBookingService: AssistedBookingService,
        deviceDataProvider: DeviceDataProvider,
        profileStorage: ProfileStorage,
        sharedPreferences: SharedPreferences,
        userIdentificationPrefs: UserIdentificationPrefs
    ): AssistedBookingRepository = when (type) {
        NativeAssistedType.Aeroflot -> AeroflotAssistedBookingRepository(
            appPreferences, assistedBookingService, profileStorage, userIdentificationPrefs, sharedPreferences
        )
        NativeAssistedType.Kiwi -> KiwiAssistedBookingRepository(
            application, appPreferences, assistedBookingService, deviceDataProvider, userIdentificationPrefs, sharedPreferences
        )
    }

    fun providePaymentInteractor(
        assistedBookingService: AssistedBookingService,
        aeroflotService: AeroflotService,
        kiwiService: KiwiService,
        sharedPreferences: SharedPreferences,
        assistedBookingRepository: AssistedBookingRepository,
        searchDataRepository: SearchDataRepository
    ): PaymentInteractor = PaymentInteractor(
        type, assistedBookingService, aeroflotService, kiwiService, sharedPreferences, assistedBookingRepository, searchDataRepository
    )
}
