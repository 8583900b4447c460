package symelin;

import commun.UnPoint;

import fr.geo.convert.Coordinates;
import fr.geo.convert.LambertIIe;
import fr.geo.convert.UTM;

import it.geosolutions.imageio.gdalframework.GDALImageReader;
import it.geosolutions.imageio.plugins.ecw.ECWImageReaderSpi;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.awt.image.AffineTransformOp;
import java.awt.image.BufferedImage;
import java.awt.image.RenderedImage;
import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.imageio.ImageIO;
import javax.swing.JFrame;

import org.apache.log4j.Logger;

/**
 * Raster described by a .tab file and a sibling .grf file. The .tab file gives the image file name
 * and the control points. The .grf file gives the centre and extent in Lambert II étendu. The
 * image itself is decoded through the GDAL ECW reader only on the first draw that overlaps it.
 */
public class RasterTab {
	
	protected static Logger logger = Logger.getLogger(RasterTab.class);
	// Charge les librairies GDAL
	static {
		// Runs once when the class is initialised, so the native libraries are loaded before any
		// instance creates a reader.
		try {
			System.out.println("java.library.path: " + System.getProperty("java.library.path")); //$NON-NLS-1$ //$NON-NLS-2$
			System.loadLibrary("gdal14"); //$NON-NLS-1$
			System.loadLibrary("gdalconstjni"); //$NON-NLS-1$
			System.loadLibrary("gdaljni"); //$NON-NLS-1$
			System.out.println("java.library.path: " + System.getProperty("java.library.path")); //$NON-NLS-1$ //$NON-NLS-2$
		} catch (Exception | UnsatisfiedLinkError e) {
			logger.error("Impossible de charger les librairies GDAL", e); //$NON-NLS-1$
		}
		// imageCache is created here, so it already exists before any instance is constructed.
		imageCache = new Vector<BufferedImage>();
	}

	/** Vecteur des images du niveau */
	protected Vector vecteurIndex = null;

	/** Coordonnées géographiques de l'image */
	
	private double minx = Double.MAX_VALUE;
	/**
	 * This is the UTM extent, widened point by point in verification(). minx and miny start at
	 * MAX_VALUE so the first converted point replaces them.
	 */
	private double miny = Double.MAX_VALUE;
	private double maxx = Double.MIN_VALUE;
	private double maxy = Double.MIN_VALUE;
	/**
	 * Extent read from the .grf file. The (int) casts in lireFichierGrf keep only whole units.
	 */
	private double minxLIIe = Double.MAX_VALUE;
	private double minyLIIe = Double.MAX_VALUE;
	private double maxxLIIe = Double.MIN_VALUE;
	private double maxyLIIe = Double.MIN_VALUE;
	/**
	 * UTM centre converted from the .grf centre. It keeps MAX_VALUE when the .grf file cannot be
	 * read.
	 */
	private double centreX = Double.MAX_VALUE;
	private double centreY = Double.MAX_VALUE;


	JFrame frame = new JFrame(""); //$NON-NLS-1$

	private static Vector<BufferedImage> imageCache;

	/**
	 * This stays null until chargementEcw(). dessinerRaster tests it to load the image lazily.
	 */
	private BufferedImage image = null;
	java.awt.image.Raster raster;
	/** Tableau d'images associé au Raster */
	protected String[][] matImages;

	/** Nom du raster */
	protected String fichierEcw;
	
	/** Chemin du fichier tab */
	protected String fichierTab;

	/** Niveau de l'objet Raster dans l'arbre**/
	protected int niveau;

	/** Adresse des fichiers de niveau */
	protected String cheminFicNiv = ""; //$NON-NLS-1$

	/** Adresse des fichiers d'images */
	protected String cheminFicIm = ""; //$NON-NLS-1$
	
	
	float imageWidth;

	float imageHeight;

	Image img;

	/**
	 * Created by chargementEcw(). dessinerRaster reads page 0 from it again on each draw.
	 */
	private GDALImageReader reader = null;
	
