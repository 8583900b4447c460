/*
 * Converts between the tablet's Scoop bean types and the application's model objects, in both
 * directions, using static methods only and no state of its own. The fromScoop overloads look up
 * the model object by id through the ScoopUtils singleton; when that lookup throws a
 * ScoopException, they log the error kind and return null. toScoop for a nature or shortcut builds
 * a MetierEventType and finds its refId by scanning the correspondence map returned by
 * ScoopUtils.getCorresEvent. toScoopMetierEvent reads each event field through PrismUtils, maps it
 * through the static correspondence tables in ScoopUtils, and puts negative sentinel values in
 * place of any field whose read or lookup fails.
 */
package com.normetec.prismandroid.scoop;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Log;

import com.normetec.prismandroid.model.Circuit;
import com.normetec.prismandroid.model.ModuleMetier;
import com.normetec.prismandroid.model.Utilisateur;
import com.normetec.prismandroid.model.Vehicule;
import com.normetec.prismandroid.model.echanges.MainCouranteReponse;
import com.normetec.prismandroid.model.evenements.Evenement;
import com.normetec.prismandroid.model.evenements.Nature;
import com.normetec.prismandroid.model.evenements.NatureEtDescription;
import com.normetec.prismandroid.model.evenements.NatureOuRaccourci;
import com.normetec.prismandroid.model.evenements.RaccourciNature;
import com.normetec.prismandroid.service.ressources.RessourcesControleurFactory;
import com.normetec.prismandroid.vue.util.PrismUtils;
import com.neogls.scooptablette.beans.DayBookElement;
import com.neogls.scooptablette.beans.MetierEvent;
import com.neogls.scooptablette.beans.MetierEventType;
import com.neogls.scooptablette.beans.PauseCause;
import com.neogls.scooptablette.beans.PrismPause;
import com.neogls.scooptablette.beans.ScoopCircuit;
import com.neogls.scooptablette.beans.ScoopEvent;
import com.neogls.scooptablette.beans.ScoopUser;
import com.neogls.scooptablette.beans.ScoopVehicle;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

public class Convert {
    private static final String LOGCAT_TAG = "ScoopConvert";

    /***
     * Conversion d'un utilisateur SCOOP en utilisateur PRISM
     *
     * @param scoopUser
     * @return Utilisateur : utilisateur PRISM, null si aucun résultat
     */
    public static Utilisateur fromScoop(ScoopUser scoopUser) {
        // A null argument returns null without calling ScoopUtils; the same pattern is used by the
        // circuit and vehicle overloads.
        if (scoopUser != null) {
            try {
                return ScoopUtils.instanceOf().getUtilisateur(scoopUser.getId());
            } catch (ScoopException scoopException) {
                // Only two error kinds are logged; any other ScoopError still ends in a silent
                // null return.
                if (scoopException.getScoopError().equals(ScoopException.ScoopError.aucuneCorrespondance)) {
                    Log.e(LOGCAT_TAG, "Aucune correspondance Utilisateur pour " + scoopUser.getId());
                } else if (scoopException.getScoopError().equals(ScoopException.ScoopError.elementPrismInconnu)) {
                    Log.e(LOGCAT_TAG, "Element PrismInconnu");
                }
                return null;
            }
        } else return null;
    }


    /***
     * Conversion d'un circuit SCOOP en circuit PRISM
     *
     * @param scoopCircuit
     * @return Circuit : circuit PRISM, null si aucun résulat
     */
    public static Circuit fromScoop(ScoopCircuit scoopCircuit) {
        if (scoopCircuit != null) {
            try {
                return ScoopUtils.instanceOf().getCircuit(scoopCircuit.getId());
            } catch (ScoopException scoopException) {
                if (scoopException.getScoopError().equals(ScoopException.ScoopError.aucuneCorrespondance)) {
                    Log.e(LOGCAT_TAG, "Aucune correspondance Circuit pour " + scoopCircuit.getId());
                } else if (scoopException.getScoopError().equals(ScoopException.ScoopError.elementPrismInconnu)) {
                    Log.e(LOGCAT_TAG, "Element PrismInconnu");
                }
                return null;
            }
        } else return null;
    }

