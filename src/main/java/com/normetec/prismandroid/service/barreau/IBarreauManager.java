/*
 * Contract for keeping BarreauVH records. It covers opening, closing and resetting a database;
 * saving, updating and deleting entries; updating an entry from a Position; and fetching entries
 * either all at once, in order, or filtered by four double values.
 */
package com.normetec.prismandroid.service.barreau;

import com.normetec.prismandroid.model.Position;
import com.normetec.prismcentral.beans.BarreauVH;

import java.util.List;

public interface IBarreauManager {

	public void resetPassageBarreaux();

	public List<BarreauVH> getBarreauxVH();

	public boolean aBarreau();

	public boolean aBarreauEnBase();

	public void supprimerBarreauVHNonLocalises();

	public void sauvegarderBarreauVH(List<BarreauVH> barreauxVH, boolean ecraser,
			boolean all);

	public void updateBarreauVH(BarreauVH barreauVH);

	public BarreauVH miseAJour(Position p, String traite, boolean enBase);

	public boolean supprimerBarreauVH(BarreauVH barreauVH,
			boolean supprimeEnBase);
	
	public void loadDB();
	
	public void closeDB();

	public void resetBD();

	public List<BarreauVH> getBarreaux(double d, double e, double f, double g);

	public List<BarreauVH> getBarreauxVHOrdered();
	
}
