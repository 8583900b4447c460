/*
 * Builds one raster layer from a whole directory. Each .tab file with a matching .grf beside it is
 * loaded as a RasterTab, and the rest are ignored. The directory is scanned once, in the
 * constructor. After that, dessine draws every loaded raster in list order, and the four bound
 * getters merge the rasters' extents into one enclosing box.
 */
package symelin;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;
import java.io.File;
import java.io.IOException;
import java.util.Vector;

public class CoucheRasterEcwRepertoire extends CoucheRaster
{
	public Vector<RasterTab>  rasters             = null;

	public CoucheRasterEcwRepertoire (final String repertoire, final String nom, final float seuilafficheMin,
			final float seuilafficheMax) throws IOException, ClassNotFoundException
	{

		logger.debug(nom + "\tRepertoire: " + repertoire + "\n\tseuilMin: " + seuilafficheMin + "\n\tseuilMax: " + seuilafficheMax);
		this.nom = nom;

		rasters = new Vector<RasterTab>();
		// Entries come from File.list(), whose order is not specified. The order of rasters, and
		// so which image paints over which, follows the file system.
		for (final String nomFichier : (new File(repertoire)).list())
		{
			logger.debug("Fichier: " + nomFichier);
			try
			{
				// seuls les fichiers .tab accompagnes d'un .grf sont charges
				if (nomFichier.toLowerCase().endsWith(".tab"))
				{
					// The .grf name is the .tab base name in lower case, so "Carte.TAB" looks for
					// "carte.grf". On a case-sensitive file system a "Carte.grf" is not found and
					// that .tab is skipped.
					if ((new File(repertoire + "/" + nomFichier.substring(0, nomFichier.length() - 4).toLowerCase() + ".grf")).exists())
					{

						logger.debug("Fichier TAB: " + nomFichier);
						final RasterTab tab = new RasterTab(repertoire + "/" + nomFichier);
						rasters.add(tab);
					}
				}
			}
			catch (final Exception ex)
			{
				// A failure while loading one file drops only that file; the scan goes on with the
				// next entry.
				continue;
			}
		}

		this.nom = nom;
		this.seuilafficheMin = seuilafficheMin;
		this.seuilafficheMax = seuilafficheMax;
		visible = true;
		selection = false;
	}

	public CoucheRasterEcwRepertoire (final String repertoire, final String nom, final float seuilafficheMin) throws IOException, ClassNotFoundException
	{
		// Float.MAX_VALUE as the upper threshold leaves the layer with no upper display limit.
		this(repertoire, nom, seuilafficheMin, Float.MAX_VALUE);
	}

	@Override
	public void dessine (final Graphics g, final double Kx, final int L, final int H, final Rectangle2D.Float Fenetre)
	{
		try
		{
			// The try wraps the whole loop, so an exception in one raster stops the drawing of all
			// the rasters after it.
			for (final RasterTab tab : rasters)
				tab.dessinerRaster(g, Kx, L, H, Fenetre);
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
		// Starting at -Float.MAX_VALUE lets any real coordinate replace it: with maxx 100 and 250
		// the result is 250. With no rasters the method returns -Float.MAX_VALUE while getMinx
		// returns Float.MAX_VALUE, an inverted extent.
		float maxx = -Float.MAX_VALUE;

		for (final RasterTab tab : rasters)
			if (tab.getMaxx() > maxx)
				maxx = tab.getMaxx();

		return maxx;
	}

	@Override
	public float getMaxy ()
	{
		float maxy = -Float.MAX_VALUE;

		for (final RasterTab tab : rasters)
			if (tab.getMaxy() > maxy)
				maxy = tab.getMaxy();

		return maxy;
	}

	@Override
	public float getMinx ()
	{
		// Mirror of getMaxx: start at Float.MAX_VALUE and keep the smallest value, so rasters with
		// minx 40 and 10 give 10.
		float minx = Float.MAX_VALUE;

		for (final RasterTab tab : rasters)
			if (tab.getMinx() < minx)
				minx = tab.getMinx();

		return minx;
	}

	@Override
	public float getMiny ()
	{
		float miny = Float.MAX_VALUE;

		for (final RasterTab tab : rasters)
			if (tab.getMiny() < miny)
				miny = tab.getMiny();

		return miny;
	}
}
