/*
 * Stand-in for the host's device selection mode of the report wizard (the host cannot be had here).
 */
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DeviceSelectMode {
    Multi
}
