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

public class ComboBoxAideSaisieBasicRenderTest extends ConsoleImp implements ListCellRenderer, ComboboxRenderer
{
	/** Liste des caractères qui font office de séparateurs dans une chaine de caractères */
	private static String TOKENS = " -\'";
	private static int TAILLE_PAR_DEFAUT = 25;

	/** La commbo contenant tous les éléments à afficher */
	private JComboBox combobox;

	/** Texte recherché */
	private String texteRecherche = "";

	/** Indique si les items doivent être affichés */
	boolean render;

	/** Taille de la zone à afficher, si la chaine est plus grande, elle est tronquée */
	int taille;

	/**
	 * Set through setIndex; it is -1 until then.
	 */
	int index=-1;

	public ComboBoxAideSaisieBasicRenderTest(int taille)
	{
		this.taille = taille;
		// Composant opaque
		setOpaque(true);
		// Aucune bordure
		setBorder(BorderFactory.createEmptyBorder());
		// Bounds start at zero; the list sizes the renderer for each cell when painting.
		setBounds(0, 0, 0, 0);
	}
	
	public ComboBoxAideSaisieBasicRenderTest()
	{
		this(TAILLE_PAR_DEFAUT);
	}
	
	/** Enregsitre le texte tapé par l'utilisateur dans la zone de texte */
	@Override
	public void setTexteRecherche(String texte)
	{
		// Stored as is; the rendering in this class does not read it.
		this.texteRecherche = texte;
	}

	/**
	* Enregistre le numéro d'index d'un élément
	* @param index index de l'élément
	*/

	@Override
	public void setIndex(int index)
	{
		// Inside getListCellRendererComponent, the parameter with the same name shadows this
		// field.
		this.index=index;
	}

	/** Appelé lors de l'affichage de chaque item */
	@Override
	public Component getListCellRendererComponent(JList list, Object value, int index, boolean isSelected, boolean cellHasFocus) 
	{
		// render starts false, so until render() is called every cell is blanked with setText("").
		if(render)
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
			// Items are drawn whole, with no highlight or truncation. A null value clears the text.
			// On enlève l'ancien texte
			this.setText("");
			if (value != null)
			{
				// On ajoute le texte en Font normal.
				append(value.toString(), Color.black, isSelected ? list.getSelectionBackground() : list.getBackground(), false);
	
			}
		}
		else
		{
			// In hidden mode the text is cleared, but the colours from the previous call are kept.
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
		// aRechercher must be non-empty, since charAt(0) is read on the first step. An empty item
		// gives -1.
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

	@Override
	public void noRender()
	{
		// From now on every cell is blanked until render is called.
		this.render=false;
	}

	@Override
	public void render()
	{
		// Turns drawing of item text back on.
		this.render=true;
	}
}
