/*
 * Builds an expandable list of BarreauVH bars grouped by group id. Each group row and each child
 * row shows a status, either as a spinner or, in advanced mode, as a clickable coloured text that
 * opens an editing screen through the activity. The constructor loads bars from the barreau
 * manager, keeps those that pass the current filter, and buckets them by group id in sorted key
 * order; a group position is an index into that order. Group statuses start at "-". Picking a
 * group value copies it to every child, and picking a child value that differs from the group's
 * status moves the group back to "-". The spinners last bound per group and per troncon id are
 * kept in maps so that each listener can move the other's selection.
 */
package com.normetec.prismandroid.vue.vh;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.barreau.IBarreauManager;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.BarreauVH;

import gls.outils.GLS;

import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.Vector;

public class BarreauxExpendableListAdapter extends BaseExpandableListAdapter {

	private static final String LOG_CAT = "BarreauxExpendableListAdapter";

	private class ItemTag {
	}

	LayoutInflater mInflater;

	IBarreauManager barreauManager;

	/**
	 * A TreeMap, so keys iterate in sorted order and group position n is the nth key.
	 * getBarreauIdGroupe depends on this order.
	 */
	Map<String, Vector<BarreauVH>> barreauxParGroupe;
	/**
	 * One status per group id, drawn from CCH_UNDEFINED; "-" means no single value was applied to
	 * the whole group.
	 */
	HashMap<String, String> statusPargroupe;
	/**
	 * The spinner last bound for a group is kept; child listeners later call setSelection(5)
	 * on it.
	 */
	HashMap<String, Spinner> cchPargroupe;
	/**
	 * Child spinner last bound for each troncon id. The group listener uses it to push the group's
	 * choice onto visible child rows.
	 */
	HashMap<String, Spinner> cchTronconId;
	/**
	 * Only filled when the group has no entry yet, so the first text view bound for a group is
	 * kept.
	 */
	HashMap<String, TextView> cchPargroupeEvol;
	private ExpandableListView list;
	private String valCch;
	private String valCch2;
	private String valCommentaireInterne;
	private String valCommentaireTipi;
	private String valEquipements;
	private String valEtatChaussee;
	private String valMeteo;
	private String valTemperature;
	private String valTraitement;
	private String valVent;
	private Context context;
	/**
	 * Set only by the Activity constructor; editCCHDialog casts it to BarreauVHActivity.
	 */
	private Activity activity;
	public ExpandableListView getList() {
		return list;
	}

	public void setList(ExpandableListView list) {
		this.list = list;
	}

	/**
	 * The maps must exist before initialisationBarreaux, which fills barreauxParGroupe and
	 * statusPargroupe. activity is not set here.
	 */
	public BarreauxExpendableListAdapter(Context context) {
		this.context = context;
		mInflater = LayoutInflater.from(context);
		barreauManager = BarreauManagerFactory.getInstance(PrismUtils
				.getPrismContext());
		barreauxParGroupe = new TreeMap<String, Vector<BarreauVH>>();
		statusPargroupe = new HashMap<String, String>();
		cchPargroupe = new HashMap<String, Spinner>();
		cchTronconId = new HashMap<String, Spinner>();
		cchPargroupeEvol = new HashMap<String, TextView>();
		initialisationBarreaux();
	}

	public BarreauxExpendableListAdapter(Activity activity) {
		// The inflater is built from the application context, not from the activity itself.
		this.context = activity.getApplicationContext();
		this.activity = activity;
		mInflater = LayoutInflater.from(context);
		barreauManager = BarreauManagerFactory.getInstance(PrismUtils
				.getPrismContext());
		barreauxParGroupe = new TreeMap<String, Vector<BarreauVH>>();
		statusPargroupe = new HashMap<String, String>();
		cchPargroupe = new HashMap<String, Spinner>();
		cchTronconId = new HashMap<String, Spinner>();
		cchPargroupeEvol = new HashMap<String, TextView>();
		initialisationBarreaux();
	}

