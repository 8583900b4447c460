package gls.ui.aidesaisie.comboboxrenderer;

import gls.comparator.CollatorFactory;
import gls.console.imp.ConsoleImp;

import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.util.Comparator;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.ListCellRenderer;

import org.apache.log4j.Logger;

/**
* Renderer pour la combobox d'aide à la saisie
* Ce renderer recoit dans le renderer le texte recherché.
* Il fait alors une mise en forme de la chaine en cherchant dans celle-ci
* une chaine correspondante au texte recherché. Si elle est trouvée, alors elle est mise en valeur.
*/

public class ComboBoxAideRender extends ConsoleImp implements ListCellRenderer, ComboboxRenderer
{
	/**
	 * Errors raised while appending the highlighted parts of an item are logged here, and
	 * rendering goes on.
	 */
	private static Logger logger=Logger.getLogger("resura");

	/** Liste des caractères qui font office de séparateurs dans une chaine de caractères */
	private static String TOKENS = " -\'";
	/**
	 * Default taille used by the no-argument constructor.
	 */
	private static int TAILLE_PAR_DEFAUT = 25;

	/** La commbo contenant tous les éléments à afficher */
	private JComboBox combobox;

	/** Font courante */
	private Font font;

	/** Texte recherché */
	private String texteRecherche = "";

	/** Taille de la zone à afficher, si la chaine est plus grande, elle est tronquée */
	int taille;

	public ComboBoxAideRender(int taille)
	{
		this.taille = taille;
		// Composant opaque
		setOpaque(true);
		// Aucune bordure
		setBorder(BorderFactory.createEmptyBorder());
		// Bounds start at zero; a JList paints its renderer through a CellRendererPane, which
		// sizes it for each cell.
		setBounds(0, 0, 0, 0);
	}
	
	public ComboBoxAideRender()
	{
		this(TAILLE_PAR_DEFAUT);
	}
	
	/** Enregsitre le texte tapé par l'utilisateur dans la zone de texte */
	@Override
	public void setTexteRecherche(String texte)
	{
		// Must not be null, because rendering calls compareTo on it. An empty string turns
		// highlighting off.
		this.texteRecherche = texte;
	}

	/** Appelé lors de l'affichage de chaque item */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
		// The background follows the list's selection state. The same choice is passed to every
		// append below, so the appended runs match it.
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
			Font f = this.font;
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
					// The excess length is passed to remove; for example, an item of 40 characters
					// with taille 25 gives remove(15).
					this.remove(lgItem - this.taille);
				}
			}
			else
			{
				// Par défaut, l'item est affiché sans mise en valeur
				this.setText("");
				append(item, Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
				if (item.length() > this.taille) this.remove(item.length() - this.taille);
				// Construction du tokenisateur
				StringTokenizer st = new StringTokenizer(texteRecherche.toLowerCase(), TOKENS);
				// Seul le premier token est recherché
				if (st.hasMoreTokens())
				{
					// On récupère la chaine à rechercher
					String aRechercher = st.nextToken();
					// On essai de la localiser dans la chaine courante en minuscule
					int indexChaine = rechercher(itemLowerCase,aRechercher);
					// Only the first token of the typed text is searched, split on space, hyphen
					// and apostrophe, so "jean pa" searches "jean" only. A token is never empty,
					// which rechercher needs.
					if (indexChaine != -1)
					{
						// The item length is read before the parts are appended and drives the
						// truncation below.
						int lgItem = item.length();
						this.setText("");
						// On récupère la 1ère partie de la chaine qui n'est pas trouvée
						// et on l'ajoute (Normal)
						append(item.substring(0, indexChaine), Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
						// The bold font is set just before the matched part and restored right
						// after it, so the tail and the next cell start from the base font f.
						this.setFont(new Font(f.getFamily(), Font.BOLD, f.getSize()));
						// On utilise la partie recherchée dans la chaine si elle correspond au mot tapé (minuscule ou majuscule)
						try{
						// The bold part spans the length of the searched token from the match;
						// "pa" in "Paris" gives "Pa" in bold and "ris" in normal.
						append(item.substring(indexChaine, aRechercher.length()+indexChaine), Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), true);
						}catch(Exception e){
					// A failure here is logged, and the tail is still appended.
					logger.error("", e);}
						// setFont is overridden below to store the font, so this puts this.font
						// back to the base font.
						this.setFont(f);
						// On récupère la fin de la chaine et on la met en Font normal
						try{
						append(item.substring(aRechercher.length()+indexChaine, item.length()), Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
						}catch(Exception e){
					logger.error("", e);}
						// Si la taille de la chaine est plus grande que la taille maxi fixée, alors on ne
						// prend que lgItem - taile
						if (lgItem > this.taille)
						{
							this.remove(lgItem - this.taille);
						}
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
	* Recherche la position de aRechercher dans itemLowerCase en comparant
	* chaque caractère avec un collator. Renvoie -1 si elle n'est pas trouvée.
	*/

	private int rechercher (String itemLowerCase, String aRechercher)
	{
		// Each pair of characters is compared as one-character strings through the collator, so
		// equality follows its rules rather than char codes.
		Comparator c=CollatorFactory.create();
		int j=0;
		int lg=itemLowerCase.length();
		// aRechercher must be non-empty, since charAt(0) is read on the first step. An empty item
		// gives -1.
		for(int i=0;i<lg;i++)
		{
			if(c.compare(""+(aRechercher.charAt(j)),""+(itemLowerCase.charAt(i)))==0)
			{
				j++;
				if(j==aRechercher.length())
				{
					// This is the start of the match. For "ttest" and "te", the mismatch at i=1
					// resets j, the scan retries at i=1, matches at i=1 and 2, and returns 1.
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
	 * Prints the scan result for sample pairs: "test"/"te" gives 0 and "test"/"tea" gives -1.
	 * Accented pairs depend on the collator.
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
	 * The index is not kept by this renderer.
	 */
	@Override
	public void setIndex(int index)
	{
		
	}

	@Override
	public void noRender()
	{
		
	}

	/**
	 * render and noRender have no effect here; items are always drawn.
	 */
	@Override
	public void render()
	{
		
	}

	@Override
	public void setFont(Font f) 
	{
		// Stores the font that getListCellRendererComponent reads for the bold and restored fonts.
		// f must not be null, since its size is read at once.
		this.font = f;
		this.setFontSize(f.getSize());
	}

}
