/*
 * Supplies the rows of the best-prices widget list. When the host calls onDataSetChanged, the
 * factory reads the shared BestPricesManager, first starting a fetch if the need-update flag is
 * set, and takes its current selection. getCount and getViewAt then render each BestPriceItem as
 * destination, dates and price, plus a fill-in intent that carries the item as JSON. The fetch is
 * asynchronous, so rows show what was cached at that moment; fresh results arrive through the
 * manager's later widget broadcast.
 */
package ru.cyvatix.ui.appwidget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.RemoteViews;
import android.widget.RemoteViewsService;

import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import ru.cyvatix.api.bestprices.object.BestPriceItem;
import ru.cyvatix.core.R;
import ru.cyvatix.dependencies.CyvatixDependencies;
import ru.cyvatix.di.AppComponent;
import ru.cyvatix.utils.DateUtils;
import ru.cyvatix.utils.Log;
import ru.cyvatix.utils.PriceUtil;

public class BestPricesViewsService extends RemoteViewsService {

    @Override
    public RemoteViewsFactory onGetViewFactory(Intent intent) {
        return new BestPricesListViewItemsRemoteFactory(getApplicationContext());
    }

    class BestPricesListViewItemsRemoteFactory implements RemoteViewsFactory {

        public final Context context;
        /**
         * Starts empty, so getCount returns 0 until onDataSetChanged has run.
         */
        public List<BestPriceItem> bestPrices = new ArrayList<>();

        public BestPricesListViewItemsRemoteFactory(Context context) {
            this.context = context;
        }

        @Override
        public void onCreate() {
            Log.d("widget", "onCreate");
        }

        @Override
        public void onDataSetChanged() {
            Log.d("widget", "onDataSetChanged");
            BestPricesManager manager = AppComponent.Companion.get().bestPricesManager();
            // fetchBestPrices clears the need flag itself, so this branch runs once per
            // setNeedToUpdate(true). getBestPrices then returns the cached selection, not the
            // result of this fetch.
            if (manager.needToUpdate()) manager.fetchBestPrices(getApplicationContext());
            bestPrices = manager.getBestPrices();
            // Null is replaced with an empty list so that getCount returns 0 instead of throwing.
            if (bestPrices == null) {
                bestPrices = new ArrayList<>();
            }
        }

        @Override
        public void onDestroy() {
        }

        @Override
        public int getCount() {
            return bestPrices.size();
        }

        @Override
        public RemoteViews getViewAt(int position) {
            // A position past the end returns getLoadingView, which is null, so the host shows its
            // default loading row.
            if (bestPrices == null || bestPrices.size() - 1 < position)
                return getLoadingView();

            BestPriceItem bestPriceItem = bestPrices.get(position);
            RemoteViews remoteView = new RemoteViews(context.getPackageName(),
                    R.layout.best_prices_widget_item_layout);

            String text = getDestinationText(bestPriceItem);

            remoteView.setTextViewText(R.id.tv_destination, text);
            remoteView.setTextViewText(R.id.tv_dates, getDatesText(bestPriceItem));
            remoteView.setTextViewText(R.id.price, getPriceText(bestPriceItem));

            Bundle extras = new Bundle();
            // These extras are merged into the collection's click template, so a tap delivers
            // launch type 2 and the tapped item's JSON.
            extras.putInt("KEY_LAUNCH_TYPE", 2);
            extras.putString("KEY_BEST_PRICE_ITEM_JSON", new Gson().toJson(bestPrices.get(position)));
            Intent clickIntent = new Intent();
            clickIntent.putExtras(extras);
            remoteView.setOnClickFillInIntent(R.id.widget_item, clickIntent);

            return remoteView;
        }

        public final String getPriceText(BestPriceItem bestPriceItem) {
            return PriceUtil.formatPriceWithCurrency(bestPriceItem.getPrice(), 1);
        }

        public final String getDatesText(BestPriceItem bestPriceItem) {
            Date departDate = DateUtils.parseDateString(bestPriceItem.getDepartDate(), "yyyy-MM-dd");

            Log.d("Widget", "getText");
            @SuppressLint("SimpleDateFormat")
            SimpleDateFormat dateFormat = new SimpleDateFormat("d MMMM");

            String datesText;

            // A null return date marks a one-way item, which shows only the departure date in "d
            // MMMM" form. Otherwise both dates are joined with the from and to strings and any
            // dots are removed.
            if (bestPriceItem.getReturnDate() == null) {
                datesText = dateFormat.format(departDate);
            } else {
                Date returnDate = DateUtils.parseDateString(bestPriceItem.getReturnDate(), "yyyy-MM-dd");
                datesText = getString(R.string.widget_date_from) + " " + dateFormat.format(departDate).replace(".", "") +
                        " " + getString(R.string.widget_date_to) + " " + dateFormat.format(returnDate)
                        .replace(".", "");
            }

            return datesText;
        }

        public final String getDestinationText(BestPriceItem bestPriceItem) {
            String cityName = CyvatixDependencies.Companion.get().placesRepository().getCityNameForIataSync(bestPriceItem.getDestination());
            // An empty city name falls back to the code alone, e.g. destination "abc" gives "ABC";
            // otherwise the name is followed by the uppercased code in brackets.
            if (cityName.isEmpty()) {
                return bestPriceItem.getDestination().toUpperCase();
            }
            return cityName + " (" + bestPriceItem.getDestination().toUpperCase() + ")";
        }

        @Override
        public RemoteViews getLoadingView() {
            return null;
        }

        public int getViewTypeCount() {
            return 1;
        }

        /**
         * Ids equal positions and hasStableIds is false, so the host cannot match rows by id
         * across data changes.
         */
        public long getItemId(int position) {
            return position;
        }

        public boolean hasStableIds() {
            return false;
        }

    }

}