	/** Constructeur avec le chemin complet du fichier Raster
	 * 
	 * @param cheminRaster Chemin complet du fichier Raster
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public RasterTab(String cheminRaster) throws java.io.IOException,
			java.lang.ClassNotFoundException {
		// fichierTab must be set before lireFichierTab(), because getInputStreamFromRasterImp()
		// opens this path.
		fichierTab = cheminRaster;
		logger.debug("Fichier Tab:" + cheminRaster); //$NON-NLS-1$
		lireFichierTab();
		// Drops the last four characters, then lireFichierGrf appends ".grf": "carte.tab" gives
		// "carte.grf". The path must be at least four characters long.
		lireFichierGrf(cheminRaster.substring(0,cheminRaster.length()-4));
	}

	
	/** Chargement d'une image ECW.
	 * 
	 * @throws IOException
	 */
	private void chargementEcw() throws java.io.IOException {
		logger.debug("Chargement ECW"); //$NON-NLS-1$
		
		// Chemin contenant le fichier tab
		int indexSlash = fichierTab.lastIndexOf('/');
		int indexAntiSlash = fichierTab.lastIndexOf('\\');
		// Splits on whichever separator comes last, so both '/' and '\' paths work.
		// "D:\cartes\a.tab" gives the directory "D:\cartes/". With no separator, the image name is
		// taken relative to the working directory.
		int indexSub = Math.max(indexSlash, indexAntiSlash);
		String repertoire = ""; //$NON-NLS-1$
		if(indexSub >= 0)
			repertoire = fichierTab.substring(0,indexSub) + "/"; //$NON-NLS-1$
		
		File file = new File(repertoire + fichierEcw);
		reader = new ECWImageReaderSpi().createReaderInstance();
		reader.setInput(file);

		// Decodes the whole of page 0 into memory.
		image = reader.read(0);		

		imageWidth = reader.getWidth(0);
		imageHeight = reader.getHeight(0);
		// Integer division after the cast: a width of 1001 gives 500.
		img = image.getScaledInstance((int)imageWidth/2,(int)imageHeight/2,Image.SCALE_FAST);
		
		logger.debug(minx + " -- " + miny + " -- " + maxx + " -- " + maxy);  //$NON-NLS-1$//$NON-NLS-2$ //$NON-NLS-3$//$NON-NLS-4$
		logger.debug(imageWidth + " -- " + imageHeight); //$NON-NLS-1$
		logger.debug(imageWidth + " -- " + imageHeight);  //$NON-NLS-1$
		System.out.println(imageWidth + " -- " + imageHeight); //$NON-NLS-1$
		System.out.println(imageWidth + " -- " + imageHeight);   //$NON-NLS-1$
		
		System.gc();
	}

	/** Sauvegarde d'une image dans un fichier
	 * 
	 * @param image Image
	 * @param nomFichier Nom du fichier
	 */
	public void sauvegardeImage(RenderedImage image, String nomFichier) {
		File outFile = new File(nomFichier);
		if(image == null)
		logger.debug("image : null"); //$NON-NLS-1$
		try {
			// ImageIO.write returns false when no PNG writer accepts the image.
			if (!ImageIO.write(image, "png", outFile)) //$NON-NLS-1$
				logger.debug("Format d'\u00e9criture non pris en charge"); //$NON-NLS-1$
		} catch (Exception exception) {
			logger.error("erreur dans l'enregistrement de l'image :", exception); //$NON-NLS-1$
		}
	}

