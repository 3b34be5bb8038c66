/*
 * Holds one subscription action: its type code, id, source and reference screen, set at
 * construction, plus a checked flag that callers change.
 */
package ru.cyvatix.subscriptions;

public class SubscriptionTask {

    /**
     * Starts as false and changes only through setChecked or direct field access.
     */
    public boolean checked;

    public int actionType;
    public String id;
    public String referenceScreen;
    public String source;

    /**
     * The parameter order puts source before referenceScreen; both are Strings, so swapped
     * arguments compile without error.
     */
    public SubscriptionTask(int actionType, String id, String source, String referenceScreen) {
        this.referenceScreen = referenceScreen;
        this.actionType = actionType;
        this.id = id;
        this.source = source;
    }

    public String getId() {
        return id;
    }

    public int getTaskType() {
        return actionType;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getSource() {
        return source;
    }

    public String getReferenceScreen() {
        return referenceScreen;
    }
}
