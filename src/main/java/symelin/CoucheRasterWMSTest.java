/*
 * A layer that draws a RasterString built from NF and carte, and forwards drawing and every extent
 * query to it. The main constructor sets the name, display thresholds and flags, then builds a
 * ServerInformation and LayerInformation from fixed example values held only in local variables.
 */
package symelin;

import gls.wms.LayerInformation;
import gls.wms.ServerInformation;

import java.awt.Graphics;
import java.awt.geom.Rectangle2D;

public class CoucheRasterWMSTest extends CoucheD
{
	public Raster raster = null;

	/**
	 * Leaves raster null, so dessine and the extent getters throw NullPointerException unless a
	 * subclass assigns raster.
	 */
	protected CoucheRasterWMSTest ()
	{

	}

	public CoucheRasterWMSTest (final String NF, final String carte, final String nom, final float seuilafficheMin, final float seuilafficheMax)
	{
		raster = new RasterString(NF, carte);
		this.nom = nom;
		this.seuilafficheMin = seuilafficheMin;
		this.seuilafficheMax = seuilafficheMax;
		visible = true;
		selection = false;

		final ServerInformation si = new ServerInformation();
		si.setGetMapURL("http://serveur.example/cgi-bin/mapserv.exe");

		si.setGetMapFile("D:/dataMapserver/exemple/departement.map");
		si.setName("Exemple");

		final LayerInformation getLayersStr = new LayerInformation(si);
		getLayersStr.setField("layers", "Territoires,ZoneCommune");

	}

	public CoucheRasterWMSTest (final String NF, final String carte, final String nom, final float seuilafficheMin)
	{
		// Float.MAX_VALUE gives no upper display threshold.
		this(NF, carte, nom, seuilafficheMin, Float.MAX_VALUE);
	}

	public void dessine (final Graphics g, final double Kx, final int L, final int H, final Rectangle2D.Float Fenetre)
	{
		// Unlike the other raster layers there is no try/catch here, so a drawing failure
		// propagates to the caller.
		raster.dessinerRaster(g, Kx, L, H, Fenetre);
	}

	public float getMaxx ()
	{
		return raster.getMaxx();

	}

	public float getMaxy ()
	{
		return raster.getMaxy();
	}

	public float getMinx ()
	{
		return raster.getMinx();
	}

	public float getMiny ()
	{
		return raster.getMiny();
	}

}
