/*
 * Single-choice image field: a row shows the chosen value's image and label, a button opens a
 * picker dialog, and an optional free-text box serves the "other choice" entry. The dialog reports
 * back through onChoixImage, which stores the index and value, shows or hides the text box,
 * redraws the row and refilters the adapter. The text box writes each keystroke straight into the
 * field value.
 */
package com.normetec.prismandroid.vue.evenements.manager;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.evenements.champs.Champ;
import com.normetec.prismandroid.model.evenements.champs.ChampChoixImage;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.service.preferences.ConfigurationUI;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.evenements.ChampEvenementListAdapter;

/**
 * Manager qui gère le composant de chois d'une image
 * 
 *
 */
public class ComposantChoixImageManager extends ComposantManager {

	private ChampChoixImage champ;
	private TextView titre;
	private ImageView image;
	private EditText textASaisir;
	private View button;
	private TextView valeur;
	/**
	 * Kept so activerSaisieTexteLibre can decide whether the text box may be enabled.
	 */
	private boolean lectureSeule;

	public ComposantChoixImageManager(ChampChoixImage champ, Activity context, boolean lectureSeule, ChampEvenementListAdapter adapter) {
		super(context, adapter, lectureSeule);
		this.champ = champ;
		this.lectureSeule = lectureSeule;
		LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		view = inflater.inflate(R.layout.composantchoiximage, null);
		titre = (TextView) view.findViewById(R.id.titre);
		view.setTag(this);
		majLibelleTitre();
		image = (ImageView) view.findViewById(R.id.image);
		valeur = (TextView) view.findViewById(R.id.text);
		textASaisir = (EditText) view.findViewById(R.id.valeurImageASaisir);
		button = view.findViewById(R.id.button);
		// Runs before any listener is set, so the row shows the stored choice at once.
		updateUi();
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DialogChoixImage fragment = new DialogChoixImage();
				// The dialog receives this manager so its selection comes back through
				// onChoixImage.
				fragment.init(ComposantChoixImageManager.this, ComposantChoixImageManager.this.champ);
				fragment.show(context.getFragmentManager(), "CHOIX_IMAGE");
			}
		});
		textASaisir.setTextSize(ConfigurationUI.instanceOf().getTailleFont());
		textASaisir.setImeOptions(EditorInfo.IME_ACTION_DONE);
		// Without an other-choice entry the text box is hidden and disabled in the else branch
		// below.
		if (champ.estAutreChoix()) {
			textASaisir.setText(champ.getValeur());
			textASaisir.setFocusable(true);
			textASaisir.setFocusableInTouchMode(true);
			textASaisir.addTextChangedListener(new TextWatcher() {

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each change replaces the whole field value with the box's text.
					ComposantChoixImageManager.this.champ.setValeur(s.toString());
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
				}
			});

			if (!lectureSeule) {
				// Passing false shows the box only if the other choice is already selected,
				// without moving focus or opening the keyboard.
				activerSaisieTexteLibre(false);
			} else {
				textASaisir.setVisibility(View.GONE);
				textASaisir.setEnabled(false);
			}
		} else {
			textASaisir.setVisibility(View.GONE);
			textASaisir.setEnabled(false);
		}
	}

	private void updateUi() {
		// When the other choice is selected, the label and image come from the entry at the
		// other-choice index of the value list, not from getValeurSelectionnee.
		if (champ.estAutreChoix() && champ.getIndexSelectionnee() == champ.getIndiceAutreChoix()) {
			valeur.setText((CharSequence) champ.getValeurs().get(champ.getIndiceAutreChoix()));
			image.setImageBitmap(RessourcesControleurFactory.getInstance().getChoixImageBitmap(champ.getNom(),champ.getValeurs().get(champ.getIndiceAutreChoix())));
		} else {
			image.setImageBitmap(RessourcesControleurFactory.getInstance().getChoixImageBitmap(champ.getNom(),champ.getValeurSelectionnee()));
			valeur.setText(champ.getValeurSelectionnee());
		}

	}

	@Override
	public Champ getChamp() {
		return champ;
	}

	@Override
	protected boolean estRenseigne() {
		return true;
	}

	@Override
	public TextView getTitre() {
		return titre;
	}

	public void onChoixImage(int position, String valeur) {
		// Stored first because activerSaisieTexteLibre and updateUi both compare it with the
		// other-choice index.
		champ.setIndexSelectionnee(position);
		// When another entry is chosen, clearing the box fires the text watcher, which sets the
		// field value to empty. The next line then overwrites it with the chosen value, so these
		// two steps must stay in this order.
		activerSaisieTexteLibre(false);
		((ValeurChampCollectionChoixUnique) champ.getValeurChamp()).setValeur(valeur);
		updateUi();
		adapter.refilter();
	}

	private void activerSaisieTexteLibre(boolean focus) {
		// Does nothing for a field without an other choice; focus true also asks for focus and the
		// soft keyboard.
		if (champ.estAutreChoix()) {
			if (champ.getIndexSelectionnee() == champ.getIndiceAutreChoix()) {
				if (!lectureSeule) {
					textASaisir.setEnabled(true);
					if (focus) {
						// Focus et clavier différés après le traitement en cours
						Handler h = new Handler();
						h.post(new Runnable() {

							@Override
							public void run() {
								textASaisir.requestFocus();
								InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
								imm.showSoftInput(textASaisir, InputMethodManager.SHOW_IMPLICIT);
							}
						});

					}
				}
				// Visibility here does not depend on lectureSeule; only enabling does.
				textASaisir.setVisibility(View.VISIBLE);
			} else {
				textASaisir.setEnabled(false);
				textASaisir.setVisibility(View.GONE);
				// Emptying the text also goes through the watcher and resets the field value to an
				// empty string.
				textASaisir.setText("");
			}
		}
	}
}
