/*
 * Date-and-time field drawn as an optional checkbox, a date picker and a 24-hour time picker in a
 * flow layout. The checkbox marks the field as set and enables the pickers. When the field shows
 * no checkbox, the box is forced checked and the picker values are copied into the field. Picker
 * listeners write year, month, day, hour and minute into the field and refilter, while update
 * copies all five from the pickers at once.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CalendarView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.TextView;
import android.widget.TimePicker;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;
import com.normetec.prismandroid.vue.util.FlowLayout;

import java.util.GregorianCalendar;

/**
 * Manager qui gère le composant de chois d'une date et heure
 * 
 * 
 */
public class ComposantDateHeureManager extends ComposantManager {

	private ChampDateHeure champ;
	private TextView titre;
	private FlowLayout valeur;
	private DatePicker choixDate;
	private TimePicker choixHeure;
	/**
	 * Hidden in read-only mode or when the field hides it, but its checked state still drives
	 * picker enabling.
	 */
	private CheckBox cb;
	

	public ComposantDateHeureManager(ChampDateHeure champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
		super(context, adapter, lectureSeule);
		this.champ = champ;

		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantdateheure, null);
		titre = (TextView) view.findViewById(R.id.titre);
		valeur = (FlowLayout) view.findViewById(R.id.valeurDateHeure);
		view.setTag(this);

		choixDate = new DatePicker(context);
		choixHeure = new TimePicker(context);
		cb = new CheckBox(context);
		// Set before the listener is attached, so restoring the stored state does not write back
		// to the field.
		cb.setChecked(champ.isChecked());
		cb.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				choixDate.setEnabled(isChecked);
				choixHeure.setEnabled(isChecked);
				ComposantDateHeureManager.this.champ.setChecked(isChecked);
				// Checking copies the current picker values into the field, so a field checked
				// without touching the pickers still gets a full date.
				if (isChecked) {
					update();
				}
			}
		});
		cb.setVisibility(!lectureSeule && champ.isAfficheCheckBox() ? View.VISIBLE : View.GONE);
		if (!champ.isAfficheCheckBox()) {
			// If the box started unchecked, this fires the listener, which marks the field checked
			// and copies the picker values, so the test below then takes the initDateWithChamp
			// branch.
			cb.setChecked(true);
		}
		choixHeure.setIs24HourView(true);
		majLibelleTitre();

		// Computed after the forced check so read-only mode overrides whatever the listener
		// enabled just above.
		choixDate.setEnabled(!lectureSeule && cb.isChecked());
		choixHeure.setEnabled(!lectureSeule && cb.isChecked());

		if (champ.isChecked()) {
			initDateWithChamp();
		} else {
			// Only the time is set to now; the date picker keeps its own default date.
			initDateIfNotChecked();
			if (!champ.isAfficheCheckBox()) {
				update();
			}
		}

		try {
			// Before Lollipop the change is watched through the picker's calendar view, and from
			// Lollipop on through the date picker's own listener. In both cases the month arrives
			// zero-based, as Android pickers report it, and is stored that way.
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP){
				  choixDate.getCalendarView().setOnDateChangeListener(new CalendarView.OnDateChangeListener() {
					  @Override
					  public void onSelectedDayChange(CalendarView view, int year, int month, int dayOfMonth) {
						  ComposantDateHeureManager.this.champ.setAnnee(year);
						  ComposantDateHeureManager.this.champ.setMois(month);
						  ComposantDateHeureManager.this.champ.setJour(dayOfMonth);
						  ComposantDateHeureManager.this.refilter();
					  }
			       });
			}
			else
			{
				choixDate.setOnDateChangedListener(new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
						ComposantDateHeureManager.this.champ.setAnnee(year);
						ComposantDateHeureManager.this.champ.setMois(monthOfYear);
						ComposantDateHeureManager.this.champ.setJour(dayOfMonth);
						refilter();
					}
				});
			}
		} catch (Exception e) {

		}

		choixHeure.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {

			@Override
			public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
				ComposantDateHeureManager.this.champ.setHeure(hourOfDay);
				ComposantDateHeureManager.this.champ.setMinute(minute);
				refilter();
			}
		});

		// The order of addView sets the order in the flow: checkbox, then date, then time.
		valeur.addView(cb);
		valeur.addView(choixDate);
		valeur.addView(choixHeure);
	}

	protected void initDateIfNotChecked() {
		choixHeure.setCurrentHour(GregorianCalendar.getInstance().get(GregorianCalendar.HOUR_OF_DAY));
		choixHeure.setCurrentMinute(GregorianCalendar.getInstance().get(GregorianCalendar.MINUTE));
	}

	protected void initDateWithChamp() {
		// The pickers are restored only from a complete stored date; otherwise a field without a
		// checkbox takes the pickers' current values.
		if (aUneDateRemplie()) {
			choixDate.updateDate(champ.getAnnee(), champ.getMois(), champ.getJour());
			choixHeure.setCurrentHour(champ.getHeure());
			choixHeure.setCurrentMinute(champ.getMinute());
		} else if (!champ.isAfficheCheckBox()) {
			update();
		}
	}

	/**
	 * Copies all five parts from the pickers together, so the field never keeps a mix of old and
	 * new parts.
	 */
	private void update() {
		champ.setAnnee(choixDate.getYear());
		champ.setMois(choixDate.getMonth());
		champ.setJour(choixDate.getDayOfMonth());
		champ.setHeure(choixHeure.getCurrentHour());
		champ.setMinute(choixHeure.getCurrentMinute());
	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	/**
	 * The year must be positive, the other parts only non-negative: a month of 0 (January) passes,
	 * while a year of 0 or any negative part counts as not filled.
	 */
	protected boolean aUneDateRemplie() {
		return champ.getAnnee() > 0 && champ.getMois() >= 0 && champ.getJour() >= 0 && champ.getHeure() >= 0 && champ.getMinute() >= 0;
	}

	@Override
	protected boolean estRenseigne() {
		// Without a checkbox the field was forced checked, so it always counts as filled;
		// otherwise the checkbox decides.
		if (!champ.isAfficheCheckBox()) {
			return true;
		} else {
			return champ.isChecked();
		}
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

}