    /***
     * Conversion d'un véhicule SCOOP en véhicule PRISM
     *
     * @param scoopVehicle
     * @return Vehicule : véhicule PRISM, null si pas de résultat
     */
    public static Vehicule fromScoop(ScoopVehicle scoopVehicle) {
        if (scoopVehicle != null) {
            try {
                return ScoopUtils.instanceOf().getVehicule(scoopVehicle.getId());
            } catch (ScoopException scoopException) {
                if (scoopException.getScoopError().equals(ScoopException.ScoopError.aucuneCorrespondance)) {
                    Log.e(LOGCAT_TAG, "Aucune correspondance Vehicule pour " + scoopVehicle.getId());
                } else if (scoopException.getScoopError().equals(ScoopException.ScoopError.elementPrismInconnu)) {
                    Log.e(LOGCAT_TAG, "Element PrismInconnu");
                }
                return null;
            }
        } else return null;
    }

    /**
     * Conversion d'une activité Scoop en module métier PRISM
     *
     * @param activity
     * @return module métier PRISM, null si aucun résultat
     */
    public static ModuleMetier fromScoop(int activity) {
        // No range check is made: every int is handed to getModuleMetier, and a failed match is
        // reported as null.
        try {
            return ScoopUtils.instanceOf().getModuleMetier(activity);
        } catch (ScoopException scoopException) {
            if (scoopException.getScoopError().equals(ScoopException.ScoopError.aucuneCorrespondance)) {
                Log.e(LOGCAT_TAG, "Aucune correspondance ModuleMetier pour " + activity);
            } else if (scoopException.getScoopError().equals(ScoopException.ScoopError.elementPrismInconnu)) {
                Log.e(LOGCAT_TAG, "Element PrismInconnu");
            }
            return null;
        }
    }


