/*
 * Wraps the Retrofit account service so callers work with domain models instead of protobuf
 * messages. Read calls hit one endpoint each and pass the result through a mapper object. Settings
 * updates and favorite creation go the other way, building protobuf requests from domain values
 * and the device locale. The toProtoValue overloads turn nullable domain fields into protobuf
 * wrapper messages for those requests.
 */
package com.calbelor.api

import com.google.protobuf.BoolValue
import com.google.protobuf.StringValue
import com.calbelor.api.model.AccountSettings
import com.calbelor.api.model.FavoriteHotel
import com.calbelor.api.model.FavoritesDeleteResponse
import com.calbelor.api.model.FavoritesGetResponse
import com.calbelor.api.model.GdprState
import com.calbelor.api.model.mapper.AccountReportMapper
import com.calbelor.api.model.mapper.AccountSettingsMapper
import com.calbelor.api.model.mapper.FavoriteHotelMapper
import com.calbelor.api.model.mapper.FavoritesDeleteResponseMapper
import com.calbelor.api.model.mapper.FavoritesGetResponseMapper
import com.calbelor.api.proto.FavoritesCreateRequest
import com.calbelor.api.proto.SettingsActualizeRequest
import io.reactivex.Completable
import io.reactivex.Single
import retrofit2.Retrofit
import java.util.Locale

class AccountApi(retrofit: Retrofit) {

    /**
     * Created once in the constructor and shared by every call below.
     */
    val service: AccountService = retrofit.create(AccountService::class.java)

    /**
     * Read on every call, so a locale change while the app runs shows up in the next favorite
     * request.
     */
    fun locale(): String = Locale.getDefault().toString()

    fun accountSettings(): Single<AccountSettings> {
        return service.accountSettings().map(AccountSettingsMapper::map)
    }

    fun actualizeAccountSettings(accountSettings: AccountSettings): Completable {
        // Null domain fields become default wrapper instances through toProtoValue. The English
        // OTA flag is always sent as true, whatever the input. A null display mode or unit system
        // also yields a default wrapper, because the safe call passes null on.
        val protoAccountSettings = com.calbelor.api.proto.AccountSettings.newBuilder()
            .setCurrency(toProtoValue(accountSettings.currency))
            .setDormitoryAndSharedBathroomsEnabled(
                toProtoValue(accountSettings.dormitoryAndSharedBathroomsEnabled)
            )
            .setEnglishOtaEnabled(toProtoValue(true))
            .setDisplayPricesMode(toProtoValue(accountSettings.displayPricesMode?.key))
            .setUnitSystem(toProtoValue(accountSettings.unitSystem?.key))
            .build()
        val request = SettingsActualizeRequest.newBuilder()
            .setSettings(protoAccountSettings)
            .build()
        // ignoreElement drops the response body, so subscribers only learn whether the update
        // succeeded or failed.
        return service.accountSettingsActualize(request).ignoreElement()
    }

    /**
     * Create, restart and latest all map through AccountReportMapper, so they emit the same
     * GdprState shape.
     */
    fun createGdprReport(): Single<GdprState> {
        return service.accountReportCreate().map(AccountReportMapper::map)
    }

    fun restartGdprReport(): Single<GdprState> {
        return service.accountReportRestart().map(AccountReportMapper::map)
    }

    fun getGdprReportState(): Single<GdprState> {
        return service.accountReportLatest().map(AccountReportMapper::map)
    }

    fun downloadGdprReport(fileId: String): Single<ByteArray> {
        return service.downloadReport(fileId).map { it.bytes() }
    }

    fun favoriteHotels(): Single<FavoritesGetResponse> {
        return service.favoriteHotels().map(FavoritesGetResponseMapper::map)
    }

    fun favoriteHotelsCreate(id: Int): Single<FavoriteHotel> {
        // Besides the hotel id, the request carries the locale string read at call time.
        val request = FavoritesCreateRequest.newBuilder()
            .setHotelId(id)
            .setLocale(locale())
            .build()
        // Only the addedFavorite part of the response reaches the caller; the rest of the response
        // is dropped.
        return service.favoriteHotelsCreate(request).map { response ->
            FavoriteHotelMapper.map(response.addedFavorite)
        }
    }

    fun favoriteHotelsDelete(id: Int): Single<FavoritesDeleteResponse> {
        // Deletion passes the raw id straight to the service; no request message is built.
        return service.favoriteHotelsDelete(id).map(FavoritesDeleteResponseMapper::map)
    }

    // A null value maps to the unset (default) protobuf wrapper.
    fun toProtoValue(boolean: Boolean?): BoolValue =
        if (boolean != null) {
            BoolValue.newBuilder().setValue(boolean).build()
        } else {
            BoolValue.getDefaultInstance()
        }

    /**
     * Works like the Boolean overload: null gives the default StringValue instance, otherwise the
     * value is wrapped as given.
     */
    fun toProtoValue(string: String?): StringValue =
        if (string != null) {
            StringValue.newBuilder().setValue(string).build()
        } else {
            StringValue.getDefaultInstance()
        }
}
