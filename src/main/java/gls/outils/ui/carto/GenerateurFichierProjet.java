package gls.outils.ui.carto;

import gls.outils.fichier.MonFichier;

import java.io.File;
import java.io.FilenameFilter;
import java.util.GregorianCalendar;

import org.apache.log4j.Logger;

/**
 * Cette classe génère un fichier de projet de carto à partir des fichiers .don et .ctr d'un dossier.
 * 
 */
public class GenerateurFichierProjet implements ConstantesCarto
{
    private static final Logger LOG = Logger.getLogger (GenerateurFichierProjet.class);
    /**
     * An empty prefix accepts any name, so only the extension, compared case-insensitively, does
     * the filtering.
     */
    private final FiltreCarto filtreCartoCTR = new FiltreCarto("",".ctr");
    private final FiltreCarto filtreCartoDON = new FiltreCarto("",".don");

    private String cheminParametres;
    private String nomCarto;

    /**
     * Constructeur
     * @param cheminParametres chemin des paramètres
     * @param nomCarto nom de la carto à traiter dont on suppose qu'elle est contenue dans un dossier portant le même nom
     */
    public GenerateurFichierProjet (String cheminParametres, String nomCarto)
    {
        this.cheminParametres = cheminParametres;
        this.nomCarto = nomCarto;
    }
    private String getNomFichierCTR (File [] fichiersCTR, String nomFichier)
    {
        for (int i = 0; i < fichiersCTR.length; i++)
        {
            if (getNomFichierSansExtension (fichiersCTR [i].getName ()).equals (nomFichier)) return fichiersCTR [i].getName ();
        }
        return nomFichier + ".ctr";
    }

    /**
     * @param nomFichier un nom de fichier
     * @return le nom du fichier sans son extension .XXX 
     */
    private String getNomFichierSansExtension (String nomFichier)
    {
        // Assumes a three-letter extension with its dot: "zone1.don" gives "zone1". Names shorter
        // than four characters would throw, but the filters here only pass names ending in .ctr or
        // .don.
        return nomFichier.substring (0, nomFichier.length () - 4);
    }
    /**
     * Permet de s'assurer qu'un fichier .CTR correspond bien à un fichier .DON <br>
     * @param fichiersDON la liste des fichiers DON
     * @param fichierCTR le fichier CTR à valider 
     * @return true si le nom du fichier CTR correspond à un fichier DON, false sinon
     */
    private boolean aUnFichierDON (File [] fichiersDON, File fichierCTR)
    {
        // Linear search by base name. It returns false at once for an empty array. The comparison
        // is case-sensitive, so "A.CTR" matches "A.don" but "a.ctr" does not.
        boolean trouve = false;

        String nomFichierCTR = getNomFichierSansExtension (fichierCTR.getName ());
        String nomFichierDONCourant = null;

        int i = 0;
        boolean fin = (i == fichiersDON.length);

        while (!trouve && !fin)
        {
            // on place le nom du fichier courant dans une variable
            nomFichierDONCourant = getNomFichierSansExtension (fichiersDON [i].getName ());

            System.out.println ("+--> Fichier CTR " + nomFichierCTR + " -- Fichier DON Courant - " + nomFichierDONCourant);

            // la condition d'arret
            if (nomFichierCTR.equals (nomFichierDONCourant)) trouve = true;

            i++;
            fin = (i == fichiersDON.length);
        }
        return trouve;
    }

