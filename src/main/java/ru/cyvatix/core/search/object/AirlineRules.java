package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Baggage rules of an airline: its hand and checked baggage strings, and whether its baggage weights are
 * relative (counted together).
 */
public class AirlineRules {

    @Expose
    public String handbags;
    @Expose
    public String baggage;
    @Expose
    @SerializedName("is_relative")
    public boolean isRelative;

    public String getHandbags() {
        return handbags;
    }

    public String getBaggage() {
        return baggage;
    }

    public boolean isRelative() {
        return isRelative;
    }
}
