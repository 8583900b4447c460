/*
 * Draws road polylines from an SQL data container as a mapsforge layer, and builds localisation
 * layers from that same container. At zoom 16 and above, draw queries the container for the
 * visible bounding box and caches the result for a second or until the box changes. It then hands
 * each entity to drawEntite, which projects the entity's longitude/latitude pairs to canvas pixels
 * and strokes them with paintStroke. draw reads fCont, so setfCont has to run before the first
 * draw at those zooms. The paint is read and replaced under the same lock that draw holds.
 */
package symelin.layer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import symelin.ICouche;
import symelin.LiensCD;
import symelin.donctr.CoucheSql;
import symelin.donctr.FichierDonContSql;
import symelin.localisation.CartoLocalisationAndroid;

import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Path;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;

public class RoadLayerSQL extends Layer {
	private Activity context;
	private  FichierDonContSql fCont;
	private final List<LatLong> latLongs = new CopyOnWriteArrayList<LatLong>();
	/**
	 * Time in milliseconds of the last reload; because it starts at 0, the first draw always
	 * reloads.
	 */
	long timeLastDraw = 0;
	private BoundingBox lastBoundingBox = null;
	/**
	 * Cached query result: one list of coordinate pairs per entity, each pair as [longitude,
	 * latitude].
	 */
	List<List<double[]>> entities = null;
	/**
	 * When true, the paint's bitmap shader is shifted to the tile's top-left point so that
	 * patterns stay aligned across tiles.
	 */
	private final boolean keepAligned;
	private Paint paintStroke;
	private final GraphicFactory graphicFactory;
	private CartoLocalisationAndroid cartoLocalisation;
    ICouche coucheZoneCommune;
	private Resources res;

	
	public RoadLayerSQL(Paint paintStroke, GraphicFactory graphicFactory,
			boolean keepAligned,Resources res) {
		super();
		this.keepAligned = keepAligned;
		this.paintStroke = paintStroke;
		this.graphicFactory = graphicFactory;
		this.res=res;
	}

	public RoadLayerSQL(Paint paintStroke, GraphicFactory graphicFactory, Resources res) {
		this(paintStroke, graphicFactory, false,res);
	}

	public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
		long now = GregorianCalendar.getInstance().getTimeInMillis();

		if (this.paintStroke == null) {
			return;
		}

		// Below zoom 16 nothing is queried or drawn, and the cache is left untouched.
		if (zoomLevel < 16) {
			return;
		}

		// Reload the entities from the data source when the bounding box changes, or otherwise at
		// most once per second
		if (now - this.timeLastDraw > 1000 || !boundingBox.equals(this.lastBoundingBox)) {

			// The box is passed as degrees in spatial reference 4326 (WGS 84), together with the
			// zoom level.
			this.entities = this.fCont.getEntiteBBox(boundingBox.minLongitude, boundingBox.minLatitude,
					boundingBox.maxLongitude, boundingBox.maxLatitude, 4326, zoomLevel);

			// Until a second has passed, draws with the same bounding box reuse the cached entities.
			this.timeLastDraw = now;
			this.lastBoundingBox = boundingBox;
		}

		// A null result from the container draws nothing.
		if (this.entities != null) {
			for (List<double[]> entity : this.entities) {
				drawEntite(zoomLevel, canvas, topLeftPoint, entity);
			}
		}
	}

	private void drawEntite(byte zoomLevel, Canvas canvas, Point topLeftPoint, List<double[]> entity) {
		Iterator<double[]> iterator = entity.iterator();
		double[] latLong;

		if (!iterator.hasNext())
			return;

		// Full map width in pixels at this zoom: with 256-pixel tiles at zoom 16, that is 256 ×
		// 65,536 = 16,777,216.
		long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());

		latLong = iterator.next();
		// Subtracting the tile's top-left pixel turns world pixel coordinates into canvas
		// coordinates.
		float x = (float) (MercatorProjection.longitudeToPixelX(latLong[0], mapSize) - topLeftPoint.x);
		float y = (float) (MercatorProjection.latitudeToPixelY(latLong[1], mapSize) - topLeftPoint.y);
		
		int ax = Float.valueOf(x).intValue();
		int ay = Float.valueOf(y).intValue();


		
		Path path = this.graphicFactory.createPath();
			// The first point starts the path and each later point adds a segment, so a one-point
			// entity yields a path with no segment.
			path.moveTo(x, y);

			while (iterator.hasNext()) {
				latLong = iterator.next();
				x = (float) (MercatorProjection.longitudeToPixelX(latLong[0],
						mapSize) - topLeftPoint.x);
				y = (float) (MercatorProjection.latitudeToPixelY(latLong[1],
						mapSize) - topLeftPoint.y);

				path.lineTo(x, y);
			}

			// The stroke is drawn for every entity; only the shader shift depends on keepAligned.
			if (keepAligned)
				this.paintStroke.setBitmapShaderShift(topLeftPoint);
			{canvas.drawPath(path, paintStroke);
			}
	}

	public List<LatLong> getLatLongs() {
		return this.latLongs;
	}

	public synchronized Paint getPaintStroke() {
		return this.paintStroke;
	}

	public boolean isKeepAligned() {
		return this.keepAligned;
	}

	public synchronized void setPaintStroke(Paint paintStroke) {
		this.paintStroke = paintStroke;
	}
	public FichierDonContSql getfCont() {
		return fCont;
	}

	/**
	 * Registers the container as layer class2 and zoneCommune as layer zonecommune, each linked
	 * with itself on both sides, and initialises a new localisation helper with both. Any
	 * exception there is only printed, and fCont stays assigned.
	 */
	public void setfCont(FichierDonContSql fCont, FichierDonContSql zoneCommune) {
		this.fCont = fCont;
		ICouche coucheClass2 = new CoucheSql("class2");
		LiensCD l = new LiensCD(fCont, fCont, null);
		coucheClass2.seLiens(l);
		coucheZoneCommune = new CoucheSql("zonecommune");
		LiensCD lZC = new LiensCD(zoneCommune, zoneCommune, null);
		this.coucheZoneCommune.seLiens(lZC);
		try {
			this.cartoLocalisation = new CartoLocalisationAndroid();
			Map<String, ICouche> couchesLocalisation = new HashMap<String, ICouche>();
			couchesLocalisation.put("class2", coucheClass2);
			couchesLocalisation.put("zonecommune", coucheZoneCommune);
			this.cartoLocalisation.initialisationLocalisationInfo(couchesLocalisation);
		} catch (Exception e) {
			e.printStackTrace();
		}

	}

	/**
	 * Works like the two-argument form but registers only class2, leaving coucheZoneCommune as it
	 * was.
	 */
	public void setfCont(FichierDonContSql fCont) {
		this.fCont = fCont;
		ICouche coucheClass2 = new CoucheSql("class2");
		LiensCD l = new LiensCD(fCont, fCont, null);
		coucheClass2.seLiens(l);
		try {
			this.cartoLocalisation = new CartoLocalisationAndroid();
			Map<String, ICouche> couchesLocalisation = new HashMap<String, ICouche>();
			couchesLocalisation.put("class2", coucheClass2);
			this.cartoLocalisation.initialisationLocalisationInfo(couchesLocalisation);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	public Context getContext() {
		return context;
	}


	public void setContext(Activity context) {
		this.context = context;
	}

}
