// Remplaçant du serveur de l'application (aucun serveur de ce type n'est disponible ici) :
// localisation PR d'un point (requête GET "localisation"). Le réseau routier du fichier de données
// (tronçons avec leurs PR, communes) devient des couches en mémoire, en coordonnées UTM, que le
// moteur de localisation du projet (gls.localisation) parcourt.
package com.normetec.prismandroid.serveur;

import commun.UnPoint;
import gls.geometry.GeoPoint;
import gls.geometry.GeoPositionnement;
import gls.localisation.Localisation;
import gls.localisation.LocalisationInfo;
import gls.localisation.pr.LocalisantPr;
import gls.localisation.recherche.Recherche;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import symelin.ExceptAtlas;
import symelin.FichierContMemoire;
import symelin.FichierDonMemoire;
import symelin.ICouche;
import symelin.LiensCD;
import symelin.donctr.CoucheSql;

class LocalisationServeur {

	/** Distance maximale (m) entre le point et la route, comme pour la localisation sur la tablette */
	private static final int MARGE = 1000;

	/** Le réseau tel qu'écrit dans le fichier de données (longitudes et latitudes en degrés) */
	static class Reseau {
		public int zoneUTM = 31;
		public List<Troncon> troncons = new ArrayList<Troncon>();
		public List<Commune> communes = new ArrayList<Commune>();
	}

	/** prs : PR du tronçon ("(38)12;(38)13"), abscisses : leur distance (m) depuis le premier point */
	static class Troncon {
		public String id;
		public String route;
		public String prs;
		public String abscisses;
		public double[] lon;
		public double[] lat;
	}

	static class Commune {
		public String nom;
		public String insee;
		public String departement;
		public double[] lon;
		public double[] lat;
	}

	private final int zone;
	private final Map<String, ICouche> couches = new HashMap<String, ICouche>();

	LocalisationServeur(Reseau reseau) throws ExceptAtlas {
		zone = reseau.zoneUTM;
		List<String[]> troncons = new ArrayList<String[]>();
		List<float[][]> geometries = new ArrayList<float[][]>();
		List<String[]> prs = new ArrayList<String[]>();
		List<float[][]> points = new ArrayList<float[][]>();
		for (Troncon t : reseau.troncons) {
			float[][] xy = projeter(t.lon, t.lat);
			String[] libelles = t.prs.split(";");
			String[] abscisses = t.abscisses.split(";");
			for (int i = 0; i < libelles.length; i++) {
				LocalisantPr pr = new LocalisantPr(libelles[i]);
				prs.add(new String[] { t.route, String.valueOf(pr.getPr()), pr.getDepartement() > 0 ? String.valueOf(pr.getDepartement()) : "", "PR",
						libelles[i] });
				points.add(pointA(xy, Double.parseDouble(abscisses[i])));
			}
			troncons.add(new String[] { t.id, t.route, "", "", String.valueOf(Math.round(longueur(xy, xy[0].length - 1))), "", t.prs,
					t.abscisses, "", "", "", "", "", "", "" });
			geometries.add(xy);
		}
		List<String[]> communes = new ArrayList<String[]>();
		List<float[][]> contours = new ArrayList<float[][]>();
		for (Commune c : reseau.communes) {
			communes.add(new String[] { c.nom, "", c.insee, c.departement, "" });
			contours.add(projeter(c.lon, c.lat));
		}
		couches.put("class2", couche("class2", 'l', troncons, geometries));
		couches.put(LocalisationInfo.CALQUE_PR, couche(LocalisationInfo.CALQUE_PR, 'p', prs, points));
		couches.put(LocalisationInfo.CALQUE_ZONECOMMUNE, couche(LocalisationInfo.CALQUE_ZONECOMMUNE, 's', communes, contours));
	}

