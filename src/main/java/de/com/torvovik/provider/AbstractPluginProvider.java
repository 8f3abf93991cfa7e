/*
 * Offers a bundled NBM file as a shared plugin source. getPlugin locates the file under "de.com/"
 * by the subclass's provider name and wraps it in a description. The description reads its name
 * and version from the module that owns this class. The file is opened only when its stream is
 * requested.
 */
package de.com.torvovik.provider;

import de.janitza.pasw.sharedplugins.api.exceptions.PluginException;
import de.janitza.pasw.sharedplugins.api.nbm.INbmFileDescription;
import de.janitza.pasw.sharedplugins.api.provider.ISharedPluginSourceProvider;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import org.openide.modules.InstalledFileLocator;
import org.openide.modules.ModuleInfo;
import org.openide.modules.Modules;

public abstract class AbstractPluginProvider implements ISharedPluginSourceProvider {
	protected abstract String getUniqueProviderName();
	
	@Override
   	public INbmFileDescription getPlugin() {
    	InstalledFileLocator locator = InstalledFileLocator.getDefault();
    	// Yields, for example, "de.com/aure-core.nbm". The result may be null, and that is only
    	// reported when the stream is requested.
    	final File nbmFile = locator.locate("de.com/"+getUniqueProviderName()+".nbm", "", false);

		// Looked up from the base class, so every subclass in the same module reports that
		// module's code name and versions.
		final ModuleInfo ownerModule = Modules.getDefault().ownerOf(AbstractPluginProvider.class);
    	    	
		return new INbmFileDescription() {
   			@Override
			public String getUniqueName() {
				return ownerModule.getCodeName() + "-" + getUniqueProviderName();				
			}

			@Override
			public String getVersion() {
				final String specVer = ownerModule.getSpecificationVersion().toString();
				
				// Equal versions give just the specification version; otherwise the build version
				// is appended, as "1.2-" followed by the build.
				if (ownerModule.getImplementationVersion().equals(specVer)) {
					return specVer;
				}
				
				return String.format("%s-%s", specVer, ownerModule.getBuildVersion());
			}

			@Override
			public InputStream getPlugin() throws PluginException {
				try {
					if (nbmFile == null) {
						// Turning a missing file into this exception lets one catch wrap both
						// failure cases in PluginException.
						throw new FileNotFoundException("de.com/" + getUniqueProviderName() + ".nbm");
					}
					return new FileInputStream(nbmFile);
				} catch (final FileNotFoundException ex) {
					throw new PluginException("Load of nbm", ex);
				}
			}

			@Override
			public byte[] getMd5() throws PluginException {
				return null;
			}   			
   		};
   	}
}
