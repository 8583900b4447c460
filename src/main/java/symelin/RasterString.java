/*
 * Supplies a raster from the file system. The level file is opened from cheminFicNiv plus
 * fichierRaster, and each image is loaded with ImageIcon from cheminFicIm plus its name.
 */
package symelin;

import java.awt.Image;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

import javax.swing.ImageIcon;

public class RasterString extends Raster {

  public RasterString(String fichierRaster) {
  	this("","",fichierRaster);
  }
	public RasterString( String cheminCarto, String fichierRaster) {
    this.fichierRaster = fichierRaster ;
    
    this.cheminFicNiv = cheminCarto ;
    
    // The paths must be set before this call, because it reads the level file.
    initialiserMinMaxXY();
  }
	
  public RasterString(String cheminRaster, String cheminCarto, String fichierRaster) {
    this.fichierRaster = fichierRaster ;
    
    this.cheminFicNiv = cheminCarto ;
    this.cheminFicIm = cheminRaster ;
    
    initialiserMinMaxXY();
  }

  
  protected InputStream getInputStreamFromRasterImp() {
  	InputStream is = null;
  	try {
			is = new FileInputStream( this.cheminFicNiv +fichierRaster) ;
		} catch (FileNotFoundException e) {
			// A missing level file is logged, and null is returned.
			logger.error( e );
		}
		return is;
  }
  
  protected Image getImageFromRasterImp( String nomFichierImage ) {
    return ( new ImageIcon( this.cheminFicIm + nomFichierImage) ).getImage() ;
  }

}
