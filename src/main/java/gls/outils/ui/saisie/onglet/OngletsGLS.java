/*
 * A list of tabs whose queries join the results of each tab's own query, in tab order and then in
 * component order within each tab. getComposant looks a component up by name across every tab.
 */
package gls.outils.ui.saisie.onglet;

import gls.outils.ui.saisie.composant.ComposantSaisieGLS;
import gls.outils.ui.saisie.composant.ComposantsSaisieGLS;
import gls.outils.ui.saisie.composant.GLSCoucheBox;

import java.util.Vector;

public class OngletsGLS extends Vector<OngletGLS> 
{
	
	public OngletsGLS() 
	{
	}

	public ComposantsSaisieGLS getComposantsDynamiques()
	{
		ComposantsSaisieGLS retour = new ComposantsSaisieGLS();
		for(OngletGLS onglet : this)
		{
			retour.ajouter(onglet.getComposantsDynamiques());
		}
		return retour;
	}
	
	public ComposantsSaisieGLS getComposantsDynamiquesNonCarto()
	{
		ComposantsSaisieGLS retour = new ComposantsSaisieGLS();
		for(OngletGLS onglet : this)
		{
			retour.ajouter(onglet.getComposantsDynamiquesNonCarto());
		}
		return retour;
	}
	
	public ComposantsSaisieGLS getComposantsStatiques()
	{
		ComposantsSaisieGLS retour = new ComposantsSaisieGLS();
		for(OngletGLS onglet : this)
		{
			retour.ajouter(onglet.getComposantsStatiques());
		}
		return retour;
	}
	
	public Vector<GLSCoucheBox> getComposantsCarto()
	{
		Vector<GLSCoucheBox> retour = new  Vector<GLSCoucheBox>();
		for(OngletGLS onglet : this)
		{
			// Copies each tab's map-layer boxes one by one, because ComposantsSaisieGLS.ajouter is
			// not used for this Vector type.
			for(GLSCoucheBox retourTemp : onglet.getComposantsCarto())
			{
				retour.add(retourTemp);
			}
		}
		return retour;
	}
	
	public ComposantSaisieGLS getComposant(String composant) throws Exception
	{	
		ComposantSaisieGLS retour = null;
		int i = 0;
		
		// With no tabs the loop is skipped, and the method throws the "not found" exception.
		boolean fin = this.size() == 0;
		
		while(!fin)
		{
			if(this.get(i).aDesComposants())
			{
				// A tab whose lookup fails is ignored. The loop does not stop after a match, so
				// the last tab whose lookup returns without throwing sets the result.
				try
				{
					retour = this.get(i).getComposant(composant);
				}catch(Exception err)
				{}
			}
			
			i++;
			fin = (i == this.size()) ;
		}
		
		// The method throws when no tab produced a non-null component.
		if(retour == null)
			throw new Exception("LE COMPOSANT "+composant+" N'EXISTE DANS AUCUN ONGLET");
		else
			return retour;
	}
}
