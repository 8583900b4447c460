package symelin.util.fichier;

import java.util.Vector;

/**
 * Cette classe permet de manipuler les fichier "config"
 */
public class FichierCONFIG extends MonFichier {

    /** Attributs de la classe */  
    protected Vector Vvaleur = new Vector(); 
    /**
     * Vchamp and Vvaleur are parallel lists: the value at index i belongs to the field at index i,
     * so every add must touch both.
     */
    protected Vector Vchamp = new Vector(); 
	public static final int CHAMP_INEXISTANT = -1;

    /**
     * Constructeur
     */  
    public FichierCONFIG() {      
    }           
    
    /**
     * Constructeur paramétrée
	 * @param _path String - chemin d'accés au fichier
     */  
    public FichierCONFIG(String _path) {      
		super(_path, MonFichier.LECTURE);	
		// Loading also closes the file, so one instance reads its file once.
		charger();
    }           
                  
	/**
	 * methode open 
	 * permet d'ouvrir un nouveau fichier valeur
	 */
	public void ouvrirEtCharger(String path) {
		ouvrir(path, MonFichier.LECTURE);
		charger();
	}

    /**
     * Charge les données
     */  
    public void charger() {
		String ligne = "";
	    
	    // A file that failed to open leaves both lists empty.
	    if(! isOpen())
			return;
		
		// Any exception ends loading silently, and closing is still attempted afterwards.
		try {
		    while(isReady()) {
			    try {ligne = lire();} catch(Exception e) {}
			    ajouterValeur(ligne);
		    } 
		} catch(Exception e) {}
		
		try {
		    fermer();
	    } catch(Exception e) {}
    }
	
	/**
	 * Indique si le fichier est vide ou non
	 * return boolean - indique si le fichier est vide ou non
	 */
	public boolean estVide() {
		// Empty means that no field has been loaded or added.
		return Vchamp.size() == 0;
	}
	
	protected int getIndiceChamp(String champ) {
		for(int i=0; i<Vchamp.size(); i++) {
			String s = (String)Vchamp.get(i);
			if(s.equals(champ))
				return i;
		}
		
		return CHAMP_INEXISTANT;
	}
	
	/**
	 * Ajoute une valeur 
     * @param ligne ligne de la forme champ=valeur
	 */
	public void ajouterValeur(String ligne) {
		int pos = ligne.indexOf('=');
		int indiceChamp;
		String valeur;
		String champ;
		
		// Skips lines with no '=' or a leading '=' (empty key), and lines starting with '-' or
		// '#'. "a=" still gives key a with value "".
		if(pos <= 0 || pos == ligne.length()	|| ligne.charAt(0)  == '-'|| ligne.charAt(0)  == '#')
			return;
		
		// Only the first '=' splits the line, so "url=a=b" gives key url and value "a=b". Keys and
		// values are not trimmed.
		champ = ligne.substring(0, pos);
		valeur = ligne.substring(pos+1);
		indiceChamp = getIndiceChamp(champ);
		// A repeated key keeps its first position, and the last value read wins.
		if(indiceChamp == CHAMP_INEXISTANT)
			ajouterNouvelleValeur(champ, valeur);
		else
			modifierValeur(indiceChamp, valeur);
	}
	
	/**
	 * Ajoute une nouvelle valeur
     * @param champ	nom du champ à ajouter
     * @param valeur valeur du champ
	 */
	public void ajouterNouvelleValeur(String champ, String valeur) {
			Vchamp.add(champ);
			Vvaleur.add(valeur);
	}
	
	/**
	 * Modifie la valeur d'un champ
     * @param champ indice du champ à modifier
     * @param valeur valeur du champ
	 */
	public void modifierValeur(int champ, String valeur) {
		// champ must be below the list size, or Vector throws.
		Vvaleur.setElementAt(valeur, champ);
	}
	
	/**
	 * Modifie la valeur d'un champ ou le crée si il n'existe pas
     * @param champ	nom du champ à modifier
     * @param valeur valeur du champ
	 */
	public void modifierValeur(String champ, String valeur) {
		int indiceChamp = getIndiceChamp(champ);
		if(indiceChamp == CHAMP_INEXISTANT) {
				Vchamp.add(champ);
				Vvaleur.add(valeur);
		} else
			modifierValeur(indiceChamp, valeur);
	}
	
	/**
	 * Retourne la valeur d'un champ
	 * @param champ String - champ à récupérer
	 * @return Object - valeur du champ
	 */
	public Object get(String champ) {
		for(int i=0;i<Vchamp.size();i++) {
			String s = (String)Vchamp.get(i);
			if(s.equals(champ)) {
				return Vvaleur.get(i);
			}
		}
		
		return null;
	}
	
	/**
	 * Recherche la valeur d'un champ
	 * @param champ String - Champ à récupérer
	 * @return String - Valeur du champ
	 */
	public String rechercherValeur(String champ) {
		// An absent field is read as an empty string instead of null.
		String valeur =(String) get(champ);
		
		if(valeur == null)
			return "";
		return valeur;
	}
}