    /**
     * Conversion d'une nature ou d'un raccourci de description Prism en objet Scoop
     *
     * @param natureOuRaccourci
     * @return MetierEventType
     */
    public static MetierEventType toScoop(NatureOuRaccourci natureOuRaccourci) {
        MetierEventType metierEventType = new MetierEventType();
        // The argument must not be null, since getCode is called on it before any type test.
        metierEventType.setId(natureOuRaccourci.getCode());
        metierEventType.setIcon(RessourcesControleurFactory.getInstance().getNatureImage(natureOuRaccourci));
        metierEventType.setText(natureOuRaccourci.getLabel());

        if (natureOuRaccourci instanceof Nature) {
            Log.d(LOGCAT_TAG, "Nature: " + natureOuRaccourci.getCode());
            Nature nature = (Nature) natureOuRaccourci;
            metierEventType.setOrdre(nature.getIndice()); //indice utilisé pour l'ordre d'affichage des events
            // Only a Nature with exactly one description value gets a refId lookup; a Nature with
            // zero or several values gets an empty refId.
            if (nature.getDescription().getValeurs().size() == 1) {    //seules les natures avec une seule description correspondent à un raccourci PRISM
                Log.d(LOGCAT_TAG, "Nature avec une seule description:" + nature.getDescription().getValeurs().get(0));
                Map<String, NatureEtDescription> map = ScoopUtils.instanceOf().getCorresEvent();
                Set<Map.Entry<String, NatureEtDescription>> entrySet = map.entrySet();
                // Only the nature code of this pair is compared below, so for a plain Nature the
                // description value takes no part in the match.
                NatureEtDescription raccourci = new NatureEtDescription(nature.getCode(), nature.getDescription().getValeurs().get(0));
                // If the map is empty the loop body never runs, and this method never sets refId.
                for (Map.Entry<String, NatureEtDescription> entry : entrySet) {
                    if (entry.getValue().getCodeNature().equals(raccourci.getCodeNature())) {
                        // Each non-matching entry first sets refId to an empty string, and a later
                        // match overwrites it. The result is the key of the first entry whose code
                        // matches in map iteration order, or "" when none matches.
                        metierEventType.setRefId(entry.getKey());
                        break;
                    } else
                        metierEventType.setRefId("");  //non trouvé
                }
            } else metierEventType.setRefId("");    //pas de raccourci correspondant
        } else if (natureOuRaccourci instanceof RaccourciNature) {
            Log.d(LOGCAT_TAG, "Raccourci nature: " + natureOuRaccourci.getCode());
            RaccourciNature raccourciNature = (RaccourciNature) natureOuRaccourci;
            int indexDescription = raccourciNature.getIndexDescription();
            metierEventType.setOrdre(raccourciNature.getNature().getIndice());  //indice utilisé pour l'ordre d'affichage des events
            // indexDescription must be a valid index into the nature's description values,
            // otherwise List.get throws.
            NatureEtDescription raccourci = new NatureEtDescription(raccourciNature.getCode(), raccourciNature.getNature().getDescription().getValeurs().get(indexDescription));

            Map<String, NatureEtDescription> map = ScoopUtils.instanceOf().getCorresEvent();
            Set<Map.Entry<String, NatureEtDescription>> entrySet = map.entrySet();
            for (Map.Entry<String, NatureEtDescription> entry : entrySet) {
                // Here the whole NatureEtDescription is compared through its equals method, so
                // both the code and the chosen description take part in the match, unlike the
                // Nature branch.
                if (entry.getValue().equals(raccourci)) {
                    metierEventType.setRefId(entry.getKey());
                    break;
                } else metierEventType.setRefId("");
            }
        } else
            metierEventType.setRefId(""); //pas une nature ni un raccourci nature
        Log.d(LOGCAT_TAG, "REFID: " + metierEventType.getRefId());
        return metierEventType;
    }

    /**
     * Conversion d'un événement PRISM en événement Scoop
     *
     * @param evenement
     * @return
     */
    public static ScoopEvent toScoopEvent(Evenement evenement) {
        //convertion en ScoopEvent
        return ScoopUtils.instanceOf().toScoopEvent(evenement);
    }

