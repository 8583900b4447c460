package symelin;

import java.awt.Graphics;
import java.awt.Image;
import java.awt.geom.Rectangle2D;
import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Array;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Mosaic of images placed by map coordinates and listed in a level file. Subclasses supply the
 * file stream and the images.
 */
public abstract class Raster {

  private final static String REPERTOIRE_CARTO = "carto\\";
  private final static String REPERTOIRE_RASTER = "rasters\\";
  
  protected static Logger logger = Logger.getLogger(Raster.class) ;

  protected String fichierRaster ;
  /**
   * Rows hold: [0] image name, [1] left x, [2] top y, [3] width, [4] height, all as text.
   */
  protected String matImages[][] ;

  protected int niveau ;

	protected String cheminFicNiv="" ;
	protected String cheminFicIm="" ;
	
  // vecteur d'index sur la table d'images
  protected Vector vecteurIndex = null ;

	/**
	 * Start at the extremes so that the first image sets them. With no image, min stays above max.
	 */
	private float minx = Float.MAX_VALUE;
	private float miny = Float.MAX_VALUE;
	private float maxx = -Float.MAX_VALUE;
	private float maxy = -Float.MAX_VALUE;	

  /**
   * Expected format: level, row count, column count, then one field per line, row by row, ending
   * with ";". There must be no more fields than rows times columns. Always returns 1, and read
   * errors are only logged.
   */
  protected int lireFichierNiveau() {
    
  	int ret = 1 ;
  	BufferedReader b = null ;
    
    try {
    	
    	InputStream flux = getInputStreamFromRasterImp() ;
    	
      b = new BufferedReader( new InputStreamReader( flux )) ;
      
      String s ;
      

      // recuperer le niveau 
      s = b.readLine() ;
      niveau = Integer.parseInt( s ) ;

      // recuperer le nombre d'images 
      s = b.readLine() ;
      int nbLigne = Integer.parseInt( s ) ;

      s = b.readLine() ;
      int nbCol   = Integer.parseInt( s ) ;
      
      this.matImages = ( String [][] )Array.newInstance( String.class, nbLigne, nbCol ) ;

      s = b.readLine() ;

      int i = 0 ;
      int j = 0 ;

      // lire les champs jusqu'au terminateur ";"
      while( !(s.equals(";")) ) {

        // recuperer un des champs
        this.matImages[i][j] = s ;

				s = b.readLine() ;
        
        // Fields fill row by row. With 5 columns, field 5 goes to row 1, column 0.
        if( j == nbCol-1 ) {
          j = 0 ; i++ ;
        }
        else { j ++ ; }
      }
    } catch( FileNotFoundException fnfe ) {
      logger.error( "Fichier "+this.fichierRaster + "non trouve" ) ;
    } catch( IOException ioe ) {
      logger.error( "Erreur de lecture du fichier "+this.fichierRaster ) ;
    } finally {
      if( b != null ) {
        try {
          b.close() ;
        } catch( IOException ioe ) {
          logger.error( "Erreur de fermeture du fichier "+this.fichierRaster ) ;
        }
      }
    }

    // sans table lue, garder une table vide
    if( this.matImages == null ) {
      this.matImages = new String[0][0] ;
    }

    return ret ;
  }

  // rechercher le nom des images intersectant l'aire de dessin
  protected Vector rechercherImages( Rectangle2D.Float aireDessin ) {

    // vecteur des images trouvees
    Vector ret = new Vector() ;

    // pour chaque image
    for( int i = 0 ; i < this.matImages.length ; i ++ ) {
      // The rectangle's y is the bottom edge, top minus height. For example, top 100 and height 20
      // give y from 80 to 100.
      Rectangle2D.Float aireFic = new Rectangle2D.Float(
      	// convertir de String en float
        Float.valueOf( this.matImages[i][1] ).floatValue(), Float.valueOf( this.matImages[i][2] ).floatValue()-
                      	// convertir de String en float
           Float.valueOf( this.matImages[i][4] ).floatValue(),
        // convertir de String en float
        Float.valueOf( this.matImages[i][3] ).floatValue(),
        // convertir de String en float
        Float.valueOf( this.matImages[i][4] ).floatValue() ) ;

      // verifier si l'aire suivant l'image intersecte l'aire de dessin
      // creer une intersection si c'est le cas
      Rectangle2D.Float aireInter = ( Rectangle2D.Float )aireFic.createIntersection( aireDessin ) ;

      // Keeps row indices, not names, for images that overlap the drawing area.
      if( !aireInter.isEmpty() ) { ret.addElement( new Integer( i ) ) ; }
    }

    return ret ;
  }

