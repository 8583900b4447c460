package com.normetec.prismandroid.vue.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Boussole de la carte : une flèche qui montre le nord quand la carte est tournée du cap donné.
 */
public class RotateView extends View
{
	private final Paint nord = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint sud = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float cap = 0;

	public RotateView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		nord.setColor(Color.RED);
		sud.setColor(Color.DKGRAY);
	}

	/**
	 * @param cap cap en degrés (0 : nord en haut)
	 */
	public void setHeading(float cap)
	{
		this.cap = cap;
	}

	@Override
	protected void onDraw(Canvas canvas)
	{
		super.onDraw(canvas);
		float cx = getWidth() / 2f, cy = getHeight() / 2f, r = Math.min(cx, cy);
		canvas.save();
		canvas.rotate(-cap, cx, cy);
		Path haut = new Path();
		haut.moveTo(cx, cy - r);
		haut.lineTo(cx + r / 3, cy);
		haut.lineTo(cx - r / 3, cy);
		haut.close();
		Path bas = new Path();
		bas.moveTo(cx, cy + r);
		bas.lineTo(cx + r / 3, cy);
		bas.lineTo(cx - r / 3, cy);
		bas.close();
		canvas.drawPath(haut, nord);
		canvas.drawPath(bas, sud);
		canvas.restore();
	}

}
