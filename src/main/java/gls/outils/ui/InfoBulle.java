package gls.outils.ui;

import symelin.CartesG2;

import gls.geometry.GeoPoint;
import gls.localisation.LocalisationInfo;
import gls.outils.ConstantesGLS;
import gls.comparator.MyCollator;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics;
import java.awt.Rectangle;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.awt.event.MouseMotionListener;
import java.awt.geom.Point2D;
import java.util.Arrays;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.Timer;

/**
 * Classe abstraite permettant d'afficher un ensemble d'informations au niveau du curseur
 * d'un JPanel
 */
public abstract class InfoBulle implements MouseMotionListener, MouseListener, ActionListener
{
	/**
	 *  Distance en pixel du voisinage de recherche
	 */
	public static int DISTANCE_ACCROCHE = 30;
	
	/**
	 * Temps en milli-secondes d'attente avant l'affichage des infos bulles
	 */
	public static int TEMPS_ATTENTE = 2000;
	
	/**
	 * Temps en milli-secondes entre deux verifications de l'activite de la carte
	 */
	public static int TEMPS_VERIFICATION = 2000;
	
	/**
	 * Indicateur de l'etat de selection du point
	 */
	private boolean encours;
	
	/**
	 * Position du point dans la carte
	 */
	private Point2D.Double position;
	
	/**
	 * Instance des cartes
	 */
	protected CartesG2 cartes;
	
	/**
	 * Timer d'attente avant affichage des infobulles
	 */
	private Timer timerAttente;
	
	/**
	 * Indicateur de deplacement du curseur
	 */
	private boolean enTrainDeBouger;
	
	/**
	 * The wait timer calls actionPerformed on this object. TEMPS_ATTENTE is read here, so changing
	 * it later only affects new instances. A Swing Timer repeats by default, so it keeps firing
	 * until actionPerformed stops it.
	 */
	public InfoBulle(CartesG2 cartes)
	{
		this.cartes = cartes;
		timerAttente = new Timer(TEMPS_ATTENTE, this);
		enTrainDeBouger = false;
	}

	/**
	 * Affichage d'un label
	 * @param label
	 * @param posX
	 * @param posY
	 */
	public void dessiner(LabelChamps label, int posX, int posY)
	{
		// posY is the text baseline. The white background spans the font height above it and is as
		// wide as the text. It is drawn on the component's graphics directly, outside its paint
		// cycle.
		Graphics g = cartes.getGraphics();
		g.setFont(getSerpeFont(14,true));
		int l = g.getFontMetrics().stringWidth(label.getValeur());
		int h = g.getFontMetrics().getHeight();
		g.setColor(Color.white);
		g.fillRect(posX,posY-h,l,h);
		g.setColor(Color.black);
		g.drawString(label.getValeur(),posX,posY);
		g.dispose();
	}
	
