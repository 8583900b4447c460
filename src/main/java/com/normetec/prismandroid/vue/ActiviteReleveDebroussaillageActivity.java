/*
 * Records position tracks for a survey. While the start toggle is on, a Timer samples the latest
 * position from the bound LocalisationService every 4 seconds and appends it to each open track in
 * relevesDebroussaillage, which is keyed "vd" and "vg". A click on a group or option button
 * updates button colours and enabled states, then closes that key's track. The closed track is
 * sent to the service under the code built from the buttons before the click, and a new track
 * starts from the closing point with a code rebuilt from the new states. The binder is attached on
 * resume and dropped on pause; confirming the end of the survey stops the timer, flushes both
 * tracks and clears the map, which survives recreation through the instance state bundle.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.util.Log;
import android.view.View;
import android.widget.Checkable;
import android.widget.LinearLayout;
import android.widget.ToggleButton;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.ConstantesPrismCommun;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.localisation.LocalisationService.LocalisationBinder;
import com.normetec.prismandroid.vue.util.PrismUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class ActiviteReleveDebroussaillageActivity extends Activity implements ConstantesPrismCommun
{

	public static final String LOGCAT_TAG = "ActRelDeb";



	/**
	 * Key under which the whole track map is written to and read back from the saved-state bundle.
	 */
	private static final String RELEVE_DEBROUSSAILLAGE = "RELEVE_DEBROUSSAILLAGE";
	/**
	 * Non-null only while sampling is scheduled; stopperReleve cancels it and sets it back to
	 * null.
	 */
	private Timer tReleve;
	private TimerTask taskReleve;
	// Variable de service
	private LocalisationBinder localisationService;
	/**
	 * Code attached to the open "vd" track; genereCodeVd rebuilds it on activation and after each
	 * save, so it always describes the track being recorded.
	 */
	private String codeVd = null;
	private String codeVg = null;
	/**
	 * Holds at most the keys "vd" and "vg", each with the positions recorded since that key's last
	 * save. It is empty until activeInterface(true) and again after toutSauvegarder, and
	 * relevePosition appends only while it is non-empty.
	 */
	private Map<String, List<Position>> relevesDebroussaillage;


	/*
	 * (non-Javadoc)
	 * 
	 * @see android.app.Activity#onCreate(android.os.Bundle)
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activiterelevedebroussaillage);
	
		initTag();
		if (savedInstanceState != null
				&& savedInstanceState.containsKey(RELEVE_DEBROUSSAILLAGE))
		{
			// The map written by onSaveInstanceState is a HashMap, so the cast matches what was
			// stored under this key.
			relevesDebroussaillage = (HashMap<String, List<Position>>) savedInstanceState
					.get(RELEVE_DEBROUSSAILLAGE);
		} else
		{
			relevesDebroussaillage = new HashMap<>();
		}
		ToggleButton b = (ToggleButton) findViewById(R.id.demarrageReleve);
		activeInterface(b.isChecked());

	}

	/**
	 * The toggle's checked state is only restored here, after onCreate, so a running survey
	 * shows its interface again and restarts sampling at this point.
	 */
	@Override
	protected void onRestoreInstanceState(Bundle savedInstanceState)
	{
		super.onRestoreInstanceState(savedInstanceState);
		ToggleButton b = (ToggleButton) findViewById(R.id.demarrageReleve);
		if (b.isChecked())
		{
			activeInterface(true);
			commencerReleve();
		}
	}

	/**
	 * Le handler qui sont utiliser les timers
	 */
	final Handler h = new Handler(); 

	/**
	 * Appends the service's latest position to every open track, and the same Position object goes
	 * into each list. The sample is skipped when the binder is absent (between onPause and the
	 * next connection), when no track is open, or when the service has no position yet.
	 */
	private void relevePosition()
	{
		if (localisationService != null && !relevesDebroussaillage.isEmpty())
		{
			Position p = localisationService.getDernierePosition();
			if (p != null)
			{
				for (List<Position> l : relevesDebroussaillage.values())
				{
					l.add(p);
				}
			}
		}
	}

	private void commencerReleve()
	{

		// The TimerTask runs on the Timer's own thread, so it only posts relevePosition to h
		// instead of touching the map from that thread.
		taskReleve = new TimerTask()
		{

			@Override
			public void run()
			{
				h.post(new Runnable()
				{

					@Override
					public void run()
					{
						relevePosition();
					}
				});
			}
		};
		tReleve = new Timer();
		// First sample after 500 ms, then one every 4000 ms until the timer is cancelled.
		tReleve.schedule(taskReleve, 500, 4000);
	}

	/**
	 * The button's code chooses the track by prefix: codes starting with "vd" close the "vd"
	 * track, and any other code closes the "vg" track.
	 */
	private void sauvegarderReleve(String releve)
	{
		if (estReleveVd(releve))
		{
			sauvegarderReleveVd();
		} else
		{
			sauvegarderReleveVg();
		}
	}

	/**
	 * Closes the "vd" track and starts the next one from the same point. For example, track [a, b]
	 * with latest position c is sent as [a, b, c'], where c' copies c's altitude, x and y, and the
	 * map then holds [c'], so consecutive segments join. Nothing happens when the key is missing;
	 * an empty track only gets its code rebuilt.
	 */
	private synchronized void sauvegarderReleveVd()
	{
		if (relevesDebroussaillage.containsKey("vd"))
		{
			List<Position> l = new ArrayList<>();
			l.addAll(relevesDebroussaillage.get("vd"));
			if (!l.isEmpty())
			{
				// on prend la derniere localisation comme fin et debut de
				// la liste
				Position p1 = localisationService.getDernierePosition();
				Position p = new Position();
				p.setAltitude(p1.getAltitude());
				p.setX(p1.getX());
				p.setY(p1.getY());
				l.add(p);
				// codeVd still holds the code from before the click, so the segment is sent with
				// the attributes it was recorded under.
				localisationService.synchroniserReleve(codeVd, l);
				List<Position> l2 = new ArrayList<>();
				l2.add(p);
				relevesDebroussaillage.put("vd", l2);
			}
			// Rebuilt after sending, from button states that gestionBoutonRadio has already
			// changed, so only the new track carries the new attributes.
			codeVd = genereCodeVd();
		}
	}

	/**
	 * Same steps as sauvegarderReleveVd, applied to the "vg" track and codeVg.
	 */
	private synchronized void sauvegarderReleveVg()
	{
		if (relevesDebroussaillage.containsKey("vg"))
		{
			List<Position> l = new ArrayList<>();
			l.addAll(relevesDebroussaillage.get("vg"));
			if (!l.isEmpty())
			{
				// on prend la derniere localisation comme fin et debut de
				// la liste
				Position p1 = localisationService.getDernierePosition();
				Position p = new Position();
				p.setAltitude(p1.getAltitude());
				p.setX(p1.getX());
				p.setY(p1.getY());
				l.add(p);
				localisationService.synchroniserReleve(codeVg, l);
				List<Position> l2 = new ArrayList<>();
				l2.add(p);
				relevesDebroussaillage.put("vg", l2);
			}
			codeVg = genereCodeVg();
		}
	}

	/**
	 * Both tracks are flushed before the map is cleared. Clearing stops relevePosition from
	 * appending, and a later activeInterface(true) opens fresh empty tracks.
	 */
	private void toutSauvegarder()
	{
		sauvegarderReleveVd();
		sauvegarderReleveVg();
		relevesDebroussaillage.clear();
	}

	/**
	 * True only when releve equals the vgZd or vgZad string resource.
	 */
	private boolean isReleveDebroussaillageVg(String releve)
	{
		return releve.equals(getString(R.string.vgZd))
				|| releve.equals(getString(R.string.vgZad));
	}

	private boolean isReleveDebroussaillageVd(String releve)
	{
		return releve.equals(getString(R.string.vdZd))
				|| releve.equals(getString(R.string.vdZad));
	}

	/**
	 * Sends each map entry whose key passes isReleveDebroussaillageVg, using the key itself as the
	 * code.
	 */
	private void sauvegarderDebroussaillageVg()
	{
		for (String releve : relevesDebroussaillage.keySet())
		{
			if (isReleveDebroussaillageVg(releve))
			{
				localisationService.synchroniserReleve(releve,
						relevesDebroussaillage.get(releve));
			}
		}
	}

	/**
	 * Same as sauvegarderDebroussaillageVg, filtered with isReleveDebroussaillageVd.
	 */
	private void sauvegarderDebroussaillageVd()
	{
		for (String releve : relevesDebroussaillage.keySet())
		{
			if (isReleveDebroussaillageVd(releve))
			{
				localisationService.synchroniserReleve(releve,
						relevesDebroussaillage.get(releve));
			}
		}
	}

	@Override
	public void onBackPressed()
	{
		// The back key is handed to the parent activity that hosts this one.
		getParent().onBackPressed();

	}

	/**
	 * Cancelling stops further scheduled runs. A relevePosition already posted to h can still run
	 * once afterwards and finds whatever the map then holds.
	 */
	private void stopperReleve()
	{
		if (tReleve != null)
		{
			try
			{
				tReleve.cancel();
			} catch (Exception e)
			{
			}
			tReleve = null;
		}
	}

	@Override
	public void onDestroy()
	{
		// Stops the timer so its thread does not keep posting samples once the activity is
		// destroyed.
		if (tReleve != null)
		{
			try
			{
				stopperReleve();
			} catch (Exception e)
			{
			}
			tReleve = null;
		}
		super.onDestroy();
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// bindService is asynchronous and onPause cleared the binder, so the check below passes
		// only if connLocalisation has already reconnected; otherwise onServiceConnected does the
		// refresh.
		connectLocalisationService();
		if (localisationService != null)
		{
			updateUiDepuisService();
		}
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		// Once the binder is dropped, the timer keeps firing but relevePosition skips every sample
		// until a new connection arrives.
		getApplicationContext().unbindService(connLocalisation);
		localisationService = null;
	}

	@Override
	protected void onSaveInstanceState(Bundle outState)
	{
		super.onSaveInstanceState(outState);
		// The whole map, including the points of any open track, is stored so that onCreate can
		// resume the tracks after recreation.
		outState.putSerializable(RELEVE_DEBROUSSAILLAGE,
				(Serializable) relevesDebroussaillage);
	}

	/**
	 * Receives the binder on the main thread once binding completes and casts it to
	 * LocalisationBinder.
	 */
	final ServiceConnection connLocalisation = new ServiceConnection()
	{
		@Override
		public void onServiceDisconnected(ComponentName name)
		{
			Log.d(LOGCAT_TAG, "Le service de localisation est "
					+ "maintenant déconnecté");
			localisationService = null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service)
		{
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			localisationService = (LocalisationBinder) service;
			// FIXME est ce utile
			updateUiDepuisService();
		}

	};

	// Permet de binde le service de localisation
	private void connectLocalisationService()
	{
		// Bound through the application context, matching the unbindService call made on the same
		// context in onPause.
		Intent i = new Intent(getApplicationContext(),
				LocalisationService.class);

		// Tente la liaison au service. La méthode onServiceConnected
		// sera appelée une fois la liaison établie.
		if (!getApplicationContext().bindService(i, connLocalisation,
				BIND_AUTO_CREATE))
		{
			Log.e(LOGCAT_TAG, "Impossible de bind le service.");
		}
	}

	private void updateUiDepuisService()
	{
		localisationService.getEtatActiviteSuivi();

	}

	/**
	 * Returns true, and disables and unchecks that group's option buttons, when releve is the
	 * vgZnc or vdZnc code. Any other code returns false and changes nothing.
	 */
	private boolean verifReleveNC(String releve)
	{
		if (releve.equals(getString(R.string.vgZnc)))
		{
			activerActionsVg(false);
			return true;
		} else if (releve.equals(getString(R.string.vdZnc)))
		{
			activerActionsVd(false);
			return true;
		}
		return false;
	}

	/**
	 * Permet de mette un tag aux différents boutons de la page. Une tag est
	 * composé du code a envoyer lors d'un clic.
	 */
	private void initTag()
	{
		// Each button gets two tags, and onRadioButtonClicked reads the one matching its new
		// checked state. The znc, zad and zd buttons carry the same code in both tags, while the
		// option toggles differ: vgCloture yields the vgPasCloture string when cleared and
		// vgCloture when set.
		findViewById(R.id.vgZnc).setTag(R.string.tag_unchecked,
				getString(R.string.vgZnc));
		findViewById(R.id.vgZnc).setTag(R.string.tag_checked,
				getString(R.string.vgZnc));
		findViewById(R.id.vgZad).setTag(R.string.tag_unchecked,
				getString(R.string.vgZad));
		findViewById(R.id.vgZad).setTag(R.string.tag_checked,
				getString(R.string.vgZad));
		findViewById(R.id.vgZd).setTag(R.string.tag_unchecked,
				getString(R.string.vgZd));
		findViewById(R.id.vgZd).setTag(R.string.tag_checked,
				getString(R.string.vgZd));

		findViewById(R.id.vdZnc).setTag(R.string.tag_unchecked,
				getString(R.string.vdZnc));
		findViewById(R.id.vdZnc).setTag(R.string.tag_checked,
				getString(R.string.vdZnc));
		findViewById(R.id.vdZad).setTag(R.string.tag_unchecked,
				getString(R.string.vdZad));
		findViewById(R.id.vdZad).setTag(R.string.tag_checked,
				getString(R.string.vdZad));
		findViewById(R.id.vdZd).setTag(R.string.tag_unchecked,
				getString(R.string.vdZd));
		findViewById(R.id.vdZd).setTag(R.string.tag_checked,
				getString(R.string.vdZd));

		findViewById(R.id.vgLargeur20m).setTag(R.string.tag_unchecked,
				getString(R.string.vgLargeur4m));
		findViewById(R.id.vgLargeur20m).setTag(R.string.tag_checked,
				getString(R.string.vgLargeur20m));

		findViewById(R.id.vgCloture).setTag(R.string.tag_unchecked,
				getString(R.string.vgPasCloture));
		findViewById(R.id.vgCloture).setTag(R.string.tag_checked,
				getString(R.string.vgCloture));

		findViewById(R.id.vgZdense).setTag(R.string.tag_unchecked,
				getString(R.string.vgPasDense));
		findViewById(R.id.vgZdense).setTag(R.string.tag_checked,
				getString(R.string.vgDense));

		findViewById(R.id.vgArbres).setTag(R.string.tag_unchecked,
				getString(R.string.vgPasArbres));
		findViewById(R.id.vgArbres).setTag(R.string.tag_checked,
				getString(R.string.vgArbres));

		findViewById(R.id.vdLargeur20m).setTag(R.string.tag_unchecked,
				getString(R.string.vdLargeur4m));
		findViewById(R.id.vdLargeur20m).setTag(R.string.tag_checked,
				getString(R.string.vdLargeur20m));

		findViewById(R.id.vdCloture).setTag(R.string.tag_unchecked,
				getString(R.string.vdPasCloture));
		findViewById(R.id.vdCloture).setTag(R.string.tag_checked,
				getString(R.string.vdCloture));

		findViewById(R.id.vdZdense).setTag(R.string.tag_unchecked,
				getString(R.string.vdPasDense));
		findViewById(R.id.vdZdense).setTag(R.string.tag_checked,
				getString(R.string.vdDense));

		findViewById(R.id.vdArbres).setTag(R.string.tag_unchecked,
				getString(R.string.vdPasArbres));
		findViewById(R.id.vdArbres).setTag(R.string.tag_checked,
				getString(R.string.vdArbres));

	}

	/**
	 * Enables or disables the group's four option toggles. Disabling also unchecks them, so
	 * genereCode then writes 0 for each and genereCodeLargeur writes l20=0:l4=0.
	 */
	private void activerActionsVg(boolean active)
	{
		findViewById(R.id.vgLargeur20m).setEnabled(active);
		findViewById(R.id.vgCloture).setEnabled(active);
		findViewById(R.id.vgZdense).setEnabled(active);
		findViewById(R.id.vgArbres).setEnabled(active);
		if (!active)
		{
			((Checkable) findViewById(R.id.vgLargeur20m)).setChecked(active);
			((Checkable) findViewById(R.id.vgCloture)).setChecked(active);
			((Checkable) findViewById(R.id.vgZdense)).setChecked(active);
			((Checkable) findViewById(R.id.vgArbres)).setChecked(active);
		}

	}

	private void activerActionsVd(boolean active)
	{
		findViewById(R.id.vdLargeur20m).setEnabled(active);
		findViewById(R.id.vdCloture).setEnabled(active);
		findViewById(R.id.vdZdense).setEnabled(active);
		findViewById(R.id.vdArbres).setEnabled(active);
		if (!active)
		{
			((Checkable) findViewById(R.id.vdLargeur20m)).setChecked(active);
			((Checkable) findViewById(R.id.vdCloture)).setChecked(active);
			((Checkable) findViewById(R.id.vdZdense)).setChecked(active);
			((Checkable) findViewById(R.id.vdArbres)).setChecked(active);
		}
	}

	/**
	 * Showing the block disables the options of any group whose znc button is checked, opens the
	 * "vd" and "vg" tracks if absent and rebuilds both codes. Hiding it changes visibility only,
	 * leaving the tracks and codes untouched.
	 */
	private void activeInterface(boolean etat)
	{
		if (etat)
		{
			((LinearLayout) findViewById(R.id.blockReleve))
					.setVisibility(View.VISIBLE);
			if (((Checkable) findViewById(R.id.vdZnc)).isChecked())
			{
				activerActionsVd(false);
			}
			if (((Checkable) findViewById(R.id.vgZnc)).isChecked())
			{
				activerActionsVg(false);
			}
			activerReleveVd();
			activerReleveVg();

		} else
		{
			((LinearLayout) findViewById(R.id.blockReleve))
					.setVisibility(View.GONE);

		}
	}

	/**
	 * Démarre le relevé quand l'agent active le bouton, sinon demande
	 * confirmation de la fin du relevé.
	 * 
	 * @param view
	 */
	public void onButtonClicked(View view)
	{
		ToggleButton b = (ToggleButton) view;
		if (b.isChecked())
		{
			commencerReleve();
			activeInterface(true);
		} else
		{
			// The toggle stays unchecked while the dialog is open: No checks it again, and Yes
			// leaves it off.
			afficherDialogFinReleve();
		}

	}

	// Demande confirmation de la fin du relevé
	private void afficherDialogFinReleve()
	{
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
		alertDialogBuilder.setMessage(R.string.warnfinreleve);
		alertDialogBuilder.setTitle(R.string.erroroccurred);
		alertDialogBuilder.setIcon(android.R.drawable.ic_dialog_alert);

		alertDialogBuilder.setPositiveButton(getResources()
				.getString(R.string.yes), new DialogInterface.OnClickListener()
		{
			public void onClick(DialogInterface dialog, int id)
			{

				// stop le relevé si oui
				stopperReleve();
				// Any sample already queued on h after this point finds the map empty and is
				// skipped.
				toutSauvegarder();
				activeInterface(false);
			}

		});

		alertDialogBuilder.setNegativeButton(
				getResources().getString(R.string.no),
				new DialogInterface.OnClickListener()
				{
					public void onClick(DialogInterface dialog, int id)
					{
						// Si non, le relevé continue : le bouton revient en marche
						((ToggleButton) findViewById(R.id.demarrageReleve)).setChecked(true);
					}
				});
		PrismUtils.afficherDialog(this, alertDialogBuilder);
	}

	/**
	 * Each group's znc, zad and zd buttons behave as one radio set: the chosen button turns green
	 * and the other two light gray. znc disables the group's options, while zad and zd enable
	 * them; the option toggles' codes match no branch and change nothing here.
	 */
	private void gestionBoutonRadio(String releve, View view)
	{
		// Met en évidence le bouton choisi et grise les autres boutons du
		// même groupe
		if (releve.equals(getString(R.string.vgZnc)))
		{
			view.setBackgroundColor(Color.GREEN);
			findViewById(R.id.vgZad).setBackgroundColor(Color.LTGRAY);
			findViewById(R.id.vgZd).setBackgroundColor(Color.LTGRAY);
			activerActionsVg(false);
		} else if (releve.equals(getString(R.string.vdZnc)))
		{
			view.setBackgroundColor(Color.GREEN);
			findViewById(R.id.vdZad).setBackgroundColor(Color.LTGRAY);
			findViewById(R.id.vdZd).setBackgroundColor(Color.LTGRAY);
			activerActionsVd(false);
		} else if (releve.equals(getString(R.string.vdZad)))
		{
			view.setBackgroundColor(Color.GREEN);
			findViewById(R.id.vdZnc).setBackgroundColor(Color.LTGRAY);
			findViewById(R.id.vdZd).setBackgroundColor(Color.LTGRAY);
			activerActionsVd(true);

		} else if (releve.equals(getString(R.string.vdZd)))
		{
			view.setBackgroundColor(Color.GREEN);
			findViewById(R.id.vdZnc).setBackgroundColor(Color.LTGRAY);
			findViewById(R.id.vdZad).setBackgroundColor(Color.LTGRAY);
			activerActionsVd(true);

		} else if (releve.equals(getString(R.string.vgZd)))
		{
			view.setBackgroundColor(Color.GREEN);
			findViewById(R.id.vgZnc).setBackgroundColor(Color.LTGRAY);
			findViewById(R.id.vgZad).setBackgroundColor(Color.LTGRAY);
			activerActionsVg(true);

		} else if (releve.equals(getString(R.string.vgZad)))
		{
			view.setBackgroundColor(Color.GREEN);
			findViewById(R.id.vgZnc).setBackgroundColor(Color.LTGRAY);
			findViewById(R.id.vgZd).setBackgroundColor(Color.LTGRAY);
			activerActionsVg(true);

		}
	}

	private void check(long id, boolean etat)
	{
	}

	public void onRadioButtonClicked(View view)
	{
		// Is the button now checked?
		boolean checked = ((Checkable) view).isChecked();


		// Picks the tag for the state after the click: clearing vgLargeur20m gives the vgLargeur4m
		// code, and setting it gives vgLargeur20m.
		int tag;
		if (checked)
		{
			tag = R.string.tag_checked;

		} else
		{
			tag = R.string.tag_unchecked;

		}
		String releve = view.getTag(tag).toString();
		// The UI is updated before saving because the save rebuilds the code from the button
		// states. It must therefore see the options that a znc click has just unchecked.
		gestionBoutonRadio(releve, view);
		sauvegarderReleve(releve);
	}

	/**
	 * Writes "element=1:" or "element=0:" from the button's checked state, e.g. "clo=1:" for a
	 * checked fence toggle.
	 */
	private String genereCode(int viewid, String element)
	{
		StringBuffer s = new StringBuffer();
		s.append(element);
		s.append("=");
		if (((Checkable) findViewById(viewid)).isChecked())
		{
			s.append("1");
		} else
		{
			s.append("0");
		}
		s.append(":");
		return s.toString();
	}

	/**
	 * Encodes the width toggle as a pair. Enabled and checked gives "l20=1:l4=0:", enabled and
	 * unchecked gives "l20=0:l4=1:", and disabled gives "l20=0:l4=0:".
	 */
	private String genereCodeLargeur(int viewid)
	{
		StringBuffer s = new StringBuffer();
		View v = findViewById(viewid);
		if (v.isEnabled())
		{
			if (((Checkable) v).isChecked())
			{
				s.append("l20");
				s.append("=");
				s.append("1");
				s.append(":");
				s.append("l4");
				s.append("=");
				s.append("0");
				s.append(":");
			} else
			{
				s.append("l20");
				s.append("=");
				s.append("0");
				s.append(":");
				s.append("l4");
				s.append("=");
				s.append("1");
				s.append(":");
			}
		}else
		{
			s.append("l20");
			s.append("=");
			s.append("0");
			s.append(":");
			s.append("l4");
			s.append("=");
			s.append("0");
			s.append(":");
		}
		return s.toString();
	}

	/**
	 * Sets codeVd as well as returning it. With zd checked, the width toggle enabled but unchecked
	 * and the other options off, it gives "znc=0:zad=0:zd=1:l20=0:l4=1:clo=0:den=0:arb=0:v=vd".
	 */
	private String genereCodeVd()
	{
		codeVd = "";
		codeVd += genereCode(R.id.vdZnc, "znc");
		codeVd += genereCode(R.id.vdZad, "zad");
		codeVd += genereCode(R.id.vdZd, "zd");
		codeVd += genereCodeLargeur(R.id.vdLargeur20m);
		codeVd += genereCode(R.id.vdCloture, "clo");
		codeVd += genereCode(R.id.vdZdense, "den");
		codeVd += genereCode(R.id.vdArbres, "arb");
		return codeVd += "v=vd";
	}

	private String genereCodeVg()
	{
		codeVg = "";
		codeVg += genereCode(R.id.vgZnc, "znc");
		codeVg += genereCode(R.id.vgZad, "zad");
		codeVg += genereCode(R.id.vgZd, "zd");
		codeVg += genereCodeLargeur(R.id.vgLargeur20m);
		codeVg += genereCode(R.id.vgCloture, "clo");
		codeVg += genereCode(R.id.vgZdense, "den");
		codeVg += genereCode(R.id.vgArbres, "arb");
		return codeVg += "v=vg";
	}

	private boolean estReleveVd(String releve)
	{
		if (releve.startsWith("vd"))
		{
			return true;

		}
		return false;
	}

	/**
	 * An existing track is kept, so points restored from the bundle survive reactivation; only the
	 * code is rebuilt.
	 */
	private void activerReleveVd()
	{

		if (!relevesDebroussaillage.containsKey("vd"))
		{
			relevesDebroussaillage.put("vd", new ArrayList<Position>());
		}
		codeVd = genereCodeVd();
	}

	private void activerReleveVg()
	{
		if (!relevesDebroussaillage.containsKey("vg"))
		{
			relevesDebroussaillage.put("vg", new ArrayList<Position>());
		}
		codeVg = genereCodeVg();
	}

	/**
	 * Opens one group's track, choosing it by the same "vd" prefix rule that sauvegarderReleve
	 * uses.
	 */
	public void activerReleve(String releve)
	{
		if (estReleveVd(releve))
		{
			activerReleveVd();
		} else
		{
			activerReleveVg();
		}
	}
}
