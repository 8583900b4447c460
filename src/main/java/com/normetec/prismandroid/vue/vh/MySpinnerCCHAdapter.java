/*
 * Shows the fixed status labels and paints each row with the colour resource at the same index.
 * The defined flag chooses either the five values in CCH with COLOR_DEFINED, or the six values in
 * CCH_UNDEFINED, whose last entry "-" is white. Index 0 to 4 holds the same labels in both lists.
 * Closed rows use the configured text size, 25 by default.
 */
package com.normetec.prismandroid.vue.vh;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.normetec.prismandroid.R;

public class MySpinnerCCHAdapter extends ArrayAdapter<String> {
	public final static int[] COLOR_UNDEFINED = { R.color.NR, R.color.C1,
			R.color.C2, R.color.C3, R.color.C4, android.R.color.white };
	public final static String[] CCH_UNDEFINED = { "NR", "C1", "C2", "C3", "C4",
			"-" };
	public final static int[] COLOR_DEFINED = { R.color.NR, R.color.C1,
			R.color.C2, R.color.C3, R.color.C4 };
	public final static String[] CCH = { "NR", "C1", "C2", "C3", "C4" };

	/**
	 * Chosen in the constructor to match the label list's length, so COLOR[position] stays in
	 * range for each adapter position.
	 */
	private int[] COLOR;
	private Context c;
	private int textSize;
	public MySpinnerCCHAdapter(Context context, int textViewResourceId,boolean defined) {
		this(context, textViewResourceId, defined, 25);
	}

	public MySpinnerCCHAdapter(Context context, int textViewResourceId,boolean defined,
			int policeSize) {
		super(context, textViewResourceId, (defined ? CCH : CCH_UNDEFINED));
		COLOR = (defined ? COLOR_DEFINED : COLOR_UNDEFINED) ;
		c = context;
		this.textSize = policeSize;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View v = super.getView(position, convertView, parent);
		v.setBackgroundResource(COLOR[position]);
		TextView tv = ((TextView) v.findViewById(android.R.id.text1));
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(COLOR[position]);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, textSize);
		return v;
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {

		// The drop-down row reuses the main item layout from super.getView, with a minimum height
		// of 100 and a fixed text size of 25 regardless of textSize.
		View v = super.getView(position, convertView, parent);
		v.setBackgroundResource(COLOR[position]);
		v.setMinimumHeight(100);
		TextView tv = ((TextView) v.findViewById(android.R.id.text1));
		tv.setGravity(Gravity.CENTER);
		tv.setGravity(Gravity.CENTER);
		tv.setBackgroundResource(COLOR[position]);
		tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 25);
		return v;

	}
	public int getTextSize() {
		return textSize;
	}
	/**
	 * Affects only rows bound after the call; existing views keep their size until rebound.
	 */
	public void setTextSize(int textSize) {
		this.textSize = textSize;
	}

}
