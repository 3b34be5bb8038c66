/*
 * Static helpers that check the device and its setup: form factor and orientation, pixel sizes,
 * the status bar, the soft keyboard, network state, Play services, installed packages, location
 * permission and a quick last known location. Each method reads system services or resources from
 * the Context or Activity passed in and keeps no state, so they can be called in any order.
 */
package ru.cyvatix.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;

import androidx.core.content.ContextCompat;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;

import ru.cyvatix.core.ads.api.entity.Coordinates;
import ru.cyvatix.core.utils.DeviceInfoUtils;

/**
 * Device, screen, network and permission checks.
 */
public class AndroidUtils {

    public static boolean isTablet(Context context) {
        return DeviceInfoUtils.INSTANCE.isTablet(context);
    }

    public static boolean isPhone(Context context) {
        // A phone is any device that DeviceInfoUtils does not count as a tablet.
        return !isTablet(context);
    }

    public static boolean isPortrait(Context context) {
        return context.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT;
    }

    public static boolean isLandscapeTablet(Context context) {
        // Any orientation other than portrait, including an undefined one, counts as landscape
        // here.
        return isTablet(context) && !isPortrait(context);
    }

    public static int convertDPtoPixels(Context context, float dp) {
        // The result is truncated to int. For example, 1.5 dp at density 2.0 gives 3, and 0.5 dp
        // at density 1.5 gives 0 rather than 1.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    public static int getDisplayWidth(Context context) {
        DisplayMetrics metrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * The status bar height the system declares, 0 when it declares none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }

    public static boolean isTranslucentStatusBar(Activity activity) {
        // A null activity counts as not translucent instead of throwing.
        return activity != null
                && (activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS) != 0;
    }

    public static void addStatusBarPaddingToView(View view) {
        // The height is added to the current top padding, so calling this twice pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + getStatusBarHeight(view.getContext()),
                view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * The activity a context belongs to, unwrapping context wrappers; null when there is none.
     */
    public static Activity activityFrom(Context context) {
        // The Activity check comes before unwrapping because Activity is itself a ContextWrapper.
        // A null context skips the loop and gives null.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public static void hideSoftKeyboard(Activity activity) {
        // Without a focused view there is no window token to pass, so nothing is hidden.
        if (activity == null || activity.getCurrentFocus() == null) {
            return;
        }
        InputMethodManager manager = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        manager.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
    }

    @SuppressWarnings("deprecation")
    public static boolean isOnline(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing ConnectivityManager and a missing active network both mean offline.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean checkPlayServices(Context context) {
        // Any result other than SUCCESS, such as an update being required, counts as unavailable.
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(context) == ConnectionResult.SUCCESS;
    }

    /**
     * Whether the installed Play services are recent enough, with no update needed.
     */
    public static boolean isGoogleServicesActual(Activity activity) {
        // This is the same check as checkPlayServices, but a null activity gives false.
        return activity != null && checkPlayServices(activity);
    }

    public static boolean canShowMap(Context context) {
        return checkPlayServices(context);
    }

    public static boolean isApplicationInstalled(PackageManager packageManager, String packageName) {
        try {
            // Flags 0 asks only for basic info; the call is used just to see whether it throws.
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            // Only NameNotFoundException is caught; any other exception reaches the caller.
            return false;
        }
    }

    public static boolean isLocationPermissionGranted(Context context) {
        // Either coarse or fine permission is enough.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * The newest location some provider already knows, without waiting for a fix; null without
     * permission or location.
     */
    @SuppressWarnings("MissingPermission")
    public static Coordinates getFastLocation(Context context) {
        if (!isLocationPermissionGranted(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (manager == null) {
            return null;
        }
        Location best = null;
        // Only enabled providers are listed. Their last fixes are compared by timestamp and the
        // newest wins, so a fix with time 2000 beats one with time 1000.
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        return best == null ? null : new Coordinates(best.getLatitude(), best.getLongitude());
    }
}
