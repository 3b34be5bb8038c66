/*
 * Holds an airline's name, alliance and low-cost flag, filled from JSON by Gson, with the
 * snake-case keys alliance_name and is_lowcost mapped to these fields.
 */
package ru.cyvatix.core.search.object;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AirlineData {

    @Expose
    public String name;
    @Expose
    @SerializedName("alliance_name")
    public String allianceName;
    @Expose
    @SerializedName("is_lowcost")
    public boolean isLowcost;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAllianceName() {
        return allianceName;
    }

    public boolean isLowcost() {
        return isLowcost;
    }
}
