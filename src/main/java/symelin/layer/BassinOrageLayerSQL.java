/*
 * Shows point entities from a FichierDonContSql file as labelled circles on a mapsforge map, with
 * an optional icon above each point, and opens a PDF stored in the nearest entity's record when
 * the map is tapped. The file must be set with setfCont before draw shows anything. draw queries
 * the file for entities inside the visible box, filtered by labelName, and then places each one
 * with drawEntite. A tap goes through onTapClose, which reads the closest record. If fields 5 and
 * 3 are present, openWindowPDF decodes field 3 from hex, writes it to a fixed file and opens it
 * with an external viewer. An Activity must be set with setContext for the toast and the viewer
 * launch to work.
 */
package symelin.layer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import symelin.Enregistrement;
import symelin.donctr.FichierDonContSql;
import symelin.entgeo.EntGeoSQL;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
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

public class BassinOrageLayerSQL extends Layer {

	/**
	 * Returned by getLatLongs. Nothing in this class adds to it.
	 */
	private final List<LatLong> latLongs = new CopyOnWriteArrayList<LatLong>();
	private final boolean keepAligned;
	private Paint paintStroke;
	private Activity context;
	private String labelName;
	private FichierDonContSql fDonCont;
	private Bitmap icon;

	/**
	 * Set to 12 in the constructor and exposed through its getter and setter.
	 */
	private byte zoomLevelShow;
	private static final String TAG = "PointLayer";

	
	public BassinOrageLayerSQL(Paint paintStroke, boolean keepAligned) {
		this.keepAligned = keepAligned;
		this.paintStroke = paintStroke;
		this.zoomLevelShow=12;
		
		
	}
	public Bitmap getIcon() {
		return icon;
	}

	public void setIcon(Bitmap icon) {
		this.icon = icon;
	}

	public BassinOrageLayerSQL(Paint paintStroke) {
		this(paintStroke, false);
	}


