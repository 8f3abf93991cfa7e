/*
 * Stand-in for the host's choice of what happens with a written report (the host cannot be had
 * here).
 */
package de.janitza.pasw.configurationitems.spi;

public enum FileAction {
    /** Only write the file. */
    SAVE,
    /** Write the file and open it with the desktop's program for it. */
    SAVE_AND_OPEN
}
