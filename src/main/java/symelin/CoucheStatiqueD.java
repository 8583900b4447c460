/*
 * A vector layer in which every entity shares one fill colour, one outline colour, one stroke
 * width and an optional icon. The public constructors check the theme, link and variable indexes
 * and print an ExceptAtlas to the console for any out of range; otherwise they call construitD.
 * construitD runs the base construit, stores the style, loads the icon and builds a QuadTree over
 * the link's entities. Zone-based drawing goes through that QuadTree, while the cursor/viewport
 * overload walks the container entity by entity. The style getters wrap each single value in a
 * one-element array.
 */
package symelin;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.geom.Point2D;
import java.awt.geom.Rectangle2D;
import java.net.URL;
import java.util.Calendar;
import java.util.Vector;

import javax.swing.ImageIcon;

public class CoucheStatiqueD extends Couche
{
	/**
	 * Outline colour passed to each entity's drawing.
	 */
	Color coulcont;
	/**
	 * Fill colour passed to each entity's drawing.
	 */
	Color coulfond;
	/**
	 * Stroke width passed to each entity's drawing; distinct from traitContour.
	 */
	int trait;
	Vector entiteesAffichees;
	Image icone;

	/**
	 * Not set by any constructor, so it stays 0 until setTraitContour is called.
	 */
	int	traitContour;

	/**
	 * Stays null when validation fails or the no-arg constructor is used; the zone-based dessine
	 * then throws NullPointerException.
	 */
	QuadTree quadTree;
	boolean	sauvegardeEntiteesAffichees;

	/**
	 * The single-space default is replaced by getNom() once construitD runs.
	 */
	String		libelle	= " ";
	/**
	 * Always 'd'; getType returns it as a one-character string.
	 */
	char		type;

	/**
	 * Leaves every field at its default: no style, no icon and no QuadTree.
	 */
	public CoucheStatiqueD ()
	{
	}

	public CoucheStatiqueD (final LiensCD lien, final int V, final String Libelle, final float pax, final float pam, final Color Coulfond,
			final Color Coulcont, final int Trait, final String pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax, final boolean sGauche,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		type = 'd';
		try
		{
			// The accepted range is -1 to nbvar-1, since only values above nbvar-1 or below -1 are
			// rejected; with nbvar 3, V may be -1, 0, 1 or 2. A rejected value is only printed and
			// no exception reaches the caller, so the object exists but was never built.
			if (V > lien.getDon().getNbvar() - 1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
				e.AfficheToConsole();
			}
			else if (V < -1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
				e.AfficheToConsole();
			}
			else
				construitD(lien, V, Libelle, pax, pam, Coulfond, Coulcont, Trait, pIcone, icoWidth, icoHeight, nbCharLabelMax, sGauche, sDroite, sBas, police,
						couleurEtiquette);
		}
		catch (final ExceptAtlas e)
		{
			e.AfficheToConsole();
		}
	}

	public CoucheStatiqueD (final LiensCD lien, final int V, final String Libelle, final float pax, final float pam, final Color Coulfond,
			final Color Coulcont, final int Trait, final String pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		// Same as the full constructor with sGauche set to true.
		this(lien, V, Libelle, pax, pam, Coulfond, Coulcont, Trait, pIcone, icoWidth, icoHeight, nbCharLabelMax, true, sDroite, sBas, police, couleurEtiquette);
	}

