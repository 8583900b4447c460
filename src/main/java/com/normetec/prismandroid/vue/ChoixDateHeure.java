package com.normetec.prismandroid.vue;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TimePicker;

import com.normetec.prismandroid.R;

import java.util.Calendar;
import java.util.GregorianCalendar;

/**
 * Dialogue qui s'ouvre dès sa construction. action reçoit la date et l'heure choisies (secondes à
 * 0) ; fermé autrement, il n'appelle rien.
 */
public abstract class ChoixDateHeure extends AlertDialog {
	private DatePicker datePicker;
	private TimePicker timePicker;

	protected ChoixDateHeure(Context context) {
		super(context);

		View dialogView = View.inflate(context, R.layout.dialogdatetime, null);
		datePicker = (DatePicker) dialogView.findViewById(R.id.date_picker);
		timePicker = (TimePicker) dialogView.findViewById(R.id.time_picker);
		timePicker.setIs24HourView(true);

		dialogView.findViewById(R.id.date_time_set).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Les mois du DatePicker commencent à 0 comme ceux de Calendar.
				Calendar cal = new GregorianCalendar(datePicker.getYear(), datePicker.getMonth(),
						datePicker.getDayOfMonth(), timePicker.getCurrentHour(), timePicker.getCurrentMinute());
				dismiss();
				action(cal);
			}
		});

		setView(dialogView);
		show();
	}

	public abstract void action(Calendar cal);

}
