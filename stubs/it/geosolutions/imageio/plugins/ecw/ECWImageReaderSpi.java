// Remplaçant du fournisseur de lecteurs ECW (it.geosolutions.imageio.plugins.ecw.ECWImageReaderSpi),
// codec natif qu'aucun dépôt ne sert : il donne un lecteur qui ne décode aucune image.
package it.geosolutions.imageio.plugins.ecw;

import it.geosolutions.imageio.gdalframework.GDALImageReader;

public class ECWImageReaderSpi {

	public GDALImageReader createReaderInstance() {
		return new GDALImageReader();
	}
}
