// Remplaçant du serveur de l'application (aucun serveur de ce type n'est disponible ici) : un petit
// serveur HTTP (JDK com.sun.net.httpserver) sur localhost, qui parle comme l'attend
// service.HttpCommunication. POST multipart (parties "type" et "data") : pre_init, main courante,
// main courante HTML, reception, reception barreaux et envoi ; GET ?type=localisation et
// ?type=min_version ; GET /maj/... : les fichiers de mise à jour (application, carto, référentiels)
// du dossier "maj" voisin du fichier de ce qui est reçu, adresse donnée par la configuration
// "urlMaj". Ses données sont lues au démarrage dans un fichier JSON (DonneesServeur) ; ce
// qu'il reçoit est gardé dans un fichier (Depot).
package com.normetec.prismandroid.serveur;

import com.normetec.deepcopyutil.DeepCopy;
import com.normetec.prismandroid.model.DonneesSynchro;
import com.normetec.prismandroid.model.echanges.MainCouranteRequete;
import com.normetec.prismandroid.model.echanges.PreInitReponse;
import com.normetec.prismandroid.model.echanges.PreInitRequete;
import com.normetec.prismandroid.model.echanges.TelechargementBarreauRequete;
import com.normetec.prismandroid.model.echanges.TelechargementEvenementRequete;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismcentral.beans.BarreauVH;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

public class ServeurPrism {

	/** Chemin des requêtes : l'adresse du réglage "serveur" de l'application */
	private static final String CHEMIN = "/prism";

	/** Chemin des fichiers de mise à jour : l'adresse "urlMaj" de la configuration */
	private static final String CHEMIN_MAJ = "/maj/";

	private final DonneesServeur donnees;
	private final LocalisationServeur localisation;
	private final Depot depot;
	private final File fichierDepot;
	private final File misesAJour;
	private HttpServer serveur;

	/**
	 * Lit les données et ce qui a déjà été reçu (fichierDepot, s'il existe).
	 */
	public ServeurPrism(File fichierDonnees, File fichierDepot) throws Exception {
		donnees = new DonneesServeur(fichierDonnees);
		localisation = new LocalisationServeur(donnees.reseau != null ? donnees.reseau : new LocalisationServeur.Reseau());
		this.fichierDepot = fichierDepot;
		misesAJour = new File(fichierDepot.getAbsoluteFile().getParentFile(), "maj");
		depot = Depot.lire(fichierDepot);
		depot.ajouterBarreauxInitiaux(donnees.barreaux, fichierDonnees.lastModified());
	}

	/**
	 * Écoute sur localhost (port 0 : un port libre) ; rend l'adresse à donner au réglage "serveur".
	 */
	public String demarrer(int port) throws IOException {
		serveur = HttpServer.create(new InetSocketAddress("localhost", port), 0);
		serveur.createContext(CHEMIN, this::traiter);
		serveur.createContext(CHEMIN_MAJ, this::envoyerFichier);
		serveur.start();
		String adresse = "http://localhost:" + serveur.getAddress().getPort();
		donnees.preInit.getConfiguration().putIfAbsent("urlMaj", adresse + CHEMIN_MAJ);
		return adresse + CHEMIN;
	}

	public void arreter() {
		serveur.stop(0);
	}

	/**
	 * Arguments : port (8080), fichier de données, fichier de ce qui est reçu (à côté des données).
	 */
	public static void main(String[] args) throws Exception {
		int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
		File donnees = new File(args.length > 1 ? args[1] : "stubs/com/normetec/prismandroid/serveur/donnees.json");
		File depot = args.length > 2 ? new File(args[2]) : new File(donnees.getAbsoluteFile().getParentFile(), "depot.ser");
		System.out.println(new ServeurPrism(donnees, depot).demarrer(port));
	}

	private void traiter(HttpExchange echange) throws IOException {
		int statut = 200;
		byte[] reponse;
		try {
			if ("GET".equals(echange.getRequestMethod())) {
				reponse = (repondre(parametres(echange.getRequestURI().getRawQuery())) + "\n").getBytes(StandardCharsets.UTF_8);
			} else {
				Map<String, byte[]> parties = parties(echange);
				reponse = repondre(new String(parties.get("type"), StandardCharsets.UTF_8), parties.get("data"));
			}
		} catch (Exception e) {
			statut = 500;
			reponse = String.valueOf(e).getBytes(StandardCharsets.UTF_8);
		}
		echange.sendResponseHeaders(statut, reponse.length > 0 ? reponse.length : -1);
		echange.getResponseBody().write(reponse);
		echange.close();
	}

