/*
 * Spinner that, once search is switched on with activerRecherche, opens a dialog with a text field
 * above a filtered list instead of the usual dropdown. filtrer fills two lists in step: the
 * matching labels shown in the list, and the adapter position of each label. A click on a result
 * maps back through the positions list to select the original item.
 */
package com.normetec.prismandroid.vue.util;

import android.app.AlertDialog;
import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Liste déroulante dont la liste peut s'ouvrir avec un champ de recherche : seules les valeurs qui
 * contiennent le texte saisi sont proposées.
 */
public class SearchableSpinner extends Spinner
{
	private boolean recherche = false;

	public SearchableSpinner(Context context)
	{
		super(context);
	}

	public SearchableSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * @param recherche vrai pour ouvrir la liste avec le champ de recherche, faux pour la liste
	 *        habituelle
	 */
	public void activerRecherche(boolean recherche)
	{
		this.recherche = recherche;
	}

	@Override
	public boolean performClick()
	{
		// The normal dropdown is kept when search is off or no adapter is set yet.
		if (!recherche || getAdapter() == null)
			return super.performClick();

		final SpinnerAdapter adapter = getAdapter();
		// Entry i holds the adapter index of row i in resultats. filtrer clears and refills both
		// lists together, so they stay aligned.
		final List<Integer> positions = new ArrayList<Integer>();
		final ArrayAdapter<String> resultats = new ArrayAdapter<String>(getContext(), android.R.layout.simple_list_item_1);
		final EditText texte = new EditText(getContext());
		ListView liste = new ListView(getContext());
		liste.setAdapter(resultats);

		LinearLayout vue = new LinearLayout(getContext());
		vue.setOrientation(LinearLayout.VERTICAL);
		vue.addView(texte);
		vue.addView(liste);
		final AlertDialog dialog = new AlertDialog.Builder(getContext()).setView(vue).create();

		// An empty search matches every non-null item, because contains("") is true, so the dialog
		// opens with the full list.
		filtrer(adapter, "", positions, resultats);
		texte.addTextChangedListener(new TextWatcher()
		{
			public void onTextChanged(CharSequence s, int start, int before, int count)
			{
				// Each text change rebuilds the results. The ListView shares the resultats
				// adapter, so it shows the new rows.
				filtrer(adapter, s.toString(), positions, resultats);
			}

			public void beforeTextChanged(CharSequence s, int start, int count, int after)
			{
			}

			public void afterTextChanged(Editable s)
			{
			}
		});
		liste.setOnItemClickListener(new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// With items "Paris", "Lyon" and "Nice", typing "i" keeps rows for positions 0 and
				// 2. Tapping the second row selects index 2.
				setSelection(positions.get(position));
				dialog.dismiss();
			}
		});
		dialog.show();
		return true;
	}

	/**
	 * Garde les valeurs de l'adaptateur qui contiennent le texte (sans tenir compte de la casse) et
	 * leurs positions.
	 */
	private static void filtrer(SpinnerAdapter adapter, String texte, List<Integer> positions, ArrayAdapter<String> resultats)
	{
		// Both sides are lowercased with the same locale, so matching ignores case. Null items are
		// skipped.
		String recherche = texte.toLowerCase(Locale.FRENCH);
		positions.clear();
		resultats.clear();
		for (int i = 0; i < adapter.getCount(); i++)
		{
			Object valeur = adapter.getItem(i);
			if (valeur != null && valeur.toString().toLowerCase(Locale.FRENCH).contains(recherche))
			{
				positions.add(i);
				resultats.add(valeur.toString());
			}
		}
	}

}
