/*
 * Wraps the per-gate statistics list, and gates stays null until assigned.
 */
package ru.cyvatix.core.debug;

import java.util.List;

public class MetaInf {
    public List<GateDebugInfo> gates;



    public List<GateDebugInfo> getGates() {
        return gates;
    }
}
