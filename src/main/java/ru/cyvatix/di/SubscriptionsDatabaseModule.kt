/*
 * Wires the subscriptions database: an OrmLite helper qualified as "subscriptions" feeds the
 * FlexibleSubscriptionsDao provider, and the matching qualifier on both sides is what links them.
 */
package ru.cyvatix.di

import android.app.Application

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper

import dagger.Module
import dagger.Provides
import javax.inject.Named

import ru.cyvatix.db.subscriptions_v5.SubscriptionsDatabaseHelper
import ru.cyvatix.db.subscriptions_v5.dao.FlexibleSubscriptionsDao

@Module
open class SubscriptionsDatabaseModule {
    @Provides
    @Named("subscriptions")
    open fun subscriptionsDatabaseHelper(app: Application): OrmLiteSqliteOpenHelper {
        return SubscriptionsDatabaseHelper(app)
    }

    /**
     * There is no scope here, so each DAO request constructs its own SubscriptionsDatabaseHelper
     * through the method above.
     */
    @Provides
    fun flexibleSubscriptionsDao(@Named("subscriptions") helper: OrmLiteSqliteOpenHelper): FlexibleSubscriptionsDao {
        return FlexibleSubscriptionsDao(helper)
    }
}