	/**
	 * The filter mode from PrismUtils is compared with GLS.egal. "*" keeps every bar, "centre"
	 * compares centres, the third mode compares delegations, and "circuit" compares with the
	 * identification controller's circuit. Any other mode keeps the bar.
	 */
	private boolean estFiltre(BarreauVH b) {
		if (GLS.egal(PrismUtils.getFiltreBarreauxVH(), "*"))
			return true;
		if (GLS.egal(PrismUtils.getFiltreBarreauxVH(), "centre")) {
			if (GLS.egal(PrismUtils.getCentre(), b.getCentre()))
				return true;
			else
				return false;
		} else if (GLS.egal(PrismUtils.getFiltreBarreauxVH(), "d?l?gation")) {
			if (GLS.egal(PrismUtils.getDelegation(), b.getDelegation()))
				return true;
			else
				return false;
		} else if (GLS.egal(PrismUtils.getFiltreBarreauxVH(), "circuit")) {
			if (GLS.egal(IdentificationControleurFactory.getInstance()
					.getCircuit(), b.getCircuit()))
				return true;
			else
				return false;
		}
		return true;
	}

	private void initialisationBarreaux() {
		List<BarreauVH> bx = barreauManager.getBarreauxVH();
		for (BarreauVH b : bx) {
			if (estFiltre(b)) {

				String idGroupe = b.getIdGroupe();
				// Each kept bar resets its group to "-" (index 5), so a group always starts at "-"
				// whatever its bars hold.
				statusPargroupe.put(idGroupe,
						MySpinnerCCHAdapter.CCH_UNDEFINED[5]);
				// A bucket is created the first time a group id is seen, so buckets built here
				// always hold at least one bar, kept in manager order.
				Vector<BarreauVH> barreauxDuGroupe = barreauxParGroupe.get(idGroupe);
				if (barreauxDuGroupe == null) {
					barreauxDuGroupe = new Vector<BarreauVH>();
					barreauxParGroupe.put(idGroupe, barreauxDuGroupe);
				}
				barreauxDuGroupe.add(b);
			}
		}
	}

	private Vector<BarreauVH> getBarreauIdGroupe(int groupPosition) {
		// The key set is copied to an array on every call. For keys "A", "B", "C", position 1
		// gives "B"; a position past the last key throws.
		String key = (String) barreauxParGroupe.keySet().toArray()[groupPosition];
		return barreauxParGroupe.get(key);
	}

