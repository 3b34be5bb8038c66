/*
 * Declares the account and favorite-hotel endpoints as a Retrofit interface, so each call returns
 * a Single that emits one decoded response or an error. The account paths cover user info,
 * settings, activity reports and a CSV download. The favorites paths list, create, delete,
 * bulk-delete and migrate saved hotels. Every path begins with a slash, so Retrofit resolves it
 * against the host of the base URL and drops any path the base URL carries.
 */
package com.calbelor.api;

import com.calbelor.api.proto.AccountInfoResponse;
import com.calbelor.api.proto.AccountSettings;
import com.calbelor.api.proto.ActivityReportContainer;
import com.calbelor.api.proto.FavoritesCreateRequest;
import com.calbelor.api.proto.FavoritesCreateResponse;
import com.calbelor.api.proto.FavoritesDeleteManyRequest;
import com.calbelor.api.proto.FavoritesDeleteManyResponse;
import com.calbelor.api.proto.FavoritesDeleteResponse;
import com.calbelor.api.proto.FavoritesGetResponse;
import com.calbelor.api.proto.FavoritesMigrateRequest;
import com.calbelor.api.proto.FavoritesMigrateResponse;
import com.calbelor.api.proto.SettingsActualizeRequest;

import io.reactivex.Single;

import okhttp3.ResponseBody;

import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.GET;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AccountService {

    @GET("/account/v1/android/calbelor/user")
    Single<AccountInfoResponse> accountInfo();

    @GET("/account/v1/android/calbelor/user/settings")
    Single<AccountSettings> accountSettings();

    /**
     * The reply has the same AccountSettings type that accountSettings() returns, so a caller can
     * replace its stored settings with it.
     */
    @PATCH("/account/v1/android/calbelor/user/settings/actualize")
    Single<AccountSettings> accountSettingsActualize(@Body SettingsActualizeRequest request);

    @GET("/account/v1/android/calbelor/user/activity_reports/latest")
    Single<ActivityReportContainer> accountReportLatest();

    /**
     * Restart and create both POST with no body and reply with the same container type; only the
     * path tells the server which action to take.
     */
    @POST("/account/v1/android/calbelor/user/activity_reports/restart_processing")
    Single<ActivityReportContainer> accountReportRestart();

    @POST("/account/v1/android/calbelor/user/activity_reports")
    Single<ActivityReportContainer> accountReportCreate();

    @GET("/favorites/v1/android/calbelor/user/favorite_hotels")
    Single<FavoritesGetResponse> favoriteHotels();

    @POST("/favorites/v1/android/calbelor/user/favorite_hotels/create")
    Single<FavoritesCreateResponse> favoriteHotelsCreate(@Body FavoritesCreateRequest request);

    /**
     * The id goes into the URL path, URL-encoded by Retrofit; a null id makes Retrofit throw
     * instead of sending the request.
     */
    @DELETE("/favorites/v1/android/calbelor/user/favorite_hotels/delete/{favorite_hotel_id}")
    Single<FavoritesDeleteResponse> favoriteHotelsDelete(@Path("favorite_hotel_id") Integer favoriteHotelId);

    @POST("/favorites/v1/android/calbelor/user/favorite_hotels/delete_many")
    Single<FavoritesDeleteManyResponse> favoriteHotelsDeleteMany(@Body FavoritesDeleteManyRequest request);

    @POST("/favorites/v1/android/calbelor/user/favorite_hotels/migrate")
    Single<FavoritesMigrateResponse> favoriteHotelsMigrate(@Body FavoritesMigrateRequest request);

    /**
     * ResponseBody is the raw CSV stream with no conversion, and the caller must read and close
     * it.
     */
    @GET("/account/v1/android/calbelor/user/download.csv")
    Single<ResponseBody> downloadReport(@Query("file_id") String fileId);
}
