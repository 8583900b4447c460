package outils;

import symelin.ExceptAtlas;
import symelin.FichierDonFichierString;
import symelin.FichierDonMemoire;
import symelin.IFichierDon;

import java.io.File;
import java.io.IOException;
import java.util.Vector;

/**
 * Classe permettant de rallonger les champs
 * 
 */
public class RallongerChamps {

    /**
     * Rallonge le (ou les) champs a (ou aux) indice(s) 
     * et a(aux) longueur(s) indiques
     * @param fichierDon : le fichier don
     * @param indice : les indices
     * @param nouvelleValeur : les valeurs
     * @throws symelin.ExceptAtlas
     * @throws java.io.IOException
     */
    public void rallongement (
			      IFichierDon fichierDon, 
			      int[] indice, 
			      int[] nouvelleValeur) 
	throws ExceptAtlas, IOException{
	// D'abord aller chercher tout ce qui faut dans l'entete
	Vector entete = fichierDon.getEntete();
	// Modifier les bastards qui ont besoin d'etre modifier
	int[] tailles = (int[]) entete.get(3);
	// Index 3 of the header holds the field sizes. nouvelleValeur[i] is the new size for field
	// indice[i], so nouvelleValeur must be at least as long as indice.
	for(int i = 0; i < indice.length; i++){
	    tailles[indice[i]] = nouvelleValeur[i];
	}
	// On cree leurs jolies var
	FichierDonMemoire fDonMemoire = 
	    new FichierDonMemoire("tmp", "tmp",
				  (String[]) entete.get(0),
				  (String[]) entete.get(1),
				  (char[]) entete.get(2),
				  tailles);
	// The widened header goes to "tmp.don" in the working directory, which is reused on every
	// call.
	fDonMemoire.toFile("tmp.don");

	
	FichierDonFichierString fDon = 
	    new FichierDonFichierString("tmp.don");
	int nbVal = fichierDon.getNbval();
	// Every record is copied into the new file, with progress printed every 1000 records.
	for(int i = 0; i < nbVal; i++){
	    if( i % 1000 == 0){
	    System.out.println(i + " / "+ nbVal);
	    }
	    fDon.ajouteEnreg(fichierDon.getEnreg(i).getValeurs());
	}
    }


    public static void main(String[] args){
	try {
	    IFichierDon fDon = 
		new FichierDonFichierString(args[0]+ ".don");

	    RallongerChamps rallongeur = new RallongerChamps();
	    // Fields 6 and 7 are widened to 70 and 60. The result is then renamed to
	    // "<args[0]>_1.don".
	    rallongeur.rallongement(fDon,
				 new int[] {6,7},
				 new int[] {70,60});
	    (new File("tmp.don")).renameTo(new File(args[0]+"_1.don"));
	} catch (ExceptAtlas e) {
	    e.printStackTrace();
	} catch (IOException e) {
	    e.printStackTrace();
	}
    }

}