	/** Lecture du fichier Raster
	 * 
	 * @return 1 si OK
	 */
	protected int lireFichierTab() throws FileNotFoundException {
		// Always returns 1; read errors are only logged, a missing file throws.
		int ret = 1;
		InputStream flux = getInputStreamFromRasterImp();
		if (flux == null)
			throw new FileNotFoundException(fichierTab);
		try (InputStream inputstream = flux) {

			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(inputstream));
			// The markers "File", "Pt 1", "Pt 2", "Pt 3" and "Pt 4" must appear in this order. If
			// one is missing, readLine returns null at the end of the stream and indexOf then
			// throws out of the constructor.
			String chaine = bufferedreader.readLine();
			while (-1 == chaine.indexOf("File")) //$NON-NLS-1$
				chaine = bufferedreader.readLine();
			// Takes the first token after "File". Quotes, tabs, commas, brackets and spaces all
			// separate tokens, so a line ending in "carte.ecw" yields carte.ecw.
			fichierEcw = new StringTokenizer(chaine.substring(chaine
					.indexOf("File") + 4), "\"\t,() ").nextToken(); //$NON-NLS-1$ //$NON-NLS-2$
			do
				chaine = bufferedreader.readLine();
			while (-1 == chaine.indexOf("Pt 1")); //$NON-NLS-1$
			float		pt1_x = 0.0f, 
						pt1_y = 0.0f;
			// Always true here, since the loop above only exits on a line containing "Pt 1".
			if (-1 != chaine.indexOf("Pt 1")) { //$NON-NLS-1$
				// Only the first two numbers of the line are read, as x then y. A line starting
				// "(305000.5,2230000)" gives 305000.5 and 2230000.
				StringTokenizer tokenizer = new StringTokenizer(chaine, "\t,() "); //$NON-NLS-1$
				pt1_x = Float.parseFloat(tokenizer.nextToken());
				pt1_y = Float.parseFloat(tokenizer.nextToken());
				verification(pt1_x, pt1_y);
			}
			do
				chaine = bufferedreader.readLine();
			while (-1 == chaine.indexOf("Pt 2")); //$NON-NLS-1$
			float		pt2_x = 0.0f, 
						pt2_y = 0.0f;
			if (-1 != chaine.indexOf("Pt 2")) { //$NON-NLS-1$
				StringTokenizer tokenizer = new StringTokenizer(chaine, "\t,() "); //$NON-NLS-1$
				pt2_x = Float.parseFloat(tokenizer.nextToken());
				pt2_y = Float.parseFloat(tokenizer.nextToken());
				verification(pt2_x, pt2_y);
			}
			
			// Calcul de l'angle (non utilisé)
			Math.atan2(Math.abs(pt1_x-pt2_x), Math.abs(pt1_y-pt2_y));
			
			
			do
				chaine = bufferedreader.readLine();
			while (-1 == chaine.indexOf("Pt 3")); //$NON-NLS-1$
			// The Pt 3 and Pt 4 values serve only to widen the extent.
			if (0 != chaine.indexOf("Pt 3")) { //$NON-NLS-1$
				StringTokenizer tokenizer = new StringTokenizer(chaine, "\t,() "); //$NON-NLS-1$
				float x = Float.parseFloat(tokenizer.nextToken());
				float y = Float.parseFloat(tokenizer.nextToken());
				verification(x, y);
			}
			do
				chaine = bufferedreader.readLine();
			while (-1 == chaine.indexOf("Pt 4")); //$NON-NLS-1$
			if (0 != chaine.indexOf("Pt 4")) { //$NON-NLS-1$
				StringTokenizer tokenizer = new StringTokenizer(chaine, "\t,() "); //$NON-NLS-1$
				float x = Float.parseFloat(tokenizer.nextToken());
				float y = Float.parseFloat(tokenizer.nextToken());
				verification(x, y);
			}

		} catch (FileNotFoundException filenotfoundexception) {
			logger.error("Fichier " + fichierEcw + "non trouve", //$NON-NLS-1$ //$NON-NLS-2$
					filenotfoundexception);
		} catch (IOException ioexception) {
			logger.error("Erreur de lecture du fichier " + fichierEcw, //$NON-NLS-1$
					ioexception);
		}
		logger.debug("Median: " + (maxx+minx)/2 + " " + (maxy+miny)/2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		return ret;
	}

