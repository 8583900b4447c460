package gls.outils.ui.carto;

import java.util.Vector;

import symelin.CartesG2;

/**
 * Carte ouverte pour la localisation : la carte affichée et les noms de ses couches, dans l'ordre
 * de la carte (le nom d'indice i est celui de la couche i).
 */
public interface CartoLocalisation
{
	CartesG2 getCarte();

	Vector<String> getListeCouches();
}
