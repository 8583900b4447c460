/*
 * Adapter that builds one row per event in a list, each with a state icon, a nature image, a first
 * line with nature, date, time and author, and a second line with description and location or
 * error text. getView reuses row views through a ViewHolder kept in each row's tag and resets
 * every field on each bind, because recycled rows still hold the previous event's values. A photo
 * button on rows with photos opens a dialog showing the first photo; its edit button forwards the
 * event to the host. dispose invalidates the data and shuts down the executor when one exists.
 */
package com.normetec.prismandroid.vue.visu;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.R;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Voie;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampCollectionChoixUnique;
import com.normetec.prismandroid.model.tunnel.LocalisationTunnel;
import com.normetec.prismandroid.service.identification.IdentificationControleurFactory;
import com.normetec.prismandroid.service.preferences.ConfigurationControleurFactory;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;

import gls.localisation.pr.LocalisantPr;
import gls.outils.GLS;

import java.text.DateFormat;
import java.text.DecimalFormat;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ScheduledThreadPoolExecutor;

public class EvenementSecondaireListAdapter extends BaseAdapter {

	private static final String LOGCAT_TAG="EvenementSecondaireListAdapter";
	
	protected static final int LIMIT = 10000 ;

	private ScheduledThreadPoolExecutor scheduledThreadPoolExecutor;

	private LayoutInflater inflater;

	private Activity context;

	/**
	 * Formats with exactly one decimal and no grouping separator, e.g. 1234.56 gives "1234.6" with
	 * the locale's decimal mark.
	 */
	private DecimalFormat df;

	private List<Evenement> mEvenements;

	/**
	 * Distance threshold read once from configuration when the adapter is built.
	 */
	private int maxDistance;

	/**
	 * May be null; the photo dialog checks it before forwarding an edit.
	 */
	private ListeDesEvenementsFragment.HotePourListeDesEvenement hote;

	private boolean rechercheEnCours;

	/** couleur du texte de la seconde ligne en erreur */
	private int COULEUR_TEXT_ERREUR = Color.rgb(255,0,0);

	/**
	 * Keeps the caller's list reference, so the rows reflect whatever that list holds when the
	 * view refreshes.
	 */
	public EvenementSecondaireListAdapter(Activity c, ListeDesEvenementsFragment.HotePourListeDesEvenement hote, List<Evenement> evenements) {

		this.context = c;
		this.hote = hote;
		mEvenements = evenements;

		inflater = (LayoutInflater) c.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		maxDistance = ConfigurationControleurFactory.getInstance().getSeuilAffichageEvenementProches();
		df = new DecimalFormat();
		df.setMaximumFractionDigits(1);
		df.setMinimumFractionDigits(1);
		df.setGroupingUsed(false);


		rechercheEnCours=false;
	}
	
	public void dispose() {
		notifyDataSetInvalidated();
		if (scheduledThreadPoolExecutor != null) {
			scheduledThreadPoolExecutor.shutdown();
		}
	}

	
	
	/**
	 * A null list is treated as empty, so the list view shows no rows instead of failing.
	 */
	public int getCount() {
		return mEvenements == null ? 0 : mEvenements.size() ;
	}

	/**
	 * The index must be below getCount(); the list throws otherwise.
	 */
	public Object getItem(int index) {
		return mEvenements.get(index);
	}

	/**
	 * The position doubles as the id, so ids change when the list order changes.
	 */
	public long getItemId(int position) {
		return position;
	}


	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		int couleurFondLigne;

		// An out-of-range request is logged; an empty list yields null, otherwise item 0 is drawn,
		// e.g. position 5 with count 3 shows the first event.
		if (position >= getCount()) {
			Log.wtf(LOGCAT_TAG,"demande vue "+position+" alors que count="+getCount());
			if (getCount() == 0) {
				Log.wtf(LOGCAT_TAG,"list is empty, returning null");
				return null;
			} else {
				Log.wtf(LOGCAT_TAG,"returning item 0...");
				position = 0;
			}
		} 

		final Evenement e = mEvenements.get(position);

		// Colours alternate starting with the even colour on row 0.
		if (position % 2 == 0) {
			couleurFondLigne = PrismUtils.COULEUR_LIGNE_PAIRE;
		} else {
			couleurFondLigne = PrismUtils.COULEUR_LIGNE_IMPAIRE;
		}

