package gls.outils.ui.saisie.composant;

import gls.outils.GLSHashMap;

/**
 * Composant carto d'un onglet : sa saisie porte sur une couche de la carte ; les onglets le
 * tiennent à part des autres composants dynamiques.
 */
public abstract class GLSCoucheBox extends ComposantSaisieGLS
{
	protected GLSCoucheBox(GLSHashMap configuration)
	{
		super(configuration);
	}
}