	/** Lecture du fichier grf
	 * 
	 * @return 1 si OK
	 */
	protected int lireFichierGrf(String fichierGrf) {
		// Reads "key : value" lines. Each value is truncated to a whole number, so "X Centre :
		// 305000.7" gives 305000. A centre key that never appears stays -1. Always returns 1.
		int ret = 1;
		try (InputStream inputstream = new FileInputStream(fichierGrf + ".grf")) { //$NON-NLS-1$
			int centerX = -1;
			int centerY = -1;

			BufferedReader bufferedreader = new BufferedReader(
					new InputStreamReader(inputstream));
			String chaine;
			while ((chaine = bufferedreader.readLine()) != null) {
				if (chaine.startsWith("X Centre : ")) { //$NON-NLS-1$
					centerX = (int)Double.parseDouble(chaine.substring("X Centre : ".length())); //$NON-NLS-1$
				}
				if (chaine.startsWith("Y Centre : ")) { //$NON-NLS-1$
					centerY = (int)Double.parseDouble(chaine.substring("Y Centre : ".length())); //$NON-NLS-1$
				}

				if (chaine.startsWith("X minimum : ")) { //$NON-NLS-1$
					minxLIIe = (int)Double.parseDouble(chaine.substring("X minimum : ".length())); //$NON-NLS-1$
				}
				if (chaine.startsWith("X maximum : ")) { //$NON-NLS-1$
					maxxLIIe = (int)Double.parseDouble(chaine.substring("X maximum : ".length())); //$NON-NLS-1$
				}
				if (chaine.startsWith("Y minimum : ")) { //$NON-NLS-1$
					minyLIIe = (int)Double.parseDouble(chaine.substring("Y minimum : ".length())); //$NON-NLS-1$
				}
				if (chaine.startsWith("Y maximum : ")) { //$NON-NLS-1$
					maxyLIIe = (int)Double.parseDouble(chaine.substring("Y maximum : ".length())); //$NON-NLS-1$
				}
			}
  		
  		// The same unit settings are applied before every Lambert/UTM conversion in this class.
  		Coordinates.setLengthUnit(0);
			Coordinates.setAngleUnit(2);
			LambertIIe l = new LambertIIe(centerX, centerY, 0);
			// The conversion goes Lambert II étendu, then WGS84, then UTM.
			UTM utmCoord = (UTM) new UTM().create(l.toWGS84());
			centreX = utmCoord.getX();
			centreY = utmCoord.getY(); 

		} catch (FileNotFoundException filenotfoundexception) {
			logger.error("Fichier " + fichierEcw + "non trouve", //$NON-NLS-1$ //$NON-NLS-2$
					filenotfoundexception);
		} catch (IOException ioexception) {
			logger.error("Erreur de lecture du fichier " + fichierEcw, //$NON-NLS-1$
					ioexception);
		}
		return ret;

	}

	/** Conversion du point (Lambert II étendu) en UTM et mise à jour de l'emprise du Raster
	 * 
	 * @param x
	 * @param y
	 */
	private void verification(float x, float y) {
		// The parameters are reused to hold the UTM values. They are narrowed to float before the
		// extent is compared.
		Coordinates.setLengthUnit(0);
		Coordinates.setAngleUnit(2);
		LambertIIe l = new LambertIIe(x, y, 0);
		UTM utmCoord = (UTM) new UTM().create(l.toWGS84());
		x = (float) utmCoord.getX();
		y = (float) utmCoord.getY();
		
		if (minx > x) {
			minx = x;
		}
		if (miny > y) {
			miny = y;
		}
		if (maxx < x) {
			maxx = x;
		}
		if (maxy < y) {
			maxy = y;
		}
	}

	/** Récupération du flux associé au fichier Raster.
	 * 
	 * @return Flux
	 */
	protected InputStream getInputStreamFromRasterImp() {
		// Returns null instead of throwing when the file is missing.
		InputStream is = null;
		try {
			is = new FileInputStream(fichierTab);
		} catch (FileNotFoundException e) {
			logger.error(e);
		}
		return is;
	}

