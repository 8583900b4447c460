/*
 * Holds one static list of BarreauVH, sorted by ascending integer id, that is set once and then
 * shared.
 */
package com.normetec.prismandroid.vue.vh;

import com.normetec.prismcentral.beans.BarreauVH;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class BarreauSingleton {
    private static List<BarreauVH> barreaux;


    public static List<BarreauVH> getBarreaux() {
        return barreaux;
    }

    //1) tri des barreaux par id
    //2) attribution de la variable static si elle n'a pas été affectée
    public static void setBarreaux(List<BarreauVH> barreaux) {
        if(BarreauSingleton.barreaux == null) {
            TreeMap<Integer, BarreauVH> tree = new TreeMap<>();
            for(BarreauVH b : barreaux) {
                // The keys come from Integer.valueOf(b.getId()); barreaux sharing an id keep only
                // the last one put. A null list argument makes this loop throw.
                tree.put(Integer.valueOf(b.getId()), b);
            }
            BarreauSingleton.barreaux = new ArrayList<>();
            Set<Integer> itKeys = tree.keySet();
            for(Integer key : itKeys) {
                BarreauSingleton.barreaux.add(tree.get(key));
            }
        }
    }
}
