// Remplaçant du serveur de l'application (aucun serveur de ce type n'est disponible ici) :
// ce qu'il garde des envois des tablettes (événements, barreaux, main courante, synchronisations
// avec leurs positions), rendu par les réceptions et la main courante, et écrit dans un fichier
// après chaque envoi.
package com.normetec.prismandroid.serveur;

import com.normetec.prismandroid.model.Commentaire;
import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.MainCourante;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.echanges.TelechargementBarreauRequete;
import com.normetec.prismandroid.model.echanges.TelechargementEvenementRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismcentral.beans.BarreauVH;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

class Depot implements Serializable {
	private static final long serialVersionUID = 1L;

	/** Un événement tel que la tablette l'a envoyé : zip de l'événement sérialisé et de ses photos */
	static class EvenementGarde implements Serializable {
		private static final long serialVersionUID = 1L;
		long recu;
		String delegation;
		String centre;
		long dateMaj;
		byte[] zip;
	}

	static class BarreauGarde implements Serializable {
		private static final long serialVersionUID = 1L;
		long recu;
		BarreauVH barreau;
	}

	static class Entree implements Serializable {
		private static final long serialVersionUID = 1L;
		long date;
		String titre;
		String detail;
	}

	/** Par référence d'événement : un état plus récent remplace l'ancien */
	private final Map<String, EvenementGarde> evenements = new LinkedHashMap<String, EvenementGarde>();
	/** Par identifiant de barreau */
	private final Map<String, BarreauGarde> barreaux = new LinkedHashMap<String, BarreauGarde>();
	/** Par identifiant de main courante */
	private final Map<String, List<Entree>> mainsCourantes = new HashMap<String, List<Entree>>();
	/** Chaque synchronisation reçue, positions et tronçon compris, dans l'ordre d'arrivée */
	private final List<DonneesSynchro> synchros = new ArrayList<DonneesSynchro>();