	/** Un fichier du dossier des mises à jour, ou 404 */
	private void envoyerFichier(HttpExchange echange) throws IOException {
		File base = misesAJour.getCanonicalFile();
		File fichier = new File(base, echange.getRequestURI().getPath().substring(CHEMIN_MAJ.length())).getCanonicalFile();
		if (fichier.isFile() && fichier.getPath().startsWith(base.getPath() + File.separator)) {
			echange.sendResponseHeaders(200, fichier.length());
			Files.copy(fichier.toPath(), echange.getResponseBody());
		} else {
			echange.sendResponseHeaders(404, -1);
		}
		echange.close();
	}

	private String repondre(Map<String, String> parametres) {
		String type = parametres.get("type");
		if ("localisation".equals(type)) {
			return localisation.localiser(Double.parseDouble(parametres.get("x")), Double.parseDouble(parametres.get("y")));
		}
		if ("min_version".equals(type)) {
			StringBuilder versions = new StringBuilder();
			for (String cle : new String[] { "minVersionEmbarque", "minVersionEmbarqueInitialisation" }) {
				String version = donnees.preInit.getConfiguration().get(cle);
				if (version != null) {
					versions.append(versions.length() > 0 ? "$" : "").append(cle).append('=').append(version);
				}
			}
			return versions.toString();
		}
		throw new IllegalArgumentException("Type de requête inconnu : " + type);
	}

	private byte[] repondre(String type, byte[] data) throws Exception {
		switch (type) {
		case "pre_init":
			return zip("fichier", serialiser(preInit((PreInitRequete) objet(fichier(data)))));
		case "main courante":
		case "main courante HTML":
			return zip("fichier", serialiser(depot.mainCourante(((MainCouranteRequete) objet(fichier(data))).getMc(), type.endsWith("HTML"))));
		case "reception":
			return zip(".evenement", depot.evenements((TelechargementEvenementRequete) objet(fichier(data))).toArray(new byte[0][]));
		case "reception barreaux":
			TelechargementBarreauRequete req = (TelechargementBarreauRequete) objet(fichier(data));
			List<BarreauVH> barreaux = depot.barreaux(req);
			byte[][] zips = new byte[barreaux.size()][];
			for (int i = 0; i < zips.length; i++) {
				BarreauVH b = barreaux.get(i);
				if (req.isSansCoordonnees()) {
					b = DeepCopy.copy(b);
					b.setXs(null);
					b.setYs(null);
				}
				zips[i] = zip("fichier", serialiser(b));
			}
			return zip(".barreau", zips);
		case "envoi":
			recevoir(data);
			depot.ecrire(fichierDepot);
			return "ok".getBytes(StandardCharsets.US_ASCII);
		default:
			throw new IllegalArgumentException("Type de requête inconnu : " + type);
		}
	}

	/**
	 * Tout pour une tablette sans données ou aux données plus anciennes que le fichier ; sinon rien
	 * n'a changé.
	 */
	private PreInitReponse preInit(PreInitRequete req) {
		PreInitReponse complet = donnees.preInit;
		if (req.getDerniereMiseAJour() >= complet.getDerniereMiseAJour()) {
			PreInitReponse inchange = new PreInitReponse();
			inchange.setDerniereMiseAJour(complet.getDerniereMiseAJour());
			return inchange;
		}
		complet.setTronconsVHUpdated(req.getDerniereMiseAJour() > 0);
		return complet;
	}

