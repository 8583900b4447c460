/*
 * Lays out the visible children in rows from left to right, starting a new row when the next child
 * would pass the available width. onMeasure and onLayout apply the same wrapping rule, so the size
 * reported by measuring matches where children are placed. Both skip GONE children, and each child
 * keeps its measured size.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * Place les vues filles de gauche à droite et passe à la ligne quand la largeur est atteinte.
 */
public class FlowLayout extends ViewGroup
{

	public FlowLayout(Context context)
	{
		super(context);
	}

	public FlowLayout(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
	{
		int largeurMax = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
		// An UNSPECIFIED width carries no usable size, so measuring does not wrap and all children
		// count as one row.
		boolean largeurLibre = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED;
		int x = 0, y = 0, hauteurLigne = 0, largeur = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View fille = getChildAt(i);
			if (fille.getVisibility() == GONE)
				continue;
			measureChild(fille, widthMeasureSpec, heightMeasureSpec);
			int l = fille.getMeasuredWidth(), h = fille.getMeasuredHeight();
			// The x > 0 test keeps a child wider than the row on the current row instead of
			// leaving an empty row first. For example, with largeurMax 100 and children 60 and 50
			// wide, the second child gives 110 > 100, so it starts a new row below the first.
			if (!largeurLibre && x > 0 && x + l > largeurMax)
			{
				x = 0;
				y += hauteurLigne;
				hauteurLigne = 0;
			}
			x += l;
			largeur = Math.max(largeur, x);
			hauteurLigne = Math.max(hauteurLigne, h);
		}
		// The height is the sum of all finished rows plus the tallest child of the last row.
		setMeasuredDimension(resolveSize(largeur + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
				resolveSize(y + hauteurLigne + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b)
	{
		int largeurMax = r - l - getPaddingRight();
		int x = getPaddingLeft(), y = getPaddingTop(), hauteurLigne = 0;
		for (int i = 0; i < getChildCount(); i++)
		{
			View fille = getChildAt(i);
			if (fille.getVisibility() == GONE)
				continue;
			int lf = fille.getMeasuredWidth(), hf = fille.getMeasuredHeight();
			// This is the measuring rule shifted by the left padding. An oversized child at the
			// start of a row stays on that row.
			if (x > getPaddingLeft() && x + lf > largeurMax)
			{
				x = getPaddingLeft();
				y += hauteurLigne;
				hauteurLigne = 0;
			}
			fille.layout(x, y, x + lf, y + hf);
			x += lf;
			hauteurLigne = Math.max(hauteurLigne, hf);
		}
	}

}