		// Children are looked up only when a row is first inflated; later binds read them back
		// from the tag.
		if (convertView == null) {
			convertView = inflater.inflate(R.layout.evenementlistitem, null);
			holder = new ViewHolder();
			holder.cap = (ImageView) convertView.findViewById(R.id.imagecap);
			holder.distance = (TextView) convertView.findViewById(R.id.textedistanceevenement);
			holder.nature = (ImageView) convertView.findViewById(R.id.imagenature);
			holder.premiereLigne = (TextView) convertView.findViewById(R.id.textepremiereligne);
			holder.secondeLigne = (TextView) convertView.findViewById(R.id.textesecondeligne);
			holder.layoutDistance = convertView.findViewById(R.id.layoutDistance);
			holder.buttonPhoto = convertView.findViewById(R.id.buttonVoirPhoto);
			holder.imageetat = (ImageView) convertView.findViewById(R.id.imageetat);

			// The listener reads holder.e at click time, so the dialog shows the event last bound
			// to this row, not the one present when the listener was made.
			final ViewHolder holderCapture = holder;
			holder.buttonPhoto.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					afficherPhotosEvenement(holderCapture.e);
				}
			});

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}


		// Each child gets the row colour too, so its own background does not break the alternating
		// pattern.
		convertView.setBackgroundColor(couleurFondLigne);
		holder.nature.setBackgroundColor(couleurFondLigne);
		holder.premiereLigne.setBackgroundColor(couleurFondLigne);
		holder.secondeLigne.setBackgroundColor(couleurFondLigne);

		// Distance and heading views are hidden on every bind.
		holder.layoutDistance.setVisibility(View.GONE);
		holder.cap.setVisibility(View.INVISIBLE);
		holder.distance.setVisibility(View.INVISIBLE);
		convertView.setVisibility(View.VISIBLE);

		//image appareil photo si l'evenement possede au moins une photo
		if(e.getPhotos().size()>0) {
			holder.buttonPhoto.setVisibility(View.VISIBLE);
			holder.e=e;
		} else {
			holder.buttonPhoto.setVisibility(View.GONE);
		}

		holder.imageetat.setImageResource(getImageEtat(e));

		// An unknown nature code shows an error message and error image instead of the two text
		// lines.
		Nature nature = IdentificationControleurFactory.getInstance().natureForCode(e.getValeurNature().getCode());

		if(nature!=null) {
			holder.nature.setImageBitmap(RessourcesControleurFactory.getInstance().getNatureImage(nature));
			holder.premiereLigne.setText(getPremiereLigne(e));
			remplirSecondeLigne(holder.secondeLigne, e);
			convertView.setVisibility(View.VISIBLE);
		} else {
			holder.premiereLigne.setText(R.string.erreurnatureintrouvable);
			holder.secondeLigne.setText("");
			holder.nature.setImageResource(R.drawable.erreurphoto);
		}

		return convertView;
	}

	/**
	 * Checks are ordered: type 2 picks programme or usager whatever its state, then state 3 gives
	 * the error icon, then unread, then programme, then read; e.g. type 1, state 3, unread gives
	 * the error icon.
	 */
	private int getImageEtat(Evenement e) {
		int codeEtat;
		if( e.getType()==2) {
			if(e.isProgramme()) {
				codeEtat = R.drawable.programme;
			} else {
				codeEtat = R.drawable.usager;
			}
		} else if(e.getEtat()==3) {
			codeEtat = R.drawable.erreur;
		} else if(!e.isLu()) {
			codeEtat = R.drawable.nonlu;
		} else if(e.isProgramme()) {
			codeEtat = R.drawable.programme;
		} else {
			codeEtat = R.drawable.lu;
		}
		return codeEtat;
	}

	/**
	 * Builds "label le date à heure user" with the device's date and time formats; the label falls
	 * back to the nature code and the user name falls back to the user code when no user matches.
	 */
	private String getPremiereLigne(Evenement e) {
		DateFormat formatDate = android.text.format.DateFormat.getDateFormat(context);
		DateFormat formatHeure = android.text.format.DateFormat.getTimeFormat(context);
		Nature nature = IdentificationControleurFactory.getInstance().natureForCode(e.getValeurNature().getCode());
		Utilisateur u = IdentificationControleurFactory.getInstance().getUtilisateur(e.getCodeUtilisateur());
		String nomUtilisateur;
		if(u == null) {
			nomUtilisateur = e.getCodeUtilisateur();
		} else {
			nomUtilisateur = u.getNom();
		}

		StringBuffer sb = new StringBuffer();
		if(nature!=null) {
			sb.append(nature.getLabel()+" le "+formatDate.format(new Date(e.getDateCreation()))+" à "+ formatHeure.format(new Date(e.getDateCreation()))+" "+nomUtilisateur);
		} else {
			sb.append(e.getValeurNature().getCode()+" le "+formatDate.format(new Date(e.getDateCreation()))+" à "+ formatHeure.format(new Date(e.getDateCreation()))+" "+nomUtilisateur);
		}

		// The event code is appended as " - code" only when configuration enables it and the code
		// is not null.
		if(ConfigurationControleurFactory.getInstance().isAfficheIdEvenement()&& e.getCodeEvenement() != null) {
			sb.append(" - " + e.getCodeEvenement());
		}

		return sb.toString();
	}

	/**
	 * Does nothing when the nature is unknown. The description index comes from the event value at
	 * the position of the nature's "description" field; any exception there leaves index 0.
	 * Without that field it comes from the event's description value. An index of -1 is logged and
	 * replaced by 0.
	 */
	private void remplirSecondeLigne(TextView ligne, Evenement e) {
		Nature nature = IdentificationControleurFactory.getInstance().natureForCode(e.getValeurNature().getCode());
		if(nature!=null) {
			int indexDescription = 0;
			int iDesc = MetierCommun.getIndiceObjetListe(nature.getChamps(),"description");
			if(iDesc>-1) {
				try {
					indexDescription = ((ValeurChampCollectionChoixUnique)e.getValeurNature().getValeurs().get(iDesc)).getIndexSelectionnee();
				} catch(Exception ex) {
				}
			} else {
				indexDescription = e.getValeurNature().getDescription().getIndexSelectionnee();
			}
			if(indexDescription == -1) {
				Log.e(LOGCAT_TAG, "erreur indice description passage à 0");
				indexDescription=0;
			}
			String result = (nature.getDescription().getValeurs()).get(indexDescription)+" ";

			// State 2 appends axis, commune, tunnel location and PR in that order; the PR text
			// starts with a space, giving " -  au PR…". States 1 and 3 show a fixed notice or the
			// event's error text in red. Other states get only the description, and the text
			// colour is left unchanged.
			if(e.getEtat()==2) {
				if(!GLS.estVide(e.getLocalisation().getAxe()))  {
					result += context.getString(R.string.prefix_axe)+" "+e.getLocalisation().getAxe()+" - ";
				}
				String pr= getLocalisationPr(e);
				if(!GLS.estVide(e.getLocalisation().getCommune())) {
					result+=context.getString(R.string.prefix_commune)+" "+e.getLocalisation().getCommune();
				}
				String localisationSpecifique = getLocalisationSpecifiqueVoie(e);
				if(!GLS.estVide(localisationSpecifique))  {
					result += " - "+localisationSpecifique;
				}
				if(!GLS.estVide(pr)) result += " - "+pr;

				ligne.setTextColor(context.getResources().getColor(R.color.presquenoir));

			} else if(e.getEtat()==1) {
				result+= context.getString(R.string.non_localise);
				ligne.setTextColor(context.getResources().getColor(R.color.red));
			} else if(e.getEtat()==3) {
				result+= e.getErreur();
				ligne.setTextColor(COULEUR_TEXT_ERREUR);
			}
			ligne.setText(result);
		}
	}

	/**
	 * Only a tunnel track produces text: the tunnel location from the special point, followed by a
	 * space. Any other track gives an empty string.
	 */
	private String getLocalisationSpecifiqueVoie(Evenement e) {
		StringBuffer sb = new StringBuffer();
		if (Voie.isTunnel(e.getLocalisation().getVoie()))  {
			LocalisationTunnel lt = MetierCommun.getLocalisationTunnel(e.getLocalisation().getPointParticulier(), PrismUtils.getTunnels());
			sb.append(lt.toString());
			sb.append(" ");
		}

		return sb.toString();
	}

	/**
	 * A PR of -1 means absent. An empty department or "-1" prints the plain number; otherwise
	 * LocalisantPr formats it with the department. Both absent gives "". A range is shown when the
	 * end exists and differs in PR or offset, e.g. 12+300 to 14+50 gives " du PR12+300 au
	 * PR14+50". An end of -1 gives " au PR12+300".
	 */
	private String getLocalisationPr(Evenement e) {
		int prDeb = e.getLocalisation().getPrDebut();
		int prFin = e.getLocalisation().getPrFin();
		int absPrDeb = e.getLocalisation().getAbsPrDebut();
		int absPrFin = e.getLocalisation().getAbsPrFin();
		String dptPrDeb = e.getLocalisation().getDeptDebut();
		String dptPrFin = e.getLocalisation().getDeptFin();

		String libellePrDeb;

		if(GLS.estVide(dptPrDeb)||dptPrDeb.equals("-1")) {
			libellePrDeb = String.valueOf(prDeb);
		} else {
			libellePrDeb = LocalisantPr.toString(String.valueOf(prDeb),dptPrDeb);
		}

		String libellePrFin;

		if(GLS.estVide(dptPrFin) || dptPrFin.equals("-1")) {
			libellePrFin = String.valueOf(prFin);
		} else {
			libellePrFin = LocalisantPr.toString(String.valueOf(prFin),dptPrFin);
		}

		if(prDeb == -1 && prFin==-1) return "";

		if( prFin!=-1 && (prDeb!=prFin || absPrDeb!=absPrFin)) {
			return " du PR"+libellePrDeb+("+"+absPrDeb)+" au PR"+libellePrFin+("+"+absPrFin);
		} else {
			return " au PR"+libellePrDeb+("+"+absPrDeb);
		}
	}

	/**
	 * Per-row cache of child views; e is the event that the photo button acts on.
	 */
	class ViewHolder {
		public ImageView cap;
		public TextView distance;
		public ImageView nature;
		public TextView premiereLigne;
		public TextView secondeLigne;
		public View layoutDistance;
		public View buttonPhoto;
		public Evenement e;
		public ImageView imageetat;
	}

	/**
	 * Only the first photo is shown, so the event must have at least one; rows show the button
	 * only in that case. The file path is the event's photo directory plus the file name, and an
	 * unreadable file leaves the image empty.
	 */
	private void afficherPhotosEvenement(final Evenement e) {
		final AlertDialog.Builder builder = new AlertDialog.Builder(context);
		final View v = LayoutInflater.from(context).inflate(R.layout.displayphotospopup, null);
		ImageView image = (ImageView) v.findViewById(R.id.image);
		//on affiche uniquement la premiere photo
		String photo = e.getPhotos().get(0);
		String cheminRepertoireEvenement = getCheminPhotosEvenement(e);

		String path =cheminRepertoireEvenement + photo;
		image.setImageBitmap(BitmapFactory.decodeFile(path));

		builder.setView(v);
		builder.setNeutralButton(R.string.closepreview,
				new DialogInterface.OnClickListener() {


			public void onClick(DialogInterface dialog, int which) 
			{			        	    
				dialog.dismiss();

				//Nettoyage, recuperation memoire
				System.gc();
			}
		});

		// The edit button hands the event to the host when one was given; otherwise it only closes
		// the dialog.
		builder.setPositiveButton(R.string.modifierevenement, new DialogInterface.OnClickListener() {

			public void onClick(DialogInterface dialog, int which) {

				if(hote!=null) {
					hote.onEditEvenement(e);
				}

			}

		});

		builder.setTitle(R.string.previewtitle);

		PrismUtils.afficherDialog(context, builder);
	}

	/**
	 * Combines the configured photo root with the event to get its photo directory.
	 */
	private static String getCheminPhotosEvenement(Evenement e) {

		String cheminEvenements = RessourcesControleurFactory.getInstance().getCheminRepertoirePhotoEvenements();

		return MetierCommun.getCheminPhotosEvenement(cheminEvenements, e);
	}
}
