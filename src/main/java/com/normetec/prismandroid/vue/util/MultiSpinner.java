package com.normetec.prismandroid.vue.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.util.AttributeSet;
import android.widget.ArrayAdapter;
import android.widget.Spinner;

import java.util.ArrayList;
import java.util.List;

/**
 * Liste déroulante à choix multiple : un appui ouvre la liste des éléments à cocher, la ligne
 * fermée montre les éléments choisis séparés par des virgules, ou le texte par défaut.
 */
public class MultiSpinner extends Spinner
{
	/**
	 * Prévenu de la sélection quand la liste à cocher se ferme.
	 */
	public interface MultiSpinnerListener
	{
		public void onItemsSelected(boolean[] selected);
	}

	private List<Object> items = new ArrayList<Object>();
	private boolean[] selection = new boolean[0];
	private String texteParDefaut = "";
	private MultiSpinnerListener listener;

	public MultiSpinner(Context context)
	{
		super(context);
	}

	public MultiSpinner(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * Les entrées de sélection (ChoixSelectionConst) ne sont pas proposées. Aucun élément n'est
	 * choisi au départ.
	 */
	public void setItems(List<?> items, String texteParDefaut, MultiSpinnerListener listener)
	{
		this.items = new ArrayList<Object>();
		for (Object o : items)
		{
			if (!(o instanceof ChoixSelectionConst))
				this.items.add(o);
		}
		this.selection = new boolean[this.items.size()];
		this.texteParDefaut = texteParDefaut;
		this.listener = listener;
		majTexte();
	}

	/**
	 * Coche les éléments dont le libellé est dans la liste (les autres sont décochés).
	 */
	public void selectItems(ArrayList<String> libelles)
	{
		for (int i = 0; i < items.size(); i++)
			selection[i] = libelles != null && libelles.contains(items.get(i).toString());
		majTexte();
	}

	/**
	 * @return le premier élément choisi, null si aucun
	 */
	@Override
	public Object getSelectedItem()
	{
		List<Object> objets = getSelectedObjects();
		return objets.isEmpty() ? null : objets.get(0);
	}

	/**
	 * @return les libellés des éléments choisis
	 */
	public ArrayList<String> getSelectedItems()
	{
		ArrayList<String> libelles = new ArrayList<String>();
		for (Object o : getSelectedObjects())
			libelles.add(o.toString());
		return libelles;
	}

	public List<Object> getSelectedObjects()
	{
		List<Object> objets = new ArrayList<Object>();
		for (int i = 0; i < items.size(); i++)
		{
			if (selection[i])
				objets.add(items.get(i));
		}
		return objets;
	}

	@Override
	public boolean performClick()
	{
		String[] libelles = new String[items.size()];
		for (int i = 0; i < libelles.length; i++)
			libelles[i] = items.get(i).toString();
		new AlertDialog.Builder(getContext()).setMultiChoiceItems(libelles, selection, new DialogInterface.OnMultiChoiceClickListener()
		{
			@Override
			public void onClick(DialogInterface dialog, int which, boolean isChecked)
			{
				selection[which] = isChecked;
			}
		}).setPositiveButton(android.R.string.ok, null).setOnDismissListener(new DialogInterface.OnDismissListener()
		{
			@Override
			public void onDismiss(DialogInterface dialog)
			{
				majTexte();
				if (listener != null)
					listener.onItemsSelected(selection);
			}
		}).show();
		return true;
	}

	private void majTexte()
	{
		List<String> choisis = getSelectedItems();
		String texte = choisis.isEmpty() ? texteParDefaut : String.join(", ", choisis);
		setAdapter(new ArrayAdapter<String>(getContext(), android.R.layout.simple_spinner_item, new String[] { texte }));
	}

}