	@Override
	public int getGroupCount() {
		return barreauxParGroupe.keySet().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return getBarreauIdGroupe(groupPosition).size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return getBarreauIdGroupe(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return getBarreauIdGroupe(groupPosition).get(childPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		return groupPosition;
	}

	@Override
	public long getChildId(int groupPosition, int childPosition) {
		// For example, group 2, child 3 gives id 203.
		return groupPosition * 100 + childPosition;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Rows are not selectable; all interaction goes through the spinners and click listeners
		// inside them.
		return false;
	}

	@Override
	public View getGroupView(final int groupPosition, final boolean isExpanded,
			View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater.inflate(R.layout.activity_barreau_vh_group, parent,
					false);
		}
		// The label comes from the first bar, whose group id is the bucket's key.
		BarreauVH barreau = getBarreauIdGroupe(groupPosition).get(0);
		final String idGroupe = barreau.getIdGroupe();

		TextView groupName = (TextView) v.findViewById(R.id.barreaux_name);
		groupName.setText(idGroupe);

		final Spinner cch = (Spinner) v.findViewById(R.id.barreaux_cch);
		final TextView cchEvol = (TextView) v.findViewById(R.id.barreaux_cch_evol);

		// The configuration flag is read on every bind and decides which widget is shown: a
		// spinner, or a clickable text in advanced mode.
		if (!ConfigurationControleurFactory.getInstance().isSaisieVHAvance()) {
			cch.setVisibility(View.VISIBLE);
			cchEvol.setVisibility(View.GONE);
			// The adapter is only attached when the view has none; later binds reuse
			// the adapter already on the view.
			cchPargroupe.values().remove(cch);
			// The removal above drops any entry where this recycled spinner was filed under
			// another group, so a spinner maps to at most one group id.
			cchPargroupe.put(idGroupe, cch);
			if(cch.getAdapter() == null)
			{
				cch.setAdapter(new MySpinnerCCHAdapter(mInflater.getContext(),
						android.R.layout.simple_spinner_item,false));
			}
			

			// Je place le statut pour ce barreau
			ArrayAdapter<String> adapter = (ArrayAdapter<String>) cch
					.getAdapter();
			// Selection de la valeur par defaut selon l'etat des barreaux
			int pos = adapter.getPosition( statusPargroupe.get(idGroupe));
			cch.setSelection(pos);
			// The listener is replaced on every bind so that it captures this row's groupPosition
			// and isExpanded.
			cch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					List<BarreauVH> barreaux = getBarreauIdGroupe(groupPosition);
					// Picking "-" while the group is already "-" changes nothing.
					if (position == 5
							&& statusPargroupe.get(idGroupe).equals(
									MySpinnerCCHAdapter.CCH_UNDEFINED[5])) {
						// On ne fait rien
					} else {

						// Moving to "-" from another value only records it on the group; the
						// children keep their cch2.
						if (position == 5) {
							statusPargroupe.put(idGroupe,
									MySpinnerCCHAdapter.CCH_UNDEFINED[position]);
						} else {
							statusPargroupe.put(idGroupe,
									MySpinnerCCHAdapter.CCH_UNDEFINED[position]);
							// For example, choosing "C2" (position 2) sets cch2 to "C2" on every
							// bar and flags each bar whose status is not "C2"; existing flags are
							// never cleared.
							for (BarreauVH b : barreaux) {
								b.setCch2(MySpinnerCCHAdapter.CCH_UNDEFINED[position]);
								if (!b.getStatus().equals(b.getCch2())) {
									b.setMisAJour(true);
								}
								// CCH and CCH_UNDEFINED share indexes 0 to 4, so the same position
								// selects the same value in each child spinner.
								if (isExpanded
										&& cchTronconId.get(b.getTronconID()) != null)
									cchTronconId.get(b.getTronconID())
											.setSelection(position);
							}
						}
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
		}
		else
		{
			cchEvol.setVisibility(View.VISIBLE);
			cch.setVisibility(View.GONE);
			if(cchPargroupeEvol.get(idGroupe) == null)
			{
				cchPargroupeEvol.put(idGroupe, cchEvol);

			}
			cchEvol.setOnClickListener(new View.OnClickListener() {
		    	  @Override
	    	  public void onClick(View v) {
				  System.out.println("Click CCH Group");
				  		Vector<BarreauVH> barreaux = getBarreauIdGroupe(groupPosition);
	    			  editCCHDialog(barreaux,idGroupe);
	    		  }
	    	  });
			// This adapter only looks up the status index for the colour. For example, "C3" gives
			// COLOR_UNDEFINED[3], and "-" gives index 5, which is white.
			MySpinnerCCHAdapter adapter = new MySpinnerCCHAdapter(mInflater.getContext(),
					android.R.layout.simple_spinner_item,false);
			cchEvol.setText( statusPargroupe.get(idGroupe));
            // Selection de la valeur par defaut selon l'etat des barreaux
            int pos = adapter.getPosition( statusPargroupe.get(idGroupe));
            cchEvol.setBackgroundResource(MySpinnerCCHAdapter.COLOR_UNDEFINED[pos]);

			
		}

		return v;
	}

	@Override
	public View getChildView(int groupPosition, final int childPosition,
			boolean isLastChild, View convertView, ViewGroup parent) {
		View v = convertView;
		if (v == null) {
			v = mInflater
					.inflate(R.layout.activity_barreau_vh_item, null);
		}

		TextView groupName = (TextView) v.findViewById(R.id.barreau_name);
		TextView groupAxe = (TextView) v.findViewById(R.id.barreau_axe);
		TextView groupMajDate = (TextView) v.findViewById(R.id.barreau_maj_date);
		final BarreauVH barreau = getBarreauIdGroupe(groupPosition).get(
				childPosition);
		final Spinner cch = (Spinner) v.findViewById(R.id.barreau_cch);
		final TextView cchEvol = (TextView) v.findViewById(R.id.barreau_cch_evol);

		if (!ConfigurationControleurFactory.getInstance().isSaisieVHAvance()) {
			cch.setVisibility(View.VISIBLE);
			cchEvol.setVisibility(View.GONE);
			// Later binds for the same troncon id overwrite this entry, so the group listener
			// reaches the most recent spinner.
			cchTronconId.put(barreau.getTronconID(), cch);
			groupName.setText(getDescriptionBarreau(barreau));
			groupAxe.setText(barreau.getAxe());
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			groupMajDate.setText(sdf.format(barreau.getMajDate()));
			// Even and odd rows alternate between two border drawables.
			if (childPosition % 2 == 0) {
				 groupName.setBackgroundResource(R.drawable.bordure_barreau_group_2);
				 groupAxe.setBackgroundResource(R.drawable.bordure_barreau_group_2);
				 groupMajDate.setBackgroundResource(R.drawable.bordure_barreau_group_2);
				 cch.setBackgroundResource(R.drawable.bordure_barreau_group_2);
			 } else {
				 groupName.setBackgroundResource(R.drawable.bordure_barreau_group);
				 groupAxe.setBackgroundResource(R.drawable.bordure_barreau_group);
				 groupMajDate.setBackgroundResource(R.drawable.bordure_barreau_group);
				 cch.setBackgroundResource(R.drawable.bordure_barreau_group);
			 }

			// A new adapter is built on every bind with defined set to true, so the child offers
			// only the five CCH values, without "-".
			cch.setAdapter(new MySpinnerCCHAdapter(mInflater.getContext(),
					android.R.layout.simple_spinner_item,true));
			cch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

				@Override
				public void onItemSelected(AdapterView<?> parent, View view,
						int position, long id) {

					// The child list has no "-", so position indexes CCH directly.
					barreau.setCch2(MySpinnerCCHAdapter.CCH[position]);
					if (!barreau.getStatus().equals(barreau.getCch2())) {
						barreau.setMisAJour(true);
					}
					// When a child differs from its group status, the group spinner is moved to
					// "-", which updates only the group status. Without a bound group spinner,
					// only the group status is set.
					if (!barreau.getCch2().equals(
							statusPargroupe.get(barreau.getIdGroupe()))) {
						Spinner cchGroupe = cchPargroupe.get(barreau.getIdGroupe());
						if (cchGroupe != null)
							cchGroupe.setSelection(5);
						else
							statusPargroupe.put(barreau.getIdGroupe(),
									MySpinnerCCHAdapter.CCH_UNDEFINED[5]);
					}
				}

				@Override
				public void onNothingSelected(AdapterView<?> parent) {

				}
			});
			// Selection de la valeur par defaut selon l'etat des barreaux
			int pos = ((ArrayAdapter<String>) cch.getAdapter())
					.getPosition(getStatusAffichage(barreau));
			// For example, a bar with status "C1" that is flagged with cch2 "C3" opens on position
			// 3.
			cch.setSelection(pos);
		}
		else
		{
			cchEvol.setVisibility(View.VISIBLE);
			cch.setVisibility(View.GONE);
			// The hidden spinner is still registered, so the group listener's lookup still finds
			// it.
			cchTronconId.put(barreau.getTronconID(), cch);
			groupName.setText(getDescriptionBarreau(barreau));
			groupAxe.setText(barreau.getAxe());
			SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss");
			groupMajDate.setText(sdf.format(barreau.getMajDate()));
			if (childPosition % 2 == 0) {
				 groupName.setBackgroundResource(R.drawable.bordure_barreau_group_2);
				 groupAxe.setBackgroundResource(R.drawable.bordure_barreau_group_2);
				 groupMajDate.setBackgroundResource(R.drawable.bordure_barreau_group_2);
				 cchEvol.setBackgroundResource(R.drawable.bordure_barreau_group_2);
			 } else {
				 groupName.setBackgroundResource(R.drawable.bordure_barreau_group);
				 groupAxe.setBackgroundResource(R.drawable.bordure_barreau_group);
				 groupMajDate.setBackgroundResource(R.drawable.bordure_barreau_group);
				 cchEvol.setBackgroundResource(R.drawable.bordure_barreau_group);
			 }
			cchEvol.setOnClickListener(new View.OnClickListener() {
		    	  @Override
	    	  public void onClick(View v) {
				  System.out.println("Click CCH Item");
	    			  editCCHDialog(barreau);
	    		  }
	    	  });
			MySpinnerCCHAdapter adapter = new MySpinnerCCHAdapter(mInflater.getContext(),
					android.R.layout.simple_spinner_item,true);
			// Advanced mode shows the stored status, not cch2.
			cchEvol.setText(barreau.getStatus());
            // Selection de la valeur par defaut selon l'etat des barreaux
            int pos = adapter.getPosition(barreau.getStatus());
            cchEvol.setBackgroundResource(MySpinnerCCHAdapter.COLOR_DEFINED[pos]);
			
		}

		return v;

	}