	public CoucheStatiqueD (final FichierProjet projet, final int Nt, final int Nl, final int V, final String Libelle, final float pax, final float pam, final Color Coulfond,
			final Color Coulcont, final int Trait, final String pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax, final boolean sGauche,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		type = 'd';
		try
		{
			// Checks run theme, then link, then variable. The later ones call getTheme(Nt) and
			// getLien(Nl), so they are reached only once the earlier indexes passed their range
			// checks.
			if (Nt > projet.getNbthem() - 1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
				e.AfficheToConsole();
			}
			else if (Nt < -1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
				e.AfficheToConsole();
			}
			else if (Nl > projet.getTheme(Nt).getNbLiens() - 1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
				e.AfficheToConsole();
			}
			else if (Nl < -1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
				e.AfficheToConsole();
			}
			else if (V > projet.getTheme(Nt).getLien(Nl).getDon().getNbvar() - 1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
				e.AfficheToConsole();
			}
			else if (V < -1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
				e.AfficheToConsole();
			}
			else
				construitD(projet.getTheme(Nt).getLien(Nl), V, Libelle, pax, pam, Coulfond, Coulcont, Trait, pIcone, icoWidth, icoHeight, nbCharLabelMax, sGauche, sDroite,
						sBas, police, couleurEtiquette);
		}
		catch (final ExceptAtlas e)
		{
			e.AfficheToConsole();
		}
	}

	public CoucheStatiqueD (final FichierProjet projet, final int Nt, final int Nl, final int V, final String Libelle, final float pax, final Color Coulfond,
			final Color Coulcont, final int Trait, final String pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		// No pam given: the upper threshold becomes Float.MAX_VALUE and sGauche is true.
		this(projet, Nt, Nl, V, Libelle, pax, Float.MAX_VALUE, Coulfond, Coulcont, Trait, pIcone, icoWidth, icoHeight, nbCharLabelMax, true, sDroite, sBas, police,
				couleurEtiquette);
	}

	public CoucheStatiqueD (final FichierProjet projet, final int Nt, final int Nl, final int V, final String Libelle, final float pax, final Color Coulfond,
			final Color Coulcont, final int Trait, final String pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax, final boolean sGauche,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		// No pam given: the upper threshold becomes Float.MAX_VALUE, with sGauche passed through.
		this(projet, Nt, Nl, V, Libelle, pax, Float.MAX_VALUE, Coulfond, Coulcont, Trait, pIcone, icoWidth, icoHeight, nbCharLabelMax, sGauche, sDroite, sBas, police,
				couleurEtiquette);
	}

	/**
	 * Same validation chain as the String-icon constructor, but the icon is given as a URL.
	 */
	public CoucheStatiqueD (final FichierProjet projet, final int Nt, final int Nl, final int V, final String Libelle, final float pax, final float pam, final Color Coulfond,
			final Color Coulcont, final int Trait, final URL pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax, final boolean sGauche,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		type = 'd';
		try
		{
			if (Nt > projet.getNbthem() - 1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
				e.AfficheToConsole();
			}
			else if (Nt < -1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du thème érroné");
				e.AfficheToConsole();
			}
			else if (Nl > projet.getTheme(Nt).getNbLiens() - 1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
				e.AfficheToConsole();
			}
			else if (Nl < -1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro du lien érroné");
				e.AfficheToConsole();
			}
			else if (V > projet.getTheme(Nt).getLien(Nl).getDon().getNbvar() - 1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
				e.AfficheToConsole();
			}
			else if (V < -1)
			{
				final ExceptAtlas e = new ExceptAtlas("ClasseD", "Constructeur", "Numéro de variable erroné");
				e.AfficheToConsole();
			}
			else
				construitD(projet.getTheme(Nt).getLien(Nl), V, Libelle, pax, pam, Coulfond, Coulcont, Trait, pIcone, icoWidth, icoHeight, nbCharLabelMax, sGauche, sDroite,
						sBas, police, couleurEtiquette);
		}
		catch (final ExceptAtlas e)
		{
			e.AfficheToConsole();
		}
	}

	public CoucheStatiqueD (final FichierProjet projet, final int Nt, final int Nl, final int V, final String Libelle, final float pax, final float pam, final Color Coulfond,
			final Color Coulcont, final int Trait, final URL pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		// URL-icon variant with sGauche set to true.
		this(projet, Nt, Nl, V, Libelle, pax, pam, Coulfond, Coulcont, Trait, pIcone, icoWidth, icoHeight, nbCharLabelMax, true, sDroite, sBas, police,
				couleurEtiquette);
	}

