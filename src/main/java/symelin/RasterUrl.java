package symelin;

import java.awt.Image;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;

import javax.swing.ImageIcon;

/**
 * Reads the raster description and its images from URLs instead of local files.
 */
public class RasterUrl extends Raster {

	private URL urlCarto;
	private URL urlImage;
	
	/** Constructeur avec les adresses des images et de la cartographie
	 * 
	 * @param cheminImage Adresse des images
	 * @param cheminCarto Adresse de la cartographie
	 * @param fichierRaster Nom du fichier Raster
	 */
		public RasterUrl(URL cheminImage, URL cheminCarto, String fichierRaster) {
		this.fichierRaster = fichierRaster;
		
		this.urlCarto = cheminCarto;
		this.urlImage = cheminImage;
		this.initialiserMinMaxXY();
	}
		
	@Override
	protected InputStream getInputStreamFromRasterImp() {
		InputStream is = null;
		URL urlFichier;
		try {
			// Resolved relative to urlCarto. A base ending in "/carto/" gives
			// ".../carto/niv/r.tab"; without the trailing slash, the last segment is replaced.
			urlFichier = new URL(this.urlCarto, cheminFicNiv + this.fichierRaster);
			is = urlFichier.openStream();
		} catch (MalformedURLException e) {
			logger.error(e);
		} catch (IOException e) {
			logger.error(e);
		}
		return is;
	}

	@Override
	protected Image getImageFromRasterImp(String nomFichierImage) {
		Image img = null;
		try {
			// Returns null only when the URL is malformed.
			img = new ImageIcon(new URL(this.urlImage, cheminFicIm
					+ nomFichierImage)).getImage();
		} catch (MalformedURLException e) {
			logger.error(e);
		}
		return img;
	}

}
