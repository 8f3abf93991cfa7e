/*
 * Stand-in for the host's choice of what happens with a written report (the host cannot be had
 * here).
 */
package de.janitza.pasw.configurationitems.spi;

public enum FileAction {
    /** Write the file. */
    SAVE
}
