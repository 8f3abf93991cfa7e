/*
 * Stand-in for the host's effective current (the host cannot be had here).
 */
package de.janitza.pasw.value.core.common.values;

public enum Current {
    Effective
}