	/**
	 * Gives the label alone when it equals the id, otherwise "label (id)"; for example, "Nord"
	 * with id "B12" gives "Nord (B12)". A null bar gives an empty string.
	 */
	private String getDescriptionBarreau(BarreauVH b) {
		StringBuffer sb = new StringBuffer();
		if (b != null) {
			sb.append(b.getLibelle());
			if (!b.getId().equals(b.getLibelle())) {
				sb.append(" (");
				sb.append(b.getId());
				sb.append(")");
			}
		}
		return sb.toString();
	}

	/**
	 * Permet de r?cup?rer le statut pour l'affichage
	 */
	private String getStatusAffichage(BarreauVH barreau) {
		if (barreau.estMisAJour()) {
			return barreau.getCch2();
		} else {
			return barreau.getStatus();
		}
	}

	/**
	 * A single bar goes through the group overload with an empty group id.
	 */
	protected void editCCHDialog(BarreauVH barreau) {
		Vector<BarreauVH> barreaux = new Vector<BarreauVH>();
		barreaux.add(barreau);
		editCCHDialog(barreaux,"");
		
		
	}
	protected void editCCHDialog(Vector<BarreauVH> barreaux, String idGroupe) {
		((BarreauVHActivity)activity).startActivityFromAdapter(barreaux,idGroupe);
	}
	
