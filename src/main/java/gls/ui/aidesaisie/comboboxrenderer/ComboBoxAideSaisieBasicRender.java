package gls.ui.aidesaisie.comboboxrenderer;

import gls.comparator.CollatorFactory;
import gls.console.imp.ConsoleImp;

import java.awt.Color;
import java.awt.Component;
import java.util.Comparator;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

/**
* Renderer pour la combobox d'aide à la saisie
* Ce renderer recoit dans le renderer le texte recherché.
* Il fait alors une mise en forme de la chaine en cherchant dans celle-ci
* une chaine correspondante au texte recherché. Si elle est trouvée, alors elle est mise en valeur.
*/

public class ComboBoxAideSaisieBasicRender extends ConsoleImp implements ListCellRenderer, ComboboxRenderer
{
	/** Liste des caractères qui font office de séparateurs dans une chaine de caractères */
	private static String TOKENS = " -\'";
	/**
	 * Default taille for the no-argument constructor. It is only used to truncate when nothing has
	 * been typed.
	 */
	private static int TAILLE_PAR_DEFAUT = 25;

	/** La commbo contenant tous les éléments à afficher */
	private JComboBox combobox;

	/** Texte recherché */
	private String texteRecherche = "";

	/** Taille de la zone à afficher, si la chaine est plus grande, elle est tronquée */
	int taille;

	public ComboBoxAideSaisieBasicRender(int taille)
	{
		this.taille = taille;
		// Composant opaque
		setOpaque(true);
		// Aucune bordure
		setBorder(BorderFactory.createEmptyBorder());
		// Bounds start at zero; the list sizes the renderer for each cell when painting.
		setBounds(0, 0, 0, 0);
	}
	
	public ComboBoxAideSaisieBasicRender()
	{
		this(TAILLE_PAR_DEFAUT);
	}
	
	/** Enregsitre le texte tapé par l'utilisateur dans la zone de texte */
	@Override
	public void setTexteRecherche(String texte)
	{
		// Must not be null, because compareTo is called on it while rendering.
		this.texteRecherche = texte;
	}

	/** Appelé lors de l'affichage de chaque item */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
		if (isSelected) 
		{
			setBackground(list.getSelectionBackground());
			setForeground(list.getSelectionForeground());
		}
		else 
		{
			setBackground(list.getBackground());
			setForeground(list.getForeground());
		}
		// The typed text only decides truncation. Empty text truncates to taille; any other text
		// shows the item whole, with no highlight.
		if (value != null)
		{
			// Chaine contenu dans l'item
			String item = value.toString();
			item.toLowerCase();
			list.getFont();
			// Si me gentil utilisateur n'a rien tapé, alors on affiche l'item dans la Font
			// standard, sans mise en valeur particulière.
			if (this.texteRecherche.compareTo("") == 0)
			{
				// On enlève l'ancien texte
				this.setText("");
				// On ajoute le texte en Font normal.
				append(item, Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
				// On regarde si l'on peut à présent savoir la taille totale de la chaine.
				int lgItem = item.length();
				// Si la taille de la chaine est plus grande que la taille maxi fixée, alors on ne
				// prend que lgItem - taile
				if (lgItem > this.taille)
				{
					// Truncation happens only in this branch; 32 characters with taille 25 gives
					// remove(7).
					this.remove(lgItem - this.taille);
				}
			}
			else
			{
				// On enlève l'ancien texte
				this.setText("");
				// On ajoute le texte en Font normal, sans troncature.
				append(item, Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);

			}
		}
		else
		{
			this.setText("");
		}
		return this;
	}

	// ----------------------------------------------------------------------------
	// Render recherche
	// ----------------------------------------------------------------------------

	/**
	* Recherche la position de aRechercher dans itemLowerCase en comparant
	* chaque caractère avec un collator. Renvoie -1 si elle n'est pas trouvée.
	*/

	private int rechercher (String itemLowerCase, String aRechercher)
	{
		// Characters are compared as one-character strings through the collator, so matching
		// follows its rules. aRechercher must be non-empty.
		Comparator c=CollatorFactory.create();
		int j=0;
		int lg=itemLowerCase.length();
		for(int i=0;i<lg;i++)
		{
			if(c.compare(""+(aRechercher.charAt(j)),""+(itemLowerCase.charAt(i)))==0)
			{
				j++;
				if(j==aRechercher.length())
				{
					// This is the start of the match. For "xte" and "te", j reaches 2 at i=2,
					// which gives 1.
					return i-(j-1);
				}
			}
			else
			{
				// On reprend juste après le début de la correspondance partielle
				i-=j;
				j=0;
			}
		}
		return -1;
	}

	/**
	 * Static copy of rechercher, used by main.
	 */
	private static int rechercherstatic (String itemLowerCase, String aRechercher)
	{
		Comparator c=CollatorFactory.create();
		int j=0;
		int lg=itemLowerCase.length();
		for(int i=0;i<lg;i++)
		{
			if(c.compare(""+(aRechercher.charAt(j)),""+(itemLowerCase.charAt(i)))==0)
			{
				j++;
				if(j==aRechercher.length())
				{
					return i-(j-1);
				}
			}
			else
			{
				// On reprend juste après le début de la correspondance partielle
				i-=j;
				j=0;
			}
		}
		return -1;
	}
	/**
	 * Prints sample results: "test"/"te" gives 0 and "test"/"tea" gives -1. Accented pairs depend
	 * on the collator.
	 */
	public static void main(String[]args)
	{
		System.out.println(rechercherstatic("test","te"));
		System.out.println(rechercherstatic("test","tea"));
		System.out.println(rechercherstatic("test","té"));
		System.out.println(rechercherstatic("tést","te"));
		System.out.println(rechercherstatic("atést","te"));
		System.out.println(rechercherstatic("azté","tea"));
		System.out.println(rechercherstatic("azté","tè"));
		System.out.println(rechercherstatic("Bègles","be"));
	}

	/**
	 * The index is ignored by this renderer.
	 */
	@Override
	public void setIndex(int index)
	{
		
	}

	/**
	 * No effect here; items are always drawn.
	 */
	@Override
	public void noRender()
	{
		
	}

	@Override
	public void render()
	{
		
	}

}
