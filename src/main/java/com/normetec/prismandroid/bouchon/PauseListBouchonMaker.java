/*
 * Builds a fixed list of twelve PrismPause entries with ids 0 to 11. Each entry passes the same
 * lowercase key twice, followed by a description read from the string resources. The Context is
 * needed only to resolve those resources, so the descriptions follow the device language while the
 * keys stay constant.
 */
package com.normetec.prismandroid.bouchon;

import android.content.Context;

import com.normetec.prismandroid.R;
import com.neogls.scooptablette.beans.PrismPause;

import java.util.ArrayList;
import java.util.List;

public class PauseListBouchonMaker {

	/**
	 * Each call builds a new list, so callers may change it freely. The list order matches the
	 * ids, so the entry at index n has id n.
	 */
	public static List<PrismPause> build(Context context) {
		List<PrismPause> pauses = new ArrayList<PrismPause>();
		pauses.add(new PrismPause(0, "pause", "pause", context
				.getString(R.string.descriptionPause)));
		pauses.add(new PrismPause(1, "standby", "standby", context
				.getString(R.string.descriptionStandby)));
		pauses.add(new PrismPause(2, "pleincarburant", "pleincarburant",
				context.getString(R.string.descriptionPleinCarburant)));
		pauses.add(new PrismPause(3, "approabsorbant", "approabsorbant",
				context.getString(R.string.descriptionApproAbsorbant)));
		pauses.add(new PrismPause(4, "approseauxenrobes", "approseauxenrobes",
				context.getString(R.string.descriptionApproSeauxEnrobes)));
		pauses.add(new PrismPause(5, "entretienvehicule", "entretienvehicule",
				context.getString(R.string.descriptionEntretienVehicule)));
		pauses.add(new PrismPause(6, "crevaison", "crevaison", context
				.getString(R.string.descriptionCrevaison)));
		pauses.add(new PrismPause(7, "panneelectrique", "panneelectrique",
				context.getString(R.string.descriptionPanneElectique)));
		pauses.add(new PrismPause(8, "lavagevehicule", "lavagevehicule",
				context.getString(R.string.descriptionLavageVehicule)));
		pauses.add(new PrismPause(9, "intervention", "intervention", context
				.getString(R.string.descriptionIntervention)));
		pauses.add(new PrismPause(10, "ronde", "ronde", context
				.getString(R.string.descriptionRonde)));
		pauses.add(new PrismPause(11, "sortiecircuit", "sortiecircuit", context
				.getString(R.string.descriptionSortieCircuit)));
		return pauses;
	}
}
