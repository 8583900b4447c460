/*
 * Draws status-coloured polylines on a mapsforge map for each item that the barreau manager
 * returns inside the visible bounding box. A manager must be set with setBarreauManager before the
 * first draw, because draw queries it on every call and has no null check for it. Each item
 * carries parallel vectors of longitude and latitude arrays, and each pair of arrays is drawn as
 * one path. draw and the paint accessors are synchronized on the layer, so a paint swap never
 * lands in the middle of a frame. setTroncons builds separate lat/long lists from segment data,
 * which draw does not read.
 */
package symelin.layer;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;

import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.service.barreau.IBarreauManager;
import com.normetec.prismcentral.beans.BarreauVH;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Color;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Path;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.Layer;

public class BarreauVHLayerSQL extends Layer {

	


	/**
	 * One vertex list per segment that has float geometry, appended by setTroncons.
	 */
	private final List<CopyOnWriteArrayList<LatLong>> allLatLongs = new ArrayList<CopyOnWriteArrayList<LatLong>>();
	private final boolean keepAligned;
	private Paint paintStroke;
	private Paint paintStrokeContour;
	private final GraphicFactory graphicFactory;
	private Activity context;
	private List<Troncon> troncons;
	private Resources res;
	private IBarreauManager barreauManager;

	public BarreauVHLayerSQL(Paint paintStroke, GraphicFactory graphicFactory, boolean keepAligned, Resources res) {
		this.keepAligned = keepAligned;
		this.paintStroke = paintStroke;
		this.graphicFactory = graphicFactory;
		this.res=res;
		
	}

	public BarreauVHLayerSQL(Paint paintStroke, GraphicFactory graphicFactory,Resources res) {
		this(paintStroke, graphicFactory, false,res);
	}


	


	
	/**
	 * The status string picks the stroke colour before the item's parts are drawn. A status
	 * outside the five handled values keeps whatever colour the previous item set. The shared
	 * paintStroke is mutated in place.
	 */
	@Override
	public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {

		if (this.paintStroke == null) {
			return;
		}
        List<BarreauVH> barreaux = barreauManager.getBarreaux(boundingBox.minLongitude, boundingBox.minLatitude, boundingBox.maxLongitude, boundingBox.maxLatitude);
        for (BarreauVH barreau : barreaux) {
         	// getStatus() must not be null, since equals is called on it directly.
         	if (barreau.getStatus().equals("C1")) {
         		 paintStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(Color.GREEN));
	         } else  if (barreau.getStatus().equals("C2")) {  
	        	 // ARGB with full alpha (255) and RGB 255, 113, 17.
	        	 paintStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(255,255,113,17));
	         } else if (barreau.getStatus().equals("C3")) {       		 
	        	 paintStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(Color.RED));
	           } else if (barreau.getStatus().equals("C4")) {
	        	   paintStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(Color.BLACK));
	         } else if (barreau.getStatus().equals("NR")) {
	        	 paintStroke.setColor(AndroidGraphicFactory.INSTANCE.createColor(255,255,255,255));
	         }
        	
        	// xs and ys are raw Vectors whose elements are cast to double[]. Element i of each
        	// vector describes the same part, so both vectors must have the same size.
        	Vector xs=barreau.getXs();
              Vector ys=barreau.getYs();
             for (int numtb=0;numtb<xs.size();numtb++) {
           	  // X values are longitudes and Y values are latitudes, as their use in the pixel
           	  // projection below shows.
           	  double[] tbX=(double[]) xs.get(numtb);
           	  double[] tbY=(double[])  ys.get(numtb);
                  Path path = this.graphicFactory.createPath();
                 
                 // Map width in pixels at this zoom. The projections below give absolute map
                 // pixels, and subtracting topLeftPoint turns them into canvas coordinates.
                 long mapSize = MercatorProjection.getMapSize(zoomLevel, displayModel.getTileSize());
                  float xO = (float) (MercatorProjection.longitudeToPixelX(tbX[0], mapSize) - topLeftPoint.x);
 					// The first vertex starts the path, so each part array needs at least one
 					// element. A part with a single vertex yields a path with no segments.
 					float yO = (float) (MercatorProjection.latitudeToPixelY(tbY[0], mapSize) - topLeftPoint.y);
 					path.moveTo(xO, yO);
             for (int j = 1; j < tbX.length; ++j) {
               
				//dessin tbX tbY
				
					float x1 = (float) (MercatorProjection.longitudeToPixelX(tbX[j], mapSize) - topLeftPoint.x);
					float y1 = (float) (MercatorProjection.latitudeToPixelY(tbY[j], mapSize) - topLeftPoint.y);
					path.lineTo(x1, y1);
				}
             	//dessin path
				if (this.paintStrokeContour != null) {
					canvas.drawPath(path, this.paintStrokeContour);
				}
				canvas.drawPath(path, this.paintStroke);
			  }//tbx ,tbY
        } //for barreaux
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
	 * Replaces the stored list but only appends to allLatLongs and never clears it. getY()
	 * supplies latitudes and getX() longitudes. Entries that are null, or whose getX() is null,
	 * are skipped.
	 */
	public void setTroncons(List<Troncon> troncons) {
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

	public void setBarreauManager(IBarreauManager barreauManager) {
		this.barreauManager = barreauManager;
	}

	public void setPaintContour(Paint paintContour) {
		this.paintStrokeContour  = paintContour;
		
	}




	
}
