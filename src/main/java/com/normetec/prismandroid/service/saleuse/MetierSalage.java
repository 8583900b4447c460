/*
 * Abstract activity that keeps two buttons, btDeneigement for the blade and btSalage for salting,
 * in step with a bound LocalisationService binder. setContentView gets the buttons from the
 * subclass, loads the current states from the service and then wires the click handlers. A tap
 * writes the new state to the service and hands an ACTION_* code to ActionUtils.lancer. action()
 * maps those codes to the methods that repaint a button and store etatLame or etatSalage.
 * Subclasses supply the buttons, the icons for each orientation, the binding and the
 * serviceConnecte hook.
 */
package com.normetec.prismandroid.service.saleuse;

import android.app.Activity;
import android.content.ComponentName;
import android.content.ServiceConnection;
import android.content.res.Configuration;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.vue.evenements.ActionEnCours;
import com.normetec.prismandroid.vue.util.ActionUtils;
import com.normetec.prismandroid.vue.util.AfficheMessage;
import com.normetec.prismandroid.vue.util.PrismUtils;

public abstract class MetierSalage extends Activity implements ActionEnCours {

	public static final String LOGCAT_TAG = "MetierSalage";
	/**
	 * Bundle key under which onSaveInstanceState stores etatLame; ETAT_SALAGE below plays the same
	 * role for etatSalage.
	 */
	private static final String ETAT_LAME = "etatLame";
	/**
	 * Action codes for ActionUtils.lancer and action(). They are separate from the etat values:
	 * ACTION_LAME_BAISSEE is 0, while the lowered blade state is 1.
	 */
	public static final int ACTION_LAME_BAISSEE = 0;
	public static final int ACTION_LAME_RELEVEE = 1;

