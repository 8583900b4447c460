/*
 * Builds the ordered list of PrismPause causes from a semicolon-separated string of pause codes,
 * using a built-in default string when none is given. Each code is resolved against a table built
 * from the context's string resources; unknown codes are skipped. Ids run from 0 over the kept
 * codes only. If no code resolves, a single default pause is returned, so the list is never empty.
 */
package com.normetec.prismandroid.scoop;

import android.content.Context;

import com.normetec.prismandroid.R;
import com.neogls.scooptablette.beans.PrismPause;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PauseListMaker {
    /**
     * The default string lists the same twelve codes as the table built in generateDefaultMap, in
     * the same order.
     */
    private final static String PAUSE_LIST_DEFAUT = "pause;standby;pleincarburant;approabsorbant;approseauxenrobes;" +
            "entretienvehicule;crevaison;panneelectrique;lavagevehicule;intervention;ronde;sortiecircuit";


    public static List<PrismPause> build(Context context, String pauseList) {
        List<PrismPause> pausesPrism = new ArrayList<>();
        // The table is rebuilt on every call, so the descriptions always come from the given
        // context's resources.
        Map<String, String[]> mPauseListDefault = generateDefaultMap(context);

        String cchList;
        if (pauseList == null)
            cchList = PAUSE_LIST_DEFAUT;
        else
            cchList = pauseList;

        // Codes are matched exactly, case-sensitively and without trimming, so " pause" or "Pause"
        // finds no entry. An empty string splits into a single empty code and ends in the
        // fallback.
        String cchTab[] = cchList.split(";");

        // For example, "ronde;xyz;pause" gives ronde with id 0 and pause with id 1, because xyz is
        // dropped without using up an id. A repeated code produces two entries.
        int idPause = 0;
        for (String cchString : cchTab) {
            String tab[] = mPauseListDefault.get(cchString);
            if (tab != null) {
                pausesPrism.add(new PrismPause(idPause++, tab[0], tab[1], tab[2]));
            }
        }

        // This fallback also covers a non-null string in which no code is known.
        if (pausesPrism.size() == 0)
            pausesPrism.add(new PrismPause(0, "pause", "pause", context.getString(R.string.descriptionPause)));

        return pausesPrism;
    }

    /**
     * Constuit la correspondance des pause prism / pause scoop.
     * Le context est requis pour accéder aux ressources.
     *
     * @param appContext context de l'application
     * @return une map associant les codes pause aux valeurs d'une PrismPause
     */
    private static Map<String, String[]> generateDefaultMap(Context appContext) {

        // Each value array holds the pause code twice, followed by its localized description;
        // build passes these three strings to PrismPause in this order.
        Map<String, String[]> mPrismCauseDefault = new HashMap<>();
        mPrismCauseDefault.put("pause", new String[]{"pause", "pause", appContext.getString(R.string.descriptionPause)});
        mPrismCauseDefault.put("standby", new String[]{"standby", "standby", appContext.getString(R.string.descriptionStandby)});
        mPrismCauseDefault.put("pleincarburant", new String[]{"pleincarburant", "pleincarburant", appContext.getString(R.string.descriptionPleinCarburant)});
        mPrismCauseDefault.put("approabsorbant", new String[]{"approabsorbant", "approabsorbant", appContext.getString(R.string.descriptionApproAbsorbant)});
        mPrismCauseDefault.put("approseauxenrobes", new String[]{"approseauxenrobes", "approseauxenrobes", appContext.getString(R.string.descriptionApproSeauxEnrobes)});
        mPrismCauseDefault.put("entretienvehicule", new String[]{"entretienvehicule", "entretienvehicule", appContext.getString(R.string.descriptionEntretienVehicule)});
        mPrismCauseDefault.put("crevaison", new String[]{"crevaison", "crevaison", appContext.getString(R.string.descriptionCrevaison)});
        mPrismCauseDefault.put("panneelectrique", new String[]{"panneelectrique", "panneelectrique", appContext.getString(R.string.descriptionPanneElectique)});
        mPrismCauseDefault.put("lavagevehicule", new String[]{"lavagevehicule", "lavagevehicule", appContext.getString(R.string.descriptionLavageVehicule)});
        mPrismCauseDefault.put("intervention", new String[]{"intervention", "intervention", appContext.getString(R.string.descriptionIntervention)});
        mPrismCauseDefault.put("ronde", new String[]{"ronde", "ronde", appContext.getString(R.string.descriptionRonde)});
        mPrismCauseDefault.put("sortiecircuit", new String[]{"sortiecircuit", "sortiecircuit", appContext.getString(R.string.descriptionSortieCircuit)});

        return mPrismCauseDefault;
    }
}
