/*
 * Supplies the rows of a Spinner from a fixed array of objects, building a new centred TextView
 * for each row and wrapping it in an ItemView. The closed view and the drop-down list both go
 * through getLigne. It alternates two greys by position parity, highlights the spinner's current
 * selection in the drop-down, and takes the text colour from ScoopUtils when a ScoopService
 * connection exists. Entries implementing ChoixSelectionConst are shown bold italic and disabled.
 * The optional selection listener resets the selected view to the base colour after each pick,
 * which works because that view is an ItemView built here.
 */
package com.normetec.prismandroid.vue.util;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.normetec.prismandroid.scoop.ScoopUtils;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.scoop.ScoopService;

import java.util.List;

/**
 * Adaptateur d'un spinner avec ligne paire ou impaire
 */
public class MySpinnerAdapter extends BaseAdapter implements SpinnerAdapter {
	public Spinner spinner;
	/**
	 * Backing array, indexed directly by getCount, getItem and getLigne, so it must not be null.
	 */
	public Object[] data;
	public Context c;
	public int tailleFont;
	public int hauteurLigne;
	/**
	 * Used as both the maximum and the fixed number of lines of each row's TextView; the shorter
	 * constructors pass 2.
	 */
	public int maxLine;
	public static final int COULEUR_LIGNE_PAIRE = Color.rgb(232, 232, 232);
	public static final int COULEUR_LIGNE_IMPAIRE = Color.rgb(200, 200, 200);
	public static final int COULEUR_LIGNE_SELECTIONNEE = Color.rgb(0, 169, 225);
	/**
	 * The base colour is the even-row grey, so a reset selection matches the even rows.
	 */
	public static final int COULEUR_LIGNE_BASE = COULEUR_LIGNE_PAIRE;

	/**
	 * Copies the list to an array and reads font size and row height from ConfigurationUI, with
	 * two lines and no listener.
	 */
	public MySpinnerAdapter(Context c, Spinner spinner, List<?> data) {
		this(c, spinner, data.toArray(), ConfigurationUI.instanceOf().getTailleFont(), ConfigurationUI.instanceOf().getHauteurComposant(), 2, false);
	}

	public MySpinnerAdapter(Context c, Spinner spinner, List<?> data, int tailleFont, int hauteurLigne, boolean addListener) {
		this(c, spinner, data.toArray(), tailleFont, hauteurLigne, 2, addListener);
	}

	public MySpinnerAdapter(Context c, Spinner spinner, Object[] data) {
		this(c, spinner, data, ConfigurationUI.instanceOf().getTailleFont(), ConfigurationUI.instanceOf().getHauteurComposant(), 2, false);
	}

	public MySpinnerAdapter(Context c, Spinner spinner, Object[] data, int tailleFont, int hauteurLigne, int maxLine, boolean addListener) {
		this.data = data;
		this.spinner = spinner;
		this.c = c;
		this.tailleFont = tailleFont;
		this.hauteurLigne = hauteurLigne;
		this.maxLine = maxLine;
		// Without this flag no listener is installed, though the caller can still call
		// setSelectedItemListener later.
		if (addListener) {
			setSelectedItemListener();
		}
	}