  //----------------------------------------------------------------
public void dessinerRaster( Graphics g, double ech, int w, int h, Rectangle2D.Float aireDessin ) {

    // Rechercher les noms d'images intersectant l'aire de dessin
    this.vecteurIndex = null ;
    this.vecteurIndex = this.rechercherImages( aireDessin ) ;

        int indImage ;
        double coeffImgX ;
        double coeffImgY ;
        double coeffCanvasX ;
        double coeffCanvasY ;

        // parcourir les images trouvees
      for( int i = 0 ; i < this.vecteurIndex.size() ; i ++ ) {

        // recuperer l'index du fichier image
        indImage = (( Integer )this.vecteurIndex.elementAt( i )).intValue() ;

        // recuperer l'image de la base raster
        Image img = this.getImageFromRasterImp( matImages[indImage][0] ) ;

        // Images that fail to load are skipped.
        if( img != null ) {
        // extraire la resolution de l'image
        coeffImgX = ( double )img.getWidth(null) /
                    // convertir de String en float
                    Float.valueOf( matImages[indImage][3] ).floatValue() ;
        // Image pixels per map unit, on each axis.
        coeffImgY = ( double )img.getHeight(null) /
                    // convertir de String en float
                    Float.valueOf( matImages[indImage][4] ).floatValue() ;
				
        // extraire le coefficient de conversion (resolution) du canvas
        coeffCanvasX = ( double )w / aireDessin.getWidth() ;
        // Canvas pixels per map unit, with w and h being the canvas size in pixels.
        coeffCanvasY = ( double )h / aireDessin.getHeight() ;

        Rectangle2D.Float aireFic = new Rectangle2D.Float(
          // convertir de String en float
          Float.valueOf( matImages[indImage][1] ).floatValue(), Float.valueOf( matImages[indImage][2] ).floatValue()-
                        // convertir de String en float
             Float.valueOf( matImages[indImage][4] ).floatValue(),
          // convertir de String en float
          Float.valueOf( matImages[indImage][3] ).floatValue(),
          // convertir de String en float
          Float.valueOf( matImages[indImage][4] ).floatValue() ) ;

        Rectangle2D.Float aireInter = new Rectangle2D.Float() ;
        Rectangle2D.intersect( aireFic , aireDessin , aireInter ) ;
        
        double diffXInf = Math.abs( aireDessin.getX() - aireInter.getX() ) ;
        
        // Screen y grows downward, so this is the gap from the area's top to the intersection's
        // top. Area y 0 and h 100 with intersection y 40 and h 20 give |0-40+100-20| = 40.
        double diffYInf = Math.abs( aireDessin.getY() - 
          // inverser l'axe d'orientation
                            aireInter.getY() + aireDessin.getHeight() 
        - aireInter.getHeight() ) ;

        // destination
        int jInt = ( int )( diffYInf * coeffCanvasY ) ;

        // destination
        int jFin = ( int )( ( diffYInf + aireInter.getHeight() ) * coeffCanvasY ) ;

        // direction source
        int sx1 = ( int )( ( aireInter.getX() - ( double )Float.valueOf( matImages[indImage][1] ).floatValue() ) * coeffImgX ) ;

        // direction source : inverser l'orientation
        int sy1 = ( int )( ( -aireInter.getY()
        - aireInter.getHeight() + ( double )Float.valueOf( matImages[indImage][2] ).floatValue() ) * coeffImgY ) ;

        // direction source
        int sx2 = ( int )( ( aireInter.getX() + aireInter.getWidth() - ( double )Float.valueOf( matImages[indImage][1] ).floatValue() ) * coeffImgX ) ;

        //direction source : inverser l'orientation
        int sy2 = ( int )( ( -aireInter.getY()
         +  ( double )Float.valueOf( matImages[indImage][2] ).floatValue() ) * coeffImgY ) ;

        // Copies only the overlapping part of the image into the matching part of the canvas,
        // scaling as needed.
        g.drawImage( img, ( int )( diffXInf * coeffCanvasX ), jInt ,
                		( int )( ( diffXInf + aireInter.getWidth() ) * coeffCanvasX ),	jFin, // Ce quon voit dans la zone a dessiner
          					sx1 , sy1 , sx2 , sy2 , null ) ;
        }
      }
  }
	
  public int getNiveau() { return this.niveau ; }

  
  /**
   * Fonction recherchant les coordonnées minimales et maximales des rasters
   */
  protected void initialiserMinMaxXY(){
    // Reads the level file first so that rows exist. The box runs from left to left+width and from
    // top-height to top.
    lireFichierNiveau();
  	for(int i=0;i<matImages.length;i++){
  		float tempmaxx=new Float(matImages[i][1]).floatValue()+new Float(matImages[i][3]).floatValue();
  		float tempmaxy=(new Float(matImages[i][2])).floatValue();
  		float tempminx=(new Float(matImages[i][1])).floatValue();
  		float tempminy=(new Float(matImages[i][2])).floatValue()-new Float(matImages[i][4]).floatValue();
  		maxx=Math.max(maxx,tempmaxx);
  		maxy=Math.max(maxy,tempmaxy);
  		minx=Math.min(minx,tempminx);
  		miny=Math.min(miny,tempminy);
  	}
  	
  }

  public float getMaxx() {
  	return this.maxx;
  }

  
  public float getMaxy() {
  	return this.maxy;
  }

  
  public float getMinx() {
  	return this.minx;
  }
  
  
  public float getMiny() {
  	return this.miny;
  }

  
  public void setMaxx(float maxx) {
  	this.maxx = maxx;
  }

  
  public void setMaxy(float maxy) {
  	this.maxy = maxy;
  }

  
  public void setMinx(float minx) {
  	this.minx = minx;
  }

  
  public void setMiny(float miny) {
  	this.miny = miny;
  }

  /**
   * Fonction retournant un InputStream issu du raster
   * @return un InputStream issu du raster
   */
  protected abstract InputStream getInputStreamFromRasterImp();
  
  /**
   * Fonction retournant une Image à partir d'un raster
   * @param nomFichierImage le nom du raster
   * @return une Image à partir d'un raster
   */
  protected abstract Image getImageFromRasterImp(String nomFichierImage);
  
}
