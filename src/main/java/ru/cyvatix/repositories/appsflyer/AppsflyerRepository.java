/*
 * Wraps the AppsFlyer conversion callback in an RxJava Single and keeps the last delivered
 * conversion data for synchronous reads. The constructor builds the cached Single once, so every
 * subscriber to loadConversionMap shares one listener registration and sees the same result or
 * error. getLoadedConversionMap returns null until the callback has succeeded.
 */
package ru.cyvatix.repositories.appsflyer;

import com.ixdelia.core.appsflyer.AppsFlyer;
import com.ixdelia.core.appsflyer.AppsFlyerConversionListener;
import com.ixdelia.utils.rx.RxSchedulers;

import io.reactivex.Single;

import java.util.Map;

public class AppsflyerRepository {

    public final AppsFlyer appsFlyer;

    public Single<Map<String, String>> getConversionSingle;

    public Map<String, String> conversionMap;

    public final RxSchedulers rxSchedulers;

    public AppsflyerRepository(AppsFlyer appsFlyer, RxSchedulers rxSchedulers) {
        this.appsFlyer = appsFlyer;
        // cache() defers the create block to the first subscriber and replays its single outcome
        // afterward, including a failure, which is not retried.
        getConversionSingle = getConversion().cache();
        this.rxSchedulers = rxSchedulers;
    }

    public Map<String, String> getLoadedConversionMap() {
        return conversionMap;
    }

    public Single<Map<String, String>> loadConversionMap() {
        return getConversionSingle;
    }

    public final Single<Map<String, String>> getConversion() {
        return Single.create(emitter -> {
            try {
                appsFlyer.registerConversionListener(new AppsFlyerConversionListener() {
                    public void onInstallConversionDataLoaded(Map<String, String> conversionData) {
                        // Stored before emitting, so a subscriber that reads
                        // getLoadedConversionMap in its success callback already sees the data.
                        conversionMap = conversionData;
                        emitter.onSuccess(conversionData);
                    }

                    public void onInstallConversionFailure(String errorMessage) {
                        // Wraps the message in a plain Throwable; a failure leaves conversionMap
                        // unchanged.
                        emitter.onError(new Throwable(errorMessage));
                    }
                });
            } catch (Exception e) {
                emitter.onError(e);
            }
        });
    }
}
