/*
 * Keeps an event when the date read from its date or date-time field lies within an optional,
 * inclusive range. The range lives in ValeurFiltreJavaChampDate, an immutable pair of LocalDate
 * bounds, and setValeur accepts no other value type. accept first checks whether the range is
 * empty, then converts the field to a LocalDate through the private getValeurChamp, then applies
 * the field's restrictions, and only then compares the bounds. Either bound may be null, which
 * leaves that side open.
 */
package com.normetec.prismcentral.data.filtrejava;

import com.normetec.prismandroid.MetierCommun;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.champs.ChampDate;
import com.normetec.prismandroid.model.evenements.champs.ChampDateHeure;
import com.normetec.prismandroid.model.evenements.champs.restrictions.Restriction;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChamp;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDate;
import com.normetec.prismandroid.model.evenements.valeurchamps.ValeurChampDateHeure;

import java.time.LocalDate;
import java.util.GregorianCalendar;

public class FiltreJavaChampDate extends FiltreJavaChampDynamique {

    public FiltreJavaChampDate(Nature n, ChampDate c, ValeurFiltreJavaChampDate valeur) {
        super(n, c, valeur);
    }

    public FiltreJavaChampDate(Nature n, ChampDateHeure c, ValeurFiltreJavaChampDate valeur) {
        super(n, c, valeur);
    }

    @Override
    public boolean accept(Evenement t) {
        ValeurFiltreJavaChampDate valeurFiltre = getValeur();
        // With both bounds null every event passes, even one with no date or failing restrictions,
        // because this returns before any field is read.
        if (valeurFiltre.dateMin == null && valeurFiltre.dateMax == null) {
            return true;
        }

        LocalDate valeurEvenement = getValeurChamp(t);
        // An unchecked field, a year of 3, or a field of another type produces no date and rejects
        // the event.
        if (valeurEvenement == null) {
            return false;
        }

        // On détermine si la valeur du champ est amenée par un autre en considérant les
        // restrictions définies
        if (champ.getRestrictions() != null) {
            for (Restriction restriction : MetierCommun.getRestrictionsValeurChamp(champ)) {
                if (!restriction.accept(getValeurChamp(restriction.getNomChamp(), t))) {
                    return false;
                }
            }
        }
        // Both bounds are inclusive because isAfter and isBefore are strict. An event on the same
        // day as dateMin or dateMax passes; one a day before dateMin fails.
        if ((valeurFiltre.getDateMin() != null
                && valeurFiltre.getDateMin().isAfter(valeurEvenement))
                || (valeurFiltre.getDateMax() != null
                && valeurFiltre.getDateMax().isBefore(valeurEvenement))) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public ValeurFiltreJavaChampDate getValeur() {
        return (ValeurFiltreJavaChampDate) valeur;
    }

    @Override
    public void setValeur(Object valeur) {
        // Rejecting other types keeps the cast in getValeur from failing later inside accept.
        if (valeur instanceof ValeurFiltreJavaChampDate) {
            super.setValeur(valeur);
        } else {
            throw new IllegalArgumentException(
                    "valeur doit être un ValeurFiltreJavaChampDate");
        }
    }

    /**
     * Converts either kind of date field to a LocalDate through GregorianCalendar in the default
     * time zone. The hour and minute of a date-time only feed the calendar and are then dropped by
     * toLocalDate. The month is passed unchanged, and GregorianCalendar counts months from 0.
     */
    private LocalDate getValeurChamp(Evenement evenement) {
        final ValeurChamp valeurChamp = getValeurChamp(champ.getNom(), evenement);
        if (valeurChamp instanceof ValeurChampDate) {
            final ValeurChampDate valeurChampDate = (ValeurChampDate) valeurChamp;
            // An unchecked field or a year of 3 yields null, which accept treats as no date.
            if (!valeurChampDate.isChecked() || valeurChampDate.getAnnee() == 3) {
                return null;
            }
            return new GregorianCalendar(valeurChampDate.getAnnee(),
                    valeurChampDate.getMois(),
                    valeurChampDate.getJour())
                    .toZonedDateTime()
                    .toLocalDate();
        } else if (valeurChamp instanceof ValeurChampDateHeure) {
            ValeurChampDateHeure valeurChampDateHeure = (ValeurChampDateHeure) valeurChamp;
            if (valeurChampDateHeure.isChecked() && valeurChampDateHeure.getAnnee() != 3) {
                return new GregorianCalendar(valeurChampDateHeure.getAnnee(),
                        valeurChampDateHeure.getMois(),
                        valeurChampDateHeure.getJour(),
                        valeurChampDateHeure.getHeure(),
                        valeurChampDateHeure.getMinute())
                        .toZonedDateTime()
                        .toLocalDate();
            }
        }
        return null;
    }

    /**
     * Range bounds used as the value of this filter, with value equality over both bounds and null
     * allowed for either.
     */
    public static final class ValeurFiltreJavaChampDate {

        private final LocalDate dateMin;
        private final LocalDate dateMax;

        public ValeurFiltreJavaChampDate(LocalDate dateMin, LocalDate dateMax) {
            this.dateMin = dateMin;
            this.dateMax = dateMax;
        }

        public LocalDate getDateMin() {
            return this.dateMin;
        }

        public LocalDate getDateMax() {
            return this.dateMax;
        }

        @Override
        public boolean equals(final Object o) {
            if (o == this) {
                return true;
            }
            if (!(o instanceof ValeurFiltreJavaChampDate)) {
                return false;
            }
            final ValeurFiltreJavaChampDate other = (ValeurFiltreJavaChampDate) o;
            final Object this$dateMin = this.getDateMin();
            final Object other$dateMin = other.getDateMin();
            // Two null bounds are equal; a null bound and a non-null bound are not.
            if (this$dateMin == null ? other$dateMin != null : !this$dateMin.equals(other$dateMin)) {
                return false;
            }
            final Object this$dateMax = this.getDateMax();
            final Object other$dateMax = other.getDateMax();
            if (this$dateMax == null ? other$dateMax != null : !this$dateMax.equals(other$dateMax)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final Object $dateMin = this.getDateMin();
            // Mixes each bound in with prime 59, using 43 for null. With both bounds null: (1 × 59
            // + 43) × 59 + 43 = 6061.
            result = result * PRIME + ($dateMin == null ? 43 : $dateMin.hashCode());
            final Object $dateMax = this.getDateMax();
            result = result * PRIME + ($dateMax == null ? 43 : $dateMax.hashCode());
            return result;
        }

        @Override
        public String toString() {
            return "FiltreJavaChampDate.ValeurFiltreJavaChampDate(dateMin=" + this.getDateMin() + ", dateMax=" + this.getDateMax() + ")";
        }
    }
}