	public void setSelectedItemListener() {
		AdapterView.OnItemSelectedListener listener = new AdapterView.OnItemSelectedListener() {
			@Override
			public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
				deselectionnerApresClic();
			}

			@Override
			public void onNothingSelected(AdapterView<?> parent) {
			}
		};
		// Replaces any item-selected listener already set on the spinner.
		spinner.setOnItemSelectedListener(listener);
	}

	/**
	 * Casts the selected view to ItemView, so it only has an effect when the spinner's views come
	 * from this adapter; any exception raised here, such as a failed cast or a null selected view,
	 * is swallowed and nothing is repainted.
	 */
	public void deselectionnerApresClic() {
		try {
			// A position of -1 means nothing is selected, so there is no view to repaint.
			if (spinner.getSelectedItemPosition() > -1) {
				TextView item = ((ItemView) spinner.getSelectedView()).getItem();
				int couleur = COULEUR_LIGNE_BASE;
				item.setBackgroundColor(couleur);
				((ItemView) spinner.getSelectedView()).setBackgroundColor(couleur);
			}
		} catch (Exception e) {

		}
	}

	@Override
	public int getCount() {
		return data.length;
	}

	@Override
	public Object getItem(int position) {
		return data[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		return android.R.layout.simple_spinner_dropdown_item;
	}

	private RelativeLayout getLayout(TextView t) {
		RelativeLayout l = new RelativeLayout(c);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
		t.setLayoutParams(params);
		l.addView(t);
		return l;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return getLigne(position, convertView, parent, false);
	}

	@Override
	public int getViewTypeCount() {
		return 1;
	}

	@Override
	public boolean hasStableIds() {
		return false;
	}

	@Override
	public boolean isEmpty() {
		return (data.length == 0);
	}

	@Override
	public void registerDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public void unregisterDataSetObserver(DataSetObserver observer) {
	}

	@Override
	public View getDropDownView(int position, View convertView, ViewGroup parent) {
		return getLigne(position, convertView, parent, true);
	}

	/**
	 * Builds a new row view on every call and ignores convertView. Example: position 3 gives 3 % 2
	 * = 1, the odd grey (200,200,200), unless this drop-down row is the current selection, which
	 * is painted blue.
	 */
	private View getLigne(int position, View convertView, ViewGroup parent, boolean dropDownView) {
		int couleurFondLigne;
		if ((position % 2) == 0) {
			couleurFondLigne = COULEUR_LIGNE_PAIRE;
		} else {
			couleurFondLigne = COULEUR_LIGNE_IMPAIRE;
		}
		TextView v = new TextView(c);
		v.setGravity(Gravity.CENTER);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		v.setLayoutParams(params);
		v.setEllipsize(TextUtils.TruncateAt.MARQUEE);
		v.setTextAlignment(View.TEXT_ALIGNMENT_INHERIT);
		v.setMaxLines(maxLine);
		// Fixes each row at exactly maxLine lines of text, whatever the length of the label, while
		// setSingleLine(false) keeps wrapping on.
		v.setLines(maxLine);
		v.setSingleLine(false);

		v.setTextSize(tailleFont);
		// Drop-down rows keep the parity colours, while the closed view is painted with the even
		// grey in both branches.
		if (dropDownView) {
			if (spinner.getSelectedItemPosition() == position) {
				v.setBackgroundColor(COULEUR_LIGNE_SELECTIONNEE);
			} else {
				v.setBackgroundColor(couleurFondLigne);
			}
			if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
				v.setTextColor(ScoopUtils.getColorText());
			} else {
				v.setTextColor(Color.BLACK);
			}
		} else {
			if (ScoopService.getInstance() != null && ScoopService.getInstance().getScoopConnection() != null) {
				v.setTextColor(ScoopUtils.getColorText());
				v.setBackgroundColor(COULEUR_LIGNE_PAIRE);
			} else {
				v.setBackgroundColor(COULEUR_LIGNE_BASE);
				v.setTextColor(Color.BLACK);
			}
		}
		// The label comes from toString, which the selection and split placeholders override to
		// show their own text.
		v.setText(data[position].toString());
		// Placeholder choices are drawn bold italic and disabled so they cannot be mistaken for
		// real entries.
		if (data[position] instanceof ChoixSelectionConst) {
			v.setTypeface(null, Typeface.BOLD_ITALIC);
			v.setEnabled(false);
		}
		return new ItemView(c, v);
	}

	/**
	 * Row container that keeps its TextView so deselectionnerApresClic can repaint both the text
	 * and the container.
	 */
	class ItemView extends RelativeLayout {
		private TextView v;

		public ItemView(Context context, TextView v) {
			super(context);
			LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
			setLayoutParams(params);
			addView(v);
			this.v = v;
		}

		public TextView getItem() {
			return v;
		}
	}

}
