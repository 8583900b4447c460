package symelin.layer;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;
import android.util.Log;

import symelin.donctr.FichierDonContSql;
import symelin.entgeo.EntGeoSQL;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.GregorianCalendar;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.graphics.AndroidBitmap;
import org.mapsforge.map.layer.Layer;

/**
 * A {@code Layer} which draws labelled points, with an optional icon, from the data file.
 */
public class PointLayer extends Layer {

    private static final String TAG = "PointLayer";

    private final List<LatLong> latLongs = new CopyOnWriteArrayList<LatLong>();
    private FichierDonContSql fDonCont;
    private final boolean keepAligned;
    private Paint paintStroke;
    private long timeLastDraw = 0;
    /** Boite de coordonnees de la derniere recuperation des entites */
    private BoundingBox lastBoundingBox = null;
    /** Liste des entites a afficher */
    private List<EntGeoSQL> entities = null;
    private Activity context;

    private String labelName;

    private Bitmap icon;

    /**
     * zoomlevel a partir duquel le point est affiche.
     */
    private byte zoomLevelShow;

    public Bitmap getIcon() {
        return icon;
    }

    public void setIcon(Bitmap icon) {
        this.icon = icon;
    }

    /**
     * @param paintStroke
     *            the {@code Paint} used to draw the points and labels.
     * @param keepAligned
     *            whether the paint shader should be kept aligned to the tile.
     */
    public PointLayer(Paint paintStroke, boolean keepAligned) {
        super();
        this.keepAligned = keepAligned;
        this.paintStroke = paintStroke;
        zoomLevelShow=12;
    }

    /**
     * @param paintStroke
     *            the {@code Paint} used to draw the points and labels.
     */
    public PointLayer(Paint paintStroke) {
        this(paintStroke, false);
    }

    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        if(paintStroke == null) {
            return;
        }

        if(zoomLevel < zoomLevelShow) {
            return;
        }

        if(fDonCont == null) {
            Log.d("EvenementsLayer", "Fichier don/ctr null");
            return;
        }

        long now = GregorianCalendar.getInstance().getTimeInMillis();

        try {

            // Si ulterieur a 1s ou si la boite a change alors on recharge la liste des entites
            if(now - timeLastDraw > 1000 || !boundingBox.equals(lastBoundingBox)) {
                // Recuperation des entites dans la boite de coordonnees
                entities = this.fDonCont.getEntitesInBBox(boundingBox.minLongitude, boundingBox.minLatitude, boundingBox.maxLongitude, boundingBox.maxLatitude, 4326,
                        this.labelName);

                timeLastDraw = now;
                lastBoundingBox = boundingBox;
            }

            if(entities != null) {
                for (Iterator<EntGeoSQL> iterator =
                                                      entities.iterator(); iterator.hasNext();) {
                    EntGeoSQL entite = iterator.next();
                    this.drawEntite(zoomLevel, canvas, topLeftPoint, entite, this.icon);
                }
            }
        } catch (Exception e) {
            Log.e("", "erreur affichage carto", e);
        }
    }

    private static Object fromString( String s ) throws IOException ,
            ClassNotFoundException {
        byte [] data = Base64.decode( s, Base64.DEFAULT );
        ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(  data ) );
        Object o  = ois.readObject();
        ois.close();
        return o;
    }

    private void drawEntite(byte zoomLevel, Canvas canvas, Point topLeftPoint, EntGeoSQL entity, Bitmap bm) {
        // get the map dimension
        long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());

        float x = (float) (MercatorProjection.longitudeToPixelX(entity.getX(), mapSize) - topLeftPoint.x);
        float y = (float) (MercatorProjection.latitudeToPixelY(entity.getY(), mapSize) - topLeftPoint.y);

        int xDeb=Float.valueOf(x).intValue();
        int yDeb=Float.valueOf(y).intValue();

        canvas.drawText(entity.getLabel(),xDeb,yDeb,paintStroke);
        canvas.drawCircle(xDeb,yDeb,2,paintStroke);
        if(bm!=null) {
            canvas.drawBitmap(new AndroidBitmap(bm),xDeb,yDeb);
        }

    }

    /**
     * @return the list of coordinates of this layer.
     */
    public List<LatLong> getLatLongs() {
        return this.latLongs;
    }

    /**
     * @return the {@code Paint} used to draw the points and labels.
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
     * @param paintStroke the {@code Paint} used to draw the points and labels.
     */
    public synchronized void setPaintStroke(Paint paintStroke) {
        this.paintStroke = paintStroke;
    }

    public FichierDonContSql getfCont() {
        return this.fDonCont;
    }

    public void setfCont(FichierDonContSql fCont) {
        this.fDonCont = fCont;
    }

    @Override
    public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
        return super.onTap(tapLatLong, layerXY, tapXY);
    }

    public Context getContext() {
        return context;
    }

    public void setContext(Activity context) {
        this.context = context;
    }

    public void setLabelName(String labelName) {
        this.labelName = labelName;
    }

    public byte getZoomLevelShow() {
        return zoomLevelShow;
    }

    public void setZoomLevelShow(byte zoomLevelShow) {
        this.zoomLevelShow = zoomLevelShow;
    }
}
