/*
 * Supplies "aure-core", so the base class serves "de.com/aure-core.nbm".
 */
package de.com.torvovik.provider;

public class CoreProvider extends AbstractPluginProvider {

	private static final String UNIQUE_NAME = "aure-core";
	
	@Override
	protected String getUniqueProviderName() {
		return UNIQUE_NAME;
	}    
}
