/*
 * Drives an Activity's status bar from a background loop that demarrer() starts and stop() ends.
 * Each second the loop reads state on its worker thread and refreshes the GPS, network,
 * thermosonde and saleuse icons, the clock, the user and vehicle, the astreinte text and the
 * saleuse readings, posting every view change through runOnUiThread. run() binds the localisation
 * and saleuse services on entry. Their binders reach the loop only through volatile fields that
 * the two ServiceConnection callbacks set and clear, and stop() unbinds them. A tick can also
 * sound an alert for new nearby events, or raise a thermosonde alert from fresh readings.
 */
package com.normetec.prismandroid.vue;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.graphics.drawable.GradientDrawable;
import android.os.IBinder;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.R;
import com.normetec.prismandroid.logs.PrismLogs;
import com.normetec.prismandroid.model.DonneesSaleuse;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.service.audio.AudioServiceFactory;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.localisation.LocalisationService;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.saleuse.SaleuseService;
import com.normetec.prismandroid.service.synchro.SynchroControleurFactory;
import com.normetec.prismandroid.service.thermosonde.MessageAlerte;
import com.normetec.prismandroid.service.thermosonde.ThermosondeAlerteFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismcentral.beans.Astreinte;

import gls.outils.GLS;
import gls.outils.Nombre;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class MiseAJourBarreEtat implements Runnable {

	/**
	 * Sleep between two loop ticks, in milliseconds.
	 */
	private static final int INTERVALLE_MISEAJOUR_BARRE_ETAT = 1000;
	public static final String LOGCAT_TAG = "MiseAJourBarreEtat";
	private Activity context;

	/**
	 * Message returned by the previous thermosonde test; alerteThermosonde() compares the next
	 * test against it, so a sound or red frame fires only on the change from no message to a
	 * message.
	 */
	private MessageAlerte dernierMessageAlerte = null;

	/**
	 * Last drawable id requested for each icon; Integer.MIN_VALUE means none yet. The
	 * changerImage* runnables read these fields when they run, not when they are posted.
	 */
	private int imageGpsEnCours = Integer.MIN_VALUE;
    private int imageNetEnCours = Integer.MIN_VALUE;
    private int imageThermoEnCours = Integer.MIN_VALUE;
    private int imageSaleuseEnCours = Integer.MIN_VALUE;
    /**
     * Written on the worker thread each tick and read later by the UI runnable, which copies them
     * into the heure, vehicule and utilisateur views.
     */
    private String heureEnCours;
	/**
	 * Refreshed each tick from the localisation binder and set to null while that service is
	 * unbound; getDernierePosition() exposes it.
	 */
	private Position dernierePosition = null;
    private String utilisateurEnCours;
    private String vehiculeEnCours;
    /**
     * Age in milliseconds after which the saleuse service's last data counts as stale and is
     * hidden.
     */
    private static final int DURE_VALIDITE_DONNEE_SALEUSE = 15000;
	/**
	 * Read once per run() from the config key mce.alerte.evenement.programme and passed to the
	 * nearby-event search on every tick.
	 */
	private boolean signaleEvenementsProgrammes ; 
	/**
	 * Set on the UI thread to the reading shown, or to null once the data is stale.
	 */
	public DonneesSaleuse derniereDonneesSaleuse;
    /**
	 * Connection au service de localisation
	 */
	final ServiceConnection connLocalisation = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG, "Le service de localisation est maintenant déconnecté");
			serviceLocalisation=null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder serv) {
			Log.d(LOGCAT_TAG, "Le service de localisation est connecté !");
			serviceLocalisation= (LocalisationService.LocalisationBinder) serv;
		}
	};
	private volatile LocalisationService.LocalisationBinder serviceLocalisation;

    /**
     * May return null before the service connects or after it disconnects.
     */
    public LocalisationService.LocalisationBinder getServiceLocalisation() {
        return serviceLocalisation;
    }

    /**
	 * Connection au service de saleuse
	 */
	final ServiceConnection connSaleuse = new ServiceConnection() {
		@Override
		public void onServiceDisconnected(ComponentName name) {
			Log.d(LOGCAT_TAG, "Le service de saleuse est maintenant déconnecté");
			serviceSaleuse=null;
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder serv) {
			Log.d(LOGCAT_TAG, "Le service de saleuse est connecté !");
			serviceSaleuse= (SaleuseService.SaleuseBinder) serv;
		}
	};
	
	/**
	 * May return null while the saleuse service is unbound.
	 */
	public SaleuseService.SaleuseBinder getSaleuseService() {
        return serviceSaleuse;
    }

    private volatile SaleuseService.SaleuseBinder serviceSaleuse;

	// Interrupteur pour l'arrêt de la boucle
	private volatile boolean stop = false;
	// Set once bindService has been called, cleared by the unbind in stop().
	private volatile boolean localisationLiee = false;
	/**
	 * Lets stop() unbind only what run() bound, and the flag is cleared before unbinding so a
	 * second stop() does nothing.
	 */
	private volatile boolean saleuseLiee = false;

	private ImageView gpsImage;

	private ImageView netImage;

	private ImageView thermoState;
	
	private ImageView saleuseState;

    /**
	 * Constructeur
	 */
	public MiseAJourBarreEtat(Activity context,
                              ImageView gpsImage, ImageView netImage, ImageView thermoState, ImageView saleuseState) {
		super();
		this.gpsImage = gpsImage;
		this.netImage = netImage;
        this.thermoState = thermoState;
        this.saleuseState = saleuseState;

		this.context = context;
	}
	// Fonction de test : données saleuse aléatoires
	private DonneesSaleuse getDonneesSaleuseDebug(){
        DonneesSaleuse ds = new DonneesSaleuse();
        GLS.getNombre();
        ds.setTemperature( (float) Nombre.getNombre(GLS.genereFloatAleatoire(-20,5), 1));
        GLS.getNombre();
		ds.setTemperatureSol( (float) Nombre.getNombre(GLS.genereFloatAleatoire(-20,5), 1));
        GLS.getNombre();
		ds.setTemperatureAir( (float) Nombre.getNombre(GLS.genereFloatAleatoire(-20,5), 1));
        GLS.getNombre();
		ds.setTauxHumidite( (float) Nombre.getNombre(GLS.genereFloatAleatoire(50,100), 1));
        GLS.getNombre();
		ds.setTemperaturePointRose( (float) Nombre.getNombre(GLS.genereFloatAleatoire(-19,5), 1));

        return ds;
    }
	/**
	 * Sets the flag read by the loop, which ends after its current sleep, then unbinds each
	 * service whose flag is set.
	 */
	public void stop() {
		stop = true;
		// Only the stored ids change here; no runnable is posted to update the icons.
		imageGpsEnCours = R.drawable.gps_nok ;
		imageNetEnCours = R.drawable.net_nok ;

		// The flag is cleared before the call, so a repeated stop() never reaches unbindService
		// twice for the same connection.
		if (localisationLiee) {
			localisationLiee = false;
			try {
				context.getApplicationContext().unbindService(connLocalisation);
			} catch (IllegalArgumentException e) {
				Log.wtf(LOGCAT_TAG,"Erreur service non connecté alors que non null !!!");
			}
		}
		if (saleuseLiee) {
			saleuseLiee = false;
			try {
				context.getApplicationContext().unbindService(connSaleuse);
			} catch (IllegalArgumentException e) {
				Log.wtf(LOGCAT_TAG,"Erreur service non connecté alors que non null !!!");
			}
		}
	}

	/**
	 * Lance la boucle dans son propre thread. Le drapeau est remis à zéro ici, avant le thread :
	 * un stop() qui suit, même avant que run() ne commence, arrête cette boucle.
	 */
	public void demarrer() {
		stop = false;
		new Thread(this).start();
	}

	@Override
	public void run() {
		// A stop() that came before run() ends it at once.
		if (stop) {
			return;
		}
		// Connecte les services
		connectLocalisationService();
		connectSaleuseService();

		// Views are looked up once, before the loop; the UI runnable captures these references for
		// every tick.
		TextView tair  = (TextView)context.findViewById(R.id.textViewTAir);
		TextView trose = (TextView)context.findViewById(R.id.textViewTRose);
		TextView sal   = (TextView)context.findViewById(R.id.textViewSalage);
		TextView sau   = (TextView)context.findViewById(R.id.textViewSaumure);
		TextView embsal= (TextView)context.findViewById(R.id.textViewEmbsal);
		TextView embsau= (TextView)context.findViewById(R.id.textViewEmbsau);
		TextView largeur= (TextView)context.findViewById(R.id.textViewLargeur);
		TextView tsol  = (TextView)context.findViewById(R.id.textViewTSol);
		TextView phumid= (TextView)context.findViewById(R.id.textViewPHumid);
		View zoneDonneeSaleuse  = context.findViewById(R.id.zoneDonneesSaleuses);
		View noVhPlaceholder = context.findViewById(R.id.noVhPlaceholder);
		String nc = context.getString(R.string.nc);
		TextView heure = (TextView) context.findViewById(R.id.textViewHeure);
		TextView vehicule = (TextView) context.findViewById(R.id.infoVehicule);
		TextView utilisateur = (TextView) context.findViewById(R.id.infoUtilisateurConnexion);
		final SimpleDateFormat df = new SimpleDateFormat("HH:mm:ss");
		TextView astreinte   = (TextView)context.findViewById(R.id.textViewAstreinte);
		View zoneastreinte   = context.findViewById(R.id.zoneAstreinte);
		View zonetemperature = context.findViewById(R.id.zoneTemperature);
		View zonesalage      = context.findViewById(R.id.zoneSalage);
		// Filtered by delegation/centre only once per run(); the date filter is applied again at
		// each tick in getAstreintesEnCours().
		final List<Astreinte> astreintesEnCours =PrismUtils.filtrerAstreintesParDelegationCentre(PrismUtils.getAstreintes());
		signaleEvenementsProgrammes = PrismUtils.getBooleanConfig("mce.alerte.evenement.programme",false);
		while (!stop) {
			boolean gps = false;
			boolean alerteThermosondeActivee = PrismUtils.estAlerteThermosondeActivee();

			// Copie locale : le service peut être déconnecté entre-temps
			LocalisationService.LocalisationBinder localisation = serviceLocalisation;
			if (localisation != null) {
				gps = localisation.isGpsConnecte();
			}

			final int nouvelleImageGps = (gps)  ? R.drawable.gps_ok
					: R.drawable.gps_nok;

			// Default kept when the synchro state matches none of the four cases below.
			int nouvelleImageNet = R.drawable.net_nok;
			switch(SynchroControleurFactory.getInstance().getEtatSynchro())
			{
			case ENVOI :
				nouvelleImageNet = R.drawable.net_send;
				break;
			case RECEPTION :
				nouvelleImageNet = R.drawable.net_receive;
				break;
			case OK :
				nouvelleImageNet = R.drawable.net_ok;
				break;
			case ERREUR :
				nouvelleImageNet = R.drawable.net_nok;
				break;
			}
			changerImageGps(nouvelleImageGps);
			changerImageNet(nouvelleImageNet);

			heureEnCours = df.format(new Date());
			
			Utilisateur  u = IdentificationControleurFactory.getInstance().getUtilisateur();
			// With no logged-in user both texts are empty; otherwise the vehicle code gets a " : "
			// prefix, e.g. code V12 gives " : V12", which sits after the user name in the bar.
			if(u==null)
			{
				utilisateurEnCours ="";
				vehiculeEnCours="";
			}	
			else{
				utilisateurEnCours =u.getNom();
				vehiculeEnCours =" : "+IdentificationControleurFactory.getInstance().getVehicule().getCode();
			}

			ModuleMetier mm = IdentificationControleurFactory.getInstance().getModuleMetier();


			// Fresh snapshot, since the service may have disconnected during the work above.
			localisation = serviceLocalisation;
			if (localisation != null) {
				dernierePosition = localisation.getDernierePosition();
				// The nearby-event search runs only when a module métier, a user, the sound-alert
				// setting and a known position are all present; the seuil comes from configuration
				// and is logged along with the search time.
				if (mm != null && u!=null && ConfigurationControleurFactory.getInstance().isAlertSonoreEvenementProcheActive())
				{
					int seuil = ConfigurationControleurFactory.getInstance().getSeuilAlerteEvenementProches();
					PrismLogs.log("seuil recherche d'événements proches : "+seuil);
					if(dernierePosition!=null){
						long t1 = System.currentTimeMillis();

						boolean trouveUn = EvenementManagerFactory.getInstance(
								PrismUtils.getPrismContext()).nouveauEvenementsProches(dernierePosition,seuil, mm.getCode(),false,signaleEvenementsProgrammes);
						PrismLogs.log("recherche alerte en "+(System.currentTimeMillis()-t1)+ "ms");
						// The search result is the only trigger for alertEvent(), so a tick with
						// nothing new stays silent.
						if(trouveUn)
							AudioServiceFactory.getInstance().alertEvent();	
						}
				}
			} else {
				dernierePosition = null;
			}

			// Final copies captured by the anonymous UI Runnable below.
			final TextView astreinte1 = astreinte;
			final View zonetemperature1 =zonetemperature;
			final View zonesalage1 = zonesalage;
			context.runOnUiThread(
					new Runnable() {
						public void run() {
							try {
								// vh is true only with a module métier and the VH or ESH mode; the
								// saleuse data zone can show only then.
								boolean vh = IdentificationControleurFactory.getInstance().getModuleMetier() != null &&  (PrismUtils.estEnVH() || PrismUtils.estEnESH());
								/* On n'affiche l'icône de la thermosonde / saleuse que si elle est utilisée */
								boolean saleuseUtilisee = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("saleuseUtilisee", false);
								boolean afficheZoneDonneesSaleuse = true;
                                boolean thermosondeUtilisee = PreferenceManager.getDefaultSharedPreferences(context).getBoolean("thermosondeUtilisee", false);
								// VH shows the temperature zone and the thermosonde icon, ESH
								// shows the salage zone and the saleuse icon, and any other mode
								// hides the data zone and both icons. In VH or ESH, a device not
								// marked as used in the preferences also keeps the data zone
								// hidden.
								if(PrismUtils.estEnVH()) {
									zonetemperature1.setVisibility(View.VISIBLE);
									zonesalage1.setVisibility(View.GONE);
									if (thermosondeUtilisee) {
										thermoState.setVisibility(View.VISIBLE);
									} else {
										thermoState.setVisibility(View.GONE);
										afficheZoneDonneesSaleuse = false;
									}
									saleuseState.setVisibility(View.GONE);
								} else if(PrismUtils.estEnESH()) {
									zonetemperature1.setVisibility(View.GONE);
									zonesalage1.setVisibility(View.VISIBLE);
									thermoState.setVisibility(View.GONE);
									if (saleuseUtilisee) {
										saleuseState.setVisibility(View.VISIBLE);
									} else {
										saleuseState.setVisibility(View.GONE);
										afficheZoneDonneesSaleuse = false;
									}
								} else {
									zoneDonneeSaleuse.setVisibility(View.GONE);
									thermoState.setVisibility(View.GONE);
									saleuseState.setVisibility(View.GONE);
									afficheZoneDonneesSaleuse = false;
								}
								noVhPlaceholder.setVisibility(View.VISIBLE);

								if(vh && afficheZoneDonneesSaleuse) {
                                    if(serviceSaleuse!=null) {
                                        long dateDernierDonnee = serviceSaleuse.getDateDerniereDonnee();
                                        // Example: last data at 10 000 ms and now 26 000 ms gives
                                        // 16 000 > 15 000, so the zone is hidden, the mode's icon
                                        // turns to nok and derniereDonneesSaleuse becomes null; at
                                        // 24 000 ms it would still be shown.
                                        if ((System.currentTimeMillis() - dateDernierDonnee) > DURE_VALIDITE_DONNEE_SALEUSE) {
                                            zoneDonneeSaleuse.setVisibility(View.GONE);
                                            if (PrismUtils.estEnVH()) {
                                                changerImageThermo(R.drawable.thermo_nok);
                                            } else if (PrismUtils.estEnESH()) {
                                                changerImageSaleuse(R.drawable.saleuse_nok);
                                            }
                                            derniereDonneesSaleuse = null;
                                        } else {
                                            // With fresh data the ok drawable is set and the icon
                                            // then hidden, so the icon stays in view only while
                                            // data is stale.
                                            if (PrismUtils.estEnVH()) {
                                                changerImageThermo(R.drawable.thermo_ok);
                                                thermoState.setVisibility(View.GONE);
                                            } else if (PrismUtils.estEnESH()) {
                                                changerImageSaleuse(R.drawable.saleuse_ok);
                                                saleuseState.setVisibility(View.GONE);
                                            }
                                            zoneDonneeSaleuse.setVisibility(View.VISIBLE);
											if(!PrismUtils.isDebugMode()){
												derniereDonneesSaleuse = serviceSaleuse.getDerniereDonnee();
											}
											else
											{
												derniereDonneesSaleuse = getDonneesSaleuseDebug();
											}
                                            // The value -1000 marks a field with no value and
                                            // shows the nc string; any other value is rounded to
                                            // one decimal by floatToString().
                                            DonneesSaleuse data = derniereDonneesSaleuse;
                                            sal.setText(""+(data.getDebitSel()==-1000?nc:floatToString(data.getDebitSel())));
                                            sau.setText(""+(data.getDebitSaumure()==-1000?nc:floatToString(data.getDebitSaumure())));
                                            embsau.setText(""+(data.getEmbrayageSaumure()==-1000?nc:floatToString(data.getEmbrayageSaumure())));
                                            embsal.setText(""+(data.getEmbrayageSaleuse()==-1000?nc:floatToString(data.getEmbrayageSaleuse())));
                                            largeur.setText(""+(data.getLargeurTravail()==-1000?nc:floatToString(data.getLargeurTravail())));
											tair.setText(""+(data.getTemperatureAir()==-1000?nc:floatToString(data.getTemperatureAir())));
											tsol.setText(""+(data.getTemperatureSol()==-1000?nc:floatToString(data.getTemperatureSol())));
											phumid.setText(""+(data.getTauxHumidite()==-1000?nc:floatToString(data.getTauxHumidite())));
											trose.setText(""+(data.getTemperaturePointRose()==-1000?nc:floatToString(data.getTemperaturePointRose())));
                                            // Runs on the UI thread, so the red frame can be set
                                            // directly on the temperature zone.
                                            if(alerteThermosondeActivee) {
                                                alerteThermosonde(data, zonetemperature1);
                                            }
                                        }
                                    }
                                    else
                                    {
                                        zoneDonneeSaleuse.setVisibility(View.GONE);
                                    }
								}else{
									zoneDonneeSaleuse.setVisibility(View.GONE);
								}
								if (ConfigurationControleurFactory.getInstance().isGestionAstreinte()) {
									zoneastreinte.setVisibility(View.VISIBLE);
									// Selecting the TextView is what lets it scroll if its layout
									// uses marquee ellipsizing; the text is rebuilt every tick
									// from the date-filtered list.
									astreinte1.setSelected(true);
									astreinte1.setText(getAstreintesEnCours(astreintesEnCours));
								}
								else
								{
									zoneastreinte.setVisibility(View.GONE);
									astreinte1.setText("");
								}
								heure.setText(heureEnCours);
								vehicule.setText(vehiculeEnCours);
								utilisateur.setText(utilisateurEnCours);
							} catch(Exception e) {
								Log.e(LOGCAT_TAG,"",e);
							}
						}
					});
			// Sets the refresh rate to roughly once per second, plus the time spent on the tick's
			// work.
			try {
				Thread.sleep(INTERVALLE_MISEAJOUR_BARRE_ETAT);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		Log.d(LOGCAT_TAG,"STOP");
	}
	/**
	 * Position from the latest tick, or null when the localisation service is unbound or has none.
	 */
	public Position getDernierePosition()
	{
		return dernierePosition;
	}
	/**
	 * Rounds to one decimal with Math.round: 3.14159 becomes 31.4159, rounds to 31, and gives
	 * "3.1"; -2.25 becomes -22.5, Math.round rounds half up to -22, and gives "-2.2".
	 */
	String floatToString(float value) {
		@SuppressWarnings("deprecation")
		String strValue = String.valueOf(Math.round(value*10)/(10f));
		return strValue;
	}
	/**
	 * Joins each astreinte still valid by date as "name - phone (type)", separated by ", ". The
	 * phone part is left out when it is null or empty, e.g. "A - 0600 (jour), B (nuit)"; an empty
	 * list gives the noastreinte string.
	 */
	private String getAstreintesEnCours(List<Astreinte> astr) {
		List<Astreinte> l = PrismUtils.filtrerAstreintesParDate(astr);
		StringBuffer sb = new StringBuffer();
		if(l.size()==0)
			sb.append(PrismUtils.getPrismContext().getString(R.string.noastreinte));
		else
		{
			for (int i = 0;i<l.size();i++) {
				Astreinte a = l.get(i);
				sb.append(a.getUser().getNom());
				if(a.getUser().getTelephone()!=null && !a.getUser().getTelephone().isEmpty())
					sb.append(" - "+a.getUser().getTelephone());
				sb.append(" ("+a.getTypeAstreinte()+")");
				if(i<l.size()-1)
					sb.append(", ");
			}
		}

		return sb.toString();
	}

	public DonneesSaleuse getDerniereDonneesSaleuse() {
		return derniereDonneesSaleuse;
	}

	public void setDerniereDonneesSaleuse(DonneesSaleuse derniereDonneesSaleuse) {
		this.derniereDonneesSaleuse = derniereDonneesSaleuse;
	}

	/**
	 * A new message is tested each call, but nothing changes while aAlerteEnCours() reports the
	 * previous message as ongoing. Otherwise a message arriving after none triggers the sound
	 * and/or red frame, as configured. A null message clears the frame, and the result is kept for
	 * the next call. Example: null then m1 alerts; m1 then m2 with no alert ongoing only records
	 * m2.
	 */
	private void alerteThermosonde(DonneesSaleuse ds, View zonetemperature)
	{
		//Si une alerte est déjà lancée on ne cherche pas
		MessageAlerte m = ThermosondeAlerteFactory.instanceOf().testAlerte(ds);
		boolean alerteEnCours = ThermosondeAlerteFactory.aAlerteEnCours(dernierMessageAlerte);

		if (!alerteEnCours) {
		    if (m != null && dernierMessageAlerte == null) {
                if (ThermosondeAlerteFactory.instanceOf().estSonore()) {
                    AudioServiceFactory.getInstance().alertThermosonde();
                }

                if (ThermosondeAlerteFactory.instanceOf().estVisuel()) {
                    GradientDrawable gradientDrawable = new GradientDrawable();
                    gradientDrawable.setStroke(10, context.getResources().getColor(R.color.red));
                    zonetemperature.setBackground(gradientDrawable);
                }
            } else if(m == null) {
				//Plus d'alerte : on efface le cadre
				zonetemperature.setBackground(null);
            }
			dernierMessageAlerte = m;
		}
	}

	/**
	 * The id is stored before posting, so if two calls come before the UI thread runs, both
	 * runnables show the latest id. The three methods below work the same way.
	 */
	private void changerImageNet(int nouvelleImageNet)
    {
    	this.imageNetEnCours = nouvelleImageNet;

		context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				netImage.setImageResource(imageNetEnCours);
			}
		});
    }
    private void changerImageGps(int nouvelleImageGps)
    {
    	this.imageGpsEnCours = nouvelleImageGps;
        context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				gpsImage.setImageResource(imageGpsEnCours);
			}
		});
    }

    private void changerImageThermo(int nouvelleImageThermo)
    {
    	this.imageThermoEnCours = nouvelleImageThermo;
    	context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				thermoState.setImageResource(imageThermoEnCours);
			}
		});
    }
    private void changerImageSaleuse(int nouvelleImageSaleuse){
    	this.imageSaleuseEnCours = nouvelleImageSaleuse;
        context.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				saleuseState.setImageResource(imageSaleuseEnCours);
			}
		});
    }

    /**
	 * Connecte le service de localisation.
	 */
	private void connectLocalisationService() {
		Intent i = new Intent(context.getApplicationContext(), LocalisationService.class);
		boolean ok =  context.getApplicationContext().bindService(i, connLocalisation, Context.BIND_AUTO_CREATE);
		localisationLiee = true;
		if(!ok)
			Log.e(LOGCAT_TAG,"Impossible de bind le service localisation.");
	}
	/**
	 * Connecte le service de saleuse.
	 */
	private void connectSaleuseService() {
		Intent i = new Intent(context.getApplicationContext(), SaleuseService.class);
		boolean ok =  context.getApplicationContext().bindService(i, connSaleuse, Context.BIND_AUTO_CREATE);
		saleuseLiee = true;
		if(!ok)
			Log.e(LOGCAT_TAG,"Impossible de bind le service saleuse.");
	}
}
