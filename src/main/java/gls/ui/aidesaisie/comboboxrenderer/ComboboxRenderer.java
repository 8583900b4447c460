package gls.ui.aidesaisie.comboboxrenderer;

/** Définit l'interface à implanter pour les renderers de combobox pour les combobox d'aide à la saisie.
*/
public interface ComboboxRenderer
{
	/** Enregistre le texte recherché */
	public void setTexteRecherche(String texte);

	/** Enregistre l'index d'un item */
	public void setIndex(int index);

	/**
	 * Turns item drawing off and back on, in renderers that honour it.
	 */
	public void noRender();

	public void render();

}