	/** Recherche des morceaux du raster à afficher
	 * 
	 * @param aireDessin
	 * @return Indices des images intersectant l'aire de dessin
	 */
	protected Vector rechercherImages(Rectangle2D.Float aireDessin) {
		// Each row holds x in [1], top y in [2], width in [3] and height in [4]. The rectangle's y
		// is top minus height: {_, "100", "500", "50", "20"} gives (100, 480, 50, 20). The result
		// holds Integer row indices.
		Vector ret = new Vector();
		for (int i = 0; i < this.matImages.length; i++) {
			Rectangle2D.Float aireFic = new Rectangle2D.Float(Float
					.valueOf(this.matImages[i][1]).floatValue(), Float
					.valueOf(this.matImages[i][2]).floatValue()
					- Float.valueOf(this.matImages[i][4]).floatValue(), Float
					.valueOf(this.matImages[i][3]).floatValue(), Float
					.valueOf(this.matImages[i][4]).floatValue());
			Rectangle2D.Float aireInter = (Rectangle2D.Float) aireFic
					.createIntersection(aireDessin);
			// Rectangles that only share an edge produce an empty intersection and are not listed.
			if (!aireInter.isEmpty())
				ret.addElement(new Integer(i));
		}
		return ret;
	}

	/** Dessin du raster
	 * 
	 * @param g Graphics
	 * @param ech Echelle du dessin
	 * @param w Taille X
	 * @param h Taille Y
	 * @param aireDessin Aire de dessin
	 * @throws IOException
	 */
	public void dessinerRaster(Graphics g, double ech, int w, int h,
			Rectangle2D.Float aireDessin) throws IOException {
		logger.debug("\n ------- RASTERTAB dessinerRaster ---------"); //$NON-NLS-1$
		AffineTransform transformInitial = ((Graphics2D) g).getTransform();

		
		// The image rectangle takes its origin from the UTM extent and its size from the .grf
		// extent.
		double widthX = maxxLIIe - minxLIIe;
		double heightY = maxyLIIe - minyLIIe;
		
	
		// Couverture de l'image
		Rectangle2D.Double aireImage = new Rectangle2D.Double(minx, miny, widthX, heightY);

		logger.debug("aireImage:" + aireImage); //$NON-NLS-1$
		logger.debug("aireDessin:" + aireDessin); //$NON-NLS-1$
		logger.debug("Taille ecran :" + w + " / " + h); //$NON-NLS-1$ //$NON-NLS-2$

		// Nothing is drawn when the image and the drawing area do not overlap.
		if (aireDessin.contains(aireImage) || aireImage.contains(aireDessin) || aireDessin.intersects(aireImage)) {

			// Chargement de l'image si elle ne l'est pas encore
			if (this.image == null) {
				// The first overlapping draw pays for decoding the whole image.
				this.chargementEcw();
			}

			double coeffX = this.imageWidth/new Double(widthX);
			double coeffY = this.image.getHeight(null)/new Double(heightY);
			
			double coeffCanvasX = w/aireDessin.getWidth();
			double coeffCanvasY = h/aireDessin.getHeight();
			
			logger.debug("Coeff Canvas: " + coeffCanvasX + " / " + coeffCanvasY); //$NON-NLS-1$ //$NON-NLS-2$
			
			// This overwrites the pixel-based coefficients computed just above.
			coeffX = aireDessin.getWidth()/widthX;
			coeffY = aireDessin.getHeight()/heightY;
			
			double canvasW = w/coeffX;
			double canvasH = h/coeffY;
			
			// Example: w = 800 and a drawing area 4000 wide give coeffCanvasX = 0.2, so
			// tailleImage = 1000.
			double tailleX = coeffCanvasX * 5000;
			double tailleY = coeffCanvasX * widthX;
			int tailleImage = (int) Math.min(tailleX, tailleX);
			
			// Above the larger image dimension, the visible part is cropped at native size and
			// stretched to w × h. Otherwise the whole image is scaled to a tailleImage square.
			logger.debug("Taille image fin: " + tailleX + " / " + tailleY + " => " + tailleImage); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
			
			// Si l'échelle dépasse la taille
			if(tailleImage > Math.max(imageWidth, imageHeight)) {
			
				// Recherche de l'aire intersection
				Rectangle2D.Double aireFic = new Rectangle2D.Double(minx, miny, widthX, heightY);
				Rectangle2D.Float aireInter = new Rectangle2D.Float();
				Rectangle2D.intersect(aireFic, aireDessin, aireInter);
				
				AffineTransform af = new AffineTransform();
				
				logger.debug("----------------------"); //$NON-NLS-1$
				logger.debug("Aire fic: " + aireFic); //$NON-NLS-1$
				logger.debug("Aire dessin: " + aireDessin); //$NON-NLS-1$
				logger.debug("Aire inter: " + aireInter); //$NON-NLS-1$
				
				
				// Recherche des coordonnées supérieur gauche et inférieur droit si dessin à l'écran

				int xdeb = (int) (this.imageWidth * (aireInter.getX() - minx) / widthX);
				// Pixel rows grow downward while map y grows upward, so y is flipped. With
				// imageHeight 1000, heightY 2000 and y − miny = 500, the row is 750.
				int ydeb = (int) (this.imageHeight - this.imageHeight * (aireInter.getY() - miny) / heightY);
				int xfin = (int) (this.imageWidth * (aireInter.getX() + aireInter.getWidth() - minx) / widthX);
				int yfin = (int) (this.imageHeight - this.imageHeight * (aireInter.getY() + aireInter.getHeight() - miny) / heightY);
				
				double centreInterX = aireDessin.getCenterX();
				double centreInterY = aireDessin.getCenterY();
				int xCenterInterX = (int) (this.imageWidth * (aireInter.getCenterX() - minx) / widthX);
				int yCenterInterY = (int) (this.imageHeight - this.imageHeight * (aireInter.getCenterY() - miny) / heightY);
				
				// The crop is recentred on the centre of the drawing area, converted from UTM back
				// to Lambert.
				UTM utmCoord = new UTM(30, centreInterX, centreInterY, 0, true);
				LambertIIe l = (LambertIIe) new LambertIIe().create(utmCoord.toWGS84());
				xCenterInterX =  (int) (this.imageWidth * (l.getX() - minxLIIe) / widthX);
				yCenterInterY = (int) (this.imageHeight - this.imageHeight * (l.getY() - minyLIIe) / heightY);
				
				logger.debug(l);
			
				logger.debug("Echelle: " + ech); //$NON-NLS-1$
				
				// Décalages x et y
				int decX = 0;
				int decY = 0;
				
				// Création image de bonne taille
				BufferedImage buff = new BufferedImage(Math.abs(xfin-xdeb) + 2*decX , Math.abs(yfin-ydeb) + 2*decY, BufferedImage.TYPE_INT_ARGB);
				
				// Choix de la partie visible de l'image si elle n'est pas dans les limites
				int x = 0;
				int y = 0;
				x = xdeb - decX;
				y = ydeb - decY;
				int dimensionImageX = Math.abs(xfin-xdeb) + 2 * decX;
				if(xCenterInterX - Math.abs(xfin-xdeb)/2 + Math.abs(xfin-xdeb) + decX > imageWidth)
					dimensionImageX = (int) (imageWidth - (xCenterInterX - Math.abs(xfin-xdeb)/2));
				
				int dimensionImageY = Math.abs(yfin-ydeb) + 2 * decY;
				if(yCenterInterY - Math.abs(yfin-ydeb)/2 + Math.abs(yfin-ydeb) + decY > imageHeight)
					dimensionImageY = (int) (imageHeight - (yCenterInterY - Math.abs(yfin-ydeb)/2));
				
				
				int decalageX = 0;
				int decalageY = 0;
				
				// When the crop would start left of the image, x is clamped to 0 and the copy is
				// shifted right by the overflow. A centre of 10 with width 50 gives x = 0 and
				// decalageX = 15.
				if(xCenterInterX - (Math.abs(xfin-xdeb)/2) < 0) {
					decalageX = Math.abs(xCenterInterX - (Math.abs(xfin-xdeb)/2));
					x = 0;
				} else {
					x = xCenterInterX - (Math.abs(xfin-xdeb)/2);
				}
					
				if(yCenterInterY - (Math.abs(yfin-ydeb)/2) < 0) {
					decalageY = Math.abs(yCenterInterY - (Math.abs(yfin-ydeb)/2));
					y = 0;
				} else {
					y = yCenterInterY - (Math.abs(yfin-ydeb)/2);
				}
				
				// This local decodes page 0 again and hides the image field.
				BufferedImage image = reader.read(0);
				
				((Graphics2D)buff.getGraphics()).drawImage(image.getSubimage(x, y, dimensionImageX, dimensionImageY), decalageX, decalageY, null);
				af.preConcatenate(transformInitial);

				((Graphics2D) g).setTransform(af);
				
				
				// decX and decY are 0, so the crop fills exactly w × h from the origin.
				g.drawImage(buff.getScaledInstance(w + decX, h + decY, Image.SCALE_FAST), -decX/2, -decY/2, null);
				
			// Si l'échelle n'est pas dépassée
			} else {
				Rectangle2D.Double aireFic = new Rectangle2D.Double(minx, miny, widthX, heightY);
				Rectangle2D.Float aireInter = new Rectangle2D.Float();
				Rectangle2D.intersect(aireFic, aireDessin, aireInter);
				
				Math.abs(aireDessin.getX() - aireInter.getX());
				Math.abs(aireDessin.getY() - aireInter.getY() + aireDessin.getHeight() - aireInter.getHeight());
				
				AffineTransform af = new AffineTransform();
				// The y offset uses −ech because screen y grows downward. The angle given to
				// rotate is in radians.
				af.translate((int) ((-aireDessin.getX() + centreX)*ech), (int) ((-(aireDessin.getY() + aireDessin.getHeight()) + centreY)*-ech));
				af.rotate(-0.070);
				af.preConcatenate(transformInitial);
				
				((Graphics2D) g).setTransform(af);
				
				BufferedImage image = reader.read(0);
				// Drawn centred on the translated origin.
				g.drawImage(image.getScaledInstance(tailleImage, tailleImage, Image.SCALE_FAST), -tailleImage/2, -tailleImage/2, null);
				((Graphics2D) g).setTransform(transformInitial);
			}
		}

	}
	

