package gls.outils.ui.checkboxlist;

/**
 * Élément d'une CheckBoxJList : l'objet montré et son état actif (un élément inactif ne se coche
 * ni ne se décoche). Sa chaîne est celle de l'objet.
 */
public class ListItem implements CanEnable
{
	private final Object objet;
	private boolean actif = true;

	public ListItem(Object objet)
	{
		this.objet = objet;
	}

	public Object getObject()
	{
		return objet;
	}

	public boolean isEnabled()
	{
		return actif;
	}

	public void setEnabled(boolean actif)
	{
		this.actif = actif;
	}

	public String toString()
	{
		return String.valueOf(objet);
	}
}