	/**
	 * Affichage d'une liste de labels
	 * @param labels
	 * @param posX
	 * @param posY
	 */
	public void dessiner(Vector<LabelChamps> labels, int posX, int posY)
	{
		Graphics g = cartes.getGraphics();
		int lMax = -1;
		int hMax = -1;
		int l;
		int h;
		int taille;
		
		/**
		 * Calcul des valeurs lMax et hMax
		 */
		for (int i = 0, size = labels.size(); i < size; i++)
		{
			LabelChamps labelChamp = labels.get(i);
			String label = labelChamp.getValeur(); 
			taille = 12;
			g.setFont(ConstantesGLS.getFont("Arial",taille,false));
			// Every text width gets 24 pixels of margin.
			l = g.getFontMetrics(g.getFont()).stringWidth(label)+24;
			h = g.getFontMetrics().getHeight();
			
			if (labelChamp.aImage())
			{
				l += labelChamp.getImage().getIconWidth()*(h + 5)/labelChamp.getImage().getIconHeight()+2;
			}
			
			if (l > lMax)
			{
				lMax = l;
			}
			
			if (h > hMax)
			{
				hMax = h;
			}
		}
		

		//Verification de la possibilite d'affichage dans le JPanel au niveau de la position passee
		// en parametre
		Rectangle rect = cartes.getBounds();
		// Each line is the tallest font height plus 5 pixels. For example, a height of 15 with 3
		// labels gives lines of 20 and a block 60 high.
		int hauteurLigne = hMax + 5;
		int hauteur = hauteurLigne*labels.size();
		int largeur = lMax;
		int index;
		// posY is the bottom of the block. A block running past the right edge moves to the left
		// of the point, and one running above the top moves below it.
		if (posX + largeur > rect.width)
		{
			posX -= largeur;
		}
		
		if (posY - hauteur < 0)
		{
			posY += hauteur;
		}
		
		//Affichage de la bordure
		g.setColor(Color.black);
		// This black rectangle is one pixel larger on every side and stays visible as the border
		// around the white lines.
		g.fillRect(posX - 1,posY - 1 - labels.size()*hauteurLigne,lMax + 2,labels.size()*hauteurLigne + 2);
		
		//Affichage des labels
		for (int i = 0, size = labels.size() ; i < size ; i++)
		{
			index = i;
			LabelChamps labelChamp = labels.get(i);
			//Init du font puis affichage du fond
			String label = labelChamp.getValeur(); 
			taille = 12;
			g.setFont(ConstantesGLS.getFont("Arial",taille,false));
			g.setColor(Color.white);
			// Label i fills the band from posY-(i+1)*hauteurLigne to posY-i*hauteurLigne. Element
			// 0 is drawn at the bottom and the last element at the top.
			g.fillRect(posX,posY - (index + 1)*hauteurLigne,lMax,hauteurLigne);

			//Affichage du label
			g.setColor(Color.black);
			
			if (labelChamp.aImage())
			{
				//Image a gauche, texte a sa droite
				ImageIcon img = labelChamp.getImage();
				// The icon is scaled to the line height, keeping its ratio: 32x16 in a 20-pixel
				// line gives 40 wide. The text starts 2 pixels to its right, with the baseline 2
				// pixels above the band bottom.
				int largeurIcone = img.getIconWidth()*hauteurLigne/img.getIconHeight();
				g.drawString(label,posX + largeurIcone + 2,posY - 2 - index*hauteurLigne);
				g.drawImage(img.getImage(),posX, posY - (index + 1)*hauteurLigne,largeurIcone, hauteurLigne,img.getImageObserver());
			}
			else
			{
				g.drawString(label,posX,posY - 2 - index*hauteurLigne);
			}
		}
		g.dispose();
	}
	
	/**
	 * Retourne un font serpe contenant la taille et le style passes en parametres
	 * @param _taille
	 * @param _gras
	 * @return
	 */
	public static final Font getSerpeFont(int _taille, boolean _gras)
	{
		// Style 1 is Font.BOLD and 0 is Font.PLAIN.
		return new Font("BankGothic Md BT",_gras ? 1 : 0,_taille);
	}
	
	/**
	 * Retourne une liste contenant des LabelChamps
	 * @param point
	 * @return
	 */
	public abstract Vector<LabelChamps> getLabels(GeoPoint point);
	
