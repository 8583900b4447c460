/*
 * Copies every record of a layer stored as a .don/.ctr pair into a new pair with the _2 suffix
 * beside it, leaving the source files untouched. The destination is first created empty in memory
 * from the source header and written out, then reopened as file-backed so records can be appended.
 * For each source record, the values are appended and a matching entity is added with the source
 * entity's x and y.
 */
package outils;

import symelin.Enregistrement;
import symelin.ExceptAtlas;
import symelin.FichierContFichierString;
import symelin.FichierContMemoire;
import symelin.FichierDonFichierString;
import symelin.FichierDonMemoire;
import symelin.IFichierCont;
import symelin.IFichierDon;

import java.io.IOException;
import java.util.Vector;

//Permet de copier une couche situé en un endroit donné vers un autre
//emplacement
public class CopyCouche {

	public static void main(String[] args) throws ExceptAtlas,IOException  {
		IFichierDon fichierDonSrc = null;
		IFichierCont fichierContSrc = null;
		String chemin = "\\\\fileserver.example\\Calcul\\Serpe\\parametres\\dirif\\carto\\"; 
		String nomCouche = "rds";
		try {
			// If opening fails, a message is printed and the copy stops.
			fichierDonSrc = new FichierDonFichierString (chemin+nomCouche+".don");
			fichierContSrc = new FichierContFichierString(chemin+nomCouche+".ctr");
		} catch(ExceptAtlas ex){
			System.out.println("Erreur chargement des fichiers Don/Ctr");
			ex.printStackTrace();
			return;
		}
			
		IFichierDon fichierDonDest = null;
		IFichierCont fichierContDest = null;
		Vector entete = fichierDonSrc.getEntete();
		
		// Header entries 0 to 3 are cast to String[], String[], char[] and int[]; a header laid
		// out any other way fails here with ClassCastException.
		FichierDonMemoire fDonMemoire = new FichierDonMemoire ("rds", "rds", (String[])entete.get(0), (String[])entete.get(1), (char[])entete.get(2), (int [])entete.get(3));
		FichierContMemoire fContMemoire = new FichierContMemoire ("rds", "rds", 'p', 10);
		// Both files must exist on disk before the reopen below, which reads them back.
		fDonMemoire.toFile(chemin+nomCouche+"_2.don");
		fContMemoire.toFile(chemin+nomCouche+"_2.ctr");

		try {
			fichierDonDest = new FichierDonFichierString (chemin+nomCouche+"_2.don");
			fichierContDest = new FichierContFichierString(chemin+nomCouche+"_2.ctr");
		} catch(ExceptAtlas ex){
			System.out.println("Erreur chargement des fichiers Don/Ctr");
			ex.printStackTrace();
			return;
		}
		
		//On copie l'intégralité de la couche
		Enregistrement[] enr = fichierDonSrc.getAllEnreg();
		for(int i=0;i<enr.length;i++)
		{
			fichierDonDest.ajouteEnreg(enr[i].getValeurs());
			// The entity id and number come from getNbval called after ajouteEnreg, so they
			// reflect the destination after the append; the coordinates are looked up by the
			// source record's number.
			fichierContDest.ajouteEntite(""+fichierDonDest.getNbval(), fichierDonDest.getNbval(), 
					 fichierContSrc.getX(enr[i].getNum()), fichierContSrc.getY(enr[i].getNum()));
		}
		System.out.println("OK");
	}

}
