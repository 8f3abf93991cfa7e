/*
 * Stand-in for the host's branding (the host cannot be had here).
 */
package de.janitza.pasw.scripting.gridvis.script.api.rewi;

public interface IBrandingProvider {

    /**
     * @return the name of the active branding
     */
    String getBranding();
}
