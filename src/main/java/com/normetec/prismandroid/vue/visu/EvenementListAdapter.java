/*
 * Shows a list of events that refreshes itself about once a second, with one row per event giving
 * its direction, distance, state icon, nature icon and two lines of text. The constructor
 * subscribes to location updates and starts a one-thread timer. Each tick calls update, which runs
 * the search on a fresh thread, filters the results by GPS, business module and nature, then swaps
 * the list in on the UI thread. getView reads that list and the last known location to fill
 * recycled rows through a ViewHolder. dispose must be called to stop location updates and the
 * timer.
 */
package com.normetec.prismandroid.vue.visu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Position;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.tunnel.LocalisationTunnel;
import com.normetec.prismandroid.service.PositionFactory;
import com.normetec.prismandroid.service.evenement.EvenementAvecDistance;
import com.normetec.prismandroid.service.evenement.EvenementManagerFactory;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.normetec.prismandroid.vue.util.ProfilUtils;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/*
 * Adaptateur qui fournit les vues pour la liste des vues. Il s'occupe d'actualiser la liste des événements toutes les secondes
 */
public class EvenementListAdapter extends BaseAdapter implements LocationListener {

	private static final String LOGCAT_TAG = "EvenementListAdapter";
	
	/**
	 * Text colour for the second line when the event is in state 3, where that line shows the
	 * event's error text.
	 */
	private int COULEUR_TEXT_ERREUR = Color.rgb(255, 0, 0);
	
	private Activity context;
	private LocationManager locationManager;
	/**
	 * Last fix received in onLocationChanged; null until the first fix arrives. It is read by the
	 * search thread and by getView.
	 */
	private Location positionCourante;
	private ListeDesEvenementsFragment.HotePourListeDesEvenement hote;	
	/**
	 * Stays null until the first search finishes, so getCount returns 0 before then. It is
	 * replaced as a whole on the UI thread and never changed in place.
	 */
	private List<EvenementAvecDistance> mEvenements;
	private LayoutInflater inflater;
	
	/**
	 * Serves both as the search radius for GPS filtering and as the distance above which getView
	 * shows kilometres instead of metres.
	 */
	private int maxDistance;
	/**
	 * Always formats exactly one decimal with no grouping, so 1234 m shows as 1.2 or 1,2,
	 * depending on the default locale.
	 */
	private DecimalFormat df;
	
	private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;
	/**
	 * Guard that lets only one search thread run at a time. A timer tick that finds it true does
	 * nothing.
	 */
	private boolean rechercheEnCours;
	
