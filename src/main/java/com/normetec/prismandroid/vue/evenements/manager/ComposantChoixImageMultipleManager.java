/*
 * Multiple-choice image field built on the checkbox-list base: each checkbox the base supplies is
 * placed under an image of its value and, when the field asks for it, a label. Tapping the image
 * toggles the box, so the image and the checkbox act as one target.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImageMultiple;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

public class ComposantChoixImageMultipleManager extends ComposantMultiCheckBoxManager {

	public ComposantChoixImageMultipleManager(ChampChoixImageMultiple champ, Context context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
		super(champ, context, lectureSeule, adapter);
	}

	private ChampChoixImageMultiple getChampChoixImageMultiple() {
		return (ChampChoixImageMultiple) champ;
	}

	@Override
	protected View getView(final CheckBox ck) {
		// The checkbox tag holds the value set by getCheckBox; its text form selects both the
		// image and the label.
		String val = ck.getTag().toString();
		LinearLayout vue;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		vue = (LinearLayout) inflater.inflate(R.layout.nature_check, null);
		((ImageView) vue.findViewById(R.id.image)).setImageBitmap(RessourcesControleurFactory.getInstance().getChoixImageBitmap(champ.getNom(), val));
		if (getChampChoixImageMultiple().isAfficheLibelle()) {
			((TextView) vue.findViewById(R.id.label)).setText(ck.getTag().toString());
		} else {
			((TextView) vue.findViewById(R.id.label)).setVisibility(View.GONE);
		}

		((ImageView) vue.findViewById(R.id.image)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Flips the box's state; any change listener on the box then runs just as it would
				// for a direct tap.
				ck.setChecked(!ck.isChecked());
			}
		});
		vue.addView(ck);
		return vue;
	}

	@Override
	protected CheckBox getCheckBox(Object val) {
		CheckBox tv = new CheckBox(context);
		// No text, since the value is shown by the image and the optional label instead.
		tv.setText("");
		tv.setTag(val);
		tv.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
		tv.setSingleLine(true);
		tv.setClickable(true);
		tv.setFocusable(false);
		// Adding the two gravity flags combines them, because they occupy separate bits.
		tv.setGravity(Gravity.CENTER_HORIZONTAL + Gravity.TOP);
		tv.setFocusableInTouchMode(false);
		return tv;
	}

}
