/*
 * Draws event entities from the data file as red polylines on a mapsforge map, with the icon of
 * each event's nature at the first point. On a tap it finds the nearest event, zooms and centres
 * the map on it, draws a larger selection icon and opens an action menu. draw queries the data
 * file only when the visible box changes or a second has passed. drawEntite projects each
 * coordinate list to pixels and records the last canvas, zoom and top-left point, which onTap
 * reuses. setfCont must be called before anything is drawn or tapped, and setContext before the
 * tap menu can open.
 */
package symelin.layer;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;
import android.util.Log;

import symelin.Enregistrement;
import symelin.donctr.FichierDonContSql;
import symelin.entgeo.EntGeoSQL;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.ValeurNature;
import com.normetec.prismandroid.service.HttpCommunication;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.vue.evenements.CreerEvenementActivity;
import com.normetec.prismandroid.vue.menu.EvenementContextMenuListAdapter;
import com.normetec.prismandroid.vue.menu.MenuListAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.visu.ListeDesEvenementsFragment;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.GregorianCalendar;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Vector;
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
import org.mapsforge.map.android.graphics.AndroidBitmap;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.layer.Layer;
import org.mapsforge.map.model.IMapViewPosition;

/**
 * Map layer for events; icons are decoded lazily and cached per nature code for the lifetime of
 * the layer.
 */
public class EvenementsLayer extends Layer {

    private static final String TAG = "EvenementsLayer";

    private final List<LatLong> latLongs = new CopyOnWriteArrayList<LatLong>();
    private FichierDonContSql fDonCont;
    /**
     * When true, drawEntite shifts the paint's bitmap shader by the tile's top-left point before
     * each stroke.
     */
    private final boolean keepAligned;
    private final GraphicFactory graphicFactory;
    private Paint paintStroke;
    /**
     * The canvas, topLeftPoint and zoomLevel fields are copied from the last drawEntite call so
     * onTap can position the selection icon; they stay null or 0 until one entity has been drawn.
     */
    private Canvas canvas;
    private Point topLeftPoint;
    private byte zoomLevel;
    /**
     * Milliseconds of the last query; starting at 0 makes the first draw always query.
     */
    private long timeLastDraw = 0;
    /** Boite de coordonnees de la derniere recuperation des entites */
    private BoundingBox lastBoundingBox = null;
    /** Liste des entites a afficher */
    private Map<String,List<List<double[]>>> entities = null;
    private Activity context;
    private MapView mapView;
    /** Gere la position de la carte */
    private IMapViewPosition mapViewPosition;
    private Resources res;
    /**
     * 100x100 icons keyed by nature code, or "defaut" for every nature the factory does not know.
     */
    private Map<String,Bitmap>mapIcon;
    /**
     * 130x130 versions of the same icons under the same keys, drawn over the selected event in
     * onTap.
     */
    private Map<String,Bitmap>mapIconSelection;

    /**
     * @param paintStroke
     *            the {@code Paint} used to draw the entities.
     * @param graphicFactory
     *            the graphic factory.
     * @param keepAligned
     *            whether the paint shader should be kept aligned to the tile.
     * @param res
     */
    public EvenementsLayer(Paint paintStroke, GraphicFactory graphicFactory, boolean keepAligned, Resources res) {
        super();
        this.keepAligned = keepAligned;
        this.paintStroke = paintStroke;
        this.graphicFactory = graphicFactory;
        this.res=res;
        // Both icon caches start empty and are filled during draw.
        mapIcon=new HashMap<String, Bitmap>();

        mapIconSelection=new HashMap<String, Bitmap>();
    }

    /**
     * @param paintStroke
     *            the {@code Paint} used to draw the entities.
     * @param graphicFactory
     * @param res
     */
    public EvenementsLayer(Paint paintStroke, GraphicFactory graphicFactory, Resources res) {
        // Delegates with keepAligned set to false.
        this(paintStroke, graphicFactory, false,res);
    }

    /**
     * Synchronized with getPaintStroke and setPaintStroke, so the paint cannot be swapped in the
     * middle of a draw.
     */
    @Override
    public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
        if(paintStroke == null) {
            return;
        }

        // Below zoom 14 nothing is drawn and the cached entities are left untouched.
        if (zoomLevel < 14) {
            return;
        }

        if(fDonCont == null) {
            Log.d("EvenementsLayer", "Fichier don/ctr null");
            return;
        }

