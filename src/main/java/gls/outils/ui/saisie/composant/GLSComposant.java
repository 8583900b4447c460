package gls.outils.ui.saisie.composant;

import gls.outils.GLSHashMap;

/**
 * Composant statique d'un onglet : il fait partie de la mise en page fixe de l'écran, à la
 * différence des composants dynamiques et des composants carto (GLSCoucheBox).
 */
public abstract class GLSComposant extends ComposantSaisieGLS
{
	protected GLSComposant(GLSHashMap configuration)
	{
		super(configuration);
	}
}
