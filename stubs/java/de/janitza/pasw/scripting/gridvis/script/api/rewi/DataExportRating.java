/*
 * Stand-in for the host's rating of a report in the report wizard (the host cannot be had here).
 */
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public enum DataExportRating {
    Recommended
}