	protected final void construitD (final LiensCD lien, final int V, final String Libelle, final float pax, final float pam, final Color Coulfond,
			final Color Coulcont, final int Trait, final String pIcone, final int icoWidth, final int icoHeight, final int nbCharLabelMax, final boolean sGauche,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		// The base construit runs first; the style fields are set after it, and the QuadTree is
		// built last because it reads this layer's label array.
		construit(lien, V, Libelle, pax, pam, icoWidth, icoHeight, nbCharLabelMax, sGauche, sDroite, sBas, police, couleurEtiquette);

		coulfond = Coulfond;
		coulcont = Coulcont;
		trait = Trait;
		libelle = getNom();
		// An empty path means no icon; a null path throws NullPointerException from compareTo.
		if (pIcone.compareTo("") == 0)
			icone = null;
		else
			icone = new ImageIcon(pIcone).getImage();

		construitQuadTree(lien.getCont());
	}

	/**
	 * Construit le quadTree des entités de la couche (appelé par les deux construitD).
	 */
	private void construitQuadTree (final IFichierCont fCont)
	{
		final Rectangle2D cadre = new Rectangle2D.Double(fCont.getMinx(), fCont.getMiny(), Math.abs(fCont.getMinx() - fCont.getMaxx()), Math.abs(fCont.getMiny()
				- fCont.getMaxy()));
		final float x = fCont.getMinx();
		final float y = fCont.getMiny();
		// The width and height are grown by 2 while the origin stays at the minimum corner, so the
		// box reaches past the maximum edge only. With minx 10 and maxx 50 the width is 42,
		// covering x from 10 to 52.
		final float largeur = Math.abs(fCont.getMinx() - fCont.getMaxx()) + 2.0f;
		final float hauteur = Math.abs(fCont.getMiny() - fCont.getMaxy()) + 2.0f;

		// emprise des entites elargie pour construire le quadTree
		final Rectangle2D.Double cadre2 = new Rectangle2D.Double(x, y, largeur, hauteur);

		quadTree = initialisationQuadTree();
		final Vector entites = new Vector();
		final Vector etiquettes = new Vector();

		final EntGeo[] ents = fCont.getTabEnt();
		// Entity i is paired with label i, so the label array must have at least as many entries
		// as the container has entities.
		for (int i = 0; i < ents.length; i++)
		{
			entites.add(ents[i]);
			etiquettes.add(this.getTabEtiquettes()[i]);
		}
		// With no entities, build is skipped and the tree stays as initialisationQuadTree returned
		// it.
		if (entites.size() > 0) quadTree.build(this, 0, cadre2, entites, etiquettes);
	}

	/**
	 * Overridable so a subclass can supply another tree. It reads the inherited lien field, so it
	 * must run after construit has set that field.
	 */
	protected QuadTree initialisationQuadTree ()
	{
		return new QuadTree(lien.getCont());
	}

	/**
	 * Same as the String overload, but the icon is given as a URL.
	 */
	protected final void construitD (final LiensCD lien, final int V, final String Libelle, final float pax, final float pam, final Color Coulfond,
			final Color Coulcont, final int Trait, final URL url, final int icoWidth, final int icoHeight, final int nbCharLabelMax, final boolean sGauche,
			final int sDroite, final int sBas, final Font police, final Color couleurEtiquette)
	{
		construit(lien, V, Libelle, pax, pam, icoWidth, icoHeight, nbCharLabelMax, sGauche, sDroite, sBas, police, couleurEtiquette);

		coulfond = Coulfond;
		coulcont = Coulcont;
		trait = Trait;
		libelle = getNom();
		// A null URL means no icon, unlike the String overload, which uses an empty string.
		if (url == null)
			icone = null;
		else
			icone = new ImageIcon(url).getImage();

		construitQuadTree(lien.getCont());
	}

