/*
 * Builds the vehicle-count editor for a ChampVehiculeEnCause field: one NumberPicker for each
 * category the field marks for display, each with its label, laid out in a FlowLayout under the
 * title. Every picker starts at the count stored in the field. On each change it writes the new
 * count back through the matching setter and asks the adapter to refilter. The pickers are also
 * kept in a list, and the field counts as filled in when their values add up to more than zero.
 * Categories that are not displayed have no picker, so they never add to that sum.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampVehiculeEnCause;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class ComposantVehiculeEnCauseManager extends ComposantManager {

	/**
	 * The model field that supplies the display flags and initial counts, and that every picker
	 * listener writes into.
	 */
	private ChampVehiculeEnCause champ;
	private TextView titre;
	private FlowLayout valeur;

	private NumberPicker vl;
	private NumberPicker pl;
	private NumberPicker tmd;
	private NumberPicker vtc;
	private NumberPicker velo;
	private NumberPicker moto;
	private NumberPicker deuxRoues;
	private NumberPicker scooter;
	private NumberPicker campingCar;
	private NumberPicker pietonCycle;
	private NumberPicker enginAgricole;
	private NumberPicker train;
	private NumberPicker tramway;
	private NumberPicker caravane;
	private NumberPicker autres;
	/**
	 * Kept here as well as passed to the superclass because addNumberPicker reads it to enable or
	 * disable each picker.
	 */
	private boolean lectureSeule;

	/**
	 * Holds only the pickers actually created, in the order they were added; it is the sole input
	 * to getNbVehiculesTotal.
	 */
	private List<NumberPicker> listeNumberPicker;

	public ComposantVehiculeEnCauseManager(ChampVehiculeEnCause champVehicule,
			Context context, boolean lectureSeule,
			ChampEvenementListAdapter adap) {
		super(context, adap, lectureSeule);
		this.champ = champVehicule;
		// Must be set before the first addNumberPicker call, which reads it; set later, every
		// picker would be enabled whatever the read-only flag says.
		this.lectureSeule = lectureSeule;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		this.view = inflater.inflate(R.layout.composantvehiculeencause, null);
		this.titre = (TextView) this.view.findViewById(R.id.titre);
		this.valeur = (FlowLayout) this.view
				.findViewById(R.id.valeurVehiculeEnCause);
		// Tagging the view with this manager lets code that holds only the inflated view get back
		// to its manager.
		this.view.setTag(this);
		majLibelleTitre();
		// Created before any picker is built, since addNumberPicker appends to it.
		listeNumberPicker = new ArrayList<NumberPicker>();
		// Each category goes through the same steps: create the picker from the stored count,
		// attach a listener that stores the new count and refilters, add it with its label to the
		// flow layout, then apply the stored count again. The order of these blocks is the order
		// in which the pickers appear.
		if (champ.isDisplayVl()) {
			vl = addNumberPicker(champVehicule.getVl());
			vl.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					// The listener writes only its own category, so the other counts in the field
					// stay as they were.
					champ.setVl(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(vl, R.string.vehiculeLeger));
			// Applied again now that addNumberPicker has given the picker its 0 to 100 range.
			vl.setValue(champVehicule.getVl());
		}
		if (champ.isDisplayPl()) {
			this.pl = addNumberPicker(champVehicule.getPl());
			pl.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setPl(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(pl, R.string.poidsLourd));
			pl.setValue(champVehicule.getPl());
		}
		if (champ.isDisplayTmd()) {
			this.tmd = addNumberPicker(champVehicule.getTmd());
			tmd.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setTmd(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(tmd, R.string.transportMatiereDangereuse));
			tmd.setValue(champVehicule.getTmd());
		}

		if (champ.isDisplayVtc()) {
			this.vtc = addNumberPicker(champVehicule.getVtc());
			vtc.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setVtc(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(vtc, R.string.transportEnCommun));
			vtc.setValue(champVehicule.getVtc());
		}
		if (champ.isDisplayVelo()) {
			this.velo = addNumberPicker(champVehicule.getVelo());
			velo.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setVelo(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(velo, R.string.velo));
			velo.setValue(champVehicule.getVelo());
		}

		if (champ.isDisplayMoto()) {
			this.moto = addNumberPicker(champVehicule.getMoto());
			moto.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setMoto(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(moto, R.string.moto));
			moto.setValue(champVehicule.getMoto());
		}

		if (champ.isDisplayDeuxRoues()) {
			this.deuxRoues = addNumberPicker(champVehicule.getDeuxRoues());
			deuxRoues.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setDeuxRoues(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(deuxRoues, R.string.deuxRoues));
			deuxRoues.setValue(champVehicule.getDeuxRoues());
		}

		if (champ.isDisplayScooter()) {
			this.scooter = addNumberPicker(champVehicule.getScooter());
			scooter.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setScooter(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(scooter, R.string.scooter));
			scooter.setValue(champVehicule.getScooter());
		}

		if (champ.isDisplayCampingCar()) {
			this.campingCar = addNumberPicker(champVehicule.getCampingCar());
			campingCar.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setCampingCar(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(campingCar, R.string.campingCar));
			campingCar.setValue(champVehicule.getCampingCar());
		}

		if (champ.isDisplayPietonCycle()) {
			this.pietonCycle = addNumberPicker(champVehicule.getPietonCycle());
			pietonCycle.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setPietonCycle(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(pietonCycle, R.string.pietonCycle));
			pietonCycle.setValue(champVehicule.getPietonCycle());
		}
		if (champ.isDisplayEnginAgricole()) {
			this.enginAgricole = addNumberPicker(champVehicule
					.getEnginAgricole());
			enginAgricole.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setEnginAgricole(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(enginAgricole, R.string.enginAgricole));
			enginAgricole.setValue(champVehicule.getEnginAgricole());
		}

		if (champ.isDisplayTrain()) {
			this.train = addNumberPicker(champVehicule.getTrain());
			train.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setTrain(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(train, R.string.train));
			train.setValue(champVehicule.getTrain());
		}

		if (champ.isDisplayTramway()) {
			this.tramway = addNumberPicker(champVehicule.getTramway());
			tramway.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setTramway(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(tramway, R.string.tramway));
			tramway.setValue(champVehicule.getTramway());
		}

		if (champ.isDisplayCaravane()) {
			this.caravane = addNumberPicker(champVehicule.getCaravane());
			caravane.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setCaravane(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(caravane, R.string.caravane));
			caravane.setValue(champVehicule.getCaravane());
		}

		if (champ.isDisplayAutres()) {
			this.autres = addNumberPicker(champVehicule.getAutres());
			autres.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {

				@Override
				public void onValueChange(NumberPicker picker, int oldVal,
						int newVal) {
					champ.setAutres(newVal);
					adapter.refilter();
				}
			});
			valeur.addView(getLayoutPicker(autres, R.string.autresVehicules));
			autres.setValue(champVehicule.getAutres());
		}
	}

	/**
	 * Creates a picker limited to 0–100, enabled only when editing is allowed, and registers it in
	 * listeNumberPicker; the caller still has to attach a listener and add it to the layout.
	 */
	private NumberPicker addNumberPicker(int valeur) {
		NumberPicker nb = new NumberPicker(context);
		// Any error while setting the value or the bounds is swallowed, so the picker is still
		// enabled or disabled, registered and returned.
		try {
			nb.setValue(valeur);
			nb.setMinValue(0);
			nb.setMaxValue(100);
		} catch (Throwable e) {
		}
		nb.setEnabled(!lectureSeule);
		this.listeNumberPicker.add(nb);
		return nb;
	}

	/**
	 * Adds up the current values of the pickers that were created. For example, with only the vl
	 * and pl pickers shown, at 2 and 1, the total is 3. Hidden categories add nothing even if the
	 * field holds a count for them. If reading a value throws, the sum gathered so far is
	 * returned.
	 */
	private int getNbVehiculesTotal() {
		int nb = 0;
		try {
			for (NumberPicker component : listeNumberPicker) {
				nb += component.getValue();
			}
		} catch (Exception e) {

		}
		return nb;

	}

	/**
	 * Wraps a picker in a vertical LinearLayout with its label above it, forming one cell of the
	 * flow layout; libelle is a string resource id.
	 */
	private LinearLayout getLayoutPicker(NumberPicker nb, int libelle) {
		LinearLayout layout = new LinearLayout(context);

		layout.setOrientation(LinearLayout.VERTICAL);
		TextView libelleView = new TextView(context);
		libelleView.setText(libelle);
		layout.addView(libelleView);
		layout.addView(nb);
		return layout;
	}

	@Override
	public Champ getChamp() {
		return this.champ;
	}

	/**
	 * The field counts as filled in as soon as one shown picker is above zero; with no shown
	 * categories, or all of them at zero, it does not.
	 */
	@Override
	protected boolean estRenseigne() {
		return getNbVehiculesTotal() > 0;
	}

	@Override
	public TextView getTitre() {
		return this.titre;

	}
}
