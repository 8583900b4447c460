/*
 * Touch events build one Path that onDraw paints with a 5-pixel round black stroke. The signe flag
 * records whether a line segment was drawn, and getImageData renders the same path onto a white
 * bitmap the size of the view as PNG bytes.
 */
package com.normetec.prismandroid.vue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.io.ByteArrayOutputStream;

/**
 * Zone de signature : le doigt trace en noir sur fond blanc.
 */
public class SignatureView extends View
{
	private final Path trace = new Path();
	private final Paint pinceau = new Paint(Paint.ANTI_ALIAS_FLAG);
	/**
	 * Set only on MOVE or UP, so a lone tap, which gives only DOWN, does not count as signed.
	 */
	private boolean signe = false;

	public SignatureView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		pinceau.setColor(Color.BLACK);
		pinceau.setStyle(Paint.Style.STROKE);
		pinceau.setStrokeJoin(Paint.Join.ROUND);
		pinceau.setStrokeCap(Paint.Cap.ROUND);
		pinceau.setStrokeWidth(5f);
		setBackgroundColor(Color.WHITE);
	}

	/**
	 * Efface la signature.
	 */
	public void clear()
	{
		trace.reset();
		signe = false;
		invalidate();
	}

	/**
	 * @return l'image PNG de la signature, null si rien n'a été tracé
	 */
	public byte[] getImageData()
	{
		// Also null before layout, while the width or height is still 0, because createBitmap
		// rejects zero sizes.
		if (!signe || getWidth() <= 0 || getHeight() <= 0)
			return null;
		Bitmap image = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(image);
		// The view's background is not part of the path, so white is painted here for the exported
		// image.
		canvas.drawColor(Color.WHITE);
		canvas.drawPath(trace, pinceau);
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		image.compress(Bitmap.CompressFormat.PNG, 100, out);
		return out.toByteArray();
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		canvas.drawPath(trace, pinceau);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		switch (event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			// Each finger-down opens a new subpath, so separate strokes are not joined by a line.
			trace.moveTo(event.getX(), event.getY());
			break;
		case MotionEvent.ACTION_MOVE:
		case MotionEvent.ACTION_UP:
			trace.lineTo(event.getX(), event.getY());
			signe = true;
			break;
		default:
			// Other actions, such as CANCEL, are refused; returning true for DOWN is what keeps
			// the gesture's later events coming.
			return false;
		}
		invalidate();
		return true;
	}

}
