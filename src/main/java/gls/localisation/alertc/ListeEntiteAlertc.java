/*
 * Reads a text file line by line into a static list of EntiteAlertc records, one record per line,
 * and answers lookups on that list by localisant number and country code. Every lookup is a linear
 * scan. Chain navigation comes from the records themselves: the successor of a point is the record
 * whose predecessor field names it, and the predecessor is the record whose successor field names
 * it. The list is static and is replaced each time the constructor runs, so the constructor must
 * run before any static method is called, and all callers see the file loaded most recently.
 */
package gls.localisation.alertc;

import gls.localisation.LocalisationInfo;
import gls.outils.fichier.MonFichier;

import java.util.Vector;

public class ListeEntiteAlertc extends MonFichier
{
    /**
     * Shared by every static method; it stays null until the first construction and is empty when
     * no line of the file yields a record.
     */
    private static Vector listeEntiteAlertc;

    public ListeEntiteAlertc(String fichierAlertc)
    {
        super(fichierAlertc, 2);
        String tmpAlertc;

        listeEntiteAlertc = new Vector();
        // Reading stops at the end of the file. A read error logs a message and abandons the rest
        // of the file, but the lines already added are kept.
        while (this.isReady())
        {
            try
            {
                tmpAlertc = lire();
            }
            catch (Exception e)
            {
                LocalisationInfo.ecrireLog("#--> Erreur lecture fichier alertc");
                return;
            }

            int h = 0;
            String champ = "";

            // Champs de la ligne separes par des tabulations
            String[] tmpEntite = new String[9];
            // The line is split on each tab by hand so that empty fields are kept: "a\t\tc" gives
            // {"a", "", "c"} and leaves the six other slots null. Since the array has nine slots,
            // a line must hold at most nine fields.
            for (int j = 0; j < tmpAlertc.length(); j++)
            {
                char c = tmpAlertc.charAt(j);
                if (c != '\t')
                    champ += c;
                else
                {
                    tmpEntite[h] = champ;
                    champ = "";
                    h++;
                }
            }
            // The text after the last tab becomes the final field, so a line with no tab becomes a
            // single field in slot 0.
            tmpEntite[h] = champ;
            try
            {
                // A line that EntiteAlertc rejects with an exception is skipped without any log
                // entry.
                listeEntiteAlertc.add(new EntiteAlertc(tmpEntite));
            }
            catch (Exception e)
            {
                continue;
            }
        }
    }

    public static Vector getListeEntiteAlertc()
    {
        return listeEntiteAlertc;
    }

    /**
     * Like every overload below that takes no country, this one assumes the code "F32".
     */
    public static EntiteAlertc getLocalisant(long localisant)
    {
        return getLocalisant(localisant, "F32");
    }

    public static EntiteAlertc getLocalisant(long localisant, String codePays)
    {
        // Returns null without logging for an empty list, a null country or the number -1; only a
        // real miss is logged. If entries repeat, the first match in file order wins.
        if (listeEntiteAlertc.size() == 0 || codePays == null || localisant == -1)
            return null;
        for (int i = 0; i < listeEntiteAlertc.size(); i++)
        {
            EntiteAlertc entiteAlertc = (EntiteAlertc) listeEntiteAlertc.get(i);
            if (entiteAlertc.getLocalisant() == localisant && entiteAlertc.getCodePays().equals(codePays))
                return entiteAlertc;
        }
        LocalisationInfo.ecrireLog("+--> Le point alertc " + localisant + " n\'est pas dans la liste");
        return null;
    }

    /**
     * True when either point can be reached from the other by following successors, so the order
     * of the arguments does not matter.
     */
    public static boolean sontDansLeMemeChainage(EntiteAlertc localisantDebut, EntiteAlertc localisantRecherche)
    {
        return
                estDansLeChainageAlertcSuivant(localisantDebut, localisantRecherche) ||
                        estDansLeChainageAlertcSuivant(localisantRecherche, localisantDebut);
    }