	/** Le zip de synchronisation : données de patrouille, événements et barreaux */
	private void recevoir(byte[] data) throws Exception {
		ZipInputStream zip = new ZipInputStream(new ByteArrayInputStream(data));
		for (ZipEntry entree = zip.getNextEntry(); entree != null; entree = zip.getNextEntry()) {
			byte[] contenu = zip.readAllBytes();
			if (entree.getName().endsWith(".donneessynchro")) {
				depot.recevoirSynchro((DonneesSynchro) objet(contenu));
			} else if (entree.getName().endsWith(".evenement")) {
				Evenement e = (Evenement) objet(fichier(contenu));
				depot.recevoirEvenement(e, contenu, e.getNumVersion() > 1 ? "Mise à jour d'événement" : "Nouvel événement", libelle(e));
			} else if (entree.getName().endsWith(".barreau")) {
				depot.recevoirBarreau((BarreauVH) objet(fichier(contenu)));
			}
		}
	}

	/** Libellé de la nature de l'événement et axe de sa localisation */
	private String libelle(Evenement e) {
		String code = e.getValeurNature().getCode();
		String libelle = code;
		for (NatureOuRaccourci n : donnees.preInit.getNatures()) {
			if (code.equals(n.getCode())) {
				libelle = n.getLabel();
			}
		}
		return e.getLocalisation() != null && e.getLocalisation().getAxe() != null ? libelle + " - " + e.getLocalisation().getAxe() : libelle;
	}

	/** Le contenu de l'entrée "fichier" d'un zip */
	private static byte[] fichier(byte[] zip) throws IOException {
		ZipInputStream in = new ZipInputStream(new ByteArrayInputStream(zip));
		for (ZipEntry entree = in.getNextEntry(); entree != null; entree = in.getNextEntry()) {
			if (entree.getName().equals("fichier")) {
				return in.readAllBytes();
			}
		}
		throw new IOException("Pas d'entrée fichier dans le zip");
	}

	/**
	 * Un zip d'une entrée par contenu ; pour plusieurs, le nom est leur rang suivi du suffixe.
	 */
	private static byte[] zip(String nom, byte[]... contenus) throws IOException {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		try (ZipOutputStream zip = new ZipOutputStream(octets)) {
			for (int i = 0; i < contenus.length; i++) {
				zip.putNextEntry(new ZipEntry(nom.startsWith(".") ? i + nom : nom));
				zip.write(contenus[i]);
				zip.closeEntry();
			}
		}
		return octets.toByteArray();
	}

	private static byte[] serialiser(Serializable objet) throws IOException {
		ByteArrayOutputStream octets = new ByteArrayOutputStream();
		try (ObjectOutputStream out = new ObjectOutputStream(octets)) {
			out.writeObject(objet);
		}
		return octets.toByteArray();
	}

	private static Object objet(byte[] octets) throws IOException, ClassNotFoundException {
		try (ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(octets))) {
			return in.readObject();
		}
	}

	private static Map<String, String> parametres(String requete) {
		Map<String, String> parametres = new HashMap<String, String>();
		for (String parametre : requete == null ? new String[0] : requete.split("&")) {
			int egal = parametre.indexOf('=');
			if (egal > 0) {
				parametres.put(URLDecoder.decode(parametre.substring(0, egal), StandardCharsets.UTF_8),
						URLDecoder.decode(parametre.substring(egal + 1), StandardCharsets.UTF_8));
			}
		}
		return parametres;
	}

	/** Les parties d'un corps multipart/form-data, par nom */
	private static Map<String, byte[]> parties(HttpExchange echange) throws IOException {
		String typeContenu = echange.getRequestHeaders().getFirst("Content-Type");
		Matcher m = Pattern.compile("boundary=\"?([^\";]+)").matcher(typeContenu);
		if (!m.find()) {
			throw new IOException("Requête sans parties : " + typeContenu);
		}
		String limite = "--" + m.group(1);
		byte[] corps = echange.getRequestBody().readAllBytes();
		String texte = new String(corps, StandardCharsets.ISO_8859_1);
		Pattern nom = Pattern.compile("name=\"([^\"]*)\"");
		Map<String, byte[]> parties = new HashMap<String, byte[]>();
		int position = texte.indexOf(limite);
		while (position >= 0 && !texte.startsWith("--", position + limite.length())) {
			int entetes = texte.indexOf("\r\n\r\n", position);
			int fin = texte.indexOf("\r\n" + limite, entetes);
			Matcher n = nom.matcher(texte.substring(position, entetes));
			if (n.find()) {
				parties.put(n.group(1), Arrays.copyOfRange(corps, entetes + 4, fin));
			}
			position = fin + 2;
		}
		return parties;
	}
}
