package gls.outils.ui.saisie.composant.definition;

/**
 * Describes one input component before it is built: its name, label, type name, type-specific
 * definition, default value, height and style.
 */
public class ComposantSaisieGLSDefinition
{
	private String nom;
	private String libelle;
	
	private String type;
	private Object definition;
	private Object defaut;
	private int hauteur;
	
	private int style;
	
	/**
	 * ComposantSaisieGLSDefinition (int style, String nom, String type)
	 * ComposantSaisieGLSDefinition (String nom, String type)
	 * ComposantSaisieGLSDefinition (int style, String nom, String type, Object definition)
	 * ComposantSaisieGLSDefinition (String nom, String type, Object definition, Object defaut)
	 * ComposantSaisieGLSDefinition (String nom, String type, Object definition)
	 * ComposantSaisieGLSDefinition (String nom, String libelle, String type, Object definition)
	 * ComposantSaisieGLSDefinition (int style, String nom, String libelle, String type, Object definition)
	 * ComposantSaisieGLSDefinition (String nom, String libelle, String type, Object definition, Object defaut, int hauteur)
	 * ComposantSaisieGLSDefinition (int style, String nom, String libelle, String type, Object definition, Object defaut, int hauteur)
	 * **/
	
	public ComposantSaisieGLSDefinition()
	{
		// Leaves every field at the Java default, so references are null and hauteur and style are
		// 0, not the -1 the other constructors use.
		super();
	}
	
	/**
	 * Every shorter overload delegates to the full constructor. The label defaults to the name,
	 * and each omitted int is filled with -1.
	 */
	public ComposantSaisieGLSDefinition(int style,String nom, String type)
	{
		// Example: (2, "ville", t) gives libelle "ville", definition and defaut null, and hauteur
		// -1.
		this(style, nom, nom, type, null, null, -1);
	}
	
	public ComposantSaisieGLSDefinition(String nom, String type)
	{
		this(-1, nom, nom, type, null, null, -1);
	}
	
	public ComposantSaisieGLSDefinition(int style,String nom, String type, Object definition)
	{
		this(style, nom, nom, type, definition, null, -1);
	}	
	
	public ComposantSaisieGLSDefinition(String nom, String type, Object definition, Object defaut)
	{
		this(-1, nom, nom, type, definition, defaut, -1);
	}
	
	public ComposantSaisieGLSDefinition(String nom, String type, Object definition)
	{
		this(-1, nom, nom, type, definition, null, -1);
	}
	
	public ComposantSaisieGLSDefinition(String nom, String libelle, String type, Object definition)
	{
		this(-1, nom, libelle, type, definition, null, -1);
	}
	
	public ComposantSaisieGLSDefinition(int style,String nom, String libelle, String type, Object definition)
	{
		this(style, nom, libelle, type, definition, null, -1);
	}
	
	public ComposantSaisieGLSDefinition(String nom, String libelle, String type, Object definition, Object defaut, int hauteur)
	{
		this(-1, nom, libelle, type, definition, defaut, hauteur);
	}
	
	/**
	 * Values are stored exactly as passed, with no checks, so nulls and negative numbers are kept.
	 */
	public ComposantSaisieGLSDefinition(int style, String nom, String libelle, String type, Object definition, Object defaut, int hauteur)
	{
		this.nom = nom;
		this.libelle = libelle;
		this.type = type;
		this.definition = definition;
		this.defaut = defaut;
		this.hauteur = hauteur;

		this.style = style;
	}
	
	/**
	 * @return Returns the style.
	 */
	public int getStyle()
	{
		return style;
	}
	/**
	 * @param style The style to set.
	 */
	public void setStyle(int style)
	{
		this.style = style;
	}
	
	/**
	 * @return Returns the nom.
	 */
	public String getNom()
	{
		return this.nom;
	}
	/**
	 * @param nom The nom to set.
	 */
	public void setNom(String nom)
	{
		this.nom = nom;
	}
	/**
	 * @return Returns the libelle.
	 */
	public String getLibelle()
	{
		return this.libelle;
	}
	/**
	 * @param libelle The libelle to set.
	 */
	public void setLibelle(String libelle)
	{
		this.libelle = libelle;
	}
	/**
	 * @return Returns the type.
	 */
	public String getType()
	{
		return this.type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type)
	{
		this.type = type;
	}
	/**
	 * @return Returns the definition.
	 */
	public Object getDefinition()
	{
		return this.definition;
	}
	/**
	 * @param definition The definition to set.
	 */
	public void setDefinition(Object definition)
	{
		this.definition = definition;
	}
	
	/**
	 * @return Returns the defaut.
	 */
	public Object getDefaut()
	{
		return this.defaut;
	}
	/**
	 * @param defaut The defaut to set.
	 */
	public void setDefaut(Object defaut)
	{
		this.defaut = defaut;
	}
	
	/**
	 * @return Returns the hauteur.
	 */
	public int getHauteur()
	{
		return this.hauteur;
	}
	/**
	 * @param hauteur The hauteur to set.
	 */
	public void setHauteur(int hauteur)
	{
		this.hauteur = hauteur;
	}
}
