/*
 * Shows a map read from a fixed file on external storage, with an icon marker and a red line for
 * each event, plus the device location. Events whose first coordinate is zero are skipped.
 * onCreate builds the overlays and centres the view on the box around the plotted events. onResume
 * and onPause turn location updates on and off on the overlay that onCreate creates.
 */
package com.normetec.prismandroid.vue.map;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;

import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import org.mapsforge.android.maps.MapActivity;
import org.mapsforge.android.maps.MapView;
import org.mapsforge.android.maps.overlay.ListOverlay;
import org.mapsforge.android.maps.overlay.Marker;
import org.mapsforge.android.maps.overlay.MyLocationOverlay;
import org.mapsforge.android.maps.overlay.OverlayItem;
import org.mapsforge.android.maps.overlay.PolygonalChain;
import org.mapsforge.android.maps.overlay.Polyline;
import org.mapsforge.core.model.GeoPoint;
import org.mapsforge.core.model.MapPosition;

public class PrismMapActivity extends MapActivity {

	private MyLocationOverlay myloc;

	@Override
	protected void onResume() {
		super.onResume();
		if (myloc != null) {
			myloc.enableMyLocation(false);
		}
	}

	@Override
	protected void onPause() {
		// Location updates stop before the superclass pauses.
		if (myloc != null) {
			myloc.disableMyLocation();
		}
		super.onPause();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		MapView mapView = new MapView(this);
		mapView.setClickable(true);
		mapView.setBuiltInZoomControls(true);

		File mapFile = new File("/sdcard/prism/map.map");

		mapView.setMapFile(mapFile);

		setContentView(mapView);

		myloc = new MyLocationOverlay(this, mapView, getResources().getDrawable(android.R.drawable.ic_menu_compass));

		ListOverlay listOverlay = new ListOverlay();
		List<OverlayItem> overlayItems = listOverlay.getOverlayItems();

		Bounds bounds = new Bounds();

		// Only the first point of each localisation places the marker and widens the bounds.
		for (EvenementAvecDistance e : EvenementManagerFactory.getInstance(this).listerEvenements(100)) {
			double x = e.e.getValeurNature().getLocalisation().getX()[0];
			double y = e.e.getValeurNature().getLocalisation().getY()[0];
			// A zero in either first coordinate counts as missing, so the event gets no marker or
			// line and does not move the map centre.
			if (x == 0 || y == 0) {
				continue;
			}
			// GeoPoint takes latitude first, so y comes before x.
			GeoPoint p = new GeoPoint(y, x);
			bounds.extend(p);

			Nature nature = IdentificationControleurFactory.getInstance().natureForCode(e.e.getValeurNature().getCode());
			// The image is cast to Bitmap; any other returned type throws ClassCastException here.
			Bitmap b = (Bitmap) RessourcesControleurFactory.getInstance().getNatureImage(nature);
			Marker m = createMarker(b, p);
			overlayItems.add(m);
			// The line uses every coordinate of the localisation, with x and y paired by index.
			overlayItems.add(createLinear(e.e.getValeurNature().getLocalisation().getX(), e.e.getValeurNature().getLocalisation().getY()));
		}

		mapView.getOverlays().add(listOverlay);
		mapView.getOverlays().add(myloc);
		// The view opens at zoom 10 on the centre of the event box, or on (0, 0) if no event was
		// plotted.
		mapView.getMapViewPosition().setMapPosition(new MapPosition(bounds.getCenter(), (byte) 10));
	}

	private Polyline createLinear(float[] x, float[] y) {
		// The capacity is only a sizing hint; y needs at least x.length entries or the loop
		// throws.
		Collection<GeoPoint> poi = new ArrayList<GeoPoint>(x.length + 1);
		for (int i = 0; i < x.length; i++) {
			// x is the longitude, y the latitude
			poi.add(new GeoPoint(y[i], x[i]));
		}
		PolygonalChain p = new PolygonalChain(poi);

		Paint paintstroke = new Paint();
		paintstroke.setColor(Color.RED);
		paintstroke.setStrokeWidth(2f);

		Polyline result = new Polyline(p, paintstroke);
		return result;
	}

	private Marker createMarker(Bitmap x, GeoPoint p) {
		// Each icon is scaled with filtering to 60 by 52 pixels.
		Bitmap b = Bitmap.createScaledBitmap(x, 60, 52, true);
		// boundCenter puts the drawable's centre on the point.
		Marker result = new Marker(p, Marker.boundCenter(new BitmapDrawable(getResources(), b)));
		return result;
	}

}
