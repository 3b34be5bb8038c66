/*
 * Fetches cheap ticket offers for a saved origin, caches them as JSON in private
 * SharedPreferences, picks a short list for home-screen widgets and tells those widgets to redraw.
 * fetchBestPrices checks connectivity and calls loadBestPrices, whose RxJava subscription ends in
 * processResults or handleError; both then broadcast an update to BestPricesWidgetProvider.
 * getBestPrices lazily rebuilds the in-memory list from the stored JSON, and processResults or
 * removeBestPricesData reset that list to null so the next read rebuilds it. The int field state
 * records the last fetch outcome and feeds isUpdating and lastRequestWithError.
 */
package ru.cyvatix.ui.appwidget;

import android.annotation.SuppressLint;
import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import retrofit2.adapter.rxjava.HttpException;

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.errors.NetworkErrorFlurryEvent;
import ru.cyvatix.analytics.flurry.errors.ServerErrorFlurryEvent;
import ru.cyvatix.api.bestprices.BestPricesService;
import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.api.bestprices.params.BestPricesParams;
import ru.cyvatix.repositories.pricemap.PriceMapFiltersRepository;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.utils.AndroidUtils;
import ru.cyvatix.utils.Log;

public class BestPricesManager {

    /**
     * Last-resort origin code, handed to the origin lookup when the prefs hold no "DEFAULT_CITY"
     * string.
     */
    private static final String DEFAULT_CITY = "MOW";
    private static final String PREFS_BEST_PRICES = "PREFS_BEST_PRICES";
    private static final String PROPERTY_BEST_PRICES_RESPONSE = "PROPERTY_BEST_PRICES_RESPONSE";
    private static final String PROPERTY_BEST_PRICES_NEED_UPDATE = "PROPERTY_BEST_PRICES_NEED_UPDATE";
    private static final String PROPERTY_BEST_LAST_UPDATE_TIME = "PROPERTY_BEST_LAST_UPDATE_TIME";
    private static final String PROPERTY_SETTINGS_DIRECT = "PROPERTY_SETTINGS_DIRECT";

    /**
     * Selection limits for getBestPrices: up to 3 offers with getDistance below 4500, then offers
     * at or above 4500 until the list holds 6.
     */
    private static final int NUMBER_OF_CLOSE_DESTINATIONS = 3;
    private static final int MAX_RANDOM_DESTINATIONS = 6;
    private static final int DISTANCE_TO_CLOSE_DESTINATIONS = 4500;

    private static final String DEFAULT_DATE_PATTERN = "yyyy-MM-dd";

    public final Application app;
    public final PriceMapFiltersRepository priceMapFiltersRepository;
    public final BestPricesService bestPricesService;
    public final PlacesRepository placesRepository;

    public Disposable disposable;
    public List<BestPriceItem> bestPrices;

    public int state = 0; // 0-freshly created; 1-in progress; 2-with error; 3-with results;

    public BestPricesManager(Application app, PriceMapFiltersRepository priceMapFiltersRepository, BestPricesService bestPricesService, PlacesRepository placesRepository) {
        this.app = app;
        this.priceMapFiltersRepository = priceMapFiltersRepository;
        this.bestPricesService = bestPricesService;
        this.placesRepository = placesRepository;
    }

    public void fetchBestPrices(final Context context) {
        state = 1;
        // The need-update flag is cleared and the timestamp stored before the online check. An
        // offline attempt therefore still counts as an update, and onDataSetChanged will not retry
        // until setNeedToUpdate(true) is called.
        getBestPricesPrefs().edit().putBoolean(PROPERTY_BEST_PRICES_NEED_UPDATE, false).putLong(PROPERTY_BEST_LAST_UPDATE_TIME, System.currentTimeMillis()).apply();

        // Offline: state becomes 2 and, unlike the error path, no widget broadcast is sent.
        if (!AndroidUtils.isOnline(context)) {
            state = 2;
            return;
        }
        String origin = getOrigin();
        loadBestPrices(origin, context);
    }

    public final void loadBestPrices(String origin, final Context context) {
        BestPricesParams params = getBestPricesParams(origin);
        // subscribeOn moves the request to an io thread and there is no observeOn, so
        // processResults and handleError also run on that thread.
        disposable = bestPricesService.getBestPrices(params.getUrlParams())
                .subscribeOn(Schedulers.io())
                .subscribe(items -> processResults(items, context), t -> handleError(t, context));
    }