	/** Rotation de l'image
	 * 
	 * @param img Image initiale à tourner
	 * @param scale Angle de la rotation
	 */
  public void rotate(Image img, double scale)
	{

	  double radCacule = Math.sin(scale);
		
		AffineTransform tx = new AffineTransform();
		tx.rotate(scale, imageWidth / 2.0f, imageHeight / 2.0f);

		AffineTransformOp op = new AffineTransformOp(tx,
				AffineTransformOp.TYPE_BILINEAR);

		Rectangle rect = op.getBounds2D(image).getBounds();
		
		// The translation is the rotated bounds' origin multiplied by the sine of the angle.
		tx.translate(rect.getX() * radCacule, -radCacule * rect.getY());

		op = new AffineTransformOp(tx, AffineTransformOp.TYPE_BILINEAR);

		op.filter(image, op.createCompatibleDestImage(image, null));
		
	}

	/** Récupération de l'image contenue dans le Raster
	 * 
	 * @param nomFichierImage Nom de l'image
	 * @return
	 */
	protected Image getImageFromRasterImp(String nomFichierImage) {
		// Always null in this class.
		return null;
	}

	
	/** Récupération du niveau dans l'arborescence
	 * 
	 * @return Niveau
	 */
	public int getNiveau() {
		return this.niveau;
	}

