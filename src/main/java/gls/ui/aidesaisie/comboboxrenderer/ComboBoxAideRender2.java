package gls.ui.aidesaisie.comboboxrenderer;

import java.awt.Component;
import java.awt.Font;
import java.util.StringTokenizer;

import javax.swing.JComboBox;
import javax.swing.JList;
import javax.swing.JTextArea;
import javax.swing.ListCellRenderer;
import javax.swing.text.BadLocationException;
import javax.swing.text.DefaultHighlighter;

/**
* Renderer pour la combobox d'aide à la saisie
* Ce renderer recoit dans le renderer le texte recherché.
* Il fait alors une mise en forme de la chaine en cherchant dans celle-ci
* une chaine correspondante au texte recherché. Si elle est trouvée, alors elle est mise en valeur.
*/

public class ComboBoxAideRender2 extends JTextArea implements ListCellRenderer
{
	/** Liste des caractères qui font office de séparateurs dans une chaine de caractères */
	private static String TOKENS = " -";
	/**
	 * Default taille for the no-argument constructor. The separators here are only space and
	 * hyphen, with no apostrophe.
	 */
	private static int TAILLE_PAR_DEFAUT = 35;

	/** La commbo contenant tous les éléments à afficher */
	private JComboBox combobox;

	/** Texte recherché */
	private String texteRecherche = "";

	/** Taille de la zone à afficher, si la chaine est plus grande, elle est tronquée */
	int taille;

	public ComboBoxAideRender2(int taille)
	{
		this.taille = taille;
		setOpaque(true);
	}
	
	public ComboBoxAideRender2()
	{
		this(TAILLE_PAR_DEFAUT);
	} 
	
	/** Enregsitre le texte tapé par l'utilisateur dans la zone de texte */
	public void setTexteRecherche(String texte)
	{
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
		// Le même composant dessine chaque item : on enlève la mise en valeur du précédent
		getHighlighter().removeAllHighlights();
		if (value != null)
		{
			boolean trouve = false;
			// Chaine contenu dans l'item
			String item = value.toString();
			// Chaine en minuscule pour faciliter les recherches
			String itemLowerCase = item.toLowerCase();
			// Construction du tokenisateur
			StringTokenizer st = new StringTokenizer(itemLowerCase, TOKENS);
			// Tant que l'on a pas épuisé les tokens
			while (st.hasMoreTokens())
			{
				// Construction d'un string tokenisé
				String token = st.nextToken();
				// True when any word of the item starts with the typed text, case ignored. An
				// empty typed text matches any item that has at least one word.
				if (token.startsWith(texteRecherche.toLowerCase()))
				{
					trouve = true;
				}
			}
			// Sauvegarde de la font de base
			Font f = list.getFont();
			// Si l'on a trouvé la chaine correspondante
			if (trouve)
			{
				// On essai donc de la localiser dans la chaine courante en minuscule
				int indexChaine = itemLowerCase.indexOf(texteRecherche.toLowerCase());
				// On récupère la 1ère partie de la chaine qui n'est pas trouvée
				// et on l'ajoute
				setText(item.substring(0, indexChaine));
				// On utilise la partie recherchée dans la chaine si elle correspond au mot tapé (minuscule ou majuscule)
				append(item.substring(indexChaine, texteRecherche.length()+indexChaine));
				setFont(f);
				// On récupère la fin de la chaine et on la met en Font normal
				append(item.substring(texteRecherche.length()+indexChaine, item.length()));
				// Une JTextArea n'a qu'une police pour tout son texte : la partie trouvée est mise en
				// valeur par un fond, celui de la sélection sur un item normal et celui de la liste sur
				// l'item sélectionné.
				try
				{
					getHighlighter().addHighlight(indexChaine, texteRecherche.length()+indexChaine,
							new DefaultHighlighter.DefaultHighlightPainter(isSelected ? list.getBackground() : list.getSelectionBackground()));
				}
				catch (BadLocationException e)
				{
				}
			}
			else
			{
				// With no matching word, the whole item is shown as plain text.
				setText(item);
			}
		}
		else
		{
			setText("");
		}
		return this;
	}
}