    public final void handleError(Throwable t, Context context) {
        Log.e(BestPricesManager.class.getSimpleName(), t.toString());
        state = 2;
        // Only IOException and HttpException failures are reported to Flurry; any other throwable
        // is just logged, but it still sets state 2.
        if (t instanceof IOException) {
            FlurryCustomEventsSender.sendEvent(new NetworkErrorFlurryEvent("widget_info", "general"));
        } else if (t instanceof HttpException) {
            FlurryCustomEventsSender.sendEvent(new ServerErrorFlurryEvent("widget_info", "general"));
        }
        //Don't remove best prices. We will show data from cache.
        updateWidgets(context);
    }

    public final void processResults(List<BestPriceItem> bestPriceItems, Context context) {
        // A null list leaves both the cache and state unchanged, but the widget broadcast still
        // happens.
        if (bestPriceItems != null) {
            String rawBestPricesString = new Gson().toJson(bestPriceItems);
            saveRawQuotesInPrefs(rawBestPricesString);
            // Clearing bestPrices under the same lock as getBestPrices makes the next read parse
            // the JSON just saved instead of returning the old selection.
            synchronized (this) {
                bestPrices = null;
                state = 3;
            }
        }
        updateWidgets(context);
    }

    public String getDefaultOriginIata() {
        // Reads the "DEFAULT_CITY" key; nothing in this class writes it, so unless other code
        // does, the constant is returned.
        return getBestPricesPrefs().getString("DEFAULT_CITY", DEFAULT_CITY);
    }

    public final BestPricesParams getBestPricesParams(String origin) {
        BestPricesParams bestPricesParams = new BestPricesParams();
        bestPricesParams.setOrigin(origin);
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat(DEFAULT_DATE_PATTERN);
        // The beginning date is the current local date in yyyy-MM-dd form. Trip class 0, the
        // stored direct flag and a quantity of 100 complete the request.
        String beginningDate = dateFormat.format(Calendar.getInstance().getTime());
        bestPricesParams.setBeginningDate(beginningDate);
        bestPricesParams.setTripClass(0);
        bestPricesParams.setDirect(isDirect());
        bestPricesParams.setShowToAffiliates(false);
        bestPricesParams.setQuantity(100);

        return bestPricesParams;
    }

    public final void saveRawQuotesInPrefs(String data) {
        getBestPricesPrefs().edit().putString(PROPERTY_BEST_PRICES_RESPONSE, data).apply();
    }

    public final SharedPreferences getBestPricesPrefs() {
        return app.getSharedPreferences(PREFS_BEST_PRICES, Context.MODE_PRIVATE);
    }

    /**
     * Parses the stored JSON once and keeps a selection of up to six items until something resets
     * it. Example: if the price-per-km order holds two offers below 4500 and many at or above it,
     * the first loop takes both. The second loop then adds far offers until six are held, and
     * sortByPrice orders those six by price.
     */
    public synchronized List<BestPriceItem> getBestPrices() {
        if (bestPrices == null) {
            String bestPricesStringJson = getBestPricesPrefs().getString(PROPERTY_BEST_PRICES_RESPONSE, null);
            // A missing or empty string skips parsing and returns the current null.
            if (bestPricesStringJson != null && bestPricesStringJson.length() > 0) {
                Type listType = new TypeToken<List<BestPriceItem>>() {
                }.getType();
                try {
                    bestPrices = new Gson().fromJson(bestPricesStringJson, listType);
                } catch (JsonSyntaxException e) {
                    Log.e(getClass().getSimpleName(), e);
                }
                // A parse error, or a stored JSON null, leaves bestPrices null; returning here
                // lets a later call try the parse again.
                if (bestPrices == null) {
                    return null;
                }
                sortByPricePerKm(bestPrices);
                List<BestPriceItem> tmp = new ArrayList<>(MAX_RANDOM_DESTINATIONS);
                for (BestPriceItem bestPrice : bestPrices) {
                    if (bestPrice.getDistance() < DISTANCE_TO_CLOSE_DESTINATIONS) {
                        tmp.add(bestPrice);
                    }
                    // The size check follows the add, so the loop stops right after the third
                    // close offer.
                    if (tmp.size() == NUMBER_OF_CLOSE_DESTINATIONS) {
                        break;
                    }
                }
                for (BestPriceItem bestPriceItem : bestPrices) {
                    if (bestPriceItem.getDistance() >= DISTANCE_TO_CLOSE_DESTINATIONS) {
                        tmp.add(bestPriceItem);
                    }
                    if (tmp.size() == MAX_RANDOM_DESTINATIONS) {
                        break;
                    }
                }
                sortByPrice(tmp);
                bestPrices = tmp;
            }
        }
        return bestPrices;
    }

