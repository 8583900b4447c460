/*
 * Builds lists of departments from the department data that LocalisationInfo provides, and only
 * when the department layer is present. The boolean constructor reads every record in file order
 * and keeps the valid ones. When filtering is asked for, it rebuilds the list in French
 * alphabetical order of names. The array constructor instead picks departments by number from the
 * shared list that LocalisationInfo returns. Lookups by number are linear and return the first
 * match.
 */
package gls.localisation;

import symelin.IFichierDon;

import java.text.Collator;
import java.util.Comparator;
import java.util.Iterator;
import java.util.Locale;
import java.util.TreeMap;
import java.util.Vector;

public class InfoDepartements extends Vector<InfoDepartement> {
    public InfoDepartements() {
        this(false);
    }

    public InfoDepartements(boolean filtre) {
        // The map is only a sorter. Its keys are compared by name with a French Collator and only
        // the keys are read back. Two departments whose names compare as equal collapse into one
        // key, so the filtered list keeps only one of them.
        TreeMap treeMap = new TreeMap(new Comparator<InfoDepartement>() {
            Collator compareOperator = Collator.getInstance(Locale.FRENCH);

            public int compare(InfoDepartement infoDepartement, InfoDepartement infoDepartement2) {
                return this.compareOperator.compare(infoDepartement.getNom(), infoDepartement2.getNom());
            }
        });
        // Without the department layer the list stays empty.
        if (LocalisationInfo.aCoucheDepartement) {
            IFichierDon iFichierDonDepartement = LocalisationInfo.getDonDepartement();
            for (int i = 0; i < iFichierDonDepartement.getNbval(); i++) {
                InfoDepartement infoDepartement2 = new InfoDepartement(iFichierDonDepartement.getEnreg(i));
                if (infoDepartement2.estValide()) {
                    add(infoDepartement2);
                    treeMap.put(infoDepartement2, new Vector());
                }
            }
            // With filtre the list built in file order is cleared and refilled from the map keys,
            // in ascending name order.
            if (filtre) {
                removeAllElements();
                Iterator iterator = treeMap.keySet().iterator();
                while (iterator.hasNext()) {
                    add((InfoDepartement) iterator.next());
                }
            }
        }
    }

    /**
     * Numbers are looked up in the order given, and each number that is repeated adds that
     * department again. Numbers that are unknown or invalid are skipped, so a null or empty array
     * gives an empty list.
     */
    public InfoDepartements(String[] listeNumeros) {
        if (listeNumeros != null && listeNumeros.length > 0) {
            for (int i = 0; i < listeNumeros.length; i++) {
                InfoDepartement departement = LocalisationInfo.getListeDepartements().getDepartement(listeNumeros[i]);
                if (departement != null && departement.estValide()) {
                    add(departement);
                }
            }
        }
    }

    /**
     * This returns true when the department layer is absent, even if the list holds elements.
     */
    public boolean estVide() {
        return !LocalisationInfo.aCoucheDepartement || isEmpty();
    }

    /**
     * The int is turned into its decimal text, so 1 becomes "1" and matches only a number stored
     * as "1", not "01".
     */
    public InfoDepartement getDepartement(int numero) {
        return getDepartement(String.valueOf(numero));
    }

    /**
     * The result is null when the number counts as null for LocalisationInfo.estNulle, when the
     * list is empty, or when no element has this exact number.
     */
    public InfoDepartement getDepartement(String numero) {
        InfoDepartement departement = null;
        if (!LocalisationInfo.estNulle(numero)) {
            boolean trouve = false;
            boolean fin = false;
            int i = 0;
            if (size() == 0) {
                fin = true;
            }
            while (!trouve && !fin) {
                InfoDepartement infoDepartement = get(i);
                LocalisationInfo.ecrireLogDebug("NUM DPT " + infoDepartement.getNumero() + " -- " + numero);
                // The comparison is an exact, case-sensitive String match on the stored number.
                if (infoDepartement.getNumero().equals(numero)) {
                    departement = infoDepartement;
                    trouve = true;
                }
                i++;
                fin = i == size() ? true : fin;
            }
        }
        return departement;
    }
}
