/*
 * Map marker that draws its bitmap rotated by a settable heading. Each draw rotates the source
 * into a fresh bitmap, releases the previous rotated copy, centers the result on the marker's
 * projected pixel position plus its offsets, and skips drawing when off the canvas. Removal
 * releases the last copy; both paths lock on the marker so they never touch it at once.
 */
package com.normetec.prismandroid.vue.map;

import android.graphics.Matrix;

import org.mapsforge.core.graphics.Bitmap;
import org.mapsforge.core.graphics.Canvas;
import org.mapsforge.core.model.BoundingBox;
import org.mapsforge.core.model.LatLong;
import org.mapsforge.core.model.Point;
import org.mapsforge.core.model.Rectangle;
import org.mapsforge.core.util.MercatorProjection;
import org.mapsforge.map.android.graphics.AndroidBitmap;
import org.mapsforge.map.android.graphics.AndroidGraphicFactory;
import org.mapsforge.map.layer.overlay.Marker;

public class RotateMarker extends Marker {

	/**
	 * Degrees passed to Matrix.postRotate, so positive values turn the image clockwise on screen.
	 */
	private float heading;
	/**
	 * Owned here and released through decrementRefCount when replaced or when the marker is
	 * removed.
	 */
	private RotateAndroidBitmap rotatedAndroidBitmap;

	public RotateMarker(LatLong latLong, Bitmap bitmap, int horizontalOffset, int verticalOffset) {
		super(latLong, bitmap, horizontalOffset, verticalOffset);
	}

	public void setHeading(float heading) {
		this.heading = heading;
	}

	@Override
	protected void onRemove() {
		super.onRemove();
		synchronized (this) {
			if (this.rotatedAndroidBitmap != null) {
				this.rotatedAndroidBitmap.decrementRefCount();
				this.rotatedAndroidBitmap = null;
			}
		}
	}
	
	@Override
	public void draw(BoundingBox boundingBox, byte zoomLevel, Canvas canvas, Point topLeftPoint) {
		synchronized (this) {
			if (getBitmap() == null || getLatLong() == null) {
				return;
			}

			Matrix matrix = new Matrix();

			matrix.postRotate(this.heading);

			android.graphics.Bitmap srcBitmap = AndroidGraphicFactory.getBitmap(getBitmap());
			if (srcBitmap == null || srcBitmap.isRecycled()) {
				return;
			}
			// A rotation that isn't a multiple of 90 degrees yields a larger bounding bitmap, so
			// the size below must come from this result, not the source.
			android.graphics.Bitmap rotatedBitmap = android.graphics.Bitmap.createBitmap(srcBitmap, 0, 0, srcBitmap.getWidth(), srcBitmap.getHeight(), matrix, true);

			if(this.rotatedAndroidBitmap!=null) { 
				this.rotatedAndroidBitmap.decrementRefCount();
			}
			
			this.rotatedAndroidBitmap = new RotateAndroidBitmap(rotatedBitmap);
			// Pixel width of the whole map at this zoom, used to project latitude and longitude to
			// absolute pixels.
			long mapSize =MercatorProjection.getMapSize(zoomLevel, this.displayModel.getTileSize()); 
			double pixelX = MercatorProjection.longitudeToPixelX(getLatLong().longitude, mapSize);
			double pixelY = MercatorProjection.latitudeToPixelY(getLatLong().latitude, mapSize);

			int halfBitmapWidth = this.rotatedAndroidBitmap.getWidth() / 2;
			int halfBitmapHeight = this.rotatedAndroidBitmap.getHeight() / 2;

			// Subtracting the top-left point makes the position canvas-relative and half the width
			// centers it; pixelX 1000, topLeft.x 900, width 40, offset 0 gives left 80.
			int left = (int) (pixelX - topLeftPoint.x - (double) halfBitmapWidth + getHorizontalOffset());
			int top = (int) (pixelY - topLeftPoint.y - (double) halfBitmapHeight + getVerticalOffset());
			int right = left + this.rotatedAndroidBitmap.getWidth();
			int bottom = top + this.rotatedAndroidBitmap.getHeight();

			Rectangle bitmapRectangle = new Rectangle(left, top, right, bottom);
			Rectangle canvasRectangle = new Rectangle(0, 0, canvas.getWidth(), canvas.getHeight());
			if (!canvasRectangle.intersects(bitmapRectangle)) {
				return;
			}

			canvas.drawBitmap(this.rotatedAndroidBitmap, left, top);
		}
	}

	
	/**
	 * Wraps an existing Android bitmap in the mapsforge type so the canvas can draw it; a recycled
	 * bitmap is refused.
	 */
	class RotateAndroidBitmap extends AndroidBitmap {

		public RotateAndroidBitmap(android.graphics.Bitmap bitmap) {
			super();
			if (bitmap.isRecycled()) {
				throw new IllegalArgumentException("Bitmap is recycled!");
			}
			this.bitmap = bitmap;
		}

	}
}
