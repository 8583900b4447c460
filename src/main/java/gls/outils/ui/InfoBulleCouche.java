/*
 * Builds tooltip lines from the records of map layers near the cursor. A vector of CoucheLabel
 * entries, filled either from every layer of the map or from an infobulle file, says which layer
 * to query and which record fields, captions and image paths to show. For each entry whose layer
 * is found and visible, getLabels asks the layer container for record numbers within
 * DISTANCE_ACCROCHE of the point, reads each record in range and lets the CoucheLabel turn it into
 * a pair of vectors of texts and image paths. Non-empty texts not already present with the same
 * image become LabelChamps.
 */
package gls.outils.ui;

import symelin.CartesG2;
import symelin.Enregistrement;
import symelin.ICouche;

import gls.geometry.GeoPoint;
import gls.localisation.LocalisationInfo;
import gls.outils.ConstantesGLS;
import gls.outils.GLS;
import gls.outils.fichier.FichierINFOBULLE;

import java.util.Vector;

/**
 * Classe permettant de generer une infobulle de type groupe de couche.
 */
@SuppressWarnings("serial")
public class InfoBulleCouche extends InfoBulle
{
	/**
	 * Raw vector of CoucheLabel objects set by one of the initialiser methods; getLabels casts
	 * each element back to CoucheLabel.
	 */
	protected Vector listeCouchesRecherche;

	public InfoBulleCouche(CartesG2 carte, String fichierInfoBulle)
	{
		super(carte);
		// Layers come from the file unless it is empty, in which case every layer of the map is
		// used.
		initialiser(fichierInfoBulle);
	}
	
	public InfoBulleCouche(CartesG2 carte)
	{
		super(carte);
		initialiser();
	}
	
	/**
	 * Recherche sur toutes les couches de la carte
	 */
	protected void initialiser()
	{
		listeCouchesRecherche = new Vector();
		// One default CoucheLabel per layer index from 0 to getNbcouches()-1; a null layer or one
		// without variables gives an entry whose fields all stay null.
		for (int i = 0; i < cartes.getNbcouches(); i++)
		{
			listeCouchesRecherche.add(new CoucheLabel(cartes.getCouche(i)));
		}
	}
	
	/**
	 * Recherche sur les couches decrites dans le fichier d'infobulles
	 */
	private void initialiser(String fichierInfoBulle)
	{
		FichierINFOBULLE infoBulles = new FichierINFOBULLE(fichierInfoBulle);
		
		if (infoBulles.estVide())
		{
			LocalisationInfo.ecrireLog("+--> Le fichier infobulles est vide. " +
			"Chargement de toutes les couches");
			initialiser();
		}
		else
		{
			LocalisationInfo.ecrireLog("+--> Le fichier infobulles n'est pas vide " + infoBulles.getNbChamps());
			listeCouchesRecherche = new Vector();
			for (int i = 0; i < infoBulles.getNbChamps(); i++)
			{
				// Each entry is read as a triple of field indices, captions and image paths, in
				// that order; a null entry adds nothing, so the list can be shorter than
				// getNbChamps().
				Vector vec = infoBulles.getChamps(i);
				if (vec != null)
				{
					LocalisationInfo.ecrireLog("+--> Le vecteur nest pas nul " + vec);
					// The four-argument constructor turns on one line per field when more than one
					// index is given.
					listeCouchesRecherche.add(new CoucheLabel(infoBulles.getCouche(i),
							(int[])vec.get(0),
							(String[])vec.get(1),
							(String[])vec.get(2)));
				}
			}
		}
	}

