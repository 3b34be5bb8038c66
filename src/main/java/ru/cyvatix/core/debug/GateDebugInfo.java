/*
 * Per-gate search statistics read from a search's metadata. SearchDebug.addDebugStats overwrites
 * label with the label of the gate found by id.
 */
package ru.cyvatix.core.debug;

import com.google.gson.annotations.SerializedName;

public class GateDebugInfo {
    public String id;
    public String label;
    @SerializedName("tickets_count")
    public int ticketsCount;
    @SerializedName("good_tickets_count")
    public int goodTicketsCount;
    public double duration;
    public ErrorDebug error;

    public String getId() {
        return id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