        try {
            long now = GregorianCalendar.getInstance().getTimeInMillis();
            ValeurNature valeurNature = null;

            // Si ulterieur a 1s ou si la boite a change alors on recharge la liste des entites
            if(now - timeLastDraw > 1000 || !boundingBox.equals(lastBoundingBox)) {
                timeLastDraw = now;
                lastBoundingBox = boundingBox;
                // Recuperation des entites dans la boite de coordonnees
                entities = fDonCont.getEntitesInBBox(boundingBox.minLongitude, boundingBox.minLatitude, boundingBox.maxLongitude, boundingBox.maxLatitude, 4326,
                        IdentificationControleurFactory.getInstance().getModuleMetier().getCode());
            }

            Bitmap bm=null;

            if(entities != null) {
                List<List<double[]>> entitiesCoords;

                Set<String> naturesCode= entities.keySet();

                // A key that cannot be decoded is logged and only that nature is skipped.
                for (String natureCode : naturesCode) {

                    try{
                        valeurNature= (ValeurNature) EvenementsLayer.fromString(natureCode);
                    }catch (ClassNotFoundException e) {
                        e.printStackTrace();
                        continue;
                    } catch (IOException e) {
                        e.printStackTrace();
                        continue;
                    }

                    if(valeurNature!=null) {


                        // The nature may be null, in which case the bundled default drawable is
                        // used.
                        Nature nature = IdentificationControleurFactory.getInstance().natureForCode(valeurNature.getCode());

                        entitiesCoords = entities.get(natureCode);

                        String codeNautreIcon= nature!=null?nature.getCode():"defaut";
                        bm=mapIcon.get(codeNautreIcon);

                        // Decoding and scaling happen once per key; the 130 px selection icon is
                        // scaled from the 100 px bitmap, not from the source image.
                        if(bm==null){
                            if(nature != null){
                                bm = BitmapFactory.decodeByteArray(nature.getImage(),0,nature.getImage().length);

                            }else{
                                bm=BitmapFactory.decodeResource(res, R.drawable.mm_autres);
                            }

                            bm=Bitmap.createScaledBitmap(bm, 100, 100, true);
                            mapIcon.put(codeNautreIcon, bm);

                            Bitmap bmSelection= Bitmap.createScaledBitmap(bm, 130, 130, true);
                            mapIconSelection.put(codeNautreIcon, bmSelection);

                        }

                        // Every entity of a nature gets the same icon.
                        for (Iterator<List<double[]>> iterator =
                                entitiesCoords.iterator(); iterator.hasNext();) {
                            List<double[]> latLongsTmp = iterator.next();
                            this.drawEntite(zoomLevel, canvas, topLeftPoint, latLongsTmp,bm);
                        }

                    }

                }

            }

        } catch (Exception e) {
            // Any exception stops the rest of this draw and is only logged; entities already drawn
            // stay on the canvas.
            Log.e("", "erreur affichage carto", e);
        }
    }

    /**
     * Base64-decodes with DEFAULT flags and reads one Java-serialised object; bad Base64 or stream
     * data, or an unknown class, ends in an exception.
     */
    private static Object fromString( String s ) throws IOException ,
            ClassNotFoundException {
        byte [] data = Base64.decode( s, Base64.DEFAULT );
        ObjectInputStream ois = new ObjectInputStream(
                new ByteArrayInputStream(  data ) );
        Object o  = ois.readObject();
        ois.close();
        return o;
    }

    /**
     * An empty coordinate list draws nothing and leaves the recorded canvas, zoom and top-left
     * point unchanged.
     */
    private void drawEntite(byte zoomLevel, Canvas canvas, Point topLeftPoint, List<double[]> entity, Bitmap bm) {
        Iterator<double[]> iterator = entity.iterator();
        if (!iterator.hasNext()) {
            return;
        }

        // get the first latitude and longitude coordinates and convert them to pixels
        // get the map dimension
        long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());

        double[] latLong = iterator.next();
        // The absolute world pixel minus the tile's top-left point gives a position relative to
        // this canvas.
        float x = (float) (MercatorProjection.longitudeToPixelX(latLong[0], mapSize) - topLeftPoint.x);
        float y = (float) (MercatorProjection.latitudeToPixelY(latLong[1], mapSize) - topLeftPoint.y);

        // The first point, truncated to int, is where the icon's top-left corner goes.
        int xDeb=Float.valueOf(x).intValue();
        int yDeb=Float.valueOf(y).intValue();

        Path path = this.graphicFactory.createPath();
        path.moveTo(x, y);
        while (iterator.hasNext()) {
            latLong = iterator.next();

            x = (float) (MercatorProjection.longitudeToPixelX(latLong[0], mapSize) - topLeftPoint.x);
            y = (float) (MercatorProjection.latitudeToPixelY(latLong[1], mapSize) - topLeftPoint.y);

            path.lineTo(x, y);
        }
        if (this.keepAligned) {
            this.paintStroke.setBitmapShaderShift(topLeftPoint);
        }

        // Colour, width and style are overwritten for every entity, so these settings override
        // whatever the caller put on the shared paint.
        this.paintStroke.setColor(Color.RED);
        this.paintStroke.setStrokeWidth(5);
        this.paintStroke.setStyle(Style.STROKE);
        canvas.drawPath(path, paintStroke);

        // Icone de la nature au premier point de l'entite
        canvas.drawBitmap(new AndroidBitmap(bm),xDeb,yDeb);

        // Kept for onTap, which draws onto the last canvas outside a draw pass.
        this.canvas = canvas;
        this.zoomLevel = zoomLevel;
        this.topLeftPoint = topLeftPoint;
    }

    /**
     * @return the list of coordinates of this layer.
     */
    public List<LatLong> getLatLongs() {
        return this.latLongs;
    }

    /**
     * @return the {@code Paint} used to draw the entities.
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
     * @param paintStroke the {@code Paint} used to draw the entities.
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

   /**
    * Searches within 0.005 of the tap, in the units of the passed longitude and latitude, and uses
    * only the first match. fDonCont must already be set. The menu is attempted even when no event
    * was found, and the method returns the superclass result.
    */
   @Override
   public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
        // Recherche de l'evenement le plus proche autour du tap
        int[] entities = this.fDonCont.getAllNumEntXYPlusProche(new Float(tapLatLong.longitude), new Float(tapLatLong.latitude), 0.005
                , IdentificationControleurFactory.getInstance().getModuleMetier().getCode());
        Evenement e =null;
        if(entities.length > 0) {
            // Numeric parse errors inside convertToEvenement are not caught in this method.
            Enregistrement enr = this.fDonCont.getEnreg(entities[0]);
            e = this.convertToEvenement(enr);
        }

        if(e != null) {
            // The geometry's x is longitude and y is latitude, hence LatLong(y, x) below.
            EntGeoSQL ent=this.fDonCont.getEntGeoSQL(entities[0]);
            if (mapViewPosition != null) {
                // Compares the zoom of the last draw; below 18 it jumps to 18 without animation,
                // then animates the centre to the event.
                if (zoomLevel < 18) {
                    mapViewPosition.setZoomLevel((byte) 18,false);
                }

                mapViewPosition.animateTo(new LatLong(ent.getY(), ent.getX()));
            }

            if (topLeftPoint != null && canvas != null) {
                // Uses the zoom and top-left point of the last draw, not the new view set just
                // above.
                long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());

                float x = (float) (MercatorProjection.longitudeToPixelX(ent.getX(), mapSize) - topLeftPoint.x);
                float y = (float) (MercatorProjection.latitudeToPixelY(ent.getY(), mapSize) - topLeftPoint.y);

                int xDeb=Float.valueOf(x).intValue();
                int yDeb=Float.valueOf(y).intValue();

                // Looked up by the event's nature-value code; if nothing is cached under that
                // code, no selection icon is drawn.
                Bitmap bmSelection=this.mapIconSelection.get(e.getValeurNature().getCode());
                if (bmSelection != null) {
                    canvas.drawBitmap(new AndroidBitmap(bmSelection),xDeb,yDeb);
                }
            }
        }

        // Dialog failures are logged so the tap still reaches the superclass.
        try {
            this.afficherEvenementTap(e, tapLatLong.latitude, tapLatLong.longitude, null);
        } catch (Throwable t) {
            Log.e(TAG, "onTap -- "+t.getMessage(), t);
        }
        return super.onTap(tapLatLong, layerXY, tapXY);
    }

    /**
     * Maps record columns: 0 situation id, 1 reference id, 2 version, 3 creation time as long, 4
     * state, 5 error, 7 serialised nature, 8 serialised photo list, 9 user code, 11 read, 12
     * programmed, 13 urgency, 14 forecast. A null record gives null.
     */
    private Evenement convertToEvenement(Enregistrement enr) {
        Evenement e=null;

        if(enr != null) {
            ValeurNature valeurNature=null;
            try {
                // If the nature cannot be decoded, no event is built and null is returned.
                valeurNature = (ValeurNature) EvenementsLayer.fromString(enr.getValeur(7));
            }
            catch(Throwable ee) { ee.printStackTrace(); return null; }

            e = new Evenement(valeurNature);
            e.setIdSituation(enr.getValeur(0));
            e.setIdReference(enr.getValeur(1));
            e.setNumVersion(Integer.parseInt(enr.getValeur(2)));
            e.setDateCreation(Long.parseLong(enr.getValeur(3)));
            e.setEtat(Integer.parseInt(enr.getValeur(4)));
            // Column 5 becomes the error unless it parses as "true" in any case; e.g. "false" or
            // any message text is stored as the error.
            if(!Boolean.parseBoolean(enr.getValeur(5))) {
                e.setErreur(enr.getValeur(5));
            }
            // An unreadable photo list falls back to an empty Vector, never null.
            try {
                e.setPhotos((List<String>) EvenementsLayer.fromString(enr.getValeur(8)));
            }
            catch (Exception ee) {
                e.setPhotos(new Vector<String>());
            }
            e.setCodeUtilisateur(enr.getValeur(9));
            // The flag columns are true only for 1; any other integer gives false.
            e.setLu(Integer.parseInt(enr.getValeur(11)) == 1);
            e.setProgramme(Integer.parseInt(enr.getValeur(12)) == 1);
            e.setPrevisionnel(Integer.parseInt(enr.getValeur(14)) == 1);
            e.setUrgence(Integer.parseInt(enr.getValeur(13)));
        }
        return e;
    }

    /**
     * Deserialisation d'un object de longue duree de vie
     *
     * @param ser
     * @return
     */
    private Object deserialiser(byte[] ser) {
        try {
            ByteArrayInputStream bos = new ByteArrayInputStream(ser);
            ObjectInputStream in = new ObjectInputStream(bos);
            return in.readObject();
        } catch(Exception e) {
            Log.e("EvenementsLayer", "Impossible de deserialiser cet objet", e);
            return null;
        }
    }

    /**
     * Permet d'afficher une boite de dialogue qui demande si l'on souhaite associer ou cloturer l'evenement au tap
     *
     * @param e
     * @param latitude
     * @param longitude
     * @param loc
     */
    private void afficherEvenementTap(Evenement e, final double latitude, final double longitude, HttpCommunication.RetourLocalisationPr loc) {
        // A null event shows nothing, and the menu appears only when
        // PrismUtils.dialogPeutCreerDesEvenementsEnRoulant() allows it. A non-null loc selects the
        // adapter constructor that also takes the location; onTap passes null.
        if (e == null) return;

        if(PrismUtils.dialogPeutCreerDesEvenementsEnRoulant()) {
            EvenementContextMenuListAdapter adapter;
            if(loc != null) {
                adapter = new EvenementContextMenuListAdapter(e, this.context, loc);
            } else {
                adapter = new EvenementContextMenuListAdapter(e, this.context);
            }

            // Final copies so the anonymous click listener can capture the adapter and event.
            final EvenementContextMenuListAdapter adapterRef = adapter;
            final Evenement evt = e;
            AlertDialog.Builder dialog = new AlertDialog.Builder(this.context);
            dialog.setAdapter(adapter, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    // The clicked row's action id picks associate, close, create a blank event, or
                    // modify.
                    MenuListAdapter.MenuItem item = (MenuListAdapter.MenuItem) adapterRef.getItem(which);
                    switch(item.action) {
                        case (R.id.menuItemAssocierEvt):
                            PrismUtils.ajouterEvenement(context, evt, null, true);
                            break;
                        case (R.id.menuItemCloturerEvt):
                            ListeDesEvenementsFragment.cloturerEvenement(context, evt);
                            break;
                        case (R.id.menuItemCreerEvt):
                            Evenement e = new Evenement();
                            PrismUtils.ajouterEvenement(context, e, null, false);
                            break;
                        case (R.id.menuItemModifierEvt):
                            ValeurNature valeurNature = evt.getValeurNature();

                            // Modify loads the event's values into a DeepCopy.copy of the nature
                            // for its code, then sends both as extras to CreerEvenementActivity.
                            Nature nature = DeepCopy.copy(IdentificationControleurFactory.getInstance().natureForCode(valeurNature.getCode()));
                            nature.chargerValeurs(valeurNature);
                            Intent i = new Intent(context, CreerEvenementActivity.class);
                            i.putExtra("EVENEMENT_MODIF_EXTRA", evt);
                            i.putExtra("nature", nature);
                            context.startActivity(i);

                            break;
                        default:
                            new RuntimeException("bad menu !");
                            break;
                    }

                }
            });

            // Affichage du menu
            PrismUtils.afficherDialog(dialog);

        }

    }

    public Context getContext() {
        return context;
    }

    /**
     * The Activity is used to build the dialog and to start activities from menu choices.
     */
    public void setContext(Activity context) {
        this.context = context;
    }


    /**
     * @param mapView
     */
    public void setMapView(MapView mapView) {
        this.mapView = mapView;
    }

    /**
     * @param mapViewPosition
     */
    public void setMapViewPosition(IMapViewPosition mapViewPosition) {
        // Without a position, onTap still draws the selection icon and opens the menu but does not
        // move the map.
        this.mapViewPosition = mapViewPosition;
    }
}
