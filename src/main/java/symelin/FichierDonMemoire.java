package symelin;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Vector;

/**
 *  Fichier de données résidant en mémoire (table)
 */

public class FichierDonMemoire extends FichierDon {

    /**
     * Whole table image: a 56-byte header, nbvar descriptors of 122 bytes, then nbval records of
     * taille_enreg bytes.
     */
    private byte[] stream;

    /**
     * An existing file is copied into stream and parsed from memory. Otherwise the structure is
     * built from the values UtilStructure returns for that name.
     */
    public FichierDonMemoire(String file) throws ExceptAtlas {
        super();
        File f1 = new File (file);
        if(f1.exists()) {
            try {
                BufferedInputStream fe1 = new BufferedInputStream(new FileInputStream(file));
                ByteArrayOutputStream fos = new ByteArrayOutputStream();
                try {
                   
                    while (fe1.available() > 0) {
                        fos.write(fe1.read());
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                    throw new ExceptAtlas("FichierDonMemoire", "Constructeur - Lecture du fichier",
                            "Erreur de lecture du fichier " + file + " : " + e.toString());
                } finally {
                    try {fe1.close();} catch (IOException e) {logger.error(e);}
                }
                stream = fos.toByteArray();
                construit(new ByteArrayInputStream(stream));
            } catch (FileNotFoundException e) {
                logger.error(e);
                throw new ExceptAtlas("FichierDonMemoire", "Constructeur - Ouverture du fichier",
                        "Fichier introuvable " + file + " : " + e.toString());
            }

        } else {
        	creerStructure(file, file, UtilStructure.getArgs1 (file),UtilStructure.getArgs2 (file),UtilStructure.getAc (file),UtilStructure.getAi (file));
            construit(new ByteArrayInputStream (stream));
        }
        // Set after construit, so these values remain whatever construit assigned.
        this.nom = file;
        nomfichier = file;
    }

    /**
     *  constructeur créant la structure de la table en mémoire
     *
     */

    public FichierDonMemoire(String nom, String chemin, String[] nomvar,
            String[] libvar, char[] vartyp, int[] lonvar) throws
            ExceptAtlas {
        super();
        creerStructure(nom, nom, nomvar, libvar, vartyp, lonvar);
        construit(new ByteArrayInputStream(stream));
        this.nom = nom;
        nomfichier = nom;
    }
    
    /**
     * Every read wraps stream in its own ByteArrayInputStream positioned at byte 0. Readers never
     * share a position, and later calls see the current array.
     */
    public Colonne getColonne(int indicevar) {
        return super.getColonne(indicevar,new ByteArrayInputStream(stream));
    }

    /**
     *  Méthode renvoyant tous les enregistrements
     *
     *      * @return    la liste de tous les enregistrements
     */
    public Enregistrement[] getAllEnreg() {
        return super.getAllEnreg(new ByteArrayInputStream(stream));
    }

    /**
     *  Méthode renvoyant un enregistrement
     *
     *@param  rang  rang de l'enregistrement à retourner ( <=nbval)
     *@return       l'enregistrement correspondant à ce rang
     */
    public Enregistrement getEnreg(int rang) {
        return super.getEnreg(rang,new ByteArrayInputStream(stream));
    }

    /**
     *  retourner un ensemble d'enregistrement en connaissant leurs rangs dans la table (dans le fichier)
     *
     *      * @param ind    le tableau des indices des enregistrements
     *@return       le tableau des enregistrements cherchés
     */
    public Enregistrement[] getEnreg(int[] ind) {
        return super.getEnreg(ind,new ByteArrayInputStream(stream));
    }


    
    /**
     *  selectionner des données suivant une expression logique
     *
     *      * @param ind    liste des indices utiles
     *@param val    les valeurs correspondantes
     *@param egal   sélection avec critère d'égalité ou différence
     *@return       les enregistrements répondant aux critères
     */
    public Enregistrement[] getEnreg(int[] ind, String[] val,
            boolean egal) {
        return super.getEnreg(ind,val,egal,new ByteArrayInputStream(stream));
    }

    /**
     *  selectionner des données suivant une expression logique
     *
     *      * @param ind    liste des indices utiles
     *@param val    les valeurs correspondantes
     *@param egal   sélection avec critère d'égalité ou différence
     *@return       les enregistrements répondant aux critères
     */
    public Vector getEnregVector(int[] ind, String[] val, boolean egal
            ) {
        return super.getEnregVector(ind,val,egal,new ByteArrayInputStream(stream));
    }

    /**
     *  crée la structure de la table dans le tableau d'octets en mémoire
     *
     *@param  matres  matière résidente
     *@param  nom     nom du fichier de données
     *@param  nomvar  nom des variables
     *@param  libvar  libellé des variables
     *@param  vartyp  type des variables
     *@param  lonvar  longueur d'une variable: >1 pour les chaines
     */
    public void creerStructure(String matres, String nom, String[] nomvar, String[] libvar,
            char[] vartyp, int[] lonvar) {

        ByteArrayOutputStream bos  = new ByteArrayOutputStream();
        super.creerStructure(bos,matres,nom, nomvar, libvar,
                vartyp, lonvar);
        // Replaces any previous contents with the new structure.
        stream = bos.toByteArray();
        
    }

    /**
     *  sauvegarder en fichier
     *
     *      * @param fic    nom du fichier de sortie
     *@exception IOException  en cas d'erreur d'écriture
     */
    public void toFile(String fic) throws IOException {
    	// Writes the in-memory bytes unchanged. FileOutputStream replaces an existing file.
    	FileOutputStream fos = new FileOutputStream(fic);
        fos.write(stream,0,stream.length);
        fos.close();
    }

    /**
     *  ajoute un enregistrement en fin de table
     */
    protected void ajouteSortie(String[] val,String nomclasse) throws java.io.FileNotFoundException, IOException,ExceptAtlas {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        DataOutputStream fe1 = new DataOutputStream(new BufferedOutputStream(fos));
        // Bytes 0-51 are copied and the int at 52-55 is rewritten with the current nbval. nbval
        // must therefore already count the record appended below.
        fe1.write(stream,0,52);
        fe1.writeInt(nbval);
        fe1.write(stream,56,stream.length-56);
        // Fields follow the variable order: 'E' as int, 'D' as float, and 'C' and 'I' as exactly
        // getLongeur chars, blank-padded or truncated. A non-numeric 'E' or 'D' value throws
        // NumberFormatException.
        for (int i = 0; i < nbvar; i++) {

            switch (tabvar[i].getType()) {
            case 'E':
                fe1.writeInt((new Integer(val[i])).intValue());
                break;
            case 'D':
                fe1.writeFloat((new Float(val[i])).floatValue());
                break;
            case 'C':
                for (int k = 0; k < tabvar[i].getLongeur(); k++) {
                    // A null 'C' value writes a field of blanks.
                    if (val[i] == null || val[i].length() - 1 < k) {
                        fe1.writeChar(' ');
                    } else {
                        fe1.writeChar(val[i].charAt(k));
                    }
                }

                break;
            case 'I':

                for (int j = 0; j < tabvar[i].getLongeur(); j++) {
                    if (j < val[i].length()) {
                        fe1.writeChar(val[i].charAt(j));
                    } else {
                        fe1.writeChar(' ');
                    }
                }
                break;

            default:
                throw new ExceptAtlas(nomclasse,
                        "Fonction ajouteEnreg - Format des données",
                        "Le type de la variable " + String.valueOf(i) +
                         " est incorect");
            }
        }

        // close flushes the BufferedOutputStream. Taking the bytes before it would lose the
        // buffered tail.
        fe1.close();
        stream = fos.toByteArray();
    }

    /**
     *  remplace l'enregistrement de rang indice par les valeurs données
     */
    protected void modifierSortie(int indice, String[] val,String nomclasse) throws java.io.FileNotFoundException, IOException,ExceptAtlas {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        DataOutputStream fe1 = new DataOutputStream(new BufferedOutputStream(fos));
        // Keeps the header and the records before indice (0-based), writes the new record, then
        // resumes past the old one, so length and nbval are unchanged. For example, with
        // taille_entete 300, taille_enreg 28 and indice 3, bytes 0-383 are kept, 384-411 are
        // replaced, and copying resumes at 412.
        fe1.write(stream,0,taille_entete + (taille_enreg * indice));
        for (int i = 0; i < nbvar; i++) {

            switch (tabvar[i].getType()) {
            case 'E':
                fe1.writeInt(Integer.valueOf(val[i]).intValue());
                break;
            case 'D':
                fe1.writeFloat((new Float(val[i])).floatValue());
                break;
            case 'C':
                for (int k = 0; k < tabvar[i].getLongeur(); k++) {
                    if (k < val[i].length()) {
                        fe1.writeChar(val[i].charAt(k));
                    } else {
                        fe1.writeChar(' ');
                    }
                }
                break;
            case 'I':

                for (int j = 0; j < tabvar[i].getLongeur(); j++) {
                    if (j < val[i].length()) {
                        fe1.writeChar(val[i].charAt(j));
                    } else {
                        fe1.writeChar(' ');
                    }
                }
                break;
            default:
                throw new ExceptAtlas(nomclasse,
                        "Fonction modifierSortie - Format des données",
                        "Le type de la variable " + String.valueOf(i) +
                         " est incorect");
            }
        }

        fe1.write(stream,taille_entete + ((indice + 1) *
        				taille_enreg),stream.length-(taille_entete +
        				(indice + 1) * taille_enreg));
        fe1.close();
        stream = fos.toByteArray();
    }

    /**
     *  supprimer un enregistrement du fichier resultat
     *
     *      * @param indice  le rang de l'enregistrement
     *@exception IOException  en cas d'erreur d'écriture
     */
    protected void supprimerSortie(int indice) throws java.io.FileNotFoundException, IOException {
    	
            	
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        DataOutputStream fe1 = new DataOutputStream(new BufferedOutputStream(fos));
        // The header is rewritten with nbval, then nbval+1 old records are copied minus the one at
        // indice. nbval must already be decremented and indice must lie in 0..nbval, or an
        // arraycopy overruns stream. For example, with nbval 4 and indice 2, old records 0, 1, 3
        // and 4 are kept.
        fe1.write(stream,0,52);
        fe1.writeInt(nbval);
        fe1.write(stream,56,stream.length-56);
        fe1.close();
        byte[] tab = fos.toByteArray();
        // The new array holds exactly the header plus nbval records.
        stream=new byte [taille_entete+nbval*taille_enreg];
        System.arraycopy(tab, 0, stream, 0, taille_entete);
        int offset = taille_entete;
        for (int i=0;i<nbval+1;i++){
      		if (i!=indice){
      		  System.arraycopy(tab, taille_entete+i*taille_enreg, stream, offset, taille_enreg);
      		  offset+=taille_enreg;
      		}  
        }
        
    }


    /**
     *  Fonction qui va écrire plusieurs enregistrements stockés dans un Vector (une ligne=un enreg); le nombre de valeurs devient la taille du Vector
     *
     *      * @throws IOException
     */
    public void importerDonnees(Vector fichier) throws IOException,
            ExceptAtlas {
        ByteArrayOutputStream fos = new ByteArrayOutputStream();
        DataOutputStream fe1 = new DataOutputStream(new BufferedOutputStream(fos));
        fe1.write(stream,0,52);
        
        // Set before the header is written so the stored count equals the Vector size.
        nbval = fichier.size(); // nouveau nombre de valeurs dans le fichier
        fe1.writeInt(nbval);
        fe1.write(stream,56,taille_entete-56);
        
        for (int z = 0; z < fichier.size(); z++) {
            // Each element is a String[] with one value per variable, in variable order.
            String[] ligne = (String[]) (fichier.elementAt(z));
            for (int i = 0; i < nbvar; i++) {

                switch (tabvar[i].getType()) {
                case 'E':
                    fe1.writeInt((new Integer(ligne[i])).intValue());
                    break;
                case 'D':
                    fe1.writeFloat((new Float(ligne[i])).floatValue());
                    break;
                case 'C':
                    for (int k = 0; k < tabvar[i].getLongeur(); k++) {
                        if (k < ligne[i].length()) {
                            fe1.writeChar(ligne[i].charAt(k));
                        } else {
                            fe1.writeChar(' ');
                        }
                    }
                    break;
                case 'I':

                    for (int j = 0; j < tabvar[i].getLongeur(); j++) {
                        if (j < ligne[i].length()) {
                            fe1.writeChar(ligne[i].charAt(j));
                        } else {
                            fe1.writeChar(' ');
                        }
                    }
                    break;
                default:
                    throw new ExceptAtlas("FichierDon",
                            "Fonction importerDonnees - Format des données",
                            "Le type de la variable " + String.valueOf(i) +
                             " est incorect");
                }
            }

        }
        // close flushes the buffered bytes before they are taken.
        fe1.close();
        stream = fos.toByteArray();
    }

}
