/*
 * Stand-in for the host's measuring types (the host cannot be had here).
 */
package de.janitza.pasw.value.core.common.values;

public enum Type {
    L1, L2, L3, L4, SUM13
}
