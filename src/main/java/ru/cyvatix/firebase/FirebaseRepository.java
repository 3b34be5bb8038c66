/*
 * Reads and writes push identifiers in the given SharedPreferences. The current push id is saved
 * and read under one key. A legacy GCM id under another key can be tested for migration and then
 * removed.
 */
package ru.cyvatix.firebase;

import android.content.SharedPreferences;

import ru.cyvatix.utils.Log;

public class FirebaseRepository {

    public final SharedPreferences sharedPreferences;

    public FirebaseRepository(SharedPreferences sharedPreferences) {
        this.sharedPreferences = sharedPreferences;
    }

    public String getSavedPushId() {
        return retrievePushId();
    }

    public String getGcmPushId() {
        return sharedPreferences.getString("PROPERTY_DEVICE_ID", "");
    }

    public boolean shouldMigrateGcm() {
        // True until removeGcmPushId clears the legacy key.
        return !getGcmPushId().isEmpty();
    }

    public void removeGcmPushId() {
        sharedPreferences.edit().remove("PROPERTY_DEVICE_ID").apply();
    }

    public final String retrievePushId() {
        // A missing key reads as the empty default, so callers cannot tell it apart from a saved
        // empty id.
        String pushId = sharedPreferences.getString("PROPERTY_PUSH_ID_FIREBASE", "");
        if (pushId.length() == 0) {
            Log.d("PUSHES", "Device id not found.");
        }
        return pushId;
    }

    public void savePushId(String pushId) {
        sharedPreferences.edit().putString("PROPERTY_PUSH_ID_FIREBASE", pushId).apply();
    }
}
