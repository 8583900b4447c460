/*
 * Shows a vector map of the road network with mapsforge and overlays SQLite-backed layers: roads,
 * events, reference points, optional VH bars and storm basins, the guided circuit and the GPS
 * trace. onCreate builds the tile renderer from the main map file plus any numbered supplementary
 * files, calls lancerEvenementManager (which runs chargerCouches to add layers, centre the map and
 * place the marker), then registers for location updates. Each fix, from the system or from
 * notificationPositionChanged, moves the marker, may pan and rotate the map, extends the static
 * GPS trace and updates dernierePosition, which updateInstructionCircuit reads. Three chained
 * spinners (commune, axis, PLO) recentre the map on a chosen place.
 */
package com.normetec.prismandroid.vue.map;

import android.app.Activity;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import symelin.android.CartoInfo;
import symelin.donctr.FichierDonContSql;
import symelin.layer.BarreauVHLayerSQL;
import symelin.layer.BassinOrageLayerSQL;
import symelin.layer.CircuitLayerSQL;
import symelin.layer.EvenementsLayer;
import symelin.layer.PointLayer;
import symelin.layer.RoadLayerSQL;
import symelin.localisation.MetierLocalisation;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.TronconMapMatching;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Troncon;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.MySpinnerAdapter;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.SearchableSpinner;
import com.normetec.prismandroid.vue.vh.BarreauManagerFactory;
import com.normetec.prismcentral.beans.BarreauVH;

import commun.UnPoint;

import java.io.File;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import java.util.Vector;

import org.mapsforge.core.graphics.Color;
import org.mapsforge.core.graphics.Paint;
import org.mapsforge.core.graphics.Style;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.android.util.AndroidUtil;
import org.mapsforge.map.android.view.MapView;
import org.mapsforge.map.datastore.MapDataStore;
import org.mapsforge.map.datastore.MultiMapDataStore;
import org.mapsforge.map.layer.cache.TileCache;
import org.mapsforge.map.layer.overlay.Polyline;
import org.mapsforge.map.layer.renderer.TileRendererLayer;
import org.mapsforge.map.model.IMapViewPosition;
import org.mapsforge.map.reader.MapFile;
import org.mapsforge.map.rendertheme.InternalRenderTheme;

public class PrismMapsActivity extends Activity implements PrismLocationListener, LocationListener {
	/**
	 * Tag used for every Log call in this activity.
	 */
	private static final String LOGCAT_TAG = "PrismMapsActivity";

	/**
	 * Zoom bounds, applied both to the MapView in onCreate and to its model position in
	 * chargerCouches.
	 */
	private static final byte ZOOM_LEVEL_MAX = 25;
	private static final byte ZOOM_LEVEL_MIN = 10;

	/**
	 * When true, each accepted fix pans the map to it; toggled by the buttonGPSTrack image.
	 */
	private boolean gpsTracking = true;
	/**
	 * Mirrors the visibility of the shared GPS trace; only activeTraceGps changes it.
	 */
	private boolean gpsTraceShowing = true;
	/**
	 * When true, the bearing between successive fixes rotates RotateView and the marker; off at
	 * start, and switching it off resets the heading to 0.
	 */
	private boolean gpsRotating = false;

	private MapView mapView;
	private MapFile mapDataStore;
	/**
	 * Previous accepted fix; null until the first one. It is used to ignore repeated coordinates
	 * and to compute the bearing.
	 */
	private Location derniereLocation;
	/**
	 * Versioned vector carto database, shared by the class2, zonecommune, evts and pr containers.
	 */
	private File path;
	private IMapViewPosition mapViewPosition;
	private RotateMarker marker;
	private LocationManager locationManager;
	private FichierDonContSql fDonCont;
	/**
	 * Static, so the trace and its accumulated points outlive one activity instance; each new map
	 * re-adds it, and onDestroy detaches it.
	 */
	private static Polyline traceGps;
	private RotateView mRotateView = null;

	/**
	 * Creates the shared trace only if no earlier instance did: a green stroke 15 wide with a 50/1
	 * dash pattern.
	 */
	public PrismMapsActivity() {
		if (traceGps == null) {
			traceGps = new Polyline(Utils.createPaint(AndroidGraphicFactory.INSTANCE.createColor(Color.GREEN), 15,
					Style.STROKE, new float[] { 50, 1 }), AndroidGraphicFactory.INSTANCE);
		}
	}

	/** {@inheritDoc} */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Shown first because the map and layer set-up below runs on the UI thread before the
		// screen appears.
		Toast.makeText(this, "Initialisation cartographique en cours...", Toast.LENGTH_LONG).show();

		// The graphic factory must exist before the layout with the MapView is inflated and before
		// any AndroidGraphicFactory.INSTANCE call below.
		AndroidGraphicFactory.createInstance(getApplication());
		setContentView(R.layout.activity_map);
		RelativeLayout layout = (RelativeLayout) findViewById(R.id.rlMap);

