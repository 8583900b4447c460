package symelin.layer;

import android.content.res.Resources;
import android.util.Log;

import symelin.donctr.tmp.FichierContSql;

import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Color;
import org.mapsforge.core.graphics.GraphicFactory;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Path;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.layer.Layer;

/**
 * A {@code Layer} which draws the road polylines of the data file in the visible area.
 */
public class RoadLayer extends Layer {

    private final List<LatLong> latLongs = new CopyOnWriteArrayList<LatLong>();
    private FichierContSql fCont;
    private final boolean keepAligned;
    private final GraphicFactory graphicFactory;
    private Paint paintStroke;
    private Resources res;

    /**
     * @param paintStroke
     *            the {@code Paint} used to draw the roads.
     * @param graphicFactory
     *            the graphic factory.
     * @param keepAligned
     *            whether the paint shader should be kept aligned to the tile.
     */
    public RoadLayer(Paint paintStroke, GraphicFactory graphicFactory, boolean keepAligned, Resources res) {
        super();
        this.keepAligned = keepAligned;
        this.paintStroke = paintStroke;
        this.graphicFactory = graphicFactory;
        this.res=res;
    }

    /**
     * @param paintStroke
     *            the {@code Paint} used to draw the roads.
     * @param graphicFactory
     */
    public RoadLayer(Paint paintStroke, GraphicFactory graphicFactory, Resources res) {
        this(paintStroke, graphicFactory, false,res);
    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        if(paintStroke == null) {
            return;
        }

        Log.d("LAYER", "zoomLevel: "+zoomLevel);
        if(zoomLevel < 14) {
            return;
        }

            List<List<double[]>> entities = this.fCont.getEntiteBBox(boundingBox.minLongitude, boundingBox.minLatitude, boundingBox.maxLongitude, boundingBox.maxLatitude);

            for (Iterator<List<double[]>> iterator =
                                                   entities.iterator(); iterator.hasNext();) {
                List<double[]> latLongs = iterator.next();
                this.drawEntite(zoomLevel, canvas, topLeftPoint, latLongs);
            }

    }

    private void drawEntite(byte zoomLevel, Canvas canvas, Point topLeftPoint, List<double[]> entity) {
        Iterator<double[]> iterator = entity.iterator();
        if(!iterator.hasNext()) {
            return;
        }

        // get the first latitude and longitude coordinates and convert them to pixels
        // get the map dimension
        long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());

        double[] latLong = iterator.next();
        float x = (float) (MercatorProjection.longitudeToPixelX(latLong[0], mapSize) - topLeftPoint.x);
        float y = (float) (MercatorProjection.latitudeToPixelY(latLong[1], mapSize) - topLeftPoint.y);

        Path path = this.graphicFactory.createPath();
        path.moveTo(x, y);
        while(iterator.hasNext()) {
            latLong = iterator.next();
            x = (float) (MercatorProjection.longitudeToPixelX(latLong[0], mapSize) - topLeftPoint.x);
            y = (float) (MercatorProjection.latitudeToPixelY(latLong[1], mapSize) - topLeftPoint.y);
            path.lineTo(x, y);
        }
        if(this.keepAligned) {
            this.paintStroke.setBitmapShaderShift(topLeftPoint);
        }

        this.paintStroke.setColor(Color.RED);
        this.paintStroke.setStrokeWidth(5);
        this.paintStroke.setStyle(Style.STROKE);
        canvas.drawPath(path, paintStroke);

    }

    /**
     * @return the list of coordinates of this layer.
     */
    public List<LatLong> getLatLongs() {
        return this.latLongs;
    }

    /**
     * @return the {@code Paint} used to draw the roads.
     */
    public synchronized Paint getPaintStroke() {
        return this.paintStroke;
    }

    /**
     * @return true if the paint shader should be kept aligned to the tile, false otherwise.
     */
    public boolean isKeepAligned() {
        return this.keepAligned;
    }

    /**
     * @param paintStroke the {@code Paint} used to draw the roads.
     */
    public synchronized void setPaintStroke(Paint paintStroke) {
        this.paintStroke = paintStroke;
    }

    public FichierContSql getfCont() {
        return this.fCont;
    }

    public void setfCont(FichierContSql fCont) {
        this.fCont = fCont;
    }
}
