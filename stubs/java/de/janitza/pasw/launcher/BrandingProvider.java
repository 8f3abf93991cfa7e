/*
 * Stand-in for the host's branding (the host cannot be had here), registered in the default
 * Lookup. The stand-in host has one branding.
 */
package de.janitza.pasw.launcher;

import de.janitza.pasw.scripting.gridvis.script.api.rewi.IBrandingProvider;

public class BrandingProvider implements IBrandingProvider {

    @Override
    public String getBranding() {
        return "standard";
    }
}
