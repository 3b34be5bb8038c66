/*
 * Builds the Retrofit client for RegulaService. It uses an OkHttp client with an SSL setup loaded
 * from the regula_api raw resource, the RxJava call adapter and the Gson converter, all against
 * REGULA_HOST.
 */
package ru.cyvatix.api.regula;

import android.content.Context;

import javax.net.ssl.SSLContext;
import javax.net.ssl.X509TrustManager;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import ru.cyvatix.core.R;
import ru.cyvatix.utils.SslLoader;

public class RegulaApi {

    /**
     * The caller's builder is configured and built here, so anything already set on it is kept in
     * the service's client.
     */
    public static RegulaService getService(Context context, OkHttpClient.Builder builder) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(createOkHttpClient(context, builder));
        retrofitBuilder.addCallAdapterFactory(RxJavaCallAdapterFactory.create());
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create());
        retrofitBuilder.baseUrl(RegulaService.REGULA_HOST);
        return retrofitBuilder.build().create(RegulaService.class);
    }

    public static OkHttpClient createOkHttpClient(Context context, OkHttpClient.Builder builder) {
        SSLContext sslContext = SslLoader.getSSLConfig(context, R.raw.regula_api);
        X509TrustManager trustManager = SslLoader.getX509TrustManager();
        // If either SSL object is null, the client keeps OkHttp's default socket factory instead
        // of failing.
        if (sslContext != null && trustManager != null) {
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustManager);
        }
        return builder.build();
    }

}
