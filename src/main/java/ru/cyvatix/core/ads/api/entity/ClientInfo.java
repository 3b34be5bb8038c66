/*
 * Carries the client, device and trip details sent with an ads API request, and Gson maps the
 * annotated fields to JSON keys such as "os_version" and "trip_class". Instances come only from
 * the nested Builder. Callers set values through chained setters or by writing the builder's
 * public fields, then call build(). The private constructor copies each builder field into the
 * matching public field. The built object can still be changed, since all its fields are public
 * and non-final.
 */
package ru.cyvatix.core.ads.api.entity;

import android.os.Build;

import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Locale;

import ru.cyvatix.core.search.params.Passengers;
import ru.cyvatix.core.search.params.Segment;

public class ClientInfo {

    /**
     * These initializers run before the constructor body, which then assigns os and osVersion from
     * the builder. The built object therefore holds the builder's values, which are null unless
     * os() and osVersion() were called.
     */
    public String os = "android";
    @SerializedName("os_version")
    public String osVersion = Build.VERSION.RELEASE;
    @SerializedName("app_id")
    public String packageName;
    @SerializedName("app_version")
    public String appVersion;
    public String app;
    public String host;
    public String marker;
    public String token;
    public String platform;
    public String currency;
    public String locale;
    /**
     * Boxed so it can stay null. The builder has no setter for it, so it is set only through the
     * builder's public sdk field.
     */
    public Boolean sdk;
    public List<Segment> segments;
    public Passengers passengers;
    @SerializedName("trip_class")
    public String tripClass;
    @SerializedName("geo_location")
    public String geoLocation;
    @SerializedName("mobile_country_code")
    public String mobileCountryCode;
    @SerializedName("mobile_network_code")
    public String mobileNetworkCode;
    public Coordinates coordinates;
    public Resolution resolution;

    /**
     * References are copied as they are, so the segments list and the passengers, coordinates and
     * resolution objects are shared with the builder and with whoever supplied them.
     */
    private ClientInfo(Builder builder) {
        this.app = builder.app;
        this.appVersion = builder.appVersion;
        this.os = builder.os;
        this.osVersion = builder.osVersion;
        this.packageName = builder.packageName;
        this.token = builder.token;
        this.segments = builder.segments;
        this.passengers = builder.passengers;
        this.tripClass = builder.tripClass;
        this.geoLocation = builder.geoLocation;
        this.mobileCountryCode = builder.mobileCountryCode;
        this.mobileNetworkCode = builder.mobileNetworkCode;
        this.coordinates = builder.coordinates;
        this.resolution = builder.resolution;
        this.marker = builder.marker;
        this.locale = builder.locale;
        this.currency = builder.currency;
        this.platform = builder.platform;
        this.host = builder.host;
        this.sdk = builder.sdk;
    }

    /**
     * Each setter stores its argument and returns this, so calls can be chained, and unset fields
     * stay null in the built object. The same builder can be built more than once, and each result
     * reflects the builder's fields at that moment.
     */
    public static final class Builder {

        public String app;
        public String appVersion;
        public String os;
        public String osVersion;
        public String marker;
        public String packageName;
        public String token;
        public String platform;
        public String host;
        public String currency;
        public String locale;
        public Boolean sdk;
        public List<Segment> segments;
        public Passengers passengers;
        public String tripClass;
        public String geoLocation;
        public String mobileCountryCode;
        public String mobileNetworkCode;
        public Coordinates coordinates;
        public Resolution resolution;

        public ClientInfo build() {
            return new ClientInfo(this);
        }

        public Builder app(String app) {
            this.app = app;
            return this;
        }

        public Builder appVersion(String appVersion) {
            this.appVersion = appVersion;
            return this;
        }

        public Builder os(String os) {
            this.os = os;
            return this;
        }

        public Builder osVersion(String osVersion) {
            this.osVersion = osVersion;
            return this;
        }

        public Builder packageName(String packageName) {
            this.packageName = packageName;
            return this;
        }

        public Builder marker(String marker) {
            this.marker = marker;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder platform(String platform) {
            this.platform = platform;
            return this;
        }

        public Builder host(String host) {
            this.host = host;
            return this;
        }

        /**
         * Lowercases with Locale.US so the result does not depend on the device locale, for
         * example "USD" becomes "usd". A null argument leaves any earlier currency unchanged
         * rather than clearing it.
         */
        public Builder currency(String currency) {
            if (currency != null) {
                this.currency = currency.toLowerCase(Locale.US);
            }
            return this;
        }

        public Builder locale(String val) {
            this.locale = val;
            return this;
        }

        public Builder segments(List<Segment> val) {
            this.segments = val;
            return this;
        }

        public Builder passengers(Passengers val) {
            this.passengers = val;
            return this;
        }

        public Builder tripClass(String val) {
            this.tripClass = val;
            return this;
        }

        public Builder geoLocation(String val) {
            this.geoLocation = val;
            return this;
        }

        public Builder mobileCountryCode(String val) {
            this.mobileCountryCode = val;
            return this;
        }

        public Builder mobileNetworkCode(String val) {
            this.mobileNetworkCode = val;
            return this;
        }

        public Builder resolution(Resolution val) {
            this.resolution = val;
            return this;
        }

        public Builder coordinates(Coordinates val) {
            this.coordinates = val;
            return this;
        }
    }
}