	@Override
	public final Color[] getCouleursFond ()
	{
		// A one-element array, because all entities share one fill colour.
		final Color[] ret = new Color[1];
		ret[0] = coulfond;
		return ret;
	}

	@Override
	public final Color[] getCouleursCont ()
	{
		final Color[] ret = new Color[1];
		ret[0] = coulcont;
		return ret;
	}

	@Override
	public final void setCouleursFond (final Color[] couleursFond)
	{
		// Only element 0 is read; an empty array throws ArrayIndexOutOfBoundsException.
		coulfond = couleursFond[0];
	}

	@Override
	public final void setCouleursCont (final Color[] couleursCont)
	{
		coulcont = couleursCont[0];
	}

	@Override
	public final int[] getTrait ()
	{
		final int[] ret = new int[1];
		ret[0] = trait;
		return ret;
	}

	@Override
	public final String[] getLibelles ()
	{
		final String[] ret = new String[1];
		ret[0] = libelle;
		return ret;
	}

	@Override
	public final String getType ()
	{
		return String.valueOf(type);
	}

	@Override
	public void dessine (Graphics2D g, double echelle, Rectangle2D.Float cadre) {

		// Wraps the single rectangle in a one-zone list to reuse the QuadTree path.
		Vector zones = new Vector();
		zones.add(cadre);
		dessine(g, echelle, zones);
	}

	@Override
	public void dessine (final Graphics g, final double Kx, final Point2D.Float cursor, final Rectangle2D.Float viewport)
	{
		final LiensCD lien = this.getLiens();
		final FichierCont fCont = this.getCont();

		for (int i = 0; i < fCont.getNbent(); i++)
		{

			// A negative data index means the entity has no linked data row, so it is not drawn at
			// all.
			if (lien.getNumDon(i) <= -1) continue;
			final String tmpEtiquette;
			// The label shows only when labels are visible and the scale lies within the label
			// thresholds. With min 0.5 and max 2, Kx 1.0 shows the label, while Kx 3 passes an
			// empty string.
			if (etiquetteVisible && this.seuilAffichageLibelleMin <= (float) Kx && (float) Kx <= this.seuilAffichageLibelleMax)
				tmpEtiquette = getEtiquette(i);
			else
				tmpEtiquette = "";

			fCont.dessineEnt(g, i, Kx, cursor, viewport, coulfond, coulcont, trait, chevauchement, icone, getNbIcone(), getPosIcone(), tmpEtiquette, getNbEtiquette(),
					getPosEtiquette(), getFontEtiquette(), getColorEtiquette(), this.getTabEtiquettes());
		}
	}

	@Override
	public void dessine (Graphics2D g, double echelle, Vector zones)
	{
		Calendar.getInstance().getTimeInMillis();
		// When no zone meets the tree's extent, nothing is drawn. Otherwise the tree draws shapes
		// on g and labels on the inherited imageLabel graphics.
		if (quadTree.instersect(zones))
		{
			Graphics2D graph = this.imageLabel;
			quadTree.dessine(this, g, graph, zones, echelle);		
		}
	}

	@Override
	public int getTraitContour() {
		return traitContour;
	}

	public void setTraitContour(int traitContour) {
		this.traitContour = traitContour;
	}

	@Override
	public Image getIcone() {
		return icone;
	}

	public void setIcone(Image icone) {
		this.icone = icone;
	}

	/**
	 * Empty overrides: with one shared style there are no classes to index.
	 */
	@Override
	public void dessineCouche (Graphics2D g, Rectangle2D.Float v) {
	}

	@Override
	protected void miseAJourIndex() {
	}

	@Override
	protected void modifieIndex(int indice) {
	}

	/**
	 * Every entity falls in class 0, since the whole layer uses a single style.
	 */
	@Override
	public final int getNumClasse(int indice) {
		return 0;
	}

	@Override
	public final void setIndex() {
	}

	@Override
	protected void supprimeIndex(int indice) {
	}
}
