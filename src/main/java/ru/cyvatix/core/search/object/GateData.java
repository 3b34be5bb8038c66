package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An agency that sells tickets. The id is the key of gates_info; a trusted gate's flight data
 * wins when results are merged; hidden gates are left out of prices.
 */
public class GateData {

    public enum AssistedType {
        @SerializedName("web")
        WEB_ASSISTED
    }

    public String id;
    @Expose
    public String label;
    @Expose
    @SerializedName("currency_code")
    public String currencyCode;
    @Expose
    @SerializedName("is_hidden")
    public boolean isHidden;
    @Expose
    @SerializedName("is_trusted")
    public boolean isTrusted;
    @Expose
    @SerializedName("is_airline")
    public boolean isAirline;
    @Expose
    @SerializedName("mobile_version")
    public Boolean mobileVersion;
    @Expose
    @SerializedName("assisted_type")
    public AssistedType assistedType;
    @Expose
    @SerializedName("assisted")
    public String assistedString;

    @Expose
    @SerializedName("payment_methods")
    public List<String> paymentMethods;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getLabel() {
        return label;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public boolean isHidden() {
        return isHidden;
    }

    public boolean isTrusted() {
        return isTrusted;
    }

    public boolean isAirline() {
        return isAirline;
    }

    /**
     * Null when the engine doesn't say.
     */
    public Boolean hasMobileVersion() {
        return mobileVersion;
    }

    public AssistedType getAssistedType() {
        return assistedType;
    }

    public String getAssistedString() {
        return assistedString;
    }
}