	/**
	 * La réponse "k=v$k=v" : retour=ok avec l'axe, le PR et son abscisse, le département et la
	 * commune ; retour=erreur loin des routes ou sans PR.
	 */
	String localiser(double lon, double lat) {
		synchronized (LocalisationInfo.class) {
			try {
				LocalisationInfo.initialiserRoutes(null, null, null, null, null, null, null, null, null, null, null);
				LocalisationInfo.initialiser(null, couches);
				LocalisationInfo.zoneUTM = zone;
				UnPoint utm = new UnPoint(lon, lat).toUTM(zone);
				GeoPoint point = new GeoPoint(utm.x, utm.y);
				GeoPositionnement positionnement = Recherche.getPositionnementProcheAtPoint(Recherche.getTroncons(couches.get("class2"), point, MARGE),
						point, MARGE);
				if (positionnement == null) {
					return "retour=erreur";
				}
				Localisation localisation = new Localisation();
				localisation.setRecherchePrpk(true);
				localisation.setRechercheAlertc(false);
				localisation.initialiser(positionnement);
				localisation.relocaliser();
				LocalisantPr pr = localisation.getPrDebut();
				if (!localisation.estPositionnee() || pr == null || pr.estVide()) {
					return "retour=erreur";
				}
				StringBuilder reponse = new StringBuilder("retour=ok$axe=").append(localisation.getRoute()).append("$pr=").append(pr.getPr())
						.append("$abscissepr=").append(pr.getDistancePr());
				if (pr.getDepartement() > 0) {
					reponse.append("$departementpr=").append(pr.getDepartement());
				}
				if (localisation.getCommune() != null && !localisation.getCommune().isEmpty()) {
					reponse.append("$commune=").append(localisation.getCommune());
				}
				return reponse.toString();
			} catch (Exception e) {
				return "retour=erreur";
			}
		}
	}

	private float[][] projeter(double[] lon, double[] lat) {
		float[][] xy = new float[2][lon.length];
		for (int i = 0; i < lon.length; i++) {
			UnPoint p = new UnPoint(lon[i], lat[i]).toUTM(zone);
			xy[0][i] = p.x;
			xy[1][i] = p.y;
		}
		return xy;
	}

	/** Longueur de la ligne jusqu'à son point n */
	private static double longueur(float[][] xy, int n) {
		double longueur = 0;
		for (int i = 1; i <= n; i++) {
			longueur += Math.hypot(xy[0][i] - xy[0][i - 1], xy[1][i] - xy[1][i - 1]);
		}
		return longueur;
	}

	/** Le point de la ligne à cette distance de son début */
	private static float[][] pointA(float[][] xy, double distance) {
		int i = 1;
		while (i < xy[0].length - 1 && longueur(xy, i) < distance) {
			i++;
		}
		double debut = longueur(xy, i - 1);
		double t = Math.min(1, (distance - debut) / Math.max(longueur(xy, i) - debut, 1e-9));
		return new float[][] { { (float) (xy[0][i - 1] + t * (xy[0][i] - xy[0][i - 1])) },
				{ (float) (xy[1][i - 1] + t * (xy[1][i] - xy[1][i - 1])) } };
	}

	private static ICouche couche(String nom, char type, List<String[]> valeurs, List<float[][]> geometries) throws ExceptAtlas {
		int nbChamps = valeurs.isEmpty() ? 1 : valeurs.get(0).length;
		String[] noms = new String[nbChamps];
		char[] types = new char[nbChamps];
		int[] longueurs = new int[nbChamps];
		for (int i = 0; i < nbChamps; i++) {
			noms[i] = "c" + i;
			types[i] = 'C';
			longueurs[i] = 254;
		}
		FichierDonMemoire don = new FichierDonMemoire(nom, nom, noms, noms, types, longueurs);
		FichierContMemoire cont = new FichierContMemoire(nom, nom, type, 8);
		for (int i = 0; i < valeurs.size(); i++) {
			don.ajouteEnreg(valeurs.get(i));
			cont.ajouteEntite(valeurs.get(i)[0], i, geometries.get(i)[0], geometries.get(i)[1]);
		}
		CoucheSql couche = new CoucheSql(nom);
		couche.seLiens(new LiensCD(don, cont, null));
		return couche;
	}
}