    /**
     * Permet de générer un fichier de projet.
     * 
     */
    public void genererFichierProjet()
    {
        // cheminParametres is joined without a separator, so it must end with one: "/param/" and
        // "nord" give "/param/nord/carto/".
        String cheminFichiers = cheminParametres.concat (nomCarto).concat ("/carto/");
        try
        {
            LOG.debug ("+ Creation fichier projet " + cheminFichiers + " -- " + GregorianCalendar.getInstance ().getTime ().toString () + "\r");
        }
        catch (Exception e)
        {
            System.out.println ("#--> ERREUR ECRITURE FICHIER");
            return;
        }
        File dossierCarto;

        try
        {
            // Building a File does not touch the disk; a missing folder is caught by isDirectory
            // below.
            dossierCarto = new File (cheminFichiers);
        }
        catch (Exception e)
        {
            try
            {
                LOG.debug ("# ERREUR OUVERTURE DOSSIER CARTO PROJET # " + e.toString () + "\r");
            }
            catch (Exception e2)
            {}
            return;
        }
        if (!dossierCarto.isDirectory ())
        {
            try
            {
                LOG.debug ("# LE CHEMIN SPECIFIE NE DESIGNE PAS UN DOSSIER # " + cheminFichiers + "\r");
            }
            catch (Exception e)
            {}
            return;
        }
        // on récupère la liste des fichiers .don et .ctr en une fois
        File [] fichiersCartoCTR;
        File [] fichiersCartoDON;
        int nbFichiersDON;
        int nbFichiersCTR;

        try
        {
            // listFiles returns null on an I/O error; the resulting NullPointerException lands in
            // the catch below and ends the run.
            fichiersCartoCTR = dossierCarto.listFiles (filtreCartoCTR);
            nbFichiersCTR = fichiersCartoCTR.length;

            fichiersCartoDON = dossierCarto.listFiles (filtreCartoDON);
            nbFichiersDON = fichiersCartoDON.length;

            System.out.println ("! Nombre de fichiers carto -- DON = " + nbFichiersDON + " -- CTR = " + nbFichiersCTR);
            LOG.debug ("! Nombre de fichiers carto -- DON = " + nbFichiersDON + " -- CTR = " + nbFichiersCTR + "\r");
        }
        catch (Exception e)
        {
            try
            {
                LOG.debug ("# ERREUR LISTAGE FICHIERS # " + e.toString () + "\r");
            }
            catch (Exception e2)
            {}
            return;
        }
        // With equal counts and every CTR matched below, the CTR list can be written from the DON
        // names alone.
        if (nbFichiersCTR != nbFichiersDON)
        {
            try
            {
                LOG.debug ("# LE NOMBRE DE FICHIER DON N'EST PAS LE MEME QUE CELUI DES CTR # " + cheminFichiers + " --- CTR " + nbFichiersCTR + " --- DON " + nbFichiersDON + "\r");
            }
            catch (Exception e)
            {}
            return;
        }
        // puis on valide que pour chaque CTR on a un DON
        for (int i = 0; i < nbFichiersCTR; i++)
        {
            if (!aUnFichierDON (fichiersCartoDON, fichiersCartoCTR [i]))
            {
                try
                {
                    LOG.debug ("# ERREUR LE FICHIER CONTOUR " + fichiersCartoCTR [i].getName () + " N'A PAS DE FICHIER DON\r");
                }
                catch (Exception e)
                {}
                return;
            }
        }

        // initialisation variables
        String nomFichier;
        String nomFichierDernier;
        String ligneCartoFichierDON = "";
        String ligneCartoFichierCTR = "";
        String ligneCartoMemoireDON = "";

        String nomFichierProjet = cheminParametres + nomCarto + "/carto/" + nomCarto + ".prj";
        MonFichier fichierProjet = null;

        try
        {
            LOG.debug ("# VERIFICATION DON CTR OK ! " + nomCarto);
            System.out.println ("+--> ECRITURE DU FICHIER PROJET");
        }
        catch (Exception e)
        {
            try
            {
                LOG.debug ("# ERREUR LISTAGE FICHIERS # " + e.toString () + "\r");
            }
            catch (Exception e2)
            {}
            return;
        }

        try
        {
            // Any earlier project file is removed before the new one is written.
            if (MonFichier.existe (nomFichierProjet)) MonFichier.supprimer (nomFichierProjet);
        }
        catch (Exception e)
        {
            System.out.println ("#--> ERREUR SUPPRESSION FICHIER");
            return;
        }

        try
        {
            // Header order is format tag, carto folder, carto name, then a blank line. Lines end
            // with "\r" only.
            fichierProjet = new MonFichier (nomFichierProjet, 1);
            fichierProjet.ecrire ("atlasprj\r");
            fichierProjet.ecrire (cheminParametres + nomCarto + "/carto/\r");
            fichierProjet.ecrire (nomCarto + "\r");
            fichierProjet.ecrire ("\r");

            // Every name but the last gets a trailing comma: files a and b give "a.don,b.don".
            // With no DON files, index -1 throws and the outer catch logs it, so the route line is
            // never written.
            for (int i = 0; i < nbFichiersDON - 1; i++)
            {
                nomFichier = getNomFichierSansExtension (fichiersCartoDON [i].getName ());
                ligneCartoFichierDON += fichiersCartoDON [i].getName () + ",";
                ligneCartoFichierCTR += getNomFichierCTR (fichiersCartoCTR, nomFichier) + ",";
            }
            nomFichierDernier = getNomFichierSansExtension (fichiersCartoDON [nbFichiersDON - 1].getName ());
            ligneCartoFichierDON += fichiersCartoDON [nbFichiersDON - 1].getName ();
            ligneCartoFichierCTR += getNomFichierCTR (fichiersCartoCTR, nomFichierDernier);

            fichierProjet.ecrire (ligneCartoFichierDON + "\r");
            // ligneCartoMemoireDON is never filled, so this line is always empty.
            fichierProjet.ecrire (ligneCartoMemoireDON + "\r");
            fichierProjet.ecrire (ligneCartoFichierCTR + "\r");

            String ligneCarto = "";
            fichierProjet.ecrire (ligneCarto + "\r");

            // Each contour adds "i,i,0"; for three files the line is "route,1,1,0,2,2,0,3,3,0",
            // numbered in DON listing order.
            fichierProjet.ecrire ("route,");
            // les contours sont numérotés de 1 à N
            for (int i = 1; i < nbFichiersDON; i++)
            {
                fichierProjet.ecrire (i + "," + i + ",0,");
            }
            fichierProjet.ecrire (nbFichiersDON + "," + nbFichiersDON + ",0");

            try
            {
                LOG.debug ("+ Fin du traitement du fichier projet -- " + GregorianCalendar.getInstance ().getTime ().toString () + "\r");
            }
            catch (Exception e)
            {
                System.out.println ("#--> ERREUR ECRITURE FICHIER");
            }
            try
            {
                fichierProjet.fermer ();
            }
            catch (Exception e)
            {
                System.out.println ("#--> ERREUR FERMETURE FICHIERS");
            }
        }
        catch (Exception e1)
        {
            try
            {
                LOG.debug ("# ERREUR LISTAGE FICHIERS # " + e1.toString () + "\r");
            }
            catch (Exception e)
            {}
            try
            {
                if (fichierProjet != null) fichierProjet.fermer ();
            }
            catch (Exception e)
            {
                System.out.println ("#--> ERREUR FERMETURE FICHIERS");
            }
        }
    }

    /**
     * 
     * Cette classe permet de filtrer les fichiers d'un répertoire en fonction de leurs débuts et/ou de leurs fins
     * 
     */
    class FiltreCarto implements FilenameFilter
    {
        private String filtreDebutFichier;

        private String filtreExtensionFichier;

        /**
         * Constructeur
         * @param debutFichier le début du fichier à prendre en compte
         * @param extensionFichier l'extension à prendre en compte
         */
        public FiltreCarto (String debutFichier, String extensionFichier)
        {
            this.filtreDebutFichier = debutFichier;
            // The extension is lowercased here and the name in accept, so ".CTR" and ".ctr" both
            // match; the prefix stays case-sensitive.
            this.filtreExtensionFichier = extensionFichier.toLowerCase ();
        }

        public boolean accept (File fichier, String nomLeFichier)
        {
            return nomLeFichier.startsWith (this.filtreDebutFichier) && nomLeFichier.toLowerCase ().endsWith (this.filtreExtensionFichier);
        }
    }
}