	public static final int ACTION_SALAGE = 2;
	public static final int ACTION_PAS_SALAGE = 3;
	private static final String ETAT_SALAGE = "etatSalage";
	/**
	 * Service de localisation.
	 */
	protected LocalisationService.LocalisationBinder localisationService;
	/**
	 * Etats : -1000 non défini, 0 lame relevée / pas de salage,
	 * 1 lame baissée, 1000 salage en cours.
	 */
	private int etatLame = -1000;
	/**
	 * Only loaded from the service when salageManuel is true; otherwise it changes only through
	 * action() or the salting repaint methods.
	 */
	private int etatSalage = -1000;
	/**
	 * Backing flag for the ActionEnCours methods at the end of the class.
	 */
	private boolean actionEnCours;
	protected Button btSalage;
	protected Button btDeneigement;
	/**
	 * When true, etatSalage is loaded from the service, shown on btSalage and saved in the bundle.
	 * setContentView reads this flag, so it must be set before that call.
	 */
	protected boolean salageManuel;

	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		btDeneigement = getBoutonsDeneigement();
		btSalage = getBoutonsSalage();
		majDonneesManuelles();
		initActionsBoutons();
	}
	
	protected abstract int getImageSalageEnCoursPaysage() ;
	
	protected abstract int getImageAucunSalagePortrait() ;

	protected abstract int getImageAucunSalagePaysage() ;

	protected abstract int getImageSalageEnCoursPortrait() ;

	protected abstract int getImageLameReleveePortrait() ;

	protected abstract int getImageLameReleveePaysage();

	protected abstract int getImageLameBaisseePortrait();

	protected abstract int getImageLameBaisseePaysage();

	/**
	 * With the mce.esh.cliclong config on (default false), a long press toggles, a short press
	 * only shows a hint and the text is bold; otherwise a short press toggles. The config is read
	 * at wiring time only.
	 */
	public void initActionsBoutons() {
		// Boutons deneigement/salage
		if (PrismUtils.getBooleanConfig("mce.esh.cliclong",
				false)) {
			btDeneigement.setTypeface(null, Typeface.BOLD);
			btDeneigement.setOnLongClickListener(new View.OnLongClickListener() {

				@Override
				public boolean onLongClick(View v) {
					// Any etatLame other than 1, including -1000, asks for the lowered blade. Only
					// the service changes here; etatLame and the button are updated by action()
					// when it gets the ACTION_* code.
					if (testServiceLocalisation()) {
						boolean nouvelEtat = etatLame != 1;
						localisationService.changerPositionLame(nouvelEtat);
						if (nouvelEtat) {
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_LAME_BAISSEE,
									getString(R.string.lameBaissee),
									btDeneigement, getString(R.string.lameBaissee), 0,
									200);
						} else {
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_LAME_RELEVEE,
									getString(R.string.lameRelevee),
									btDeneigement, getString(R.string.lameRelevee), 0,
									200);
						}
					} else {
						Toast.makeText(MetierSalage.this,
								R.string.errservicelocalisation, 0).show();
					}
					// Returning true consumes the long press, so Android does not also fire the
					// short-click listener set below.
					return true;
				}
			});
			btDeneigement.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {
					AfficheMessage.affiche(MetierSalage.this, btDeneigement,
								getString(R.string.msglamecliclong), 500);
				}
			});
		} else {
			btDeneigement.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					if (testServiceLocalisation()) {
						boolean nouvelEtat = etatLame != 1;
						localisationService.changerPositionLame(nouvelEtat);
						if (nouvelEtat) {
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_LAME_BAISSEE,
									getString(R.string.lameBaissee),
									btDeneigement, getString(R.string.lameBaissee), 0,
									500);
						} else {
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_LAME_RELEVEE,
									getString(R.string.lameRelevee),
									btDeneigement, getString(R.string.lameRelevee), 0,
									500);
						}
					} else {
							Toast.makeText(MetierSalage.this,
									R.string.errservicelocalisation, 0).show();
					}
				}
			});
		}
	
		// Bouton salage
		if (PrismUtils.getBooleanConfig("mce.esh.cliclong",
				false)) {
			btSalage.setTypeface(null, Typeface.BOLD);
			btSalage.setOnLongClickListener(new View.OnLongClickListener() {
					
				@Override
				public boolean onLongClick(View v) {
					if (testServiceLocalisation()) {
						// Any etatSalage other than 1000, including -1000, starts salting (1000);
						// otherwise the service gets 0. This path does not check salageManuel.
						boolean nouvelEtat = etatSalage != 1000;
						if (nouvelEtat) {
							localisationService
									.changerEtatSalageManuel(1000);
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_SALAGE,
									getString(R.string.salageencours), btSalage,
									getString(R.string.salageencours), 0, 500);
						} else {
							localisationService
									.changerEtatSalageManuel(0);
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_PAS_SALAGE,
									getString(R.string.pasdesalage), btSalage,
									getString(R.string.pasdesalage), 0, 500);
						}
					} else {
						Toast.makeText(MetierSalage.this,
								R.string.errservicelocalisation, 0).show();
					}
					return true;
				}
			});
			btSalage.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					AfficheMessage.affiche(MetierSalage.this, btSalage,
							getString(R.string.msgsalagecliclong), 500);
				}
			});
	
		} else {
			btSalage.setOnClickListener(new View.OnClickListener() {
					
				@Override
				public void onClick(View v) {
					if (testServiceLocalisation()) {
						boolean nouvelEtat = etatSalage != 1000;
						if (nouvelEtat) {
							localisationService
									.changerEtatSalageManuel(1000);
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_SALAGE,
									getString(R.string.salageencours), btSalage,
									getString(R.string.salageencours), 0, 500);
						} else {
							localisationService
									.changerEtatSalageManuel(0);
							ActionUtils.lancer(MetierSalage.this,
									MetierSalage.this, ACTION_PAS_SALAGE,
									getString(R.string.pasdesalage), btSalage,
									getString(R.string.pasdesalage), 0, 500);
						}
					} else {
						Toast.makeText(MetierSalage.this,
								R.string.errservicelocalisation, 0).show();
					}
				}
			});
		}
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		// etatLame is always stored, but etatSalage only in manual mode, matching when it is
		// loaded from the service.
		super.onSaveInstanceState(outState);
		outState.putInt(ETAT_LAME, etatLame);
		if (salageManuel) {
			outState.putInt(ETAT_SALAGE, etatSalage);
		}
	}

	/**
	 * Sets the binder on connect and clears it on disconnect, so a later testServiceLocalisation
	 * call tries to reconnect.
	 */
	protected final ServiceConnection connLocalisation = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG,
					"Le service de localisation est maintenant déconnecté");
			localisationService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			localisationService = (LocalisationService.LocalisationBinder) service;
			// Manual salting is enabled in the service exactly when estSaleuseUtilisee() is false.
			// The buttons are refreshed from the service before the subclass hook runs.
			localisationService
					.activationSalageManuelle(!PrismUtils.estSaleuseUtilisee());
			majDonneesManuelles();
			serviceConnecte();
		}
	};

	protected abstract void serviceConnecte();

	/**
	 * Permet de tester la présence du serice de localisation et de reconnecter
	 * si besoin
	 * 
	 * @return true si le service de localisation est disponible
	 */
	public boolean testServiceLocalisation() {
		// Returns false if connectLocalisationService leaves the binder null or throws. The
		// exception is only logged and is not rethrown.
		try {
			if (localisationService == null) {
				connectLocalisationService();
			}
		} catch (Exception e) {
			Log.e("SALAGE ACTIVITY", "erreur reconnexion service loc", e);
		}
		return localisationService != null;
	}

	protected abstract void connectLocalisationService();

	@Override
	public boolean action(int codeAction, Object donnees) {
		// Codes other than the four ACTION_* values are ignored, and the result is false in every
		// case.
		switch (codeAction) {
		case ACTION_LAME_BAISSEE:
			lameBaissee();
			break;
		case ACTION_LAME_RELEVEE:
			lameRelevee();
			break;
		case ACTION_SALAGE:
			salageEnCours();
			break;
		case ACTION_PAS_SALAGE:
			pasDeSalage();
			break;
		}
		return false;
	}

	/**
	 * Called from setContentView and onServiceConnected. Example: with no service, etatLame
	 * becomes -1000, and majEtatLame calls positionLameNonDefinie. That shows the raised label but
	 * keeps -1000, so the next tap lowers the blade.
	 */
	private void majDonneesManuelles() {
		// La lame est reprise du service dans tous les modes, le salage seulement en mode manuel.
		if (testServiceLocalisation()) {
			etatLame = localisationService.getEtatLame();
			if (salageManuel) {
				etatSalage = localisationService.getEtatSalageManuel();
			}
		} else {
			etatLame = -1000;
			if (salageManuel) {
				etatSalage = -1000;
			}
		}
		majEtatLame(etatLame);
		if (salageManuel) {
			majEtatSalageManuel(etatSalage);
		}
	}

	/**
	 * Values other than 1, 0 and -1000 leave btDeneigement as it was, although etatLame already
	 * holds the value.
	 */
	private void majEtatLame(int etat) {
		switch (etat) {
		case 1:
			lameBaissee();
			break;
		case 0:
			lameRelevee();
			break;
		case -1000:
			positionLameNonDefinie();
			break;
		}
	}

	/**
	 * Same mapping for salting over 1000, 0 and -1000; any other value changes nothing.
	 */
	private void majEtatSalageManuel(int etat) {
		switch (etat) {
		case 1000:
			salageEnCours();
			break;
		case 0:
			pasDeSalage();
			break;
		case -1000:
			salageManuelNonDefini();
			break;
		}
	}

	/**
	 * An undefined blade is drawn like a raised one, but etatLame stays -1000 rather than 0. The
	 * service is told to forget the position only while bound.
	 */
	private void positionLameNonDefinie() {
		if (localisationService != null) {
			localisationService.changerPositionLameNonDefinie();
		}
		btDeneigement.setText(getString(R.string.lameRelevee));
		setIconButton(btDeneigement,getImageLameReleveePortrait(),getImageLameReleveePaysage());
		etatLame = -1000;
	}

	/**
	 * Undefined salting is drawn like no salting, while etatSalage stays -1000.
	 */
	private void salageManuelNonDefini() {
		if (localisationService != null) {
			localisationService
					.changerEtatSalageManuelNonDefini();
		}
		btSalage.setText(getString(R.string.pasdesalage));
		setIconButton(btSalage,getImageAucunSalagePortrait(),getImageAucunSalagePaysage());
		etatSalage = -1000;
	}

	private void lameBaissee() {
		btDeneigement.setText(getString(R.string.lameBaissee));
		setIconButton(btDeneigement,getImageLameBaisseePortrait(),getImageLameBaisseePaysage());
		etatLame = 1;
	}

	private void salageEnCours() {
		btSalage.setText(getString(R.string.salageencours));
		setIconButton(btSalage,getImageSalageEnCoursPortrait(),getImageSalageEnCoursPaysage());
		etatSalage = 1000;
	}
	
	/**
	 * The orientation is read on every call. Portrait puts the icon above the text and any other
	 * orientation puts it on the left; a 0 resource id leaves that side empty.
	 */
	private void setIconButton(Button b, int iconePortrait, int iconePaysage) {
		// ajout icone
		if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
			b.setCompoundDrawablesWithIntrinsicBounds(0,iconePortrait, 0, 0);
		} else {
			b.setCompoundDrawablesWithIntrinsicBounds(iconePaysage, 0, 0, 0);
		}
	}

	private void pasDeSalage() {
		btSalage.setText(getString(R.string.pasdesalage));
		setIconButton(btSalage,getImageAucunSalagePortrait(),getImageAucunSalagePaysage());
		etatSalage = 0;
	}

	private void lameRelevee() {
		setIconButton(btDeneigement,getImageLameReleveePortrait(),getImageLameReleveePaysage());
		btDeneigement.setText(getString(R.string.lameRelevee));
		etatLame = 0;
	}

	@Override
	public void setActionEnCours() {
		actionEnCours = true;
	}

	@Override
	public boolean aActionEnCours() {
		return actionEnCours;
	}

	@Override
	public void setActionTerminee() {
		actionEnCours = false;
	}

	/**
	 * Called from setContentView after the layout is set; every later repaint and listener uses
	 * the returned button.
	 */
	public abstract Button getBoutonsDeneigement();

	public abstract Button getBoutonsSalage();

}