    public static boolean estDansLeChainageAlertcSuivant(EntiteAlertc localisantDebut, EntiteAlertc localisantRecherche)
    {
        boolean trouve = false;

        if (localisantDebut == null || localisantRecherche == null) return false;
        // A point counts as part of its own chain, and in that case the loop does not run.
        if (localisantDebut == localisantRecherche)
            trouve = true;
        boolean fin = false;
        EntiteAlertc entiteAlertc = localisantDebut;
        while (!trouve && !fin)
        {
            // Each step rescans the whole list, so walking n points over m entries costs about n·m
            // comparisons. The walk ends when no record declares the current point as its
            // predecessor.
            entiteAlertc = getLocalisantSuivant(entiteAlertc.getLocalisant(), entiteAlertc.getCodePays());
            if (entiteAlertc == null)
            {
                fin = true;
                continue;
            }
            // Later steps compare with EntiteAlertc.equals, while the starting check above
            // compares references.
            trouve = entiteAlertc.equals(localisantRecherche);
        }
        LocalisationInfo.ecrireLog("+--> Point alertc trouve dans le chainage " + localisantDebut + " -- " + localisantRecherche + " - " + trouve);
        return trouve;
    }

    /**
     * If either number is unknown, getLocalisant returns null and the walk then returns false.
     */
    public static boolean estDansLeChainageAlertcSuivant(long localisantDebut, long localisantRecherche, String codePays)
    {
        return estDansLeChainageAlertcSuivant(
                getLocalisant(localisantDebut, codePays),
                getLocalisant(localisantRecherche, codePays));
    }

    public static boolean estDansLeChainageAlertcSuivant(long localisantDebut, long localisantRecherche)
    {
        return estDansLeChainageAlertcSuivant(localisantDebut, localisantRecherche, "F32");
    }

    public static EntiteAlertc getLocalisantPrecedent(long localisant)
    {
        return getLocalisantPrecedent(localisant, "F32");
    }

    public static EntiteAlertc getLocalisantPrecedent(EntiteAlertc localisant)
    {
        return getLocalisantPrecedent(localisant.getLocalisant(), localisant.getCodePays());
    }

    /**
     * Returns the record whose successor field equals the given number, that is, the record
     * pointing forward to it. Returns null, without logging, when there is no such record or the
     * list is empty.
     */
    public static EntiteAlertc getLocalisantPrecedent(long localisant, String codePays)
    {
        if (listeEntiteAlertc.size() == 0)
            return null;
        for (int i = 0; i < listeEntiteAlertc.size(); i++)
        {
            EntiteAlertc entiteAlertc = (EntiteAlertc) listeEntiteAlertc.get(i);
            if (entiteAlertc.getLocalisantSuivant() == localisant && entiteAlertc.getCodePays().equals(codePays))
                return entiteAlertc;
        }
        return null;
    }

    public static EntiteAlertc getLocalisantSuivant(long localisant)
    {
        return getLocalisantSuivant(localisant, "F32");
    }

    public static EntiteAlertc getLocalisantSuivant(EntiteAlertc localisant)
    {
        return getLocalisantSuivant(localisant.getLocalisant(), localisant.getCodePays());
    }

    /**
     * Mirror of getLocalisantPrecedent: returns the record whose predecessor field equals the
     * given number, so links are resolved from the neighbour's side.
     */
    public static EntiteAlertc getLocalisantSuivant(long localisant, String codePays)
    {
        if (listeEntiteAlertc.size() == 0)
            return null;
        for (int i = 0; i < listeEntiteAlertc.size(); i++)
        {
            EntiteAlertc entiteAlertc = (EntiteAlertc) listeEntiteAlertc.get(i);
            if (entiteAlertc.getLocalisantPrecedent() == localisant && entiteAlertc.getCodePays().equals(codePays))
                return entiteAlertc;
        }
        return null;
    }

}
