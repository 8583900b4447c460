package symelin.util.fichier;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Cette classe permet de manipuler les fichiers
 */ 
public class MonFichier {
    
    /** Constante */
    public static final int ECRITURE = 1;
    public static final int LECTURE = 2;
    public static final int LECTURE_ECRITURE = 3;
    
    /** Attributs de la classe */    
    File fichier;
    /**
     * Which of the reader and the writer exists depends on the access mode passed to ouvrir.
     */
    BufferedReader fileReader;   
    BufferedWriter fileWriter;
    private int typeAcces;
    private boolean fichierOuvert = false;
    
    /**
     * Constructeur
     */
    public MonFichier() {
    }
    
    /**
     * Constructeur paramètré
     * @param path String - Chemin d'accés au fichier
     * @param acces int - Type d'accés (Lecture, Ecriture, Lecture et Ecriture)
     */
    public MonFichier(String path, int acces) {
        ouvrir(path, acces);
    }
    
    /**
     * Methode ouvrir 
     *    permet d'ouvrir le fichier path 
     * @param path String - Chemin d'accés au fichier
     * @param acces int - Type d'accés (Lecture, Ecriture, Lecture et Ecriture)
     */
    public void ouvrir(String path, int acces) {
        // The mode is recorded even when opening fails, so later calls still follow it.
        typeAcces = acces;
        
        try {
            switch(acces) {
                case ECRITURE:
                    // FileWriter empties an existing file, or creates it.
                    fileWriter = new BufferedWriter(new FileWriter(path));
                     break;
                case LECTURE:
                    fileReader = new BufferedReader(new FileReader(path));
                    break;
                case LECTURE_ECRITURE:
                    fileReader = new BufferedReader(new FileReader(path));
                    fileWriter = new BufferedWriter(new FileWriter(path, true));
                    break;
                // Any other access value opens a reader only, but isReady, lire and ecrire still
                // check for the exact constants.
                default:
                    fileReader = new BufferedReader(new FileReader(path));
                    break;
            }
            
            // fichier is set only when the path exists, so existe() and supprimer() rely on an
            // earlier successful open.
            if(existe(path)) {
                fichier = new File(path);
                fichierOuvert = true;
	        } else {
                fichierOuvert = false;
            }
        } catch(FileNotFoundException fo) {
            fichierOuvert = false;
        } catch(IOException io) {
            fichierOuvert = false;
        }
	}
    
    /**
     * methode isOpen 
     *    savoir si le fichier est bien ouvert
     * @return boolean - confirmation de l'ouverture
     */
    public boolean isOpen() {
        return fichierOuvert;
	}
    
    /**
     * Indique si la lecture est possible dans le fichier
     * @return boolean - indique si la lecture est possible dans le fichier
     */
    public boolean isReady() {
        // Reading is allowed in LECTURE and LECTURE_ECRITURE modes.
        if(typeAcces != LECTURE && typeAcces != LECTURE_ECRITURE)
            return false;
        
        try {
            // An exception here, for example when no reader was opened, is reported as false.
            return fileReader.ready();
        } catch(Exception e) {
        }
        
        return false;
	}
    
    /**
     * Lis une ligne du fichier
     * @return String - Ligne lue
     * @throws Exception - Exception se produisant pendant l'exécution
     */
    public String lire() throws Exception {
        if(typeAcces != LECTURE && typeAcces != LECTURE_ECRITURE)
            return "";
        
        // Returns null at the end of the stream and strips the line terminator.
        return fileReader.readLine();
    }
    
    /**
     * Test si le chemin correspond à l'existence d'un fichier
     * @param cheminFichier String - Chemin d'accés du fichier
     * @return boolean - indique si le fichier existe ou non
     */
    public static boolean existe(String cheminFichier) {
        return new File(cheminFichier).exists();
    }
    
    /**
     * Teste si le fichier ouvert existe normalement
     * @return boolean - indique si le fichier existe normalement ou non
     */
    public boolean existe() {
        return fichier.exists();
    }
    
    /**
     * Supprime le fichier
     * @throws Exception - Exception se produisant pendant l'exécution
     */
    public void supprimer() throws Exception {
        // The boolean result of delete is discarded, so a failed delete goes unnoticed.
        fichier.delete();
    }
    
    /**
     * Supprime le fichier
     * @param cheminFichier String - Chemin d'accés du fichier
     * @throws Exception - Exception se produisant pendant l'exécution
     */
    public static void supprimer(String cheminFichier) throws Exception {
        new File(cheminFichier).delete();
    }
    
    /**
     * Ecris une ligne dans le fichier
     * @param _ligne String - Ligne à ajouter au fichier
     * @throws Exception - Exception se produisant pendant l'exécution
     */
	public void ecrire(String _ligne) throws Exception {
        // Writing is allowed in ECRITURE and LECTURE_ECRITURE modes. No newline is added, unlike in
        // ecrire(String[]).
        if(typeAcces != ECRITURE && typeAcces != LECTURE_ECRITURE)
            return;
        
		// The text stays buffered until the writer is flushed or closed by fermer.
		fileWriter.write(_ligne);
	}
	
    /**
     * Ecris un ensemble de ligne
     * @param lignes String[] - Lignes à ajouter au fichier
     * @throws Exception - Exception se produisant pendant l'exécution
     */
	public void ecrire(String[] lignes) throws Exception {
        if(typeAcces != ECRITURE && typeAcces != LECTURE_ECRITURE)
            return;
        
		for(int i=0; i<lignes.length; i++)
			fileWriter.write(lignes[i]+"\n");
	}
	
    /**
     * Fermeture du fichier
     * @throws Exception - Exception se produisant pendant l'exécution
     */
    public void fermer() throws Exception {
        // Closes the streams that match the mode. Closing the writer flushes its buffered text.
        if(typeAcces == LECTURE || typeAcces == LECTURE_ECRITURE)
            fileReader.close();
        
        if(typeAcces == ECRITURE || typeAcces == LECTURE_ECRITURE)
            fileWriter.close();
	}
}
