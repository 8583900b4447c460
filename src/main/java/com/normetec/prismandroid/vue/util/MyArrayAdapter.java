/*
 * Supplies items to PRISM spinners, drawing each one as a centred TextView built on every request,
 * with grey stripes by even or odd position and the spinner's selected position in blue. Font size
 * and height default to ConfigurationUI values, and the line count defaults to 2. On request it
 * installs a selection listener that resets the selected view's background to the base colour
 * after each pick. Text colour depends on whether ScoopService has a connection.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.scoop.ScoopService;

import java.io.Serializable;
import java.util.List;

/**
 * Arrayadapter personnalisé des spinners PRISM
 * 
 * 
 */
public class MyArrayAdapter extends ArrayAdapter implements SpinnerAdapter, Serializable
{

	/**
	 * getView sets both the maximum and the exact line count to this value, so short items still
	 * take this height.
	 */
	public int maxLine;
	public Context c;
	public Object[] data;
	public int tailleFont;
	public int hauteurLigne;
	public Spinner spinner = null;
	public static final int COULEUR_LIGNE_PAIRE = Color.rgb(232, 232, 232); //grey blanc
	public static final int COULEUR_LIGNE_IMPAIRE = Color.rgb(200, 200, 200); //grey bis
	public static final int COULEUR_LIGNE_SELECTIONNEE = Color.rgb(0, 169, 225);
	/**
	 * After a click, deselectionnerApresClic paints the selected view in the even-row grey.
	 */
	public static final int COULEUR_LIGNE_BASE = COULEUR_LIGNE_PAIRE;

	public MyArrayAdapter(Context c, Spinner spinner, String[] data)
	{
		this(c, spinner, data, ConfigurationUI.instanceOf().getTailleFont(), ConfigurationUI.instanceOf().getHauteurComposant(), 2, false);

	}

	public MyArrayAdapter(Context c, Spinner spinner, List<?> data)
	{
		this(c, spinner, data.toArray(), ConfigurationUI.instanceOf().getTailleFont(), ConfigurationUI.instanceOf().getHauteurComposant(), 2, false);
	}

	public MyArrayAdapter(Context c, Spinner spinner, List<?> data, int tailleFont, int hauteurLigne, boolean addListener)
	{
		this(c, spinner, data.toArray(), tailleFont, hauteurLigne, 2, addListener);
	}

	public MyArrayAdapter(Context c, Spinner spinner, Object[] data)
	{
		this(c, spinner, data, ConfigurationUI.instanceOf().getTailleFont(), ConfigurationUI.instanceOf().getHauteurComposant(), 2, false);
	}

	public MyArrayAdapter(Context c, Spinner spinner, Object[] data, int tailleFont, int hauteurLigne, int maxLine, boolean addListener)
	{
		super(c, android.R.layout.simple_spinner_dropdown_item, data);
		this.data = data;
		this.spinner = spinner;
		this.c = c;
		this.tailleFont = tailleFont;
		this.hauteurLigne = hauteurLigne;
		this.maxLine = maxLine;
		if (addListener)
			setSelectedItemListener();
	}

	@Override
	public int getItemViewType(int position)
	{
		return android.R.layout.simple_spinner_dropdown_item;
	}

	public void setSelectedItemListener()
	{
		AdapterView.OnItemSelectedListener l = new AdapterView.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id)
			{
				deselectionnerApresClic();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent)
			{
			}
		};

		// Replaces any listener already set on the spinner.
		spinner.setOnItemSelectedListener(l);
	}

	public void deselectionnerApresClic()
	{
		// Any exception, such as a null selected view, is caught and ignored, so recolouring never
		// breaks a selection.
		try
		{
			if (spinner.getSelectedItemPosition() > -1)
			{
				spinner.getSelectedView().setBackgroundColor(COULEUR_LIGNE_BASE);
			}
		} catch (Exception e)
		{
		}
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent)
	{

		int couleurFondLigne = -1;
		// Example: positions 0 and 2 get the light grey (232,232,232) and position 1 the darker
		// grey (200,200,200).
		if (position % 2 == 0)
		{
			couleurFondLigne = COULEUR_LIGNE_PAIRE;
		}
		else
		{
			couleurFondLigne = COULEUR_LIGNE_IMPAIRE;
		}

		// A new view is built on every call, and convertView is never reused.
		TextView v = new TextView(c);

		v.setGravity(Gravity.CENTER);

		// The spinner's current selection takes precedence over the stripe colour.
		if (spinner.getSelectedItemPosition() == position)
		{
			v.setBackgroundColor(COULEUR_LIGNE_SELECTIONNEE);
		}
		else
		{
			v.setBackgroundColor(couleurFondLigne);
		}

		v.setMaxLines(maxLine);
		v.setLines(maxLine);

		// ScoopUtils' text colour is used only while a Scoop connection exists; otherwise the text
		// is black.
		if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null)
		{
			v.setTextColor(ScoopUtils.getColorText());
		}
		else
			v.setTextColor(Color.BLACK);

		// The label is the item's toString, so wrappers such as IChoix decide their own text.
		v.setText(getItem(position).toString());
		v.setTextSize(tailleFont);
		return v;
	}

}
