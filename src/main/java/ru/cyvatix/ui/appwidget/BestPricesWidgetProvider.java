/*
 * Renders the best-prices home-screen widget from the state held in a shared BestPricesManager.
 * onUpdate puts the manager into a field and flags it for refresh when its data is older than
 * twenty minutes. It then builds one RemoteViews per widget id through buildLayout and tells each
 * widget's list to reload. buildLayout wires the click intents and the list adapter, then picks
 * one of four states: results, updating, error or no results. The first update ever seen also
 * sends a one-time widget-added analytics event.
 */
package ru.cyvatix.ui.appwidget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.RemoteViews;

import java.util.List;

import ru.cyvatix.analytics.flurry.FlurryCustomEventsSender;
import ru.cyvatix.analytics.flurry.widget.AddWidgetFlurryEvent;
import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.core.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.preferences.AppPreferences;
import ru.cyvatix.screen.common.repository.PlacesRepository;
import ru.cyvatix.ui.activity.MainActivity;
import ru.cyvatix.utils.Log;

public class BestPricesWidgetProvider extends AppWidgetProvider {

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        // buildLayout and getOriginCity both read this field, so they must run only after this
        // assignment.
        bestPricesManager = AppComponent.Companion.get().bestPricesManager();
        Log.d("widget", "onUpdate");
        // 20 * 60 * 1000 = 1,200,000 ms, so data last updated 21 minutes ago sets the refresh
        // flag, while 19 minutes leaves it as it was; this method never clears it.
        if (System.currentTimeMillis() - bestPricesManager.getLastUpdateTime() > 20 * 60 * 1000) {
            bestPricesManager.setNeedToUpdate(true);
        }
        for (int appWidgetId : appWidgetIds) {
            RemoteViews remoteViews = buildLayout(context, appWidgetId);
            appWidgetManager.updateAppWidget(appWidgetId, remoteViews);
        }

        // Runs after every widget has its new views, so each list's factory reloads rows for the
        // adapter set in buildLayout instead of keeping its cached rows.
        for (int appWidgetId : appWidgetIds) {
            AppWidgetManager.getInstance(context).notifyAppWidgetViewDataChanged(appWidgetId, R.id.lv_best_prices);
        }

