/*
 * Stand-in for the host's measuring type of a value, e.g. a phase or a channel (the host cannot
 * be had here).
 */
package de.janitza.pasw.value.core.api.tag;

public interface IType {

    /**
     * @return the key of the type in the project data file, e.g. L1, SUM13 or a channel number
     */
    String getName();
}
