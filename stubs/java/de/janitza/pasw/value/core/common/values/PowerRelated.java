/*
 * Stand-in for the host's power related values (the host cannot be had here).
 */
package de.janitza.pasw.value.core.common.values;

public enum PowerRelated {
    CosPhi
}
