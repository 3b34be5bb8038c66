/*
 * Gathers the values sent when an app install is registered. The constructor reads the stored
 * token, formats the install time, and derives the device and OS version. host and store stay null
 * until setUpHost and setUpStore are called, and Gson writes dateOfInstall under "installed_at".
 */
package ru.cyvatix.core.app_registration.params;

import android.content.Context;
import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;

import ru.cyvatix.core.identification.UserIdentificationPrefs;
import ru.cyvatix.core.utils.CoreCyvatixUtils;
import ru.cyvatix.core.utils.CoreDefined;
import ru.cyvatix.utils.Log;

public class AppRegistrationParams {
    /**
     * A plus sign joins the date and time parts, and the constructor formats in UTC so the string
     * does not depend on the device time zone.
     */
    public static final String AFFILIATE_DATE_FORMAT = "yyyy-MM-dd+HH:mm:ss";

    public final String token;

    @SerializedName("installed_at")
    public String dateOfInstall;
    public String store;
    public String device;
    public String version;
    public String host;

    public AppRegistrationParams(Context context) {
        token = new UserIdentificationPrefs(context).getToken();

        Long installDateMillis = CoreCyvatixUtils.getAppInstallDate(context);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(installDateMillis);
        SimpleDateFormat sdf = new SimpleDateFormat(AFFILIATE_DATE_FORMAT, Locale.US);
        sdf.setTimeZone(TimeZone.getTimeZone("Etc/UTC"));

        setDateOfInstall((sdf.format(c.getTime())));
        if (Build.MANUFACTURER != null && Build.MODEL != null) {
            String manufacturerModel = null;
            try {
                // URLEncoder turns spaces into '+' and escapes other reserved characters, so
                // manufacturer "A" with model "B C" becomes "A_B+C".
                manufacturerModel = (URLEncoder.encode(Build.MANUFACTURER + "_" + Build.MODEL, "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                Log.e("OLOLO", e.toString());
            }
            // Reached only if the encoding call threw. "android" encodes to itself, so the device
            // falls back to that plain word.
            if (manufacturerModel == null) {
                try {
                    setDevice(URLEncoder.encode("android", "UTF-8"));
                } catch (UnsupportedEncodingException e) {
                    Log.e("OLOLO", e.toString());
                }

            } else {
                setDevice(manufacturerModel);
            }
        } else {
            setDevice("android");
        }
        setOsVersion(Build.VERSION.RELEASE);
    }

    public void setDateOfInstall(String dateOfInstall) {
        this.dateOfInstall = dateOfInstall;
    }


    public void setDevice(String device) {
        this.device = device;
    }

    public void setOsVersion(String osVersion) {
        this.version = osVersion;
    }

    public void setUpHost(Context context) {
        this.host = CoreDefined.INSTANCE.getHost(context);
    }

    public void setUpStore() {
        this.store = getStore();
    }

    /**
     * Returns null here, so setUpStore leaves store null unless a subclass overrides this method.
     */
    public String getStore(){
        return null;
    }
}
