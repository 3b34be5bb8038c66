package ru.cyvatix.core.debug;

/**
 * Per-gate debug entry whose label is filled in by SearchDebug.
 */
public class GateDebugInfo {
    public String id;
    public String label;

    public String getId() {
        return id;
    }

    public void setLabel(String label) {
        this.label = label;
    }
}