    public final void sortByPrice(List<BestPriceItem> bestPriceItems) {
        if (bestPriceItems == null)
            return;
        // Ascending price: the cheapest offer becomes the first widget row.
        Collections.sort(bestPriceItems, (item1, item2) -> item1.getPrice() - item2.getPrice());
    }

    public final void sortByPricePerKm(List<BestPriceItem> bestPriceItems) {
        if (bestPriceItems == null)
            return;
        Collections.sort(bestPriceItems, new Comparator<BestPriceItem>() {
            @Override
            public int compare(BestPriceItem bestPriceItem, BestPriceItem bestPriceItem2) {
                // Integer division: price 9000 over distance 3000 gives 3, and 2999 over 3000
                // gives 0. Offers with zero price or zero distance get Integer.MAX_VALUE and sort
                // last.
                return getPricePerKm(bestPriceItem) - getPricePerKm(bestPriceItem2);
            }

            public final int getPricePerKm(BestPriceItem item) {
                return item.getDistance() != 0 && item.getPrice() != 0 ? item.getPrice() / item.getDistance() : Integer.MAX_VALUE;
            }
        });
    }

    public final void saveOrigin(String origin) {
        priceMapFiltersRepository.saveOrigin(origin);
    }

    public String getOrigin() {
        return priceMapFiltersRepository.loadOrigin(getDefaultOriginIata());
    }

    public boolean isDirect() {
        return getBestPricesPrefs().getBoolean(PROPERTY_SETTINGS_DIRECT, false);
    }

    public void setDirect(boolean direct) {
        getBestPricesPrefs().edit().putBoolean(PROPERTY_SETTINGS_DIRECT, direct).apply();
    }

    /**
     * Converts the picked airport code to its city code through the places repository and saves
     * that as the origin. It then drops the cached data and starts BestPricesFetchIntentService to
     * fetch again.
     */
    public void onDestinationSet(String iata) {
        saveOrigin(placesRepository.getCityCodeForIataSync(iata));
        clearDataAndUpdateWidgets();
    }

    public synchronized void removeBestPricesData() {
        getBestPricesPrefs().edit().remove(PROPERTY_BEST_PRICES_RESPONSE).apply();
        bestPrices = null;
    }

    public void clearDataAndUpdateWidgets() {
        removeBestPricesData();
        app.startService(new Intent(app, BestPricesFetchIntentService.class));
    }

    public void updateWidgets(Context context) {
        int[] ids = getAppWidgetIds(context);
        // Explicit broadcast to BestPricesWidgetProvider that carries every widget id of that
        // provider.
        Intent updateIntent = new Intent(context, BestPricesWidgetProvider.class);
        updateIntent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        updateIntent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        context.sendBroadcast(updateIntent);
    }

    public final int[] getAppWidgetIds(Context context) {
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context);
        ComponentName thisAppWidget = new ComponentName(context, BestPricesWidgetProvider.class);
        return appWidgetManager.getAppWidgetIds(thisAppWidget);
    }

    public boolean needToUpdate() {
        // Defaults to true, so the first onDataSetChanged on a fresh install triggers a fetch.
        return getBestPricesPrefs().getBoolean(PROPERTY_BEST_PRICES_NEED_UPDATE, true);
    }

    public void setNeedToUpdate(boolean needToUpdate) {
        getBestPricesPrefs().edit().putBoolean(PROPERTY_BEST_PRICES_NEED_UPDATE, needToUpdate).apply();
    }

    public boolean lastRequestWithError() {
        // True only when nothing usable is cached and the last attempt failed; with cached data
        // present, an error is not reported.
        return getBestPrices() == null && state == 2;
    }

    public boolean isUpdating() {
        return state == 1;
    }

    public void setUpdating(boolean update) {
        // Only true moves state to 1; false leaves state as it is, since processResults or
        // handleError set the final state.
        if (update) {
            state = 1;
        }
    }

    public long getLastUpdateTime() {
        // Returns 0 until fetchBestPrices has run once.
        return getBestPricesPrefs().getLong(PROPERTY_BEST_LAST_UPDATE_TIME, 0);
    }
}
