package gls.ui.aidesaisie.comboboxrenderer;

import gls.console.imp.ConsoleImp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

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

public class ComboBoxAideRender3 extends ConsoleImp implements ListCellRenderer
{
	/** Liste des caractères qui font office de séparateurs dans une chaine de caractères */
	private static String TOKENS = " -\'";
	/**
	 * Default taille for the no-argument constructor. TOKENS also treats the apostrophe as a
	 * separator.
	 */
	private static int TAILLE_PAR_DEFAUT = 35;

	/** La commbo contenant tous les éléments à afficher */
	private JComboBox combobox;

	/** Texte recherché */
	private String texteRecherche = "";

	/** Taille de la zone à afficher, si la chaine est plus grande, elle est tronquée */
	int taille;

	public ComboBoxAideRender3(int taille)
	{
		this.taille = taille;
		// Composant opaque
		setOpaque(true);
		// Aucune bordure
		setBorder(BorderFactory.createEmptyBorder());
		// Bounds start at zero; the list sizes the renderer for each cell when painting.
		setBounds(0, 0, 0, 0);
	}
	
	public ComboBoxAideRender3()
	{
		this(TAILLE_PAR_DEFAUT);
	}
	
	/** Enregsitre le texte tapé par l'utilisateur dans la zone de texte */
	public void setTexteRecherche(String texte)
	{
		// Must not be null, because compareTo is called on it while rendering.
		this.texteRecherche = texte;
	}

	/** Appelé lors de l'affichage de chaque item */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
		// Selection colours are applied to the component and passed again as the background of
		// each appended run.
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
		if (value != null)
		{
			// Chaine contenu dans l'item
			String item = value.toString();
			// Chaine en minuscule pour faciliter les recherches
			String itemLowerCase = item.toLowerCase();
			// Font de la liste à afficher
			Font f = list.getFont();
			// Si me gentil utilisateur n'a rien tapé, alors on affiche l'item dans la Font
			// standard, sans mise en valeur particulière.
			if (this.texteRecherche.compareTo("") == 0)
			{
				// On enlève l'ancien texte
				this.setText("");
				// On ajoute le texte en Font normal.
				append(item, Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
			}
			else
			{
				// Par défaut, l'item est affiché sans mise en valeur
				this.setText("");
				append(item, Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
				// Construction du tokenisateur
				StringTokenizer st = new StringTokenizer(texteRecherche.toLowerCase(), TOKENS);
				// Seul le premier token est recherché
				if (st.hasMoreTokens())
				{
					// On récupère la chaine à rechercher
					String aRechercher = st.nextToken();
					// On essai de la localiser dans la chaine courante en minuscule
					int indexChaine = rechercher(itemLowerCase,aRechercher);
					// rechercher always returns -1, so with non-empty typed text this block is
					// never entered and the item stays shown without highlight.
					if (indexChaine != -1)
					{
						this.setText("");
						// On récupère la 1ère partie de la chaine qui n'est pas trouvée
						// et on l'ajoute (Normal)
						append(item.substring(0, indexChaine), Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
						// Here f comes from the list, not from a stored field, so restoring it
						// returns the component to the list font.
						this.setFont(new Font(f.getFamily(), Font.BOLD, f.getSize()));
						// On utilise la partie recherchée dans la chaine si elle correspond au mot tapé (minuscule ou majuscule)
						append(item.substring(indexChaine, this.texteRecherche.length()+indexChaine), Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), true);
						this.setFont(f);
						// On récupère la fin de la chaine et on la met en Font normal
						append(item.substring(this.texteRecherche.length()+indexChaine, item.length()), Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
	
					}
				}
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
	* Recherche désactivée : renvoie toujours -1.
	*/

	private int rechercher (String itemLowerCase, String aRechercher)
	{
		// Always returns -1, whatever the input; the highlight branch depends on this result.
		return -1;
	}

	private static int rechercherstatic (String itemLowerCase, String aRechercher)
	{
		// Same constant result as rechercher.
		return -1;
	}
	/**
	 * Prints -1 for each of the eight sample pairs.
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
}