		mapView = (MapView) findViewById(R.id.mapView);
		mRotateView = (RotateView) findViewById(R.id.rotateView);

		// The icon follows gpsTracking, which onLocationChanged reads on each fix.
		final ImageView gpsTrack = (ImageView) findViewById(R.id.buttonGPSTrack);
		gpsTrack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				gpsTracking = !gpsTracking;
				gpsTrack.setImageResource(gpsTracking ? R.drawable.gps_track_on : R.drawable.gps_track_off);
			}
		});
		mapView.setClickable(true);
		mapView.setZoomLevelMin(ZOOM_LEVEL_MIN);
		mapView.setZoomLevelMax(ZOOM_LEVEL_MAX);

		// The file name is built from the vector carto kind and a "_v" plus version suffix, so
		// each carto version has its own database.
		path = MetierLocalisation.getDatabaseName(CartoInfo.VECTORIELLE, "_v" + PrismUtils.getCartoVectorielleVersion());
		// Tile cache named "mapcache", sized from the display tile size with a screen ratio of 1
		// and the frame buffer overdraw factor.
		TileCache tileCache = AndroidUtil.createTileCache(this, "mapcache", mapView.getModel().displayModel.getTileSize(), 1f,
				mapView.getModel().frameBufferModel.getOverdrawFactor());

		// carte principale puis cartes complementaires map_1, map_2... tant qu'elles existent
		MultiMapDataStore multiMapDataStore = new MultiMapDataStore(MultiMapDataStore.DataPolicy.RETURN_ALL);
		// The main map is kept in a field because chargerCouches centres the view on its bounding
		// box. With RETURN_ALL, the multi store merges data from every added file.
		mapDataStore = new MapFile(MetierLocalisation.getDatabaseName("map"));
		multiMapDataStore.addMapDataStore(mapDataStore, false, false);
		boolean exist = true;
		// Stops at the first missing index: if map_1 and map_2 exist but map_3 does not, a map_4
		// is never read.
		for (int i = 1; exist; i++) {
			File fMapExt = MetierLocalisation.getDatabaseName("map", "_" + i, false);
			exist = fMapExt.exists();
			if (exist) {
				MapDataStore mapDataStore2 = new MapFile(fMapExt);
				multiMapDataStore.addMapDataStore(mapDataStore2, false, false);
			}
		}

		// The renderer draws tiles from the merged store at the model's current position, so this
		// layer sits at the bottom of the layer list.
		TileRendererLayer tileRendererLayer = new TileRendererLayer(tileCache, multiMapDataStore, mapView.getModel().mapViewPosition, AndroidGraphicFactory.INSTANCE);

		// Uses the built-in OSMARENDER style for the base tiles.
		tileRendererLayer.setXmlRenderTheme(InternalRenderTheme.OSMARENDER);
		mapView.getLayerManager().getLayers().add(tileRendererLayer);

		// Only the "id" column is requested, and the same list serves both containers below.
		List<String> columns = new Vector<String>();
		columns.add("id");
		// The commune zone container is handed to the road layer together with class2.
		FichierDonContSql fDonContZC = new FichierDonContSql(path, "zonecommune", PrismUtils.getEpsg(), "PK_UID", columns);

		// Kept in a field so that getFichierDonContSQL can expose the road container to other
		// code.
		fDonCont = new FichierDonContSql(path, "class2", PrismUtils.getEpsg(), "PK_UID", columns);
		// Roads are drawn as a red stroke 5 wide with no dash.
		RoadLayerSQL class2 = new RoadLayerSQL(Utils.createPaint(AndroidGraphicFactory.INSTANCE.createColor(Color.RED), 5,
				Style.STROKE, null), AndroidGraphicFactory.INSTANCE, getResources());
		class2.setContext(this);
		class2.setfCont(fDonCont, fDonContZC);
		mapView.getLayerManager().getLayers().add(class2);

		// chargerCouches runs synchronously inside this call, so its layers go above the tiles and
		// roads, and the circuit layer added next goes above them.
		lancerEvenementManager();

		// obtenir la reference a la localisation
		locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);

		// A minimum time and distance of 0 ask for every update from the configured provider. This
		// activity is the listener, and onDestroy removes it.
		locationManager.requestLocationUpdates(ConfigurationControleurFactory.getInstance().getLocalisationProvider(), 0, 0,
				this);

		// Affichage du circuit guidé
		try {
			// Any failure while reading or drawing the circuit is only logged, so the map still
			// opens without it.
			Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
			if (c != null) {
				List<Troncon> troncons = c.getTroncons();
				if (troncons != null) {

					// Static and shared with miseAJourTraceCircuit, so the layer is created only
					// once; like the GPS trace, it is added to each new map (onDestroy detaches it).
					if (circuitVH == null) {
						circuitVH = new CircuitLayerSQL(Utils.createPaint(AndroidGraphicFactory.INSTANCE.createColor(Color.BLUE), 6,
								Style.STROKE, new float[] { 50, 20 }), AndroidGraphicFactory.INSTANCE, getResources());
					}
					// The static layer may already be in this map's list, so it is added at most
					// once.
					if (!mapView.getLayerManager().getLayers().contains(circuitVH)) {
						mapView.getLayerManager().getLayers().add(circuitVH);
					}
					// The layer gets the current circuit's troncons even when it existed before.
					circuitVH.setTroncons(troncons);

					final ImageView gpsCircuitShow = (ImageView) findViewById(R.id.buttonCircuitState);
					gpsCircuitShow.setOnClickListener(new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							// enCours starts true, so the first click hides the circuit.
							enCours = !enCours;
							gpsCircuitShow.setImageResource(enCours ? R.drawable.gps_circuit_on : R.drawable.gps_circuit_off);
							circuitVH.setVisible(enCours);

						}
					});
				}

			}
		} catch (Exception e) {
			PrismLogs.log("ERREUR CREATION AFFICHAGE CIRCUIT", e);
		}

		ImageView gpsTrace = (ImageView) findViewById(R.id.buttonGPSTrace);
		// The trace button is wired only when the configuration allows it; otherwise the shared
		// trace is hidden and the button removed.
		if (PrismUtils.afficheTraceGpsCarto()) {
			gpsTrace.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					activeTraceGps(!gpsTraceShowing);
				}
			});
		} else {
			// This also hides traceGps, which is static, so the hidden state carries over to later
			// instances until it is changed again.
			activeTraceGps(false);
			gpsTrace.setVisibility(View.GONE);
		}
		// The rotate button is shown only when rotation is allowed; otherwise gpsRotating stays
		// false for this instance.
		if (ConfigurationControleurFactory.getInstance().isRotationCartoAutorisee()) {
			final ImageView gpsRotate = (ImageView) findViewById(R.id.buttonGPSRotate);
			gpsRotate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					gpsRotating = !gpsRotating;
					// Switching rotation off puts the rotated view back to heading 0 at once
					// instead of keeping the last bearing.
					if (!gpsRotating) {
						mRotateView.setHeading(0);
						mRotateView.invalidate();
					}
					gpsRotate.setImageResource(gpsRotating ? R.drawable.gps_rotate_on : R.drawable.gps_rotate_off);
				}
			});
			gpsRotate.setVisibility(View.VISIBLE);
		}

		TextView tvVersion = (TextView) findViewById(R.id.tvMapVersion);
		tvVersion.setText("v" + PrismUtils.getCartoVectorielleVersion());
		boolean threaded = true;

		// Screen size comes from getSize on API 13 and above, and from the older
		// getWidth/getHeight below that.
		Display defaultDisplay = ((WindowManager) getSystemService(WINDOW_SERVICE)).getDefaultDisplay();
		int screenWidth, screenHeight;

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
			Point size = new Point();
			defaultDisplay.getSize(size);
			screenWidth = size.x;
			screenHeight = size.y;
		} else {
			screenWidth = defaultDisplay.getWidth();
			screenHeight = defaultDisplay.getHeight();
		}
		// cache carre dimensionne sur la diagonale de l'ecran
		screenWidth = (int) Math.hypot(screenWidth, screenHeight);
		// Example: on a 1080 x 1920 screen, hypot gives about 2202.9, cast to 2202, so both sides
		// of the square become 2202.
		screenHeight = screenWidth;
		tileCache = AndroidUtil.createTileCache(getApplicationContext(), this.getClass().getSimpleName(),
				mapView.getModel().displayModel.getTileSize(), screenWidth, screenHeight, mapView.getModel().frameBufferModel
						.getOverdrawFactor(), threaded);
	}

	/**
	 * Adds the events, PR, GPS trace, optional VH bar and optional storm basin layers, then sets
	 * centre and zoom and adds the position marker last so it draws on top. It needs mapDataStore
	 * and path set by onCreate.
	 */
	private void chargerCouches() {
		// calque evenement
		FichierDonContSql fDonContEvt = new FichierDonContSql(path, "evts", 4326, "_id", null);
		EvenementsLayer evtsLayer = new EvenementsLayer(AndroidGraphicFactory.INSTANCE.createPaint(),
				AndroidGraphicFactory.INSTANCE, getResources());
		evtsLayer.setContext(this);
		evtsLayer.setfCont(fDonContEvt);
		mapView.getLayerManager().getLayers().add(evtsLayer);

		// calque PR
		FichierDonContSql fDonContPr = new FichierDonContSql(path, "pr", PrismUtils.getEpsg(), "PK_UID", null);
		// calque des evenements
		evtsLayer.setMapView(mapView);
		// The event layer gets the view and its position, which the layers below do not.
		evtsLayer.setMapViewPosition(mapView.getModel().mapViewPosition);

		// Black paint, stroke 6 and text size 36, used for PR points and their "libelle" labels.
		Paint paintStroke = AndroidGraphicFactory.INSTANCE.createPaint();
		paintStroke.setColor(Color.BLACK);
		paintStroke.setStrokeWidth(6);
		paintStroke.setTextSize(36);

		PointLayer prLayer = new PointLayer(paintStroke);
		prLayer.setContext(this);
		prLayer.setfCont(fDonContPr);
		prLayer.setLabelName("libelle");
		// PR points appear from zoom 14; at the initial zoom of 12 they stay hidden until the user
		// zooms in.
		prLayer.setZoomLevelShow((byte) 14);
		// No icon is set, so only the paint and the label are drawn.
		prLayer.setIcon(null);
		mapView.getLayerManager().getLayers().add(prLayer);

		// Normally the constructor has already created the trace; this covers a null static.
		if (traceGps == null) {
			traceGps = new Polyline(Utils.createPaint(AndroidGraphicFactory.INSTANCE.createColor(Color.GREEN), 15, Style.STROKE,
					new float[] { 50, 1 }), AndroidGraphicFactory.INSTANCE);
		}

		try {
			// The static polyline may already be in the list; the check keeps one copy, and a
			// failure is only logged.
			if (!mapView.getLayerManager().getLayers().contains(traceGps)) {
				mapView.getLayerManager().getLayers().add(traceGps);
			}
		} catch (Exception e) {
			Log.e(LOGCAT_TAG, "calque gps erreur", e);
		}

		// affichage des barreaux VH selon parametrage
		boolean BARREAU_VH_LAYER = PrismUtils.peutAfficherBarreauxVHCarto();
		if (BARREAU_VH_LAYER) {
			BarreauVHLayerSQL barreauLayer = new BarreauVHLayerSQL(Utils.createPaint(AndroidGraphicFactory.INSTANCE
					.createColor(Color.GREEN), 15, Style.STROKE, null), AndroidGraphicFactory.INSTANCE, getResources());
			// The contour is opaque grey (alpha 255) and 17 wide under the 15-wide green bar, so a
			// 1-pixel grey edge shows on each side.
			barreauLayer.setPaintContour(Utils.createPaint(AndroidGraphicFactory.INSTANCE
					.createColor(255, 125, 125, 125), 17, Style.STROKE, null));

			barreauLayer.setBarreauManager(BarreauManagerFactory.getInstance(PrismUtils.getPrismContext()));

			if (!mapView.getLayerManager().getLayers().contains(barreauLayer)) {
				mapView.getLayerManager().getLayers().add(barreauLayer);
			}
		}
		
		// Affichage ou non des bassins orage
		boolean BASSIN_ORAGE_LAYER = PrismUtils.isSQLBassinOrageEnable();
		if (BASSIN_ORAGE_LAYER) {		
			// The database is named after the road zone: a zone "Z1" gives bassin_orage_Z1.sqlite
			// in the carto folder of system storage.
			String dbName = "bassin_orage_"+ConfigurationControleurFactory.getInstance().getZoneRoutiere().concat(".sqlite");
			String dir = PrismUtils.getCheminStockageSystem() + File.separator +  "carto"+ File.separator;
			File pathBO = new File(dir,  dbName);
			FichierDonContSql fDonContBassinOrage = new FichierDonContSql(pathBO, "bassin_orage", 4326, "_id", null);
			
			Paint paintStrokeBO = AndroidGraphicFactory.INSTANCE.createPaint();
			paintStrokeBO.setColor(Color.BLACK);
			paintStrokeBO.setStrokeWidth(6);
			paintStrokeBO.setTextSize(36);
			
			BassinOrageLayerSQL boLayer  = new BassinOrageLayerSQL(paintStrokeBO);
			boLayer.setContext(this);
			boLayer.setfCont(fDonContBassinOrage);
			boLayer.setLabelName("numero");
			// Like the PR points, basins are shown from zoom 14, with the "numero" column as
			// label.
			boLayer.setZoomLevelShow((byte) 14);
			Bitmap icon  =  BitmapFactory.decodeResource(getResources(), R.drawable.bassin_orage);
			// The drawable is scaled to 80 x 80 pixels with filtering before it becomes the basin
			// icon.
			Bitmap icon1 = Bitmap.createScaledBitmap(icon, 80 , 80,true);
			boLayer.setIcon(icon1);
			
			if (!mapView.getLayerManager().getLayers().contains(boLayer)) {
				mapView.getLayerManager().getLayers().add(boLayer);	
			}
		}

		// centrage sur la carte principale
		LatLong center = mapDataStore.boundingBox().getCenterPoint();
		// on centre toutes les cartes
		mapView.setCenter(center);
		// Centre, zoom 12 and the zoom bounds are set both on the view and on its model position,
		// and the model position is kept in a field for onLocationChanged.
		mapView.setZoomLevel((byte) 12);
		mapViewPosition = mapView.getModel().mapViewPosition;
		mapViewPosition.setZoomLevelMin(ZOOM_LEVEL_MIN);
		mapViewPosition.setZoomLevelMax(ZOOM_LEVEL_MAX);
		mapViewPosition.setCenter(center);
		mapViewPosition.setZoomLevel((byte) 12);
		// marker de position : bitmap boussole
		org.mapsforge.core.graphics.Bitmap bitmap = AndroidGraphicFactory.convertToBitmap(getResources().getDrawable(android.R.drawable.ic_menu_compass));
		// The marker starts at the map centre with offsets 0 and minus half the bitmap height; a
		// 48-pixel compass gives -24.
		marker = new RotateMarker(mapViewPosition.getCenter(), bitmap, 0, (-bitmap.getHeight()) / 2);
		mapView.getLayerManager().getLayers().add(marker);
	}

	/**
	 * instanciation du thread d'acquisition des evenements
	 */

	private void lancerEvenementManager() {
		final Timer t = new Timer();
		// chargement différé de 100ms
		t.schedule(new TimerTask() {
			@Override
			public void run() {
				try {
					EvenementManagerFactory.getInstance(PrismMapsActivity.this);
				} catch (Exception ex) {
					Log.e(LOGCAT_TAG, "err_init_evt_carto", ex);
				}
				// Cancelling after the one-shot task ends the timer's thread.
				t.cancel();
			}
		}, 100);
		chargerCouches();
	}

	/**
	 * gestion des traces GPS
	 * 
	 * @param etat
	 */
	protected void activeTraceGps(boolean etat) {
		gpsTraceShowing = etat;
		ImageView gpsTrace = (ImageView) findViewById(R.id.buttonGPSTrace);
		gpsTrace.setImageResource(gpsTraceShowing ? R.drawable.gps_trace_on : R.drawable.gps_trace_off1);

		traceGps.setVisible(gpsTraceShowing);
	}

	/**
	 * Static circuit layer shared with miseAJourTraceCircuit; it survives recreation of the
	 * activity.
	 */
	private static CircuitLayerSQL circuitVH;

	/**
	 * Circuit visibility toggled by buttonCircuitState; true at start.
	 */
	private boolean enCours = true;

	/**
	 * distance
	 */
	private TextView distance;

	/**
	 * Affichage de la direction
	 */
	private ImageView direction;

	/**
	 * The next road
	 */
	private TextView nextRoad;

	private LinearLayout navigationLayoutInstruction;

	private LinearLayout navigationLayout;

	/**
	 * Id of the troncon last matched by updateInstructionCircuit.
	 */
	private String scrollPositionId;

	/**
	 * format de la distance affichee
	 */
	private NumberFormat formatter = new DecimalFormat("#0.0");

	/**
	 * Reloads the current circuit's troncons into the shared layer and asks for a redraw; it
	 * creates and adds the layer if none exists. Nothing changes when there is no circuit or it
	 * has no troncons, and errors are only logged.
	 */
	public void miseAJourTraceCircuit() {
		try {
			Circuit c = IdentificationControleurFactory.getInstance().getCircuit();
			if (c != null) {
				List<Troncon> troncons = c.getTroncons();
				if (troncons != null) {
					if (circuitVH == null) {
						Log.d(LOGCAT_TAG, "miseAJourTraceCircuit - circuitVH null");
						circuitVH = new CircuitLayerSQL(Utils.createPaint(AndroidGraphicFactory.INSTANCE.createColor(Color.BLUE), 6,
								Style.STROKE, new float[] { 50, 20 }), AndroidGraphicFactory.INSTANCE, getResources());
						mapView.getLayerManager().getLayers().add(circuitVH);
					}

					circuitVH.setTroncons(troncons);
					circuitVH.requestRedraw();
				}
			}

		} catch (Exception e) {
			PrismLogs.log("ERREUR CREATION AFFICHAGE CIRCUIT", e);
		}
	}

	/**
	 * Guarded because fixes can come before chargerCouches has created the marker.
	 */
	private void updateMarker(LatLong point) {
		if (marker != null) {
			marker.setLatLong(point);
		}
	}

	/**
	 * Same as the single-argument version, but also sets the marker heading in degrees.
	 */
	private void updateMarker(LatLong point, float bearing) {
		if (marker != null) {
			marker.setLatLong(point);
			marker.setHeading(bearing);
		}
	}

	/**
	 * réception d'un objet location
	 */
	@Override
	public void onLocationChanged(Location location) {
		Log.d(LOGCAT_TAG, "onLocationChanged");

		LatLong point = new LatLong(location.getLatitude(), location.getLongitude());
		if ((location != null && derniereLocation != null)
				&& (location.getLatitude() != derniereLocation.getLatitude() || location.getLongitude() != derniereLocation
						.getLongitude())) {
			updateMarker(point);
			if (gpsTracking && mapViewPosition != null) {
				mapViewPosition.animateTo(point);
			}

			if (gpsRotating && derniereLocation != null) {
				// bearingTo gives the initial bearing in degrees east of true north from the
				// previous fix to this one; moving due east gives about 90.
				float rotation = derniereLocation.bearingTo(location);
				mRotateView.setHeading(rotation);
				mRotateView.invalidate();
				marker.setHeading(rotation);
				marker.requestRedraw();
			}

			// Each accepted fix adds one point to the shared trace, so the trace keeps growing
			// across instances.
			traceGps.getLatLongs().add(point);
			// Stored as float, latitude in Y and longitude in X; updateInstructionCircuit reads
			// this position once per second.
			dernierePosition.setY((float) location.getLatitude());
			dernierePosition.setX((float) location.getLongitude());

			// Updated last so that the bearing above uses the previous fix, not the current one.
			derniereLocation = location;
		} else if (location != null && derniereLocation == null) {
			// On the first fix the marker moves only when tracking is on and the map position
			// exists; the trace and position update either way.
			if (gpsTracking && mapViewPosition != null) {
				updateMarker(point);
				mapViewPosition.animateTo(point);
			}
			traceGps.getLatLongs().add(point);
			dernierePosition.setY((float) location.getLatitude());
			dernierePosition.setX((float) location.getLongitude());

			derniereLocation = location;
		}
	}

	/**
	 * Provider status changes are ignored.
	 */
	@Override
	public void onStatusChanged(String provider, int status, Bundle extras) {
	}

	/**
	 * Provider enabling is ignored.
	 */
	@Override
	public void onProviderEnabled(String provider) {
	}

	/**
	 * Provider disabling is ignored.
	 */
	@Override
	public void onProviderDisabled(String provider) {
	}

	/** {@inheritDoc} */
	@Override
	protected void onDestroy() {
		// The static trace is detached before the view is destroyed so the next instance can add
		// it to its own map; a failure is only logged.
		try {
			if (mapView != null) {
				mapView.getLayerManager().getLayers().remove(traceGps);
			}

		} catch (Exception e) {
			PrismLogs.log("ERR SUPPR LAYER GPS", e);
		}
		// Stops the updates requested in onCreate so no fix reaches this destroyed activity.
		if (locationManager != null) {
			locationManager.removeUpdates(this);
		}
		// Releases the view's layers and caches, then clears the graphic factory's bitmap cache.
		mapView.destroyAll();
		AndroidGraphicFactory.clearResourceMemoryCache();
		super.onDestroy();
	}

	/**
	 * Returns the class2 road container created in onCreate; null before onCreate.
	 */
	public FichierDonContSql getFichierDonContSQL() {
		return fDonCont;
	}

	/**
	 * Only shows a toast naming the new orientation. Android calls this only for configuration
	 * changes the activity declares it handles.
	 */
	@Override
	public void onConfigurationChanged(Configuration newConfig) {

		super.onConfigurationChanged(newConfig);
		if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
			Toast.makeText(this, "landscape", Toast.LENGTH_SHORT).show();
		} else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {
			Toast.makeText(this, "portrait", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}

	/**
	 * Liste des troncons du circuit
	 */
	private List<TronconMapMatching.TronconUtm<Troncon>> tronconsCircuit = new ArrayList<TronconMapMatching.TronconUtm<Troncon>>();

	/**
	 * initialisation des troncons du circuit et mise à jour périodique de l'instruction à afficher
	 */
	private void initTroncon(List<BarreauVH> barreaux) {
		if (barreaux != null) {
			tronconsCircuit = getTronconUtmCircuit(barreaux);
		}
		initListTroncon();
		Timer updateTimer = new Timer();

		updateTimer.scheduleAtFixedRate(new TimerTask() {
			@Override
			public void run() {
				// The update touches views, so it must run on the UI thread, not on the timer
				// thread.
				runOnUiThread(new Runnable() {
					@Override
					public void run() {
						updateInstructionCircuit();
					}
				});

			}
		}, new Date(), 1000);

	}

	/**
	 * label des troncons
	 */
	private HashMap<String, TextView> labelsTroncons = new HashMap<String, TextView>();

	/**
	 * création des libellés des troncons du circuit
	 */
	private void initListTroncon() {
		// Each troncon gets a description label keyed by its id; a repeated id replaces the
		// earlier label.
		for (TronconMapMatching.TronconUtm<Troncon> t : tronconsCircuit) {
			TextView description = new TextView(this);
			description.setText(t.object.getDescription());

			TextView detail = new TextView(this);
			detail.setText(t.object.getAxe() + " : " + t.object.getPrDebut() + "+" + t.object.getAbscissePrDebut() + " -> "
					+ t.object.getPrFin() + "+" + t.object.getAbscissePrFin());
			labelsTroncons.put(t.object.getId(), description);
		}
	}

	/**
	 * dernière position connue
	 */
	private Position dernierePosition = new Position();

	/**
	 * Mise à jour des instructions du circuit
	 */
	private void updateInstructionCircuit() {
		// The next action is computed from the UTM troncons and the last position stored by
		// onLocationChanged; a null action leaves the display unchanged.
		NavigationCircuitUtil.NavigationInstruction action = NavigationCircuitUtil.getNextAction(tronconsCircuit, dernierePosition);
		Log.d(LOGCAT_TAG, "instruction circuit : " + action);
		if (action != null) {
			update(action);
			String matchId = action.match.getLane().object.getId();

			for (String id : labelsTroncons.keySet()) {
				boolean selected = false;
				if (id.equals(matchId)) {
					selected = true;
				}
			}
			// The matched troncon id is remembered only when it differs from the previous one.
			if (!matchId.equals(scrollPositionId)) {
				scrollPositionId = matchId;
			}
		}

	}
	
	/**
	 * mise à jour de l'affichage de navigation
	 * 
	 * @param instruction
	 */
	public void update(NavigationCircuitUtil.NavigationInstruction instruction) {
		// Over 1000 m the distance is shown in km with one decimal (1530 gives "1.5 km", with the
		// locale's separator); 1000 or less is truncated to whole metres (999.7 gives "999 m").
		if (instruction.distanceTo > 1000) {
			distance.setText(formatter.format(instruction.distanceTo / 1000.0) + " km");
		} else {
			distance.setText((int) instruction.distanceTo + " m");
		}

		int imageDirection;
		// FINISH, LEFT and RIGHT have their own icons; any other direction uses nav_s.
		switch (instruction.direction) {
		case FINISH:
			imageDirection = R.drawable.nav_f;
			break;
		case LEFT:
			imageDirection = R.drawable.nav_l;
			break;
		case RIGHT:
			imageDirection = R.drawable.nav_r;
			break;
		default:
			imageDirection = R.drawable.nav_s;
		}

		direction.setImageResource(imageDirection);
		nextRoad.setText(instruction.nextRoad);

	}

	/**
	 * transforme les troncons en UTM
	 * 
	 * @param barreaux
	 * @return
	 */
	public static List<TronconMapMatching.TronconUtm<Troncon>> getTronconUtmCircuit(List<BarreauVH> barreaux) {
		// Troncons whose X array is null are logged and skipped, so the result can be shorter than
		// the input.
		List<TronconMapMatching.TronconUtm<Troncon>> troncons = new ArrayList<TronconMapMatching.TronconUtm<Troncon>>();
		for (Troncon t : barreaux) {
			// Only X is checked; Y is passed to toUtm as is.
			if (t.getX() != null) {
				float[][] utm = toUtm(t.getX(), t.getY());
				troncons.add(new TronconMapMatching.TronconUtm<Troncon>(utm[0], utm[1], t));
			} else {
				Log.d(LOGCAT_TAG, "Troncon sans coordonnées : " + t.getDescription());
			}

		}
		return troncons;
	}

	@Override
	public void onBackPressed() {
		getParent().onBackPressed();
	}

	/**
	 * Returns two arrays: index 0 holds the UTM X values and index 1 the UTM Y values, each as
	 * long as x; y must be at least as long as x. The UTM zone is read from the configuration for
	 * each point.
	 */
	public static float[][] toUtm(float[] x, float[] y) {
		float[][] result = new float[2][];
		float[] xUtm = new float[x.length];
		float[] yUtm = new float[x.length];
		result[0] = xUtm;
		result[1] = yUtm;
		for (int i = 0; i < x.length; i++) {
			UnPoint p = new UnPoint(x[i], y[i]);
			p = p.toUTM(ConfigurationControleurFactory.getInstance().getZoneUtm());
			xUtm[i] = p.x;
			yUtm[i] = p.y;
		}
		return result;
	}

	@Override
	public void notificationPositionChanged(Location location) {
		Log.d(LOGCAT_TAG, "notificationPositionChanged");
		onLocationChanged(location);
	}

	/**
	 * Opens the layer manager on this map's layers.
	 */
	public void onMoreUseCaseClick(View button) {
		new LayersManager(this, mapView.getLayerManager()).afficher();
	}

	/**
	 * If the commune spinner is hidden, it is shown and filled; otherwise the commune, road and
	 * PLO spinners are all hidden.
	 */
	public void searchLocalisation(View button) {
		View btCity = findViewById(R.id.valeurDropListeCity);
		if (btCity.getVisibility() == View.GONE) {
			btCity.setVisibility(View.VISIBLE);
			searchLocalisationCity();
		} else {
			btCity.setVisibility(View.GONE);
			View btRoad = findViewById(R.id.valeurDropListeRoad);
			btRoad.setVisibility(View.GONE);
			View btPLO = findViewById(R.id.valeurDropListePLO);
			btPLO.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the commune spinner. Picking a commune centres the map on the centre of its WGS84
	 * bounding box, then shows and fills the road spinner for that commune.
	 */
	public void searchLocalisationCity() {
		final SearchableSpinner spinner = (SearchableSpinner) findViewById(R.id.valeurDropListeCity);
		MySpinnerAdapter adapter = new MySpinnerAdapter(this, spinner, MetierLocalisation.getListeCommunes().toArray(
				new String[] {}));
		spinner.setAdapter(adapter);
		spinner.activerRecherche(false);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			private boolean firstFireDone = false;

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
				spinner.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);

				String commune = "";
				try {
					if (spinner.getSelectedItem() != null) {
						commune = spinner.getSelectedItem().toString();
						if (commune != null) {
							Double[] bbox = MetierLocalisation.getCommuneBounds(commune, 4326);
							if (bbox != null) {
								// The bounds array is read as [min lon, min lat, max lon, max lat]
								// and reordered into mapsforge's (min lat, min lon, max lat, max
								// lon).
								BoundingBox box = new BoundingBox(bbox[1], bbox[0], bbox[3], bbox[2]);
								LatLong center = box.getCenterPoint();
								mapView.setCenter(center);
								View btRoad = findViewById(R.id.valeurDropListeRoad);
								btRoad.setVisibility(View.VISIBLE);
								searchLocalisationRoad(commune);
							} else {
								Toast.makeText(getApplicationContext(), "BBOx pour " + commune + " est nulle", Toast.LENGTH_LONG).show();
							}
						}
					}
				} catch (Exception e) {
					// Any failure during lookup or centring only shows a toast naming the commune.
					Toast.makeText(getApplicationContext(), commune + " Not found", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinner.setEnabled(true);
	}

	/**
	 * Fills the road spinner for the commune. Picking an axis centres on its bounds when they
	 * exist, and the PLO spinner is shown either way.
	 */
	public void searchLocalisationRoad(final String commune) {
		final SearchableSpinner spinner = (SearchableSpinner) findViewById(R.id.valeurDropListeRoad);
		MySpinnerAdapter adapter = new MySpinnerAdapter(this, spinner, MetierLocalisation.getListeAxe(commune).toArray(
				new String[] {}));
		spinner.setAdapter(adapter);
		spinner.activerRecherche(false);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			private boolean firstFireDone = false;

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
				spinner.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);

				String axe = "";
				try {
					if (spinner.getSelectedItem() != null) {
						axe = spinner.getSelectedItem().toString();
						if (axe != null) {

							Double[] bbox = MetierLocalisation.getAxeBounds(commune, axe, 4326);
							if (bbox != null) {
								BoundingBox box = new BoundingBox(bbox[1], bbox[0], bbox[3], bbox[2]);
								LatLong center = box.getCenterPoint();
								mapView.setCenter(center);
							} else {
								Toast.makeText(getApplicationContext(), "BBOx pour " + commune + "/" + axe + " est nulle",
										Toast.LENGTH_LONG).show();
							}
							// Unlike the commune step, the next spinner is shown even when no
							// bounds were found.
							View btPLO = findViewById(R.id.valeurDropListePLO);
							btPLO.setVisibility(View.VISIBLE);
							searchLocalisationPLO(commune, axe);

						}
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), commune + "/" + axe + " Not found", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinner.setEnabled(true);

	}

	/**
	 * Fills the PLO spinner for the commune and axis; a pick centres the map on a point instead of
	 * a box.
	 */
	protected void searchLocalisationPLO(final String commune, final String axe) {
		final SearchableSpinner spinner = (SearchableSpinner) findViewById(R.id.valeurDropListePLO);
		MySpinnerAdapter adapter = new MySpinnerAdapter(this, spinner, MetierLocalisation.getListePLO(commune, axe).toArray(
				new String[] {}));
		spinner.setAdapter(adapter);
		spinner.activerRecherche(false);
		spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
			private boolean firstFireDone = false;

			@Override
			public void onItemSelected(AdapterView<?> parent, View v, int pos, long id) {
				spinner.getSelectedView().setBackgroundColor(MySpinnerAdapter.COULEUR_LIGNE_BASE);

				String plo = "";
				try {
					if (spinner.getSelectedItem() != null) {
						plo = spinner.getSelectedItem().toString();
						if (plo != null) {

							Double[] bbox = MetierLocalisation.getPLOBounds(commune, axe, plo, 4326);

							if (bbox != null) {
								// Only the first two values are used, as longitude then latitude,
								// to place the centre.
								LatLong center = new LatLong(bbox[1], bbox[0]);
								mapView.setCenter(center);
							} else {
								Toast.makeText(getApplicationContext(), "BBOx pour " + commune + "/" + axe + "/" + plo + " est nulle",
										Toast.LENGTH_LONG).show();
							}

						}
					}
				} catch (Exception e) {
					Toast.makeText(getApplicationContext(), commune + "/" + axe + "/" + plo + " Not found", Toast.LENGTH_LONG).show();
				}
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		});

		spinner.setEnabled(true);

	}
}
