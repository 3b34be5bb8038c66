/*
 * Names the screen slots where an ad can be placed. Gson reads and writes each constant as its
 * @SerializedName string, and getId returns the same string.
 */
package ru.cyvatix.core.ads.api.entity;

import com.google.gson.annotations.SerializedName;

public enum Emplacement {

    @SerializedName("search_results")SEARCH_RESULTS("search_results"),
    @SerializedName("sidebar")SIDEBAR("sidebar"),
    @SerializedName("ticket")TICKET("ticket"),
    @SerializedName("ticket_details")TICKET_DETAILS("ticket_details"),
    @SerializedName("waiting_screen")WAITING_SCREEN("waiting_screen");

    public final String id;

    private Emplacement(final String id) {
        this.id = id;
    }

    public final String getId() {
        return id;
    }
}