	public EvenementListAdapter(Activity c,ListeDesEvenementsFragment.HotePourListeDesEvenement hote) {
		context = c;
		this.hote=hote;
		locationManager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
		// Distance 0 and time 0 ask the provider for every update it produces; the provider name
		// comes from the configuration.
		locationManager.requestLocationUpdates(ConfigurationControleurFactory.getInstance().getLocalisationProvider(),0,0,this);
		inflater=(LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		maxDistance=ConfigurationControleurFactory.getInstance().getSeuilAffichageEvenementProches();
		df = new DecimalFormat();
	    df.setMaximumFractionDigits(1);
	    df.setMinimumFractionDigits(1);
	    df.setGroupingUsed(false);
	    rechercheEnCours=false;
	    // A single worker thread, so ticks never overlap on the timer side; the real work still
	    // runs on separate threads started by update.
	    scheduledThreadPoolExecutor=new ScheduledThreadPoolExecutor(1);
	    // Initial delay 0, so the first search starts right away and then again every 1000 ms
	    // until dispose shuts the executor down.
	    scheduledThreadPoolExecutor.scheduleAtFixedRate(new Runnable() {
			
			@Override
			public void run() {
				update();
			}
		},0,1000,TimeUnit.MILLISECONDS);
	  	}
	
	/**
	 * Invalidating the data set tells the list the current rows are no longer valid. Shutting down
	 * stops further periodic ticks. A search thread that has already started can still finish and
	 * post its results.
	 */
	public void dispose() {
		locationManager.removeUpdates(this);
		locationManager=null;
		notifyDataSetInvalidated();
		scheduledThreadPoolExecutor.shutdown();
	}
	
	private void update() {
		if(!rechercheEnCours) {
			rechercheEnCours=true;
			Log.d(LOGCAT_TAG,"Lancement de l'actualisation de la liste des événements...");
			Thread t=new Thread(new Runnable() {
				
				public void run() {
					long t1=System.currentTimeMillis();
					List<EvenementAvecDistance> evenementsTrouves;
					// When the host asks for GPS filtering and no fix is known yet, the result is
					// an empty list rather than an unfiltered one. Without GPS filtering the
					// manager is asked for a list with the argument 100.
					if(hote.filtreEvenementParGps()) {
						if(positionCourante != null) {
							Position p=PositionFactory.positionDepuisLocation(positionCourante);
							evenementsTrouves=EvenementManagerFactory.getInstance(context).listerEvenements(p, maxDistance);					
						}else{
							evenementsTrouves=new ArrayList<EvenementAvecDistance>(0);
						}
					}else{
						evenementsTrouves=EvenementManagerFactory.getInstance(context).listerEvenements(100);							
					}
					final List<EvenementAvecDistance> evenementsRetenus=new ArrayList<EvenementAvecDistance>();
					final int mm=hote.filtreModuleMetier();				
					// -1 means no business-module filter, so every event found is kept.
					if(mm==-1) {					
						evenementsRetenus.addAll(evenementsTrouves);
					}else{
						//Signalement d'événement
						if(PrismUtils.signalementEvenementPatrouillageSiCreationAutorisee()) {
							//Les événements de patrouillage réinitialisé (par défaut) sont ajoutés
							for(EvenementAvecDistance e:evenementsTrouves) {
								// Code 0 counts as a reset patrol event and is kept alongside
								// events of the requested module. For example, with mm=5, events
								// with codeMM 5 or 0 are kept and codeMM 3 is dropped.
								if(e.codeMM==mm || e.codeMM==0) {
									evenementsRetenus.add(e);
								}
							}						
						}else{
							// In this branch the requested mm is ignored. An event is kept when
							// estEnMM accepts its code and its nature is allowed for the logged-in
							// user's module.
							if(ProfilUtils.moduleMetierAParametreNaturesAutorisees(IdentificationControleurFactory.getInstance().getModuleMetier())) {
								//Seuls les événements en MM dont la nature est autorisée pour le module métier sont ajoutés
								for(EvenementAvecDistance e:evenementsTrouves) {
									if(PrismUtils.estEnMM(e.codeMM) && ProfilUtils.estNatureAutorisee(IdentificationControleurFactory.getInstance().getModuleMetier(), e.e.getValeurNature().getCode())) {
										evenementsRetenus.add(e);								
									}
								}								
							}else{
								for(EvenementAvecDistance e:evenementsTrouves) {
									if(e.codeMM==mm) {
										evenementsRetenus.add(e);									
									}
								}								
							}
						}
					}
					// Avec le filtre des natures, seuls les événements de la nature qu'il donne restent
					final String nature=hote.filtreNature();
					if(nature!=null) {
						// Runs after the module filter, so both filters apply together; a null
						// nature from the host means no nature filter.
						evenementsRetenus.removeIf(e -> !nature.equals(e.e.getValeurNature().getCode()));
					}
					// The flag is cleared before the UI thread installs the list, so the next tick
					// may start a new search while this result is still waiting to be posted.
					rechercheEnCours=false;
					// The list must be assigned on the UI thread because getCount and getView read
					// mEvenements there.
					context.runOnUiThread(new Runnable() {
						public void run() {
							EvenementListAdapter.this.mEvenements=evenementsRetenus;
							notifyDataSetChanged();
						}
					});								
					long duree=System.currentTimeMillis()-t1;
					Log.d(LOGCAT_TAG,"Recherche des événements terminée en " + duree + "ms. Nombre d'événements trouvés : " + evenementsRetenus.size());						
				}
			});
			t.start();			
		}
	}
	
	public int getCount() {
		return mEvenements == null ? 0 : mEvenements.size();
	}

	public Object getItem(int position) {
		return mEvenements.get(position).e;
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View recycle, ViewGroup parent) {
		// If the list asks for a row past the end, the code logs it and falls back to row 0, or to
		// null when the list is empty.
		if(position >= getCount()) {
			// Ceci ne devrait jamais se produire. On "déborde" de la liste.
			Log.wtf(LOGCAT_TAG,"demande vue " + position + " alors que count=" + getCount());
			if(getCount() == 0) {
				Log.wtf(LOGCAT_TAG, "list is empty, returning null");
				return null;
			}
			Log.wtf(LOGCAT_TAG, "returning item 0...");
			position = 0;
		}
		EvenementAvecDistance e= mEvenements.get(position);
		int couleurFondLigne;
		// Alternating background: even positions get one colour and odd positions the other. The
		// colour is applied to the row and to its child views below.
		if(position % 2 == 0) {
			couleurFondLigne=PrismUtils.COULEUR_LIGNE_PAIRE;
		}else{
			couleurFondLigne=PrismUtils.COULEUR_LIGNE_IMPAIRE;
		}
						
		ViewHolder holder;
		// Inflates the layout only for a new row. A recycled row reuses its ViewHolder from the
		// tag, so the photo click listener is attached once per row view.
		if(recycle==null) {
			recycle=inflater.inflate(R.layout.evenementlistitem, null);
			holder=new ViewHolder();
			holder.cap=(ImageView) recycle.findViewById(R.id.imagecap);
			holder.distance=(TextView) recycle.findViewById(R.id.textedistanceevenement);
			holder.nature=(ImageView) recycle.findViewById(R.id.imagenature);
			holder.premiereLigne=(TextView) recycle.findViewById(R.id.textepremiereligne);
			holder.secondeLigne=(TextView) recycle.findViewById(R.id.textesecondeligne);
			holder.layoutDistance=recycle.findViewById(R.id.layoutDistance);			
			holder.buttonPhoto=recycle.findViewById(R.id.buttonVoirPhoto);
			holder.imageetat=(ImageView) recycle.findViewById(R.id.imageetat);
			// The listener reads holderPourPhoto.e when clicked, not when created, so a recycled
			// row opens the photos of the event it currently shows.
			final ViewHolder holderPourPhoto=holder;
			holder.buttonPhoto.setOnClickListener(new View.OnClickListener() {
				
				public void onClick(View v) {
					afficherPhotosEvenement(holderPourPhoto.e);
				}
			});
			recycle.setTag(holder);
		}else{
			holder=(ViewHolder) recycle.getTag();
		}
		
		recycle.setBackgroundColor(couleurFondLigne);
		holder.nature.setBackgroundColor(couleurFondLigne);
		holder.premiereLigne.setBackgroundColor(couleurFondLigne);
		holder.secondeLigne.setBackgroundColor(couleurFondLigne);
		
		if(e.avecDistance) {
			float bearing;
			// Brings the event bearing into 0–360 before taking the angle relative to the device
			// heading.
			if(e.bearing<0) {
				bearing = e.bearing + 360;
			}else{
				bearing=e.bearing;
			}
			// Worked example: event bearing -90 becomes 270. With a device heading of 300, the
			// angle is -30, then 330, which becomes the compass image level.
			float angle = bearing - positionCourante.getBearing();
			if(angle<0) {
				angle+=360;
			}
			Log.v(LOGCAT_TAG,"direction=" + positionCourante.getBearing() + " bearing=" + bearing + " angle=" + angle);
			holder.layoutDistance.setVisibility(View.VISIBLE);
			holder.cap.setVisibility(View.VISIBLE);
			holder.cap.setImageLevel((int) angle);	
			holder.distance.setVisibility(View.VISIBLE);
			// Example with maxDistance 500: 1234 m shows as 1.2 km and the row is set to GONE,
			// while 320.7 m shows as "320" with the metre unit, truncated by the int cast.
			if(e.distance > maxDistance){
				float distanceEnKm=e.distance/1000F;
				df.format(distanceEnKm);
				holder.distance.setText(df.format(distanceEnKm) + context.getString(R.string.unitekilometres));
				recycle.setVisibility(View.GONE);
			}else{
				holder.distance.setText((int) e.distance + context.getString(R.string.unitemetres));				
				recycle.setVisibility(View.VISIBLE);
			}
		}else{
			holder.layoutDistance.setVisibility(View.GONE);
			holder.cap.setVisibility(View.INVISIBLE);	
			holder.distance.setVisibility(View.INVISIBLE);	
			recycle.setVisibility(View.VISIBLE);
		}
		
		// holder.e is set only when the event has at least one photo. Otherwise the photo button
		// is hidden, so its stale value cannot be clicked.
		if(e.e.getPhotos().size()>0) {
			holder.buttonPhoto.setVisibility(View.VISIBLE);
			holder.e=e;
		}else{
			holder.buttonPhoto.setVisibility(View.GONE);
		}		
		holder.imageetat.setImageResource(getImageEtat(e));		
		// When the nature code is unknown, the row shows an error label, an empty second line and
		// an error image instead of the normal content.
		Nature nature=IdentificationControleurFactory.getInstance().natureForCode(e.e.getValeurNature().getCode());				
		if(nature != null) {
			holder.nature.setImageBitmap(RessourcesControleurFactory.getInstance().getNatureImage(nature));
			holder.premiereLigne.setText(getPremiereLigne(e.e));
			remplirSecondeLigne(holder.secondeLigne,e.e);
			recycle.setVisibility(View.VISIBLE);
		}else{
			holder.premiereLigne.setText(R.string.erreurnatureintrouvable);
			holder.secondeLigne.setText("");
			holder.nature.setImageResource(R.drawable.erreurphoto);
		}
		return recycle;
	}

	private int getImageEtat(EvenementAvecDistance e) {
		int codeEtat;
		// Precedence: type 2 first (programmed or user icon), then state 3 (error), then
		// programmed. After that comes read/unread/treated when the treated state is enabled,
		// otherwise only read/unread.
		if(e.e.getType()==2) {
			if(e.e.isProgramme()) {
				codeEtat=R.drawable.programme;				
			}else{
				codeEtat=R.drawable.usager;
			}
		}else if(e.e.getEtat()==3) {		
			codeEtat=R.drawable.erreur;
		}else{		
			if(e.e.isProgramme()) {
				codeEtat=R.drawable.programme;
			}else if(PrismUtils.estEtatEvenementTraiteActive()) {
				if(!e.e.isTraite()) {
					if(e.e.isLu()) {
						codeEtat=R.drawable.lu;					
					}else{
						codeEtat=R.drawable.nonlu;
					}									
				}else{
					codeEtat=R.drawable.traite;
				}
			}else{
				if(!e.e.isLu()) {
					codeEtat=R.drawable.nonlu;
				}else{
					codeEtat=R.drawable.lu;
				}								
			}			
		}
		return codeEtat;
	}
	
	private String getPremiereLigne(Evenement e) {
		// The date and time formats follow the device's locale settings.
		DateFormat dateFormat=android.text.format.DateFormat.getDateFormat(context);
		DateFormat timeFormat=android.text.format.DateFormat.getTimeFormat(context);
		Nature nature=IdentificationControleurFactory.getInstance().natureForCode(e.getValeurNature().getCode());
		String nomUtilisateur;
		// Falls back to the raw user code when the user is not known locally.
		Utilisateur u=IdentificationControleurFactory.getInstance().getUtilisateur(e.getCodeUtilisateur());
		if(u==null) {
			nomUtilisateur=e.getCodeUtilisateur();			
		}else{
			nomUtilisateur=u.getNom();
		}
		StringBuffer sb=new StringBuffer();
		if(nature!=null) {
			// Builds text such as "<label> le <date> à <time> <name>". The raw nature code
			// replaces the label when the nature is not found.
			sb.append(nature.getLabel() + " le " + dateFormat.format(new Date(e.getDateCreation())) + " à " + timeFormat.format(new Date(e.getDateCreation())) + " " + nomUtilisateur);					
		}else{
			sb.append(e.getValeurNature().getCode() + " le " + dateFormat.format(new Date(e.getDateCreation())) + " à " + timeFormat.format(new Date(e.getDateCreation())) + " " + nomUtilisateur);	
		}
		//Ajout de l'identifiant de l'événement si besoin
		if(ConfigurationControleurFactory.getInstance().isAfficheIdEvenement()) {
			if(e.getCodeEvenement() != null) {
				sb.append(" - " + e.getCodeEvenement());
			}
		}

		return sb.toString();
	}
	
	private void remplirSecondeLigne(TextView ligne, Evenement e) {
	    Nature nature=IdentificationControleurFactory.getInstance().natureForCode(e.getValeurNature().getCode());
	    if(nature!=null) {
	    	//on recupère l'indice du champ description dans la collection choix unique car c'est elle qui contient le label affichable
	    	int iDesc = MetierCommun.getIndiceObjetListe(nature.getChamps(), "description");
	    	int indexDescription;
	    	if(iDesc > -1) {
	    		indexDescription = 0;
	    		// If the value at iDesc is not a single-choice collection, or the read fails, the
	    		// exception is swallowed and the index stays 0.
	    		try{
	    			indexDescription = ((ValeurChampCollectionChoixUnique)e.getValeurNature().getValeurs().get(iDesc)).getIndexSelectionnee();	    			
	    		}catch(Exception ex) {
	    		}
	    	}else{
	    		indexDescription = e.getValeurNature().getDescription().getIndexSelectionnee();
	    	}
			// An unset selection (-1) is logged and replaced by 0, so the first description label
			// is shown.
			if(indexDescription == -1) {
				Log.e(LOGCAT_TAG, "erreur indice description passage à 0");
				indexDescription = 0;
			}
	    	String result = nature.getDescription().getValeurs().get(indexDescription) + " ";
	    	// State 2 gives the located text in this order: axe, commune, track-specific text,
	    	// then PR range. The PR text is computed earlier but appended last. Empty parts are
	    	// skipped.
	    	if(e.getEtat() == 2) {
	    		if(!GLS.estVide(e.getLocalisation().getAxe())){
	    			result = result + context.getString(R.string.prefix_axe) + " " + e.getLocalisation().getAxe() + " - "; 
	    		}
	    		String localisationPr = getLocalisationPr(e);	    		
	    		if(!GLS.estVide(e.getLocalisation().getCommune())){
	    			result = result + context.getString(R.string.prefix_commune) + " " + e.getLocalisation().getCommune(); 
    			}
	    		String localisationSpecifique = getLocalisationSpecifiqueVoie(e);
	    		if(!GLS.estVide(localisationSpecifique)){
	    			result = result + " - " + localisationSpecifique;
	    		}
	    		if(!GLS.estVide(localisationPr)){
		    		result = result + " - " + localisationPr; 
	    		}
		    	ligne.setTextColor(context.getResources().getColor(R.color.presquenoir));
	    	}else if(e.getEtat() == 1) {
	    		result = result + context.getString(R.string.non_localise);
		    	ligne.setTextColor(context.getResources().getColor(R.color.red));	    		
	    	}else if(e.getEtat() == 3) {
	    		result = result + e.getErreur();
		    	ligne.setTextColor(COULEUR_TEXT_ERREUR);
	    	}
	        ligne.setText(result);
	    }
	  }
	
	private String getLocalisationSpecifiqueVoie(Evenement e) {
		StringBuffer sb = new StringBuffer();
		// Only tunnel tracks add text, taken from the tunnel location of the event's particular
		// point, followed by a space. Other tracks give an empty string.
		if(Voie.isTunnel(e.getLocalisation().getVoie())){
			LocalisationTunnel lt = MetierCommun.getLocalisationTunnel(e.getLocalisation().getPointParticulier(), PrismUtils.getTunnels());
			sb.append(lt.toString());
			sb.append(" ");
		}
		return sb.toString();
	}

	  private String getLocalisationPr(Evenement e) {
		  int prDeb=e.getLocalisation().getPrDebut();
		  int prFin=e.getLocalisation().getPrFin();
		  int absPrDeb=e.getLocalisation().getAbsPrDebut();
		  int absPrFin=e.getLocalisation().getAbsPrFin();
		  String dptPrDeb=e.getLocalisation().getDeptDebut();
		  String dptPrFin=e.getLocalisation().getDeptFin();
		  
		  String libellePrDeb ;
		  // A department of "-1", or an empty one, means no department, so only the bare PR number
		  // is used.
		  if( ! GLS.estVide(dptPrDeb) && !dptPrDeb.equals("-1")){
			  libellePrDeb = LocalisantPr.toString(String.valueOf(prDeb), dptPrDeb);  
		  }else{
			  libellePrDeb = String.valueOf(prDeb);
		  }
		  
		  String libellePrFin ;
		  if( ! GLS.estVide(dptPrFin)  && !dptPrFin.equals("-1")){
			  libellePrFin = LocalisantPr.toString(String.valueOf(prFin), dptPrFin);  
		  }else{
			  libellePrFin = String.valueOf(prFin);
		  }
		  // Both PRs at -1 means there is no PR location, and the result is empty.
		  if(prDeb==-1 && prFin ==-1){
			  return "";
		  }		  
		  // Shows a single point when there is no end PR, or when start and end are the same PR
		  // and abscissa. For example, PR 12 at +350 gives " au PR12+350". Otherwise it gives a
		  // range such as " du PR12+350 au PR14-20".
		  if(prFin==-1 || (prDeb==prFin && absPrDeb == absPrFin)) {
			  return " au PR" + libellePrDeb +getLibelleAbscissePr(absPrDeb);
		  }else{
			  return " du PR" + libellePrDeb + getLibelleAbscissePr(absPrDeb) + " au PR" + libellePrFin + getLibelleAbscissePr(absPrFin);
		  }
	}
	  
	private String getLibelleAbscissePr(int abscissePr) {
		// Negative abscissas already carry their minus sign; zero and positive ones get a "+", so
		// 0 gives "+0".
		if(abscissePr<0) {
			return String.valueOf(abscissePr);
		}else{
			return "+" + abscissePr;
		}
	}
	
	/**
	 * Only stores the fix. The list updates on the next timer tick, not right away.
	 */
	public void onLocationChanged(Location location) {
		positionCourante=location;
	}

	public void onProviderDisabled(String provider) {
		
	}

	public void onProviderEnabled(String provider) {
		
	}

	public void onStatusChanged(String provider, int status, Bundle extras) {
		
	}

	/**
	 * Shows only the first photo, decoded from the event's photo folder path joined with the file
	 * name. The positive button hands the event to the host for editing.
	 */
	private void afficherPhotosEvenement(final EvenementAvecDistance e) {
		final AlertDialog.Builder builder=new AlertDialog.Builder(context);
		View v=LayoutInflater.from(context).inflate(R.layout.displayphotospopup, null);
		ImageView image=(ImageView) v.findViewById(R.id.image);
		String path=getCheminPhotosEvenement(e) + e.e.getPhotos().get(0);
		image.setImageBitmap(BitmapFactory.decodeFile(path));
		builder.setView(v);		
		builder.setNeutralButton(R.string.closepreview, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				dialog.dismiss();
				System.gc();
			}
		});
		builder.setPositiveButton(R.string.modifierevenement, new DialogInterface.OnClickListener() {
			
			public void onClick(DialogInterface dialog, int which) {
				hote.onEditEvenement(e.e);
			}
		});
		builder.setTitle(R.string.previewtitle);
		PrismUtils.afficherDialog(context, builder);
	}
	
	private static String getCheminPhotosEvenement(EvenementAvecDistance e) {
		return MetierCommun.getCheminPhotosEvenement(RessourcesControleurFactory.getInstance().getCheminRepertoirePhotoEvenements(), e.e);
	}

	/**
	 * Cached child views of one row, stored in the row's tag. e is the event whose photos the
	 * row's button opens.
	 */
	class ViewHolder{
		public ImageView nature;
		public TextView premiereLigne;
		public TextView secondeLigne;
		public ImageView cap;
		public TextView distance;
		public View buttonPhoto;
		public View layoutDistance;
		public ImageView imageetat;
		public EvenementAvecDistance e;
	}
}
