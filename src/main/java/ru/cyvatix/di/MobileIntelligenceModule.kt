/*
 * Object module that provides a scoped ClientInfo.Builder made from the Application, and a
 * MobileIntelligenceRepository that uses that builder together with the API service and the
 * currencies repository.
 */
package ru.cyvatix.di

import android.app.Application

import dagger.Module
import dagger.Provides

import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceApi
import ru.cyvatix.api.mobile_intelligence.MobileIntelligenceRepository
import ru.cyvatix.core.ads.api.entity.ClientInfo
import ru.cyvatix.core.utils.CoreCyvatixUtils
import ru.cyvatix.repositories.currencies.CurrenciesRepository

@Module
object MobileIntelligenceModule {

    @JvmStatic
    @Provides
    @AppScope
    fun provideClientInfoBuilder(app: Application): ClientInfo.Builder {
        return CoreCyvatixUtils.createClientInfoBuilder(app)
    }

    /**
     * The return type is inferred as MobileIntelligenceRepository, which becomes the binding key,
     * and the builder passed in is the shared scoped one.
     */
    @JvmStatic
    @Provides
    @AppScope
    fun provideMobileIntelligenceRepository(
        app: Application,
        service: MobileIntelligenceApi.Service,
        clientInfoBuilder: ClientInfo.Builder,
        currenciesRepository: CurrenciesRepository
    ) = MobileIntelligenceRepository(
        app,
        service,
        clientInfoBuilder,
        currenciesRepository
    )
}
