/*
 * Image view that starts as FIT_CENTER and switches to MATRIX scaling on the first pinch, keeping
 * the fitted matrix so zooming continues from the fitted image. zoom tracks the total scale
 * relative to that fitted image. onTouchEvent passes every event to the scale detector first, then
 * pans with the last known finger position.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * Image qui s'agrandit en écartant deux doigts (jusqu'au zoom maximum) et se déplace en glissant.
 * Au repos l'image tient dans la vue.
 */
public class TouchImageView extends ImageView
{
	private final Matrix matrice = new Matrix();
	private final ScaleGestureDetector detecteur;
	private float zoom = 1f;
	private float zoomMax = 3f;
	private float dernierX, dernierY;

	public TouchImageView(Context context)
	{
		this(context, null);
	}

	public TouchImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		setScaleType(ScaleType.FIT_CENTER);
		detecteur = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener()
		{
			@Override
			public boolean onScale(ScaleGestureDetector detector)
			{
				// The current image matrix is copied before switching to MATRIX, so the image does
				// not jump when the switch happens.
				if (getScaleType() != ScaleType.MATRIX)
				{
					matrice.set(getImageMatrix());
					setScaleType(ScaleType.MATRIX);
				}
				// The factor is clamped so that zoom stays between 1 and zoomMax. For example,
				// with zoom 2.5, zoomMax 3 and a detector factor of 1.5, the factor is limited to
				// 1.2 and zoom becomes 3.
				float facteur = Math.max(1f / zoom, Math.min(zoomMax / zoom, detector.getScaleFactor()));
				zoom *= facteur;
				matrice.postScale(facteur, facteur, detector.getFocusX(), detector.getFocusY());
				setImageMatrix(matrice);
				return true;
			}
		});
	}

	/**
	 * @param zoomMax agrandissement maximum par rapport à l'image ajustée à la vue
	 */
	public void setMaxZoom(float zoomMax)
	{
		this.zoomMax = zoomMax;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		detecteur.onTouchEvent(event);
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			dernierX = event.getX();
			dernierY = event.getY();
			break;
		case MotionEvent.ACTION_MOVE:
			// Panning happens only between pinches, after the first pinch has set MATRIX mode, and
			// only when there is a drawable.
			if (!detecteur.isInProgress() && getScaleType() == ScaleType.MATRIX && getDrawable() != null)
			{
				RectF image = new RectF(getDrawable().getBounds());
				matrice.mapRect(image);
				// The drawable bounds are mapped through the matrix to get the displayed size. The
				// image moves along an axis only when it is larger than the view on that axis.
				float dx = image.width() > getWidth() ? event.getX() - dernierX : 0;
				float dy = image.height() > getHeight() ? event.getY() - dernierY : 0;
				matrice.postTranslate(dx, dy);
				setImageMatrix(matrice);
			}
			dernierX = event.getX();
			dernierY = event.getY();
			break;
		case MotionEvent.ACTION_POINTER_UP:
			// When a finger lifts, the last position is reset to the other finger, so the next
			// move does not jump by the distance between the two fingers.
			int restant = event.getActionIndex() == 0 ? 1 : 0;
			dernierX = event.getX(restant);
			dernierY = event.getY(restant);
			break;
		default:
			break;
		}
		// Consuming every event keeps the whole gesture coming to this view.
		return true;
	}

}
