/*
 * Retrofit endpoints for the Regula web API: authenticate, submit images, poll transaction status
 * and fetch results. Each returns an RxJava Observable of the raw Response, and the three
 * transaction calls carry a token in the X-Token header.
 */
package ru.cyvatix.api.regula;

import java.util.List;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;

public interface RegulaService {

    String REGULA_HOST = "https://api.regulaforensics.com/webapi/";

    /**
     * Response<Void> discards the body, so callers can read only the status and headers.
     */
    @POST("Authentication/Authenticate")
    Observable<Response<Void>> authenticate(@Body AuthenticateRequestBody body);

    /**
     * A null capabilities or authenticity value makes Retrofit leave that query parameter out. By
     * contrast, resultType in getTransactionResult is an int and is always sent.
     */
    @POST("Transaction2/SubmitTransaction")
    Observable<Response<String>> submitTransaction(@Header("X-Token") String token, @Body List<TransactionItem> items, @Query("capabilities") Integer capabilities, @Query("authenticity") Integer authenticity);

    @GET("Transaction2/GetTransactionStatus")
    Observable<Response<TransactionStatusResponse>> getTransactionStatus(@Header("X-Token") String token, @Query("transactionId") String transactionId);

    @GET("Transaction2/GetTransactionResult")
    Observable<Response<List<String>>> getTransactionResult(@Header("X-Token") String token, @Query("transactionId") String transactionId, @Query("resultType") int resultType);
}