	/**
	 * La methode teste si il existe deja un LabelChamps similaire dans le vecteur
	 * @param label
	 * @param image
	 * @param listeLabel
	 * @return
	 */
	protected boolean estDejaPresent(String label, String image,
			Vector<LabelChamps> listeLabel)
	{
		// A duplicate has the same text and the same image path. label and image must not be null,
		// because equals is called on them.
		int size = listeLabel.size();
		for (int j = 0; j < size; j++)
		{
			if (label.equals(listeLabel.get(j).getValeur()) && image.equals(listeLabel.get(j).getCheminImage()))
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Classe permettant de simuler une gestion des champs sous forme de JLabel
	 */
	public class LabelChamps
	{
		/**
		 * This is an inner class, so creating one requires an enclosing InfoBulle.
		 */
		private String valeur;
		private ImageIcon image;
		private String cheminImage;
		
		/**
		 * @param valeur
		 * @param image (String qui reference l'image)
		 */
		public LabelChamps(String valeur, String image)
		{
			this.valeur = valeur;
			cheminImage = image;
			
			// The image is loaded only for a non-empty path. Otherwise aImage() is false, while
			// cheminImage keeps the path as given.
			if (!ConstantesGLS.estVide(image))
			{
				this.image = new ImageIcon(image);
			}
		}
		
		/**
		 * @param valeur
		 */
		public LabelChamps(String valeur)
		{
			this.valeur = valeur;
			this.image = null;
			this.cheminImage = "";
		}
		
		/**
		 * La methode renvoit true si la valeur est nulle ou vide
		 * @return
		 */
		public boolean estVide()
		{
			return ConstantesGLS.estVide(this.valeur);
		}

		public boolean aImage()
		{
			return this.image != null;
		}
		
		public String getValeur()
		{
			return this.valeur;
		}

		public void setValeur(String valeur)
		{
			// With a single element the sort leaves the array as it is, so the stored value is the
			// argument.
			Object[] newValeur = new String[] {valeur};
			Arrays.sort(newValeur, new MyCollator());
			this.valeur = (String)newValeur[0];
		}

		public ImageIcon getImage()
		{
			return this.image;
		}

		public void setImage(ImageIcon image)
		{
			this.image = image;
		}

		public String getCheminImage()
		{
			return this.cheminImage;
		}

		public void setCheminImage(String cheminImage)
		{
			this.cheminImage = cheminImage;
		}
	}

	/**
	 * Moves are ignored while a search runs. Otherwise each move restarts the wait, so the search
	 * starts only once the cursor has rested TEMPS_ATTENTE ms, at the last position seen.
	 */
	public void mouseMoved(MouseEvent e)
	{
		if (!encours)
		{
			timerAttente.restart();
			enTrainDeBouger = true;
			position = new Point2D.Double(e.getX(),e.getY());
			cartes.redessineCarte();
		}
	}
	
	/**
	 * Declenchee par le timer d'attente : recherche et affichage des labels au niveau du curseur
	 */
	public void actionPerformed(ActionEvent e)
	{
		// When the map is not active, the timer is left running and fires again after the same
		// delay.
		if (cartes.estActive())
		{
			LocalisationInfo.ecrireLogDebug("Recherche des labels");
			timerAttente.stop();
			encours = true;

			// Screen to map conversion: x is divided by the scale and origin x is added. y is
			// negated because screen y grows downward. With scale 2, origin (1000, 5000) and pixel
			// (100, 40), the result is (1050, 4980).
			GeoPoint point = new GeoPoint((float)(position.x/cartes.getEchelle() + cartes.getOrigine().x),
					(float)(position.y/ -cartes.getEchelle() + cartes.getOrigine().y));

			Vector<LabelChamps> labels = getLabels(point); 

			if (labels.size() != 0)
			{
				// The block is anchored 8 pixels right of and above the cursor. An empty list
				// draws nothing.
				dessiner(labels, (int)position.x + 8,(int)position.y - 8);
			}
			encours = false;
		}
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseClicked(java.awt.event.MouseEvent)
	 */
	public void mouseClicked(MouseEvent e)
	{
		//Nothing to do
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseEntered(java.awt.event.MouseEvent)
	 */
	public void mouseEntered(MouseEvent e)
	{
		//Nothing to do
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseExited(java.awt.event.MouseEvent)
	 */
	public void mouseExited(MouseEvent e)
	{
		//Nothing to do
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mousePressed(java.awt.event.MouseEvent)
	 */
	public void mousePressed(MouseEvent e)
	{
		//Nothing to do
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseListener#mouseReleased(java.awt.event.MouseEvent)
	 */
	public void mouseReleased(MouseEvent e)
	{
		//Nothing to do
	}

	/* (non-Javadoc)
	 * @see java.awt.event.MouseMotionListener#mouseDragged(java.awt.event.MouseEvent)
	 */
	public void mouseDragged(MouseEvent e)
	{
		//Nothing to do
	}
}
