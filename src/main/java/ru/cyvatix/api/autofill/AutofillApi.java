/*
 * Builds the Retrofit client for the autofill endpoints. getService makes an OkHttp client through
 * createOkHttpClient, hands it to BaseRetrofitBuilder with the fixed base URL, and turns the
 * nested Service interface into a callable implementation.
 */
package ru.cyvatix.api.autofill;

import io.reactivex.Single;

import java.util.List;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import retrofit2.Retrofit;
import retrofit2.http.GET;
import retrofit2.http.Path;

import ru.cyvatix.api.BaseRetrofitBuilder;
import ru.cyvatix.core.TLSSocketFactory;

public class AutofillApi {

    public static final String AUTOFILL_BASE_URL = "https://app-scripts.example/";

    public static Service getService(Interceptor gzipInterceptor) {
        OkHttpClient okHttpClient = createOkHttpClient(gzipInterceptor);
        Retrofit.Builder builder = BaseRetrofitBuilder.create(okHttpClient).baseUrl(AUTOFILL_BASE_URL);
        return builder.build().create(Service.class);
    }

    /**
     * The given interceptor is added before the TLS setup runs, and the TLS setup runs before
     * build(), so both are part of the returned client.
     */
    public static OkHttpClient createOkHttpClient(Interceptor gzipInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(gzipInterceptor);

        TLSSocketFactory.addTlsProtocolSupport(builder);
        return builder.build();
    }

    public interface Service {

        @GET("js/deeplinks.json")
        Single<List<AutofillData>> loadDeeplinks();

        /**
         * The path segment is filled from the argument, so callers pass the bare file name under
         * js/.
         */
        @GET("js/{gate}")
        Single<ResponseBody> loadAutofillScript(@Path("gate") String gatName);
    }
}
