/*
 * Draws polylines on a mapsforge map from a list of segments, each with either multi-part
 * double-array geometry or single float-array geometry. setTroncons converts the segments into
 * lists of LatLong vertices held in allLatLongs. draw projects each list into canvas pixels and
 * strokes it with one shared paint. setTroncons and draw synchronize on the layer, so a redraw
 * never sees the list while it is being rebuilt.
 */
package symelin.layer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.normetec.prismandroid.model.Troncon;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;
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

public class CircuitLayerSQL extends Layer {

	/**
	 * A plain ArrayList of polylines. It is guarded by the layer lock when it is changed through
	 * setTroncons and read in draw.
	 */
	private final List<CopyOnWriteArrayList<LatLong>> allLatLongs = new ArrayList<CopyOnWriteArrayList<LatLong>>();
	private final boolean keepAligned;
	private Paint paintStroke;
	private final GraphicFactory graphicFactory;
	private Activity context;
	private List<Troncon> troncons;
	private Resources res;

	public CircuitLayerSQL(Paint paintStroke, GraphicFactory graphicFactory, boolean keepAligned, Resources res) {
		this.keepAligned = keepAligned;
		this.paintStroke = paintStroke;
		this.graphicFactory = graphicFactory;
		this.res=res;
		
	}

	public CircuitLayerSQL(Paint paintStroke, GraphicFactory graphicFactory,Resources res) {
		this(paintStroke, graphicFactory, false,res);
	}

	


	
	/**
	 * Returns early when nothing is loaded or no paint is set. Each list becomes one path moved to
	 * its first vertex and extended with lineTo. Empty lists are skipped because a path needs a
	 * starting point.
	 */
	@Override
	public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {

        if (this.allLatLongs.isEmpty() || this.paintStroke == null) {
            return;
        }
		
		for (CopyOnWriteArrayList<LatLong> latLongs : this.allLatLongs) {
			Iterator<LatLong> iterator = latLongs.iterator();
			if (!iterator.hasNext()) {
				continue;
			}

			LatLong latLong = iterator.next();
			Path path = this.graphicFactory.createPath();

			// Map width in pixels at this zoom. Subtracting topLeftPoint converts absolute map
			// pixels to canvas coordinates.
			long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());
			float x = (float) (MercatorProjection.longitudeToPixelX(latLong.longitude, mapSize) - topLeftPoint.x);
			float y = (float) (MercatorProjection.latitudeToPixelY(latLong.latitude, mapSize) - topLeftPoint.y);
			path.moveTo(x, y);

			while (iterator.hasNext()) {
				latLong = iterator.next();
				x = (float) (MercatorProjection.longitudeToPixelX(latLong.longitude, mapSize) - topLeftPoint.x);
				y = (float) (MercatorProjection.latitudeToPixelY(latLong.latitude, mapSize) - topLeftPoint.y);
				path.lineTo(x, y);
			}

			// Shifting the shader by the top-left point keeps a bitmap-pattern stroke anchored to
			// the map instead of the screen while panning.
			if (this.keepAligned) {
				this.paintStroke.setBitmapShaderShift(topLeftPoint);
			}

			canvas.drawPath(path, this.paintStroke);
		}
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
	public Context getContext() {
		return context;
	}

	public void setContext(Activity context) {
		this.context = context;
	}


	/**
	 * Clears the previous geometry and rebuilds it under the layer lock, so setting new segments
	 * replaces the old ones rather than adding to them.
	 */
	public synchronized void setTroncons(List<Troncon> troncons) {
		this.allLatLongs.clear();
		setTronconsGeometryMultiple(troncons);
	}
	/**
	 * Appends without clearing. getY() supplies latitudes and getX() longitudes. Entries that are
	 * null, or that lack getX(), are skipped.
	 */
	public void setTronconsGeometrySimple(List<Troncon> troncons) {
		this.troncons = troncons;
		for (Troncon troncon : this.troncons) {
			CopyOnWriteArrayList<LatLong> latLong = new CopyOnWriteArrayList<LatLong>();
			if (troncon != null && troncon.getX() != null) {
				float[] xs = troncon.getY();
				float[] ys = troncon.getX();
				for (int i = 0; i < xs.length; ++i) {
					LatLong vertex = new LatLong(xs[i], ys[i]);
					latLong.add(vertex);
				}
				this.allLatLongs.add(latLong);
			}
		}
	}
	/**
	 * Prefers multi-part geometry: each pair of arrays at the same index in getYs()/getXs()
	 * becomes a separate polyline, with Y as latitude and X as longitude. A segment with two parts
	 * adds two lists. Without getXs(), it falls back to the single float arrays. Segments with
	 * neither kind of geometry add nothing.
	 */
	public void setTronconsGeometryMultiple(List<Troncon> troncons) {
		this.troncons = troncons;
		for (Troncon troncon : this.troncons) {
			if (troncon != null && troncon.getXs() != null) {
				Vector<double[]> xs = troncon.getYs();
				Vector<double[]> ys = troncon.getXs();
				int nbList = xs.size();
				for (int i = 0; i < nbList; ++i) {
					CopyOnWriteArrayList<LatLong> latLong = new CopyOnWriteArrayList<LatLong>();
					double[] x = xs.get(i);
					double[] y = ys.get(i);
					for (int j = 0; j < x.length; j++) {
						LatLong vertex = new LatLong(x[j], y[j]);
						latLong.add(vertex);
					}
					this.allLatLongs.add(latLong);
				}
			} else if (troncon != null && troncon.getX() != null) {
				CopyOnWriteArrayList<LatLong> latLong = new CopyOnWriteArrayList<LatLong>();
				float[] xs = troncon.getY();
				float[] ys = troncon.getX();
				for (int i = 0; i < xs.length; ++i) {
					LatLong vertex = new LatLong(xs[i], ys[i]);
					latLong.add(vertex);
				}
				this.allLatLongs.add(latLong);

			}
		}
	}
}