	public Vector<LabelChamps> getLabels(GeoPoint point)
	{
		Vector<LabelChamps> labels = new Vector<LabelChamps>();
		// The field is read once, so the loop keeps working on the same vector even if the field
		// is reassigned meanwhile.
		Vector listeCouchesRecherche = this.listeCouchesRecherche;
		if (listeCouchesRecherche != null)
		{
			LocalisationInfo.ecrireLogDebug("Nb couche label " + listeCouchesRecherche.size());

			for (int i = 0; i < listeCouchesRecherche.size(); i++)
			{
				CoucheLabel coucheLabel = (CoucheLabel)listeCouchesRecherche.get(i);
				// Entries name their layer; a layer the map returns as null, or a hidden one, is
				// skipped.
				ICouche couche = cartes.getCouche(coucheLabel.getCouche());

				if (couche != null && couche.isVisible())
				{
					int[] numEnrs = couche.getCont().getAllNumEntXYPlusProche((float)point.getX(),(float)point.getY(),DISTANCE_ACCROCHE);

					if (!GLS.estVide(numEnrs))
					{
						for (int numEnr: numEnrs)
						{
							Enregistrement objetTrouve = null;

							// Record numbers outside 0 to getNbval()-1 are ignored rather than
							// read.
							if (numEnr >= 0 && numEnr < couche.getDon().getNbval())
							{
								objetTrouve = couche.getDon().getEnreg(numEnr);
							}

							if (objetTrouve != null)
							{
								Vector listeLabel = new Vector();
								Vector labelsTmp = new Vector();
								Vector imagesTmp = new Vector();
								listeLabel = coucheLabel.getLabels(objetTrouve);
								labelsTmp = (Vector)listeLabel.get(0); //Intitule ("Nom : "+labels)
								imagesTmp = (Vector)listeLabel.get(1); //Adresse de l'image associee

								if (labelsTmp.size() != 0)
								{
									// Walked from last to first: texts A then B are added as B, A.
									// Since dessiner draws index 0 at the bottom, A ends up above
									// B, keeping the record's order from top to bottom.
									for (int l = labelsTmp.size() - 1; l >= 0; l--)
									{
										String nomLabel = (String)labelsTmp.get(l);
										String imageLabel = (String)imagesTmp.get(l);
										// Duplicates must match on both text and image path, so
										// the same text with another image is kept; empty texts
										// are dropped here.
										if (!ConstantesGLS.estVide(nomLabel) && !estDejaPresent(nomLabel,imageLabel,labels))
										{
											labels.add(new LabelChamps(nomLabel,imageLabel));
										}
									}
								}
							}
						}
					}
				}
			}
		}
		return labels;
	}
	
	/**
	 * Classe interne permettant de definir un label d'une couche et ses images de facon personnalisee.
	 */
	public class CoucheLabel
	{
		private String couche;
		private int[] indices;
		private String[] libelles;
		private String[] images;
		/**
		 * True gives one text per non-empty field, each with its own image; false joins all
		 * non-empty fields into one text using images[0].
		 */
		private boolean multiLabel;
		
		public CoucheLabel(ICouche calque)
		{
			// The default shows field 0 prefixed by the layer name and " : ", with no image.
			if (calque != null && calque.getDon().getNbvar() > 0)
			{
				this.couche = calque.getNom();
				this.indices = new int[] {0};
				this.libelles = new String[] {calque.getNom() + " : "};
				this.images = new String[] {""};
				this.multiLabel = false;
			}
		}
		
		public CoucheLabel(String couche, int[] indices, String[] libelles, String[] images, boolean multiLabel)
		{
			this.couche = couche;
			this.indices = indices;
			this.libelles = libelles;
			this.images = images;
			this.multiLabel = multiLabel;
		}
		
		public CoucheLabel(String couche, int[] indices, String[] libelles, String[] images)
		{
			this.couche = couche;
			this.indices = indices;
			this.libelles = libelles;
			this.images = images;
			// More than one index switches to one text per field.
			this.multiLabel = indices.length > 1;
		}
		
		public int[] getIndices(){return this.indices;}
		public String[] getLibelles() {return this.libelles;}
		public String getCouche() {return this.couche;}
		
		/**
		 * FORMAT DE LA VECTEUR
		 * V[0] LabelChamps (intitule : Valeur)
		 * V[1] Image associee
		 * @param enregistrement
		 * @return
		 */
		public Vector getLabels(Enregistrement enregistrement)
		{
			String label = "";
			Vector labels = new Vector();

			Vector listeLabel = new Vector();
			Vector listeImage = new Vector();
			/**
			 * MULTI VALEUR
			 */
			if (multiLabel)
			{
				for (int i = 0; i < indices.length; i++)
				{
					// Example: indices {2,5}, libelles {"Nom : ","Ville : "}, values " A " and "B"
					// give two texts "Nom : A" and "Ville : B"; an empty value adds nothing.
					label = enregistrement.getValeur(indices[i]).trim();
					
					if (!ConstantesGLS.estVide(label))
					{
						label = libelles[i] + label;
						listeLabel.add(label);
						listeImage.add(images[i]);
					}
				}
			}
			/**
			 * VALEUR UNIQUE
			 */
			else
			{
				// With the same fields, this branch gives the single text "Nom : AVille : B",
				// since only the captions separate the values.
				for (int i = 0; i < indices.length; i++)
				{
					String tmpLabel = enregistrement.getValeur(indices[i]).trim();
					if (!ConstantesGLS.estVide(tmpLabel))
					{
						label += libelles[i] + tmpLabel;
					}
				}
				// Always adds one text, even when every field is empty; the caller then drops the
				// empty string.
				listeLabel.add(label);
				listeImage.add(images[0]);
			}
			labels.add(listeLabel);
			labels.add(listeImage);
			return labels;
		}
	}
}