        final AppPreferences appPreferences = CyvatixDependencies.Companion.get().appPreferences();
        // The stored flag makes the event fire once in total, not on each periodic update or for
        // each extra widget.
        if (!appPreferences.getWidgetAdded().get()) {
            FlurryCustomEventsSender.sendEvent(new AddWidgetFlurryEvent());
            appPreferences.getWidgetAdded().set(true);
        }
        super.onUpdate(context, appWidgetManager, appWidgetIds);
    }

    public final RemoteViews buildLayout(Context context, int appWidgetId) {
        final RemoteViews remoteViews = new RemoteViews(context.getPackageName(), R.layout.best_prices_widget_layout);

        // A null name leaves the widget in the error state with no click intents or list adapter
        // attached.
        String originCityName = getOriginCity();
        if (originCityName == null) {
            showErrorView(context, remoteViews);
            return remoteViews;
        }

        // An empty name falls back to the raw origin code, or to an empty label if that is null
        // too.
        if (originCityName.isEmpty()) {
            final String origin = bestPricesManager.getOrigin();
            originCityName = origin == null ? "" : origin;
        }

        remoteViews.setTextViewText(R.id.tv_origin, originCityName);

        setIntent(context, remoteViews, R.id.settings, 1);
        setIntent(context, remoteViews, R.id.tv_origin, 4);

        setTemplateIntent(context, remoteViews);

        serRemoteAdapter(context, appWidgetId, remoteViews);

        // Order matters: a non-null empty list shows "no results" even after a failed request;
        // otherwise an error wins over updating, and a null list with no error counts as still
        // loading.
        List<BestPriceItem> list = bestPricesManager.getBestPrices();
        if (list != null && list.size() == 0) {
            showNoResultsView(context, remoteViews);
        } else if (bestPricesManager.lastRequestWithError()) {
            showErrorView(context, remoteViews);
        } else if (bestPricesManager.isUpdating() || list == null) {
            showUpdatingView(remoteViews);
        } else {
            showResultsView(remoteViews);
        }

        return remoteViews;
    }

    /**
     * The data URI encodes the widget id extra, so each widget gets its own list factory instead
     * of sharing one matched by intent equality.
     */
    public final void serRemoteAdapter(Context context, int appWidgetId, RemoteViews remoteViews) {
        final Intent intent = new Intent(context, BestPricesViewsService.class);
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, appWidgetId);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        remoteViews.setRemoteAdapter(R.id.lv_best_prices, intent);
    }

    /**
     * Each show method sets the list, the empty panel and the progress text together, so a state
     * switch never leaves a stale area visible.
     */
    public final void showResultsView(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.lv_best_prices, View.VISIBLE);
        remoteViews.setViewVisibility(R.id.rl_empty, View.GONE);
        remoteViews.setViewVisibility(R.id.tvProgress, View.INVISIBLE);
    }

    public final void showUpdatingView(RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.rl_empty, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.tvProgress, View.VISIBLE);
    }

    public final void showErrorView(Context context, RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.rl_empty, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_notification, context.getString(R.string.widget_error_notification));
        remoteViews.setTextViewText(R.id.tv_notification_action_btn, context.getString(R.string.widget_error_action_btn));
        remoteViews.setViewVisibility(R.id.tvProgress, View.INVISIBLE);

        // The action button retries by starting the fetch service, and the data URI keeps this
        // PendingIntent apart from the others that use request code 0.
        Intent intent = new Intent(context, BestPricesFetchIntentService.class);
        intent.setData(Uri.parse(intent.toUri(Intent.URI_INTENT_SCHEME)));
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent pending = PendingIntent.getService(context, 0, intent, 0);
        remoteViews.setOnClickPendingIntent(R.id.tv_notification_action_btn, pending);
    }

    public final void showNoResultsView(Context context, RemoteViews remoteViews) {
        remoteViews.setViewVisibility(R.id.lv_best_prices, View.INVISIBLE);
        remoteViews.setViewVisibility(R.id.rl_empty, View.VISIBLE);
        remoteViews.setTextViewText(R.id.tv_notification, context.getString(R.string.widget_empty_notification));
        remoteViews.setTextViewText(R.id.tv_notification_action_btn, context.getString(R.string.widget_empty_action_btn));
        remoteViews.setViewVisibility(R.id.tvProgress, View.INVISIBLE);

        setIntent(context, remoteViews, R.id.tv_notification_action_btn, 4);
    }

    /**
     * Resolved from the app component on each update: a host may create the provider before the
     * application's onCreate has built that component.
     */
    public BestPricesManager bestPricesManager;

    /**
     * Rows in a collection cannot carry their own pending intents, so each row's fill-in intent is
     * merged into this activity template.
     */
    public final void setTemplateIntent(Context context, RemoteViews remoteViews) {
        final Intent clickIntent = new Intent(context, MainActivity.class);
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent clickPending = PendingIntent.getActivity(context, 0, clickIntent, 0);
        remoteViews.setPendingIntentTemplate(R.id.lv_best_prices, clickPending);
    }

    /**
     * The data URI is built after the extra, so it encodes the launch type. Without that, intents
     * differing only in extras would match and share one PendingIntent, so clicks with 1 and with
     * 4 would launch with the same value.
     */
    public final void setIntent(Context context, RemoteViews remoteViews, int id, int entryPoint) {
        final Intent clickIntent = new Intent(context, MainActivity.class);
        clickIntent.putExtra("KEY_LAUNCH_TYPE", entryPoint);
        clickIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        clickIntent.setData(Uri.parse(clickIntent.toUri(Intent.URI_INTENT_SCHEME)));
        PendingIntent clickPending = PendingIntent.getActivity(context, 0, clickIntent, 0);
        remoteViews.setOnClickPendingIntent(id, clickPending);
    }

    /**
     * The lookup runs synchronously on the calling thread, and buildLayout handles both a null
     * result and an empty one.
     */
    public final String getOriginCity() {
        final PlacesRepository placesRepository = CyvatixDependencies.Companion.get().placesRepository();
        return placesRepository.getCityNameForIataSync(bestPricesManager.getOrigin());
    }
}
