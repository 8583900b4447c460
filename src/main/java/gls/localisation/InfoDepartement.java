/*
 * Wraps one department record, reading the name from value 0 and the number from value 1 of the
 * Enregistrement. If the record is null or reading either value throws, the record, name and
 * number are all left null. estValide accepts only a record with a non-empty name and a non-empty
 * number. Compared with another InfoDepartement, only the numbers are matched; compared with a
 * String, either the name or the number may match.
 */
package gls.localisation;

import symelin.Enregistrement;

import gls.outils.GLS;

public class InfoDepartement {
    private Enregistrement departement;
    private String nom;
    private String numero;

    public InfoDepartement() {
        initialisation();
    }

    public InfoDepartement(Enregistrement enregistrement) {
        initialisation(enregistrement);
    }

    private void initialisation() {
        initialisation(null, null, null);
    }

    private void initialisation(Enregistrement enregistrement) {
        if (enregistrement != null) {
            try {
                initialisation(enregistrement, enregistrement.getValeur(0), enregistrement.getValeur(1));
            } catch (Exception exception) {
                initialisation();
            }
        } else {
            initialisation();
        }
    }

    private void initialisation(Enregistrement enregistrement, String nom, String numero) {
        this.nom = nom;
        this.numero = numero;
        departement = enregistrement;
    }

    public boolean estValide() {
        // A department built from a null or unreadable record is never valid, because its record
        // is null.
        return departement != null && !GLS.estVide(nom) && !GLS.estVide(numero) ? true : false;
    }

    public String getNom() {
        return nom;
    }

    public String getNumero() {
        return numero;
    }

    public String toString() {
        return nom + " (" + numero + ")";
    }

    /**
     * Another InfoDepartement goes to the number-only overload. A String counts as equal when it
     * matches either the name or the number, so both the name and the number of the same
     * department match it.
     */
    public boolean equals(Object object) {
        boolean z = false;
        if (object != null) {
            if (object instanceof InfoDepartement) {
                return equals((InfoDepartement) object);
            }
            if (object instanceof String) {
                if (GLS.egal(nom, object) || GLS.egal(object, numero)) {
                    z = true;
                }
                return z;
            }
            return false;
        }
        return false;
    }

    /**
     * Java picks this overload at compile time only when the argument's static type is
     * InfoDepartement; an argument typed as Object goes through equals(Object) first.
     */
    public boolean equals(InfoDepartement infoDepartement) {
        if (infoDepartement != null) {
            // Two departments are equal when their numbers match; the name is not compared. This
            // department is not equal to any other when its number is null.
            return numero != null && numero.equals(infoDepartement.getNumero());
        }
        return false;
    }

    public Enregistrement getDepartement() {
        return departement;
    }

    public void setDepartement(Enregistrement departement) {
        this.departement = departement;
    }
}
