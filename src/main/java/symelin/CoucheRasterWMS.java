/*
 * A raster layer whose image is requested from a WMS server on every draw instead of being read
 * from disk. Each constructor fills a ServerInformation (GetMap URL, map file, name) and wraps it
 * in a LayerInformation whose "layers" field lists the layers to request. One reads these values
 * from a properties file, the other takes them as arguments. dessine then builds a request
 * matching the view's pixel size and world window, fetches the image and paints it at the device
 * origin. The extent getters return fixed constants.
 */
package symelin;

import gls.utils.transfert.ImageAppareilPhoto;
import gls.wms.LayerInformation;
import gls.wms.RequestParamaterFactory;
import gls.wms.RequestParameter;
import gls.wms.ServerInformation;
import gls.wms.WMSClient;

import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.AffineTransform;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.util.Properties;
import java.util.Vector;

import javax.imageio.ImageIO;

public class CoucheRasterWMS extends CoucheRaster
{
	public Vector<RasterTab> rasters			= null;

	/**
	 * Built once by the constructor and reused unchanged by every dessine request.
	 */
	private LayerInformation	layersInfo;

	/**
	 * Spatial reference sent with each request; the file-based constructor falls back to
	 * EPSG:32630.
	 */
	private String projection;

	public CoucheRasterWMS (final String nom, final String fconfig) throws IOException, ClassNotFoundException
	{
		final Properties props = new Properties();
		// The configuration is a java.util.Properties file read through keys such as serveur,
		// layers, seuilMin, seuilMax, projection and mapfile. try-with-resources closes the
		// reader, and a read failure propagates as IOException.
		try (final FileReader lecteur = new FileReader(fconfig))
		{
			props.load(lecteur);
		}
		final String serveur = props.getProperty("serveur");
		final String omsCouches = props.getProperty("layers");
		this.nom = nom;
		try
		{
			// A missing key makes getProperty return null and parseFloat throw, as does a
			// non-numeric value. Either way the catch sets the lower threshold to 1.
			this.seuilafficheMin = Float.parseFloat(props.getProperty("seuilMin"));
		}
		catch (final Exception ex)
		{
			this.seuilafficheMin = 1;
		}
		try
		{
			// Same fallback pattern; Float.MAX_VALUE means no upper display limit.
			this.seuilafficheMax = Float.parseFloat(props.getProperty("seuilMax"));
		}
		catch (final Exception ex)
		{
			this.seuilafficheMax = Float.MAX_VALUE;
		}
		visible = true;
		selection = false;
		try
		{
			this.projection = props.getProperty("projection", "EPSG:32630");
		}
		catch (final Exception ex)
		{
			this.projection = "EPSG:32630";
		}

		logger.debug(nom + "\tserveur: " + serveur + "\nomsCouches: " + omsCouches + "\n\tseuilMin: " + this.seuilafficheMin + "\n\tseuilMax: " + this.seuilafficheMax);

		final ServerInformation si = new ServerInformation();
		si.setGetMapURL(serveur);
		si.setGetMapFile(props.getProperty("mapfile"));
		// Here the server name is the layers string, whereas the explicit constructor names the
		// server after the layer.
		si.setName(omsCouches);

		layersInfo = new LayerInformation(si);
		layersInfo.setField("layers", omsCouches);

	}

	/**
	 * Same setup as the file-based constructor, but every value comes from the arguments and
	 * nothing is defaulted.
	 */
	public CoucheRasterWMS (final String nom, final String serveur, final String fMap, final String omsCouches, final String projection, final float seuilafficheMin,
			final float seuilafficheMax) throws IOException, ClassNotFoundException
	{

		logger.debug(nom + "\tserveur: " + serveur + "\nomsCouches: " + omsCouches + "\n\tseuilMin: " + seuilafficheMin + "\n\tseuilMax: " + seuilafficheMax);
		this.nom = nom;
		this.seuilafficheMin = seuilafficheMin;
		this.seuilafficheMax = seuilafficheMax;
		visible = true;
		selection = false;
		this.projection = projection;

		final ServerInformation si = new ServerInformation();
		si.setGetMapURL(serveur);
		si.setGetMapFile(fMap);
		si.setName(nom);

		layersInfo = new LayerInformation(si);
		layersInfo.setField("layers", omsCouches);
	}

	@Override
	public void dessine (final Graphics g, final double Kx, final int L, final int H, final Rectangle2D.Float Fenetre)
	{
		try
		{
			logger.debug("Dessin du raster WMS");
			logger.debug(Fenetre.x + "  " + Fenetre.y);
			logger.debug(Fenetre.x + Fenetre.width + "  " + Fenetre.y);
			logger.debug(Fenetre.x + Fenetre.width + "  " + (Fenetre.y + Fenetre.height));
			logger.debug(Fenetre.x + "  " + (Fenetre.y + Fenetre.height));
			// The request carries the projection, the output size L by H pixels and the world
			// window Fenetre, so the returned image matches the viewport pixel for pixel.
			final RequestParameter requestParameter = RequestParamaterFactory.getRequestParameter(projection, L, H, Fenetre);

			// A new client and request are created on each call, so nothing is cached between
			// draws.
			final WMSClient wmsClient = new WMSClient();
			wmsClient.getImage(layersInfo, requestParameter);
			final Image img = wmsClient.getImageLayer();
			try
			{
				// The image is written as imageWMS.png in the working directory and deleted right
				// after. Any failure in this block is swallowed, so drawing still goes on.
				final File outputfile = new File("imageWMS.png");
				if (!ImageIO.write(ImageAppareilPhoto.toBufferedImage(img), "png", outputfile))
					logger.error("Format d'écriture non pris en charge");
				outputfile.delete();
			}
			catch (final Throwable ex)
			{

			}

			// Setting an identity transform discards whatever transform g already held, so the
			// image lands at device pixel (0,0) whatever translation or scale came before. g also
			// keeps the identity transform for anything drawn after this layer.
			final AffineTransform at = new AffineTransform();
			final Graphics2D g2d = (Graphics2D) g;
			g2d.setTransform(at);
			g.drawImage(img, 0, 0, null);
		}
		catch (final Exception e)
		{
			logger.error("Erreur de dessin du raster: ", e);
		}
		catch (final Error e)
		{
			logger.error("Erreur de dessin du raster: ", e);
		}
	}

	@Override
	public float getMaxx ()
	{
		// Float.MIN_VALUE is the smallest positive float, about 1.4e-45, not the most negative
		// one. Like the other three getters, this returns a constant that does not depend on the
		// server.
		float maxx = Float.MIN_VALUE;

		return maxx;
	}

	@Override
	public float getMaxy ()
	{
		float maxy = Float.MIN_VALUE;

		return maxy;
	}

	@Override
	public float getMinx ()
	{
		float minx = Float.MAX_VALUE;

		return minx;
	}

	@Override
	public float getMiny ()
	{
		float miny = Float.MAX_VALUE;

		return miny;
	}
}
