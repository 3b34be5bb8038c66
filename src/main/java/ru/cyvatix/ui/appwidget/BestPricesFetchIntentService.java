/*
 * Started service that marks the shared BestPricesManager as updating and asks it to fetch best
 * prices; binding is not supported because onBind returns null.
 */
package ru.cyvatix.ui.appwidget;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import ru.cyvatix.di.AppComponent;
import ru.cyvatix.utils.Log;

public class BestPricesFetchIntentService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
        Log.d("widget", "BestPricesFetchIntentService");
        BestPricesManager manager = AppComponent.Companion.get().bestPricesManager();
        manager.setUpdating(true);
        // Returns at once; the request runs on an io scheduler.
        manager.fetchBestPrices(getApplicationContext());

        return super.onStartCommand(intent, flags, startId);
    }
}