	/** Calcul des coordonnées géographiques des images 
	 * 
	 */
	protected void initialiserMinMaxXY() {

	}
	
	/** Récupération du maximum de x
	 */
	public float getMaxx() {
		// Narrowing to float loses precision at UTM scale: near 5,000,000 consecutive floats are
		// 0.5 apart.
		return new Float(maxx).floatValue();
	}

	/** Récupération du maximum de y
	 */
	public float getMaxy() {
		return new Float(maxy).floatValue();
	}

	/** Récupération du minimum de x
	 */
	public float getMinx() {
		return new Float(minx).floatValue();
	}

	/** Récupération du minimum de y
	 */
	public float getMiny() {
		return new Float(miny).floatValue();
	}

	/** Affectation du maximum de x
	 */
	public void setMaxx(float f) {
		maxx = f;
	}

	/** Affectation du maximum de y
	 */
	public void setMaxy(float f) {
		maxy = f;
	}

	/** Affectation du minimum de x
	 */
	public void setMinx(float f) {
		minx = f;
	}

	/** Affectation du minimum de y
	 */
	public void setMiny(float f) {
		miny = f;
	}

	/** Main pour tester le bon fonctionnement de la classe
	 * 
	 * @param args
	 * @throws IOException
	 * @throws ClassNotFoundException
	 */
	public static void main(String args[]) throws IOException,
	ClassNotFoundException {
// Builds four instances from the same file and prints free memory after each load.
System.out.println("left: " +Runtime.getRuntime().freeMemory()/(1024*1024) + "Mo");
		String fichier = "\\\\203.0.113.2\\projet\\client\\referentiel\\raster\\44-2004-0305-2235-la2e-c07.tab"; //$NON-NLS-1$

		
		
		RasterTab r = new RasterTab(fichier);
		r.chargementEcw();
		System.out.println("left: " +Runtime.getRuntime().freeMemory()/(1024*1024) + "Mo");
System.out.println("Chargement 1");
System.out.println("left: " +Runtime.getRuntime().freeMemory()/(1024*1024) + "Mo");

		RasterTab r1 = new RasterTab(fichier);
		r1.chargementEcw();
System.out.println("Chargement 2");
System.out.println("left: " +Runtime.getRuntime().freeMemory()/(1024*1024) + "Mo");

		RasterTab r2 = new RasterTab(fichier);
		r2.chargementEcw();
System.out.println("Chargement 3");
System.out.println("left: " +Runtime.getRuntime().freeMemory()/(1024*1024) + "Mo");

		RasterTab r3 = new RasterTab(fichier);
		r3.chargementEcw();
System.out.println("Chargement 4");
		
		logger.debug("NomFichier: " + r.fichierEcw); //$NON-NLS-1$
		logger.debug("Pt1: " + r.minx + " " + r.miny); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		logger.debug("Pt2: " + r.maxx + " " + r.maxy); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		logger.debug("Median: " + (r.maxx+r.minx)/2 + " " + (r.maxy+r.miny)/2); //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$ //$NON-NLS-4$
		
		Coordinates.setLengthUnit(0);
		Coordinates.setAngleUnit(2);
		LambertIIe l = new LambertIIe(305000, 2230000, 0);
		UTM utmCoord = (UTM) new UTM().create(l.toWGS84());
		
	  logger.debug("utmCoord: " + utmCoord); //$NON-NLS-1$
		logger.debug("UTM: " + utmCoord.getX() + " / " + utmCoord.getY()); //$NON-NLS-1$ //$NON-NLS-2$
		logger.debug(l.toWGS84().longitude() + " / " + l.toWGS84().latitude()); //$NON-NLS-1$
		
		UnPoint un = new UnPoint(l.toWGS84().latitude(), l.toWGS84().longitude());
		
		logger.debug(un.toUTM(30));

	}

}