	private void refresh()
	{
		notifyDataSetChanged();
	}
	
	public void setStatusParGroupe(String idGroupe,String status)
	{
		statusPargroupe.put(idGroupe, status);
	}
	/**
	 * Replaces a group's bars. A new id inserts a group in sorted order, which shifts the
	 * positions of every later group.
	 */
	public void setBarreauParGroupe(String idGroupe,Vector<BarreauVH> barreaux)
	{
		barreauxParGroupe.put(idGroupe, barreaux);
	}
	
	public String getStatusGroupe(String idGroupe)
	{
		return statusPargroupe.get(idGroupe);
	}

	/**
	 * Groups are scanned in key order, and only the first bar with the same id is updated before
	 * returning; no match leaves everything unchanged. Nothing is redrawn here, so callers must
	 * call notifyDataSetChanged to show the change.
	 */
	public void updateBarreau(BarreauVH barreauVH) {
		Vector<BarreauVH> lBarreaux;
		
		for (Iterator iterator = barreauxParGroupe.keySet().iterator(); iterator.hasNext();) {
			lBarreaux = barreauxParGroupe.get(iterator.next());
	        for (BarreauVH barreau : lBarreaux) {
				if(barreau.getId().equals(barreauVH.getId()))
				{
					barreau.updateBarreauVH(barreauVH);
					return;
				}
			}
	      
	    }
	}
}
