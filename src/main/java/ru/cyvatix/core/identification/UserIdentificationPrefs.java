package ru.cyvatix.core.identification;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.util.UUID;

/**
 * The identity of this install: the user token (the Android id, or a random UUID where there is
 * none), kept once made, and the partner marker given to the SDK.
 */
public class UserIdentificationPrefs {

    public static final String PREFS_NAME = "user_identification";
    public static final String KEY_TOKEN = "token";
    public static final String KEY_MARKER = "marker";

    public final Context context;
    public final SharedPreferences preferences;

    public UserIdentificationPrefs(Context context) {
        this.context = context;
        this.preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The stored token; the first call makes one.
     */
    public String getToken() {
        String token = preferences.getString(KEY_TOKEN, null);
        return token != null ? token : generateToken();
    }

    /**
     * Makes the token from the device's Android id and stores it in place of the previous one.
     */
    public String generateToken() {
        String token = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        if (token == null || token.isEmpty()) {
            token = UUID.randomUUID().toString();
        }
        preferences.edit().putString(KEY_TOKEN, token).apply();
        return token;
    }

    /**
     * The partner marker; empty until the SDK is initialised.
     */
    public String getMarker() {
        return preferences.getString(KEY_MARKER, "");
    }

    public void setMarker(String marker) {
        preferences.edit().putString(KEY_MARKER, marker).apply();
    }

    /**
     * The partner that brought the user: its marker.
     */
    public String getReferrer() {
        return getMarker();
    }

    /**
     * The marker followed by the source of the search, e.g. "12345" and ".history" give
     * "12345.history".
     */
    public String getMarkerWithSource(String source) {
        return source == null ? getMarker() : getMarker() + source;
    }
}