	/**
	 * Skips drawing without a paint or data file. Any exception from the query or from drawing is
	 * logged rather than thrown, so a bad entity or query cannot break the map render; however, it
	 * ends the current frame's loop at that entity.
	 */
	@Override
	public synchronized void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
		if (this.paintStroke == null) {
			return;
		}
		if (fDonCont == null) {
			Log.d("EvenementsLayer","Fichier don/ctr null");
			return;
		}
		try  {
		// The SRID 4326 tells the file that the bounding box is in WGS84 longitude/latitude order
		// (min lon, min lat, max lon, max lat). labelName selects which field becomes each
		// entity's label.
		List<EntGeoSQL> entities = fDonCont.getEntitesInBBox(boundingBox.minLongitude, boundingBox.minLatitude, boundingBox.maxLongitude, boundingBox.maxLatitude,  4326, labelName);
		for (EntGeoSQL entite : entities) {
			drawEntite(zoomLevel, canvas, topLeftPoint, entite, icon);
		}
		}catch (Exception ex) {
			Log.e("","erreur affichage carto",ex);
		}
		
	}
	
	
	/** Read the object from Base64 string. */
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
	 * entite.getX() is projected as longitude and getY() as latitude. The label is centred
	 * horizontally under the point, 4 px below its text-height offset. The circle has a 6 px
	 * radius. The icon is centred horizontally with its bottom edge 10 px above the point.
	 * Example: a 20×30 icon at point (100, 200) is drawn with its top-left corner at (90, 160).
	 */
	private void drawEntite(byte zoomLevel, Canvas canvas, Point topLeftPoint, EntGeoSQL entite, Bitmap bm) {
		long mapSize = MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize());
		float x = (float) (MercatorProjection.longitudeToPixelX(entite.getX(), mapSize) - topLeftPoint.x);
		float y = (float) (MercatorProjection.latitudeToPixelY(entite.getY(), mapSize) - topLeftPoint.y);
			// Truncates toward zero to integer pixels, so label, circle and icon share the same
			// anchor.
			int xDeb=  Float.valueOf(x).intValue();
			int yDeb = Float.valueOf(y).intValue();
			canvas.drawText(entite.getLabel(),xDeb - paintStroke.getTextWidth(entite.getLabel()) / 2,paintStroke.getTextHeight(entite.getLabel()) + yDeb +4 , paintStroke);
			canvas.drawCircle(xDeb, yDeb, 6, paintStroke);
			if (bm != null)
			canvas.drawBitmap(new AndroidBitmap(bm) , xDeb - bm.getWidth()/2,	yDeb - bm.getHeight() - 10);
			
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
		return fDonCont;
	}

	public void setfCont(FichierDonContSql fCont) {
		this.fDonCont = fCont;
	}


	
		
	
	
	/**
	 * Handles the tap and then returns the base Layer's result, so the tap is still passed on as
	 * the base class decides.
	 */
	@Override
	public boolean onTap(LatLong tapLatLong, Point layerXY, Point tapXY) {
		onTapClose(tapLatLong);
		return super.onTap(tapLatLong, layerXY, tapXY);
	}
	/**
	 * Same flow as onTapClose, but it takes the first entity the XY search returns instead of the
	 * nearest one.
	 */
	private void onTapFirstFound(LatLong tapLatLong) {
		int[] entitesId = fDonCont.getAllNumEntXY((new Float(tapLatLong.longitude)),(new Float(tapLatLong.latitude)), 0.005);
		if (entitesId.length > 0) {
			Enregistrement enr = fDonCont.getEnreg(entitesId[0]);
			if (enr.getValeur(5) != null && enr.getValeur(3) != null) {
				openWindowPDF(entitesId[0], enr.getValeur(3), enr.getValeur(2));
			} else
				Toast.makeText(context, R.string.bassinorage_nodocument, 30).show();
		}
	
	}
	private void onTapClose(LatLong tapLatLong) {
		//entite la plus proche
		int[] entitesId = fDonCont.getAllNumEntXYPlusProche((new Float(tapLatLong.longitude)),(new Float(tapLatLong.latitude)), 0.005);
		if (entitesId.length > 0) {
			Enregistrement enr = fDonCont.getEnreg(entitesId[0]);
		
			// The PDF opens only when field 5 and field 3 are both non-null. Field 3 holds the
			// hex-encoded document and field 2 is passed as the title.
			if (enr.getValeur(5) != null && enr.getValeur(3) != null) {
				openWindowPDF(entitesId[0], enr.getValeur(3), enr.getValeur(2));
			} else
				Toast.makeText(context, R.string.bassinorage_nodocument, 30).show();
		}
	
	}
	/**
	 * Each pair of hex digits becomes one byte, high nibble first, so the input must have an even
	 * length. Example: "0aFF" gives {0x0A, (byte) 0xFF}, which is {10, -1}.
	 */
	public static byte[] hexStringToByteArray(String s) {
		int len = s.length();
		byte[] data = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			data[i / 2] = (byte) ((Character.digit(s.charAt(i), 16) << 4) + Character.digit(s.charAt(i + 1), 16));
		}
		return data;
	}

	private void openWindowPDF(int indice, String contenu, String title) {
		FileOutputStream fos3;
		try {
			String repertoirePdf = PrismUtils.getCheminStockageSystem() + File.separator + "carto";
			// Every tap writes to the same bassin_orage.pdf in the carto directory, replacing the
			// previous document.
			File tempPDF3 = new File(new File(repertoirePdf) + "/" + "bassin_orage.pdf");
			byte[] bytes  = hexStringToByteArray(contenu);
			fos3 = new  FileOutputStream(tempPDF3);
			try {
				fos3.write(bytes);
			} finally {
				fos3.close();
			}
			Intent intent = new Intent();
			intent.setAction(android.content.Intent.ACTION_VIEW);

			// The viewer gets a content URI from FileProvider rather than a file path. The
			// authority must match a provider declared in the app manifest.
			Uri uri = FileProvider.getUriForFile(context, "com.normetec.prismandroid.provider",
					tempPDF3);
			intent.setDataAndType(uri, "application/pdf");
			// NEW_TASK lets the viewer start as its own task. GRANT_READ_URI_PERMISSION gives the
			// viewer read access to the content URI.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_GRANT_READ_URI_PERMISSION);

			context.startActivity(intent);
		} catch (IOException ex) {
			ex.toString();
			ex.printStackTrace();
		}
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

	public void setZoomLevelShow(byte zoomLevel) {
		this.zoomLevelShow = zoomLevel;
	}

}
