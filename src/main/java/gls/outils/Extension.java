package gls.outils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Valeurs rangées par clé, chaque clé une seule fois, rendues dans l'ordre où les clés sont
 * apparues.
 */
public class Extension {

	private final Map<String, String> valeurs = new LinkedHashMap<String, String>();

	public boolean existe(String cle) {
		return valeurs.containsKey(cle);
	}

	public void setValeur(String cle, String valeur) {
		valeurs.put(cle, valeur);
	}

	public List<String> getValeurs() {
		return new ArrayList<String>(valeurs.values());
	}
}
