/*
 * A named, labelled tab that holds an ordered list of input components. The query methods split
 * that list by runtime type: GLSComposant instances count as static and all others as dynamic,
 * with GLSCoucheBox instances treated as map layers. reorganiserComposants reorders the shared
 * list in place, and getPanneau builds a panel from it.
 */
package gls.outils.ui.saisie.onglet;

import gls.outils.GLS;
import gls.outils.ui.saisie.composant.ComposantSaisieGLS;
import gls.outils.ui.saisie.composant.ComposantsSaisieGLS;
import gls.outils.ui.saisie.composant.GLSComposant;
import gls.outils.ui.saisie.composant.GLSCoucheBox;

import java.util.Vector;

import javax.swing.JPanel;

public class OngletGLS
{
	protected String nom;
	protected String libelle;

	protected ComposantsSaisieGLS composants;
	
	public OngletGLS(String nom, String libelle)
	{
		// Starts with an empty list, so the query methods can iterate it at once.
		this(nom, libelle, new ComposantsSaisieGLS());
	}
	
	public OngletGLS(String nom, String libelle, ComposantsSaisieGLS composants)
	{
		super();
		this.nom = nom;
		this.libelle = libelle;
		
		this.composants = composants;
	}
	
	public String getNom() 
	{
		return nom;
	}

	public void setNom(String nom) 
	{
		this.nom = nom;
	}

	public String getLibelle() 
	{
		return libelle;
	}

	public void setLibelle(String libelle) 
	{
		this.libelle = libelle;
	}
	
	public ComposantsSaisieGLS getComposants() 
	{
		return composants;
	}

	public void setComposants(ComposantsSaisieGLS composants) 
	{
		this.composants = composants;
	}
	
	public boolean aDesComposants()
	{
		// getComposant checks this result and throws when the tab has no components.
		return !GLS.estVide(this.composants);
	}
	
	public void ajouterComposant(ComposantSaisieGLS composant)
	{
		// Created on demand because the constructor or setComposants may leave the list null.
		if(this.composants == null)
			this.composants = new ComposantsSaisieGLS();
		this.composants.ajouter(composant);
	}
	public ComposantSaisieGLS getComposant(String composant) throws Exception
	{
		if(!aDesComposants())
			throw new Exception("IL N'Y A AUCUN COMPOSANT");
		else
			return this.composants.get(composant); 
	}
	
	public ComposantsSaisieGLS getComposantsDynamiques()
	{
		ComposantsSaisieGLS retour = new ComposantsSaisieGLS();
		
		// Iterates the field directly, so the list must be non-null here and in the other filters.
		for(ComposantSaisieGLS composant : this.composants)
		{
			// Dynamic means anything that is not a GLSComposant, so map-layer boxes are included
			// here but left out of getComposantsDynamiquesNonCarto.
			if((!(composant instanceof GLSComposant)))
			{
				retour.add(composant);
			}
		}
		
		return retour;
	}
	
	public ComposantsSaisieGLS getComposantsDynamiquesNonCarto()
	{
		ComposantsSaisieGLS retour = new ComposantsSaisieGLS();
		for(ComposantSaisieGLS composant : this.composants)
		{
			if((!(composant instanceof GLSComposant)) && (!(composant instanceof GLSCoucheBox)) )
			{
				retour.add(composant);
			}
		}
		return retour;
	}
	
	public ComposantsSaisieGLS getComposantsStatiques()
	{
		ComposantsSaisieGLS retour = new ComposantsSaisieGLS();
		for(ComposantSaisieGLS composant : this.composants)
		{
			if(composant instanceof GLSComposant)
			{
				retour.add(composant);
			}
		}
		return retour;
	}
	
	public Vector<GLSCoucheBox> getComposantsCarto()
	{
		Vector<GLSCoucheBox> retour = new  Vector<GLSCoucheBox>();
		for(ComposantSaisieGLS composant : this.composants)
		{
			if(composant instanceof GLSCoucheBox)
			{
				retour.add((GLSCoucheBox)composant);
			}
		}
		return retour;
	}
	
	/**
	 * Moves the named components to the front, in the given order, and keeps the rest in their
	 * relative order after them. For example, with [A,B,C,D] and order [C,A], A is moved to the
	 * front first, giving [A,B,C,D], and then C, giving [C,A,B,D].
	 */
	public void reorganiserComposants(String[] ordreComposants)
	{
		ComposantSaisieGLS composantDeplace = null;
		int indice;
		
		if(ordreComposants != null)
		{
			// parcours inverse : chaque composant trouvé est placé en tête
			for(int i = ordreComposants.length - 1; i>=0;i--)
			{
				String composant = ordreComposants[i];
				indice = GLS.getIndiceObjetListe(this.composants, composant);
				
				// A name whose index is -1 is skipped, so unknown names leave the list unchanged.
				if(indice > -1)
				{
					composantDeplace = this.composants.remove(indice);
					this.composants.insertElementAt(composantDeplace, 0);
				}
			}
		}
	}

	public JPanel getPanneau() {
		// Builds a new panel on each call instead of caching one.
		return GLS.getUI().creerPanneauComposants(this.composants);
	}
	
}
