package gls.outils.ui.saisie.composant;

import java.util.Vector;

/**
 * Liste ordonnée des composants d'un écran de saisie.
 */
public class ComposantsSaisieGLS extends Vector<ComposantSaisieGLS>
{
	private static final long serialVersionUID = 1L;

	public void ajouter(ComposantSaisieGLS composant)
	{
		this.add(composant);
	}

	public void ajouter(ComposantsSaisieGLS composants)
	{
		this.addAll(composants);
	}

	/**
	 * @return le premier composant de ce nom
	 * @throws Exception si aucun composant n'a ce nom
	 */
	public ComposantSaisieGLS get(String nom) throws Exception
	{
		for (ComposantSaisieGLS composant : this)
		{
			if (nom != null && nom.equals(composant.getNom()))
				return composant;
		}
		throw new Exception("LE COMPOSANT " + nom + " N'EXISTE PAS");
	}
}
