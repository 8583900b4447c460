// Remplaçant du lecteur d'images GDAL (it.geosolutions.imageio.gdalframework.GDALImageReader),
// codec natif qu'aucun dépôt ne sert : sans GDAL, aucune image n'est décodée et chaque lecture
// échoue par une IIOException.
package it.geosolutions.imageio.gdalframework;

import java.awt.image.BufferedImage;
import java.io.IOException;

import javax.imageio.IIOException;

public class GDALImageReader {

	private Object entree;

	public void setInput(Object entree) {
		this.entree = entree;
	}

	public BufferedImage read(int index) throws IOException {
		throw absent();
	}

	public int getWidth(int index) throws IOException {
		throw absent();
	}

	public int getHeight(int index) throws IOException {
		throw absent();
	}

	private IIOException absent() {
		return new IIOException("décodeur ECW (GDAL) absent, image non lue : " + entree);
	}
}
