/*
 * Contract for managing BarreauVH records: update from a position and history id, save or delete
 * one or many with a closure flag, delete all or non-localised ones, reset storage and query them.
 */
package com.normetec.prismandroid.vue.vh;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismcentral.beans.BarreauVH;

import java.util.List;

public interface IBarreauManager {

	void miseAJour(Position position, String idHistorique);

	void updateBarreauVH(BarreauVH barreau);

	void sauvegarderBarreauVH(BarreauVH barreau, boolean estCloture);

	void sauvegarderBarreauVH(List<BarreauVH> barreauxVH, boolean estCloture);

	void supprimerBarreauVH();

	boolean supprimerBarreauVH(BarreauVH barreau, boolean estCloture);

	void supprimerBarreauVHNonLocalises();

	void resetBD();

	public boolean aBarreau();

	List<BarreauVH> getBarreauxVH();

}
