package gls.outils.ui.saisie.composant;

import gls.outils.GLS;
import gls.outils.GLSHashMap;
import gls.outils.ui.GlsUI;

import java.awt.Dimension;

import javax.swing.JPanel;

/**
 * Composant d'un écran de saisie : un nom, un libellé, une définition propre à chaque type (liste
 * des choix...), une valeur par défaut, une hauteur et un style. La construction crée la saisie
 * (initialisationHandle), puis son panneau (initialisationUIHandle, qui le donne à initialiser),
 * puis pose la valeur par défaut quand il y en a une.
 */
public abstract class ComposantSaisieGLS
{
	protected final GlsUI UI = GLS.getUI();

	protected int style;
	protected String nom;
	protected String libelle;
	protected Object definition;
	protected Object valeurDefaut;
	protected String restriction;
	protected int hauteur;
	protected int largeur;

	private JPanel panneau;
	private boolean extensible;

	/**
	 * @param configuration les valeurs rangées sous « style », « nom », « libelle », « definition »,
	 *            « valeur », « restriction », « hauteur » et « largeur » (celles qui manquent sont
	 *            nulles, ou -1)
	 */
	public ComposantSaisieGLS(GLSHashMap configuration)
	{
		this(GLS.getInt(configuration.get("style"), -1), (String) configuration.get("nom"), (String) configuration.get("libelle"),
			configuration.get("definition"), configuration.get("valeur"), (String) configuration.get("restriction"),
			GLS.getInt(configuration.get("hauteur"), -1), GLS.getInt(configuration.get("largeur"), -1));
	}

	public ComposantSaisieGLS(String nom, String libelle, Object definition, Object valeurDefaut, int hauteur)
	{
		this(-1, nom, libelle, definition, valeurDefaut, null, hauteur, -1);
	}

	public ComposantSaisieGLS(int style, String nom, String libelle, Object definition, Object valeurDefaut, int hauteur)
	{
		this(style, nom, libelle, definition, valeurDefaut, null, hauteur, -1);
	}

	public ComposantSaisieGLS(int style, String nom, String libelle, Object definition, Object valeurDefaut, String restriction,
		int hauteur)
	{
		this(style, nom, libelle, definition, valeurDefaut, restriction, hauteur, -1);
	}

	/**
	 * @param largeur largeur du panneau, celle de GlsUI.LARGEUR_COMPOSANT si elle n'est pas positive
	 */
	public ComposantSaisieGLS(int style, String nom, String libelle, Object definition, Object valeurDefaut, String restriction,
		int hauteur, int largeur)
	{
		this.style = style;
		this.nom = nom;
		this.libelle = libelle;
		this.definition = definition;
		this.valeurDefaut = valeurDefaut;
		this.restriction = restriction;
		this.hauteur = hauteur;
		this.largeur = largeur;

		this.initialisationHandle();
		this.initialisationUIHandle();
		if (valeurDefaut != null)
			this.setValeur(valeurDefaut);
	}

	/**
	 * Garde le panneau qui affiche le composant.
	 * 
	 * @param extensible le panneau prend la hauteur laissée libre par les autres composants
	 */
	protected void initialiser(JPanel panneau, boolean extensible)
	{
		if (this.largeur > 0)
			panneau.setPreferredSize(new Dimension(this.largeur, panneau.getPreferredSize().height));
		this.panneau = panneau;
		this.extensible = extensible;
	}

	public String getNom()
	{
		return this.nom;
	}

	public JPanel getPanneau()
	{
		return this.panneau;
	}

	public boolean estExtensible()
	{
		return this.extensible;
	}

	/** La valeur en chaîne, telle que GLS.getString la rend. */
	public String getString()
	{
		return GLS.getString(this.getValeur());
	}

	/** Crée la saisie du composant. */
	public abstract void initialisationHandle();

	/** Crée le panneau du composant et le donne à initialiser. */
	public abstract void initialisationUIHandle();

	public abstract Object getValeur();

	public abstract void setValeur(Object valeur);

	public abstract void activer(boolean etat);
}