	static Depot lire(File fichier) throws IOException, ClassNotFoundException {
		if (!fichier.exists()) {
			return new Depot();
		}
		try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(fichier))) {
			return (Depot) in.readObject();
		}
	}

	synchronized void ecrire(File fichier) throws IOException {
		File tmp = new File(fichier.getPath() + ".tmp");
		try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(tmp))) {
			out.writeObject(this);
		}
		if (!tmp.renameTo(fichier)) {
			throw new IOException("Impossible d'écrire " + fichier);
		}
	}

	/** Les barreaux du fichier de données qui ne sont pas encore gardés */
	synchronized void ajouterBarreauxInitiaux(List<BarreauVH> initiaux, long date) {
		for (BarreauVH b : initiaux) {
			if (!barreaux.containsKey(b.getId())) {
				if (b.getMajDate() == null) {
					b.setMajDate(new Date(date));
				}
				BarreauGarde garde = new BarreauGarde();
				garde.recu = date;
				garde.barreau = b;
				barreaux.put(b.getId(), garde);
			}
		}
	}

	/** Un état plus ancien que celui gardé (arrivé après lui) ne le remplace pas */
	synchronized void recevoirEvenement(Evenement e, byte[] zip, String titre, String detail) {
		EvenementGarde garde = new EvenementGarde();
		garde.recu = System.currentTimeMillis();
		garde.delegation = e.getDistrict();
		garde.centre = e.getCei();
		garde.dateMaj = e.getDateMaj() > 0 ? e.getDateMaj() : e.getDateCreation();
		garde.zip = zip;
		EvenementGarde ancien = evenements.get(e.getIdReference());
		if (ancien == null || garde.dateMaj >= ancien.dateMaj) {
			evenements.put(e.getIdReference(), garde);
		}
		if (e.getMainCourante() != null) {
			ajouter(e.getMainCourante().getId(), garde.dateMaj, titre, detail);
		}
	}

	/**
	 * L'état relevé remplace celui du barreau gardé, qui garde sa géométrie ; un état plus ancien
	 * que celui gardé ne le remplace pas
	 */
	synchronized void recevoirBarreau(BarreauVH b) {
		BarreauGarde garde = barreaux.get(b.getId());
		if (garde == null) {
			garde = new BarreauGarde();
			garde.barreau = b;
			barreaux.put(b.getId(), garde);
		} else if (b.getMajDate() != null && garde.barreau.getMajDate() != null
				&& b.getMajDate().before(garde.barreau.getMajDate())) {
			return;
		} else {
			garde.barreau.updateBarreauVH(b);
		}
		garde.recu = System.currentTimeMillis();
	}

	/** Les étapes de la patrouille deviennent des entrées de sa main courante */
	synchronized void recevoirSynchro(DonneesSynchro d) {
		synchros.add(d);
		MainCourante mc = d.getMainCourrante();
		String id = mc.getId();
		long date = d.getDate();
		if (d.isPriseService()) {
			ajouter(id, date, "Prise de service", mc.getCodeUtilisateur() + " - " + mc.getCodeVehicule());
		}
		if (d.isNouvellePatrouille()) {
			ajouter(id, date, "Début de patrouille", mc.getIdPatrouille());
		}
		if (d.isArretVolontaire()) {
			ajouter(id, date, "Arrêt", d.getTypeArret() != null ? d.getTypeArret().name() : null);
		}
		if (d.isReprise()) {
			ajouter(id, date, "Reprise", null);
		}
		if (d.getNouveauTroncon() != null) {
			ajouter(id, date, "Tronçon", d.getNouveauTroncon());
		}
		if (d.getCommentaires() != null) {
			for (Commentaire c : d.getCommentaires()) {
				ajouter(id, c.getDate(), "Commentaire", c.getLibelle());
			}
		}
		if (d.getParametres() != null) {
			for (Map.Entry<String, String> p : d.getParametres().entrySet()) {
				ajouter(id, date, p.getKey(), p.getValue());
			}
		}
		if (d.isFinPatrouille()) {
			ajouter(id, date, "Fin de patrouille", mc.getIdPatrouille());
		}
		if (d.isFinService()) {
			ajouter(id, date, "Fin de service", null);
		}
	}

	private void ajouter(String mainCourante, long date, String titre, String detail) {
		Entree entree = new Entree();
		entree.date = date;
		entree.titre = titre;
		entree.detail = detail;
		List<Entree> entrees = mainsCourantes.get(mainCourante);
		if (entrees == null) {
			entrees = new ArrayList<Entree>();
			mainsCourantes.put(mainCourante, entrees);
		}
		entrees.add(entree);
	}

	/**
	 * Les événements reçus après le dernier téléchargement, de la délégation et du centre demandés
	 * (tous sans délégation ou sans centre).
	 */
	synchronized List<byte[]> evenements(TelechargementEvenementRequete req) {
		List<byte[]> liste = new ArrayList<byte[]>();
		for (EvenementGarde e : evenements.values()) {
			if (e.recu > req.getDateDernierTelechargement() && accepte(req.getDelegation(), e.delegation)
					&& accepte(req.getCentre(), e.centre)) {
				liste.add(e.zip);
			}
		}
		return liste;
	}

	/**
	 * Les barreaux changés après le dernier téléchargement, de la délégation demandée et du centre
	 * demandé (le centre demandé est la délégation pour un agent sans centre).
	 */
	synchronized List<BarreauVH> barreaux(TelechargementBarreauRequete req) {
		List<BarreauVH> liste = new ArrayList<BarreauVH>();
		for (BarreauGarde g : barreaux.values()) {
			BarreauVH b = g.barreau;
			if (g.recu > req.getDateDernierTelechargement() && accepte(req.getDelegation(), b.getDelegation())
					&& (accepte(req.getCentre(), b.getCentre()) || accepte(req.getCentre(), b.getDelegation()))) {
				liste.add(b);
			}
		}
		return liste;
	}

	private static boolean accepte(String demande, String valeur) {
		return demande == null || demande.isEmpty() || demande.equals(valeur);
	}

	/** Les entrées de la main courante par date, en texte ou en HTML */
	synchronized MainCouranteReponse mainCourante(MainCourante mc, boolean html) {
		MainCouranteReponse reponse = new MainCouranteReponse();
		List<Entree> entrees = new ArrayList<Entree>();
		if (mc != null && mainsCourantes.containsKey(mc.getId())) {
			entrees.addAll(mainsCourantes.get(mc.getId()));
		}
		entrees.sort(Comparator.comparingLong(e -> e.date));
		for (Entree e : entrees) {
			MainCouranteReponse.EntreeDeMainCourante entree = reponse.new EntreeDeMainCourante();
			entree.date = e.date;
			if (html) {
				entree.valeur = "<b>" + html(e.titre) + "</b>" + (e.detail != null ? " " + html(e.detail) : "");
			} else {
				entree.valeur = e.titre + (e.detail != null ? " : " + e.detail : "");
			}
			reponse.getValeurs().add(entree);
		}
		return reponse;
	}

	private static String html(String texte) {
		return texte.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
	}
}
