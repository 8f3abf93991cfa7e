/*
 * Supplies "aure-richclient", so the base class serves "de.com/aure-richclient.nbm".
 */
package de.com.torvovik.provider;

public class RichClientProvider extends AbstractPluginProvider {

	private static final String UNIQUE_NAME = "aure-richclient";
	
	@Override
	protected String getUniqueProviderName() {
		return UNIQUE_NAME;
	}
}
