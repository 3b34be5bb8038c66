/*
 * Assembles the subscription repositories for Dagger from services, storage, preferences and
 * statistics that the rest of the graph supplies. DirectionSubscriptionsRepository takes a
 * CommonSubscriptionsRepository, which Dagger builds through the first provider, so overriding
 * that method changes what the direction repository receives. None of the bindings is scoped, so
 * each request creates new repository objects. Every provider is open, letting a subclass replace
 * a binding. The constructor calls are positional, and two of them pass arguments in an order
 * different from the provider's parameter list.
 */
package ru.cyvatix.di

import android.app.Application
import android.content.SharedPreferences

import com.ixdelia.utils.network.ClientDeviceInfoHeaderBuilder

import dagger.Module
import dagger.Provides

import okhttp3.Interceptor

import ru.cyvatix.BusProvider
import ru.cyvatix.api.AsDns
import ru.cyvatix.api.notifications.NotificationsService
import ru.cyvatix.api.subscriptions.SubscriptionsService
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao
import ru.cyvatix.firebase.instanceid.FirebaseInstanceIdInterface
import ru.cyvatix.preferences.AppPreferences
import ru.cyvatix.preferences.DevSettings
import ru.cyvatix.repositories.currencies.CurrencyRatesRepository
import ru.cyvatix.repositories.profile.ProfileStorage
import ru.cyvatix.repositories.searching.SearchDataRepository
import ru.cyvatix.repositories.subscriptions.CommonSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.DirectionSubscriptionsRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionTasksRepository
import ru.cyvatix.repositories.subscriptions.SubscriptionsPreferences
import ru.cyvatix.repositories.subscriptions.SubscriptionsStatistics
import ru.cyvatix.repositories.subscriptions.SubscriptionsUpdateRepository
import ru.cyvatix.source.DeviceDataProvider
import ru.cyvatix.subscriptions_v3.SubscriptionsDBHandler

@Module
open class SubscriptionsModule {

    /**
     * The repository receives both the SubscriptionsDBHandler from the subscriptions_v3 package
     * and the FlexibleSubscriptionsDao from subscriptions_v5; arguments are forwarded in the same
     * order they are declared.
     */
    @Provides
    open fun provideCommonSubscriptionsRepository(
        appPreferences: AppPreferences,
        deviceDataProvider: DeviceDataProvider,
        firebaseInstanceId: FirebaseInstanceIdInterface,
        notificationsService: NotificationsService,
        profileStorage: ProfileStorage,
        searchDataRepository: SearchDataRepository,
        subscriptionsDBHandler: SubscriptionsDBHandler,
        subscriptionsPreferences: SubscriptionsPreferences,
        subscriptionsService: SubscriptionsService,
        subscriptionsStatistics: SubscriptionsStatistics,
        flexibleSubscriptionsDao: FlexibleSubscriptionsDao
    ): CommonSubscriptionsRepository {
        return CommonSubscriptionsRepository(
            appPreferences,
            deviceDataProvider,
            firebaseInstanceId,
            notificationsService,
            profileStorage,
            searchDataRepository,
            subscriptionsDBHandler,
            subscriptionsPreferences,
            subscriptionsService,
            subscriptionsStatistics,
            flexibleSubscriptionsDao
        )
    }

    /**
     * The constructor takes eventBus before app, the reverse of this method's parameter order, so
     * keep that order when editing either list.
     */
    @Provides
    open fun provideDirectionSubscriptionsRepository(
        searchDataRepository: SearchDataRepository,
        subscriptionsService: SubscriptionsService,
        deviceDataProvider: DeviceDataProvider,
        subscriptionTasksRepository: SubscriptionTasksRepository,
        subscriptionsStatistics: SubscriptionsStatistics,
        commonSubscriptionsRepository: CommonSubscriptionsRepository,
        database: SubscriptionsDBHandler,
        app: Application,
        eventBus: BusProvider
    ): DirectionSubscriptionsRepository = DirectionSubscriptionsRepository(
        searchDataRepository,
        subscriptionsService,
        deviceDataProvider,
        subscriptionTasksRepository,
        subscriptionsStatistics,
        commonSubscriptionsRepository,
        database,
        eventBus,
        app
    )

    /**
     * The constructor order is dns, application, header builder, database handler, currency rates,
     * interceptor, dev settings, shared preferences, which differs from the parameter list.
     * Interceptor and SharedPreferences are unqualified, so the graph must hold exactly one
     * unqualified binding of each.
     */
    @Provides
    open fun provideSubscriptionsUpdateRepository(
        subscriptionsDBHandler: SubscriptionsDBHandler,
        asApp: Application,
        clientDeviceInfoHeaderBuilder: ClientDeviceInfoHeaderBuilder,
        currencyRatesRepository: CurrencyRatesRepository,
        interceptor: Interceptor,
        dns: AsDns,
        devSettings: DevSettings,
        sharedPreferences: SharedPreferences
    ): SubscriptionsUpdateRepository = SubscriptionsUpdateRepository(
        dns,
        asApp,
        clientDeviceInfoHeaderBuilder,
        subscriptionsDBHandler,
        currencyRatesRepository,
        interceptor,
        devSettings,
        sharedPreferences
    )
}