    /**
     * Conversion d'un événement PRISM en événement Scoop pour écriture sur le tunnel
     *
     * @param evenement
     * @return
     */
    public static MetierEvent toScoopMetierEvent(Evenement evenement) {
        MetierEvent metierEvent = new MetierEvent();
        // The event's reference id is used both as the event id and as the tablet id.
        metierEvent.setId(evenement.getIdReference());
        metierEvent.setTabletId(evenement.getIdReference());
        // Only the first element of each coordinate array is used, with Y as latitude and X as
        // longitude. An empty array leaves that coordinate unset.
        if (evenement.getLocalisation().getY().length > 0)
            metierEvent.setLatitude(evenement.getLocalisation().getY()[0]);
        if (evenement.getLocalisation().getX().length > 0)
            metierEvent.setLongitude(evenement.getLocalisation().getX()[0]);
        metierEvent.setType(evenement.getValeurNature().getCode());
        metierEvent.setTermination(evenement.isTermine());

        // The nature is resolved once and reused by every field read below.
        Nature nature = PrismUtils.getNature(evenement);
        try {
            // Any exception goes to the catch. This includes a null result from the table, which
            // throws when intValue is called on it.
            metierEvent.setLanePosition(ScoopUtils.corresLanePosition.get(PrismUtils.getChampEvenement(nature, evenement, "lanePosition")).intValue()); //valeur trouvée dans la table
        } catch (Exception e) {
            // A failed lane position uses -2, while the other fields below use -1 when they fail.
            metierEvent.setLanePosition(-2);  //valeur quand pas présent dans le message.
        }

        try {
            metierEvent.setHardShoulderStatus(ScoopUtils.corresHardShoulderStatus.get(PrismUtils.getChampEvenement(nature, evenement, "hardShoulderStatus")).intValue());
        } catch (Exception e) {
            metierEvent.setHardShoulderStatus(-1);
        }

        // One code per lane is appended to this string, in the iteration order of
        // drivingLaneStatusList. For example, lane codes 1, 0, -1, 2 give "10", because the loop
        // stops at the first -1.
        String value_string = "";
        boolean not_Found = true;
        for (String line : ScoopUtils.drivingLaneStatusList.values()) {
            try {
                // A lane with no table entry yields null, and the unboxing in the -1 comparison
                // then throws. That lane is skipped by the catch instead of stopping the loop.
                Integer codeStatut = ScoopUtils.corresDrivingLaneStatus.get(PrismUtils.getChampEvenement(nature, evenement, line));

                if (codeStatut != -1) {
                    not_Found = false;
                    value_string += codeStatut;
                } else {
                    break;
                }

            } catch (Exception e) {
                // champ absent : voie suivante
            }
        }
        try {
            // The status is null when no lane produced a code, which keeps "absent" distinct from
            // an empty string.
            if (not_Found) {
                metierEvent.setDrivingLaneStatus(null);
            } else {
                Log.d(LOGCAT_TAG, "setDrivingLaneStatus : " + value_string);
                metierEvent.setDrivingLaneStatus(value_string);
            }
        } catch (Exception e) {
        }

        try {
            // The value is parsed as a Double and truncated. For example, "25.9" becomes 25, which
            // is below 30 and gives -1, while "50" gives 50. A parse failure or a missing field
            // also gives -1.
            if (new Double(PrismUtils.getChampEvenement(nature, evenement, "speedLimit")).intValue() < 30) {
                metierEvent.setSpeedLimit(-1); //inférieur à 30 : pas bon
            } else metierEvent.setSpeedLimit(new Double(PrismUtils.getChampEvenement(nature, evenement, "speedLimit")).intValue());
        } catch (Exception e) {
            metierEvent.setSpeedLimit(-1);
        }

        try {
            // An unmapped or missing traffic flow rule falls back to -1.
            metierEvent.setTrafficFlowRule(ScoopUtils.corresTraficFlowRules.get(PrismUtils.getChampEvenement(nature, evenement, "trafficFlowRule")).intValue());
        } catch (Exception e) {
            metierEvent.setTrafficFlowRule(-1);
        }

        return metierEvent;
    }

    /***
     * Conversion d'une nature de pause PRISM en cause de pause SCOOP
     *
     * @param prismPause
     * @return PauseCause
     */
    public static PauseCause toScoop(PrismPause prismPause, Context context) {

        PauseCause scoopPause = new PauseCause();
        scoopPause.setId(prismPause.getId());
        // The drawable is looked up by the pause's image name inside this app's package.
        // getIdentifier returns 0 when no drawable of that name exists.
        Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), context.getResources().getIdentifier(prismPause.getImageName(), "drawable", context.getPackageName()));
        scoopPause.setImage(bitmap);
        scoopPause.setName(prismPause.getTag());
        return scoopPause;
    }


    /**
     * Returns an empty list, never null, when the message or its values are null. Otherwise each
     * entry's date and value are copied in order.
     */
    public static ArrayList<DayBookElement> convertMainCouranteRepsone(MainCouranteReponse msg) {

        ArrayList<DayBookElement> mc = new ArrayList<>();

        if (null != msg && null != msg.getValeurs()) {
            for (MainCouranteReponse.EntreeDeMainCourante entree : msg.getValeurs()) {
                DayBookElement entreeScoop = new DayBookElement();
                entreeScoop.date = entree.date;
                entreeScoop.valeur = entree.valeur;
                mc.add(entreeScoop);
            }
        }

        return mc;
    }


}
