package com.normetec.prismandroid.model;

/**
 * Description des voies d'une section, lue dans la configuration sous la forme que donne
 * toString() : "v=A1:pr=true:adresse=false:couchesPrincipales=a,b:couchesSecondaires=c".
 */
public class InfoVoieLocalisation extends gls.localisation.InfoVoieLocalisation {

	public InfoVoieLocalisation(String libelle, String[] couchesPrincipales, String[] couchesSecondaires,
			boolean alertc, boolean pr, boolean adresse) {
		super(libelle, couchesPrincipales, couchesSecondaires, alertc, pr, adresse);
	}

	/**
	 * Relit le texte de toString() ; les clés absentes laissent libellé et couches vides et les
	 * indicateurs à faux. Un texte nul donne null.
	 */
	public static InfoVoieLocalisation parse(String texte) {
		if (texte == null) {
			return null;
		}
		String libelle = null;
		String[] couchesPrincipales = null;
		String[] couchesSecondaires = null;
		boolean alertc = false;
		boolean pr = false;
		boolean adresse = false;
		for (String propriete : texte.split(":")) {
			int pos = propriete.indexOf('=');
			if (pos < 0) {
				continue;
			}
			String cle = propriete.substring(0, pos).trim();
			String valeur = propriete.substring(pos + 1).trim();
			if (cle.equals("v")) {
				libelle = valeur;
			} else if (cle.equals("pr")) {
				pr = Boolean.parseBoolean(valeur);
			} else if (cle.equals("adresse")) {
				adresse = Boolean.parseBoolean(valeur);
			} else if (cle.equals("alertc")) {
				alertc = Boolean.parseBoolean(valeur);
			} else if (cle.equals("couchesPrincipales")) {
				couchesPrincipales = valeur.isEmpty() ? null : valeur.split(",");
			} else if (cle.equals("couchesSecondaires")) {
				couchesSecondaires = valeur.isEmpty() ? null : valeur.split(",");
			}
		}
		return new InfoVoieLocalisation(libelle, couchesPrincipales, couchesSecondaires, alertc, pr, adresse);
	}
}
